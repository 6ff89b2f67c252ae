/*
 * Enumeration of track types; captions is the only one.
 */
package unnamed;

public enum TrackType {
    CAPTIONS
}
