/*
 * Single callback fired when content playback has reached its end.
 */
package unnamed;

public interface ContentCompleteListener {
    void onContentComplete();
}
