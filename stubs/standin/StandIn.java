// The stand-in program: one small working replacement for the servers that the app talks to, which can't be had
// here. It starts them all on 127.0.0.1, keeps their state in memory and does their work for real:
// - the REST backend at base_url (accounts, contacts and groups, schedule, group tasks and files, mail accounts,
//   applets, service numbers, the emoji store, news, welfare tasks, customer service, statistics, the release
//   host and the h5 pages), on one HTTP server;
// - the licence server at licence_url, which refuses every request: the Cube engine's licence check stays in force;
// - the Cube server (the net.norvatix.talk framing) with its HTTP file storage;
// - a mail server (GreenMail, IMAP and SMTP) for the domain that the mailbox config search names.
// It is the SMS gateway too: it prints each code that it sends. Start it with
//     mvn -B -q compile exec:java -Dexec.mainClass=standin.StandIn
// and it runs until stopped, at the ports of src/main/assets/app.properties (a "spap.KEY" system property
// overrides a key, as in the app). Tests start it in-process on free ports with start(Ports).
package standin;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public final class StandIn implements AutoCloseable {

    /** One server of the program: it registers its routes on the REST server, or starts its own. */
    public interface Service {
        void start(StandIn standIn) throws Exception;

        default void stop() {
        }
    }

    /** The ports to listen at; 0 takes a free one. */
    public static final class Ports {
        public int rest;
        public int licence;
        public int cube;
        public int smtp;
        public int imap;

        public static Ports free() {
            return new Ports();
        }
    }

    public final Store store = new Store();
    public final Ports ports;
    public Rest rest;
    public Rest licence;
    private final List<Service> services = new ArrayList<>();

    private StandIn(Ports ports) {
        this.ports = ports;
    }

    /** Starts every server. */
    public static StandIn start(Ports ports) throws Exception {
        StandIn standIn = new StandIn(ports);
        standIn.rest = new Rest(standIn.store, ports.rest);
        standIn.licence = new Rest(standIn.store, ports.licence);
        // The licence server refuses every request.
        standIn.licence.prefix("/", call -> new Rest.Reply(403, "text/plain",
                "licence refused".getBytes(StandardCharsets.UTF_8)));
        standIn.services.add(new AccountService());
        standIn.services.add(new ContactService());
        standIn.services.add(new ScheduleService());
        standIn.services.add(new GroupFileService());
        standIn.services.add(new MailService());
        standIn.services.add(new AppletService());
        standIn.services.add(new CubeService());
        for (Service service : standIn.services) {
            service.start(standIn);
        }
        standIn.rest.start();
        standIn.licence.start();
        standIn.store.log("REST backend at " + standIn.baseUrl() + ", licence server at " + standIn.licenceUrl());
        return standIn;
    }

    /** The running service of the class. */
    public <T extends Service> T service(Class<T> type) {
        for (Service service : services) {
            if (type.isInstance(service)) {
                return type.cast(service);
            }
        }
        throw new IllegalArgumentException(type.getName());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + rest.port();
    }

    public String licenceUrl() {
        return "http://127.0.0.1:" + licence.port() + "/licence";
    }

    @Override
    public void close() {
        for (Service service : services) {
            service.stop();
        }
        rest.stop();
        licence.stop();
    }

    public static void main(String[] args) throws Exception {
        Properties settings = new Properties();
        try (InputStream in = new FileInputStream(args.length > 0 ? args[0] : "src/main/assets/app.properties")) {
            settings.load(in);
        }
        Ports ports = new Ports();
        ports.rest = URI.create(setting(settings, "base_url")).getPort();
        ports.licence = URI.create(setting(settings, "licence_url")).getPort();
        ports.cube = Integer.parseInt(System.getProperty("standin.cube_port", "8100"));
        ports.smtp = Integer.parseInt(System.getProperty("standin.smtp_port", "8025"));
        ports.imap = Integer.parseInt(System.getProperty("standin.imap_port", "8143"));
        start(ports);
        Thread.currentThread().join();
    }

    private static String setting(Properties settings, String key) {
        return System.getProperty("spap." + key, settings.getProperty(key));
    }
}
