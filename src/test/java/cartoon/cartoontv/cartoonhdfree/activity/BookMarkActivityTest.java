/*
 * Drives the bookmark flow through real screens against the local cartoon site. A movie is
 * bookmarked on its detail screen, then listed, opened and removed on the Bookmarks screen. The
 * answer helper presses a confirmation's button by its label, so the test can check both Cancel
 * and OK.
 */
package cartoon.cartoontv.cartoonhdfree.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import cartoon.cartoontv.cartoonhdfree.R;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.CartoonSite;
import standin.Screen;
import unnamed.AppConstants;
import unnamed.BookmarkStorage;

/**
 * A movie bookmarked on its detail screen, then seen, opened and removed on the Bookmarks screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BookMarkActivityTest {

    @Before
    public void startSite() throws Exception {
        // Each test starts from a freshly started site, so the movie pages and bookmark data it
        // reads are known.
        CartoonSite.start();
    }

    /** Presses the confirmation's button that reads label. */
    private static void answer(String label) {
        // Both buttons are checked, and only the one whose text matches the label is clicked.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            if (dialog.getButton(which).getText().toString().equals(label)) {
                dialog.getButton(which).performClick();
            }
        }
        // The condition already holds, so the wait only lets the dialog's queued work run, as tap
        // does after a debounced click.
        Screen.waitFor(() -> true);
    }

    @Test
    public void bookmarkIsStoredOnceListedOpenedAndRemovedOnlyAfterOk() throws Exception {
        DetailMovieActivity detail = DetailMovieActivityTest.openLoaded("pebble", 3);
        View button = detail.findViewById(R.id.btnBookMark);
        DetailMovieActivityTest.tap(button);
        // A second tap must not add a duplicate, so the store still holds exactly one bookmark.
        DetailMovieActivityTest.tap(button);
        assertEquals(1, new JSONArray(new BookmarkStorage(detail).getBookmarks()).length());

        BookMarkActivity bookmarks = Screen.launch(BookMarkActivity.class, new Intent());
        ListView list = bookmarks.lvAllComic;
        Screen.waitFor(() -> list.getChildCount() == 1);
        // Row texts: the title, three empty views, then the remove button's label.
        assertEquals(Arrays.asList("Captain Pebble", "", "", "", "Remove"), Screen.texts(list, false));

        // Tapping the row opens the detail screen with the same movie URL that was bookmarked.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent intent = shadowOf(bookmarks).getNextStartedActivity();
        assertEquals(DetailMovieActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://cartoon.example/movie/pebble", intent.getStringExtra(AppConstants.EXTRA_MOVIE_URL));

        list.getChildAt(0).findViewById(R.id.btnBookMark).performClick();
        // Cancel must keep the row.
        answer("CANCEL");
        assertEquals(1, list.getCount());
        list.getChildAt(0).findViewById(R.id.btnBookMark).performClick();
        // Only OK removes it, emptying both the list and the stored array.
        answer("OK");
        assertEquals(Collections.emptyList(), Screen.texts(list, false));
        assertEquals("[]", new BookmarkStorage(bookmarks).getBookmarks());
    }
}
