/*
 * Callbacks through which ConferenceCallHandler reports readiness, incoming SIP conferences,
 * runtime errors and SIP registration failure.
 */
package cube.core;

import cube.service.CubeError;
import cube.service.conference.Conference;

interface ConferenceCallListener {

    void onConferenceReady(Conference conference);

    void onIncomingConference(Conference conference);

    void onConferenceError(Conference conference, CubeError err);

    void onConferenceCallFailed(Conference conference, CubeError err);

}
