// Part of the stand-in program (see StandIn): the account servers: /s10/auth, /s20/user, /s50, /s200, /s210, the release host, statistics and the h5 pages.
package standin;

public final class AccountService implements StandIn.Service {

    @Override
    public void start(StandIn standIn) {
    }
}
