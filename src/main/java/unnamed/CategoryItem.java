/*
 * Plain holder filled field by field; movies stays null until assigned.
 */
package unnamed;

import java.util.ArrayList;

/**
 * One block of the home page: its title, its "More" link and its movies.
 */
public class CategoryItem {
    public String title;
    public String url;
    public ArrayList<MovieItem> movies;
}
