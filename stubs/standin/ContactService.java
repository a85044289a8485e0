// Part of the stand-in program (see StandIn): contacts, categories, groups and friend requests: /s30, /s60, /s20 search, recommend, cards and forbidden.
package standin;

public final class ContactService implements StandIn.Service {

    @Override
    public void start(StandIn standIn) {
    }
}
