package cube.core;

/**
 * Life of an engine module service: CubeEngineImpl builds it with its Context, calls start(),
 * hands it each new licence through onLicenseChanged(), and calls stop() on shutdown.
 *
 * The modules name these steps in their own words (onStart/register for start, onStop/unregister
 * for stop, setConfig, setContext, updateServer, attachContext, onConfigChanged, handleEvent,
 * onEvent, setCubeId, setLicenseManager or setHost for the licence); the defaults here route the
 * engine's calls to whichever of them a module implements.
 */
public interface ServiceLifecycle {

    default void start() {
        onStart();
        register();
    }

    default void stop() {
        onStop();
        unregister();
    }

    default void onLicenseChanged(CubeLicense license) {
        setConfig(license);
        setContext(license);
        updateServer(license);
        attachContext(license);
        onConfigChanged(license);
        handleEvent(license);
        onEvent(license);
        setCubeId(license);
        setLicenseManager(license);
        setHost(license);
    }

    default void onStart() {
    }

    default void onStop() {
    }

    default void register() {
    }

    default void unregister() {
    }

    default void setConfig(CubeLicense license) {
    }

    default void setContext(CubeLicense license) {
    }

    default void updateServer(CubeLicense license) {
    }

    default void attachContext(CubeLicense license) {
    }

    default void onConfigChanged(CubeLicense license) {
    }

    default void handleEvent(CubeLicense license) {
    }

    default void onEvent(CubeLicense license) {
    }

    default void setCubeId(CubeLicense license) {
    }

    default void setLicenseManager(CubeLicense license) {
    }

    default void setHost(CubeLicense license) {
    }
}
