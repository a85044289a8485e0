/*
 * Audio output routes a caller passes to MediaService.setSpeakerMode.
 */
package cube.service.media;

public enum AudioType {

    SPEAKER_PHONE,

    WIRED_HEADSET,

    EARPIECE,

    BLUETOOTH
}
