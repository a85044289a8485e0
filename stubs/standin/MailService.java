// Part of the stand-in program (see StandIn): mail accounts (/s70) and the mail server (GreenMail) that they name.
package standin;

public final class MailService implements StandIn.Service {

    @Override
    public void start(StandIn standIn) {
    }
}
