// Part of the stand-in program (see StandIn): schedule and group tasks: /s130, /s50/holiday, /s90.
package standin;

public final class ScheduleService implements StandIn.Service {

    @Override
    public void start(StandIn standIn) {
    }
}
