/*
 * A row's bookmark button calls onBookmark with the row's position in the list.
 */
package unnamed;

/**
 * The bookmark button of a row of the bookmark list, with the row's position.
 */
public interface BookmarkCallback {
    void onBookmark(int position);
}
