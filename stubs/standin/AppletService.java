// Part of the stand-in program (see StandIn): applets (/s230), service numbers, the emoji store and the com.solbevex hosts.
package standin;

public final class AppletService implements StandIn.Service {

    @Override
    public void start(StandIn standIn) {
    }
}
