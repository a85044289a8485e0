// Part of the stand-in program (see StandIn): group files: /s100 and the file storage behind it.
package standin;

public final class GroupFileService implements StandIn.Service {

    @Override
    public void start(StandIn standIn) {
    }
}
