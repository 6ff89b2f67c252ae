/*
 * Tests the launcher's tabs against the local cartoon site. Each test starts the site and the main
 * screen, and show moves the pager to a tab and waits for that tab's progress bar to hide. Rows
 * are read as flat lists of their texts, and a tapped row must open the detail screen for its
 * movie. The request counts check that the latest tab loads only when first shown.
 */
package cartoon.cartoontv.cartoonhdfree.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cartoon.cartoontv.cartoonhdfree.R;
import cartoon.cartoontv.cartoonhdfree.fragment.DubbedFragment;
import cartoon.cartoontv.cartoonhdfree.fragment.Home1Fragment;
import cartoon.cartoontv.cartoonhdfree.fragment.HomeFragment;
import cartoon.cartoontv.cartoonhdfree.fragment.LatestFragment;
import cartoon.cartoontv.cartoonhdfree.fragment.SubbedFragment;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.CartoonSite;
import standin.Screen;
import unnamed.AppConstants;

/**
 * The launcher's tabs against the site stand-in (stubs/servers/cartoon-site.txt).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1200dp")
public class MainActivityTest {
    private CartoonSite site;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        site = CartoonSite.start();
        // A new main screen for every test, so tab state does not carry over.
        activity = Screen.launch(MainActivity.class, new Intent());
    }

    /**
     * Finds the first fragment of the given type that the fragment manager holds and returns its
     * view.
     */
    private View page(Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        // A tab that was never created has no fragment, and the error names the type that was
        // sought.
        throw new AssertionError(type.getSimpleName());
    }

    /** Shows the tab and waits until its list has loaded. */
    private View show(int tab, Class<? extends Fragment> type) {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(tab, false);
        View page = page(type);
        View progress = page.findViewById(R.id.layoutProgressBar);
        Screen.waitFor(() -> progress.getVisibility() == View.GONE);
        return page;
    }

    private void assertOpensDetail(View row, String slug) {
        row.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailMovieActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://cartoon.example/movie/" + slug, intent.getStringExtra(AppConstants.EXTRA_MOVIE_URL));
    }

    @Test
    public void homeShowsEachCategoryOnceWithPostersAndOpensAMovie() {
        RecyclerView categories = page(HomeFragment.class).findViewById(R.id.recycler_view_category);
        // Two category rows; the flat texts give each header and then its titles: four under
        // Popular and two under New Episodes.
        Screen.waitFor(() -> categories.getChildCount() == 2);
        assertEquals(Arrays.asList("Popular", "Captain Pebble", "Moon Mice", "Café Critters", "Robo Pals 3000",
                "New Episodes", "Zigzag Zebra Squad", "Whisker Valley"), Screen.texts(categories, false));
        ImageView poster = categories.getChildAt(0).findViewById(R.id.imgMovie);
        Screen.waitFor(() -> poster.getDrawable() != null);
        // The first poster of the first category is the pebble movie.
        assertOpensDetail(poster, "pebble");
    }

    @Test
    public void latestLoadsWhenFirstShownOnlyWithTheTimeOfEachTitle() {
        int before = site.hits("/latest");
        Screen.waitFor(() -> page(HomeFragment.class).findViewById(R.id.layoutProgressBar).getVisibility() == View.GONE);
        // Loading the home tab must not request the latest list.
        assertEquals(before, site.hits("/latest"));

        RecyclerView list = show(1, LatestFragment.class).findViewById(R.id.rvMovie);
        // Eight rows of a title and a time each make sixteen texts, so index 14 is the last row's
        // title.
        Screen.waitFor(() -> list.getChildCount() == 8);
        assertEquals(Arrays.asList("Captain Pebble", "4 minutes ago", "Moon Mice", "12 minutes ago"),
                Screen.texts(list, false).subList(0, 4));
        assertEquals("The Lighthouse Owls", Screen.texts(list, false).get(14));
        // Child 1 is the second row, Moon Mice.
        assertOpensDetail(list.getChildAt(1), "moonmice");

        show(0, HomeFragment.class);
        show(1, LatestFragment.class);
        // Leaving the tab and coming back adds no request: one load in total since the first show.
        assertEquals(before + 1, site.hits("/latest"));
    }

    @Test
    public void dubbedAndSubbedListTheirTitlesAndOpenTheirDetail() {
        // Tab 2 is dubbed and tab 3 is subbed, each with four titles.
        RecyclerView dubbed = show(2, DubbedFragment.class).findViewById(R.id.rvMovie);
        Screen.waitFor(() -> dubbed.getChildCount() == 4);
        assertEquals(Arrays.asList("Captain Pebble", "Café Critters", "Robo Pals 3000", "Quick Quack Jr."),
                Screen.texts(dubbed, false));
        assertOpensDetail(dubbed.getChildAt(2), "robo");

        RecyclerView subbed = show(3, SubbedFragment.class).findViewById(R.id.rvMovie);
        Screen.waitFor(() -> subbed.getChildCount() == 4);
        assertEquals(Arrays.asList("Moon Mice", "Zigzag Zebra Squad", "Whisker Valley", "The Lighthouse Owls"),
                Screen.texts(subbed, false));
        assertOpensDetail(subbed.getChildAt(3), "owls");
    }

    @Test
    public void searchShowsWhatTheSiteFoundForTheLetterSent() {
        View page = show(4, Home1Fragment.class);
        RecyclerView grid = page.findViewById(R.id.rvMovie);
        // The search tab must show exactly the titles the site last found, in the same order.
        Screen.waitFor(() -> grid.getChildCount() == site.lastFound().size());
        assertEquals(site.lastFound(), Screen.texts(grid, false));
    }

    @Test
    public void menuOpensTheBookmarks() {
        // The bookmark menu item opens the Bookmarks screen.
        shadowOf(activity).clickMenuItem(R.id.action_bookmark);
        assertEquals(BookMarkActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
