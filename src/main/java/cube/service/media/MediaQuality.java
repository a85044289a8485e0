/*
 * Coarse quality levels returned by MediaService.getMediaQuality, including Unknown.
 */
package cube.service.media;

public enum MediaQuality {

    Good,

    Normal,

    Poor,

    Unknown
}
