// Part of the stand-in program (see StandIn): the Cube server (net.norvatix.talk framing) with its HTTP file storage.
package standin;

public final class CubeService implements StandIn.Service {

    @Override
    public void start(StandIn standIn) {
    }
}
