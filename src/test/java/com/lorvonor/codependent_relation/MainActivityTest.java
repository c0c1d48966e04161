/*
 * Drives MainActivity under Robolectric and reads the rendered rows back as text. The tests check
 * the categories loaded from the bundled database, bookmarking by clicks, and the list/grid
 * switch. Each helper idles the main looper first, so queued layout passes have attached the child
 * views before they are counted or clicked. Rows are found by position among the attached
 * children, which is why the screen is made tall enough to attach them all.
 */
package com.lorvonor.codependent_relation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp") // tall enough to show every row of both lists
public class MainActivityTest {

    /**
     * JUnit makes a new test instance for each method, so every test starts with a fresh activity
     * and no bookmarks.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    private RecyclerView list(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(id);
    }

    /** The shown rows as "title: description". */
    private List<String> rows(int id) {
        List<String> rows = new ArrayList<>();
        RecyclerView view = list(id);
        for (int i = 0; i < view.getChildCount(); i++) {
            TextView title = view.getChildAt(i).findViewById(R.id.cat_item_title);
            TextView description = view.getChildAt(i).findViewById(R.id.cat_item_description);
            rows.add(title.getText() + ": " + description.getText());
        }
        return rows;
    }

    private void click(int id, int row) {
        list(id).getChildAt(row).performClick();
    }

    /** Whether every shown row is a grid cell (the centred layout) in a 2-column grid. */
    private boolean shownAsGrid(int id) {
        RecyclerView view = list(id);
        // Grid means a GridLayoutManager with exactly 2 spans. Every row must agree with that
        // mode: centred in grid mode and not centred otherwise, so a row left in the wrong layout
        // fails the assert.
        boolean grid = view.getLayoutManager() instanceof GridLayoutManager
                && ((GridLayoutManager) view.getLayoutManager()).getSpanCount() == 2;
        for (int i = 0; i < view.getChildCount(); i++) {
            assertEquals(grid, ((LinearLayout) view.getChildAt(i)).getGravity() == Gravity.CENTER);
        }
        return grid;
    }

    @Test
    public void startShowsEveryRowOfTheAsset() {
        // The expected rows are the asset's contents in the order getDetails returns them. No
        // bookmarks exist before any click.
        assertEquals(Arrays.asList("Trust: Believing in each other", "Boundaries: Knowing where you end",
                "Self-care: Looking after yourself"), rows(R.id.categories));
        assertEquals(0, rows(R.id.bookmarks).size());
    }

    @Test
    public void secondStartKeepsTheCopiedDatabase() {
        // Edits the file that the first start left on disk. The second activity must show
        // "Changed" instead of a fresh copy of the asset.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                activity.getDatabasePath("codepended$relation.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("UPDATE products SET title = ? WHERE id = 1", new Object[]{"Changed"});
        db.close();

        MainActivity second = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView categories = second.findViewById(R.id.categories);
        assertEquals("Changed", ((TextView) categories.getChildAt(0).findViewById(R.id.cat_item_title)).getText());
    }

    @Test
    public void switchViewTogglesGridCellsAndListRows() {
        // The first switch turns the starting list rows into a 2-column grid, and all 3 rows must
        // still be shown.
        shadowOf(activity).clickMenuItem(R.id.switch_view);
        assertTrue(shownAsGrid(R.id.categories));
        assertEquals(3, rows(R.id.categories).size());

        shadowOf(activity).clickMenuItem(R.id.switch_view);
        assertFalse(shownAsGrid(R.id.categories));
        assertEquals(3, rows(R.id.categories).size());
    }

    @Test
    public void clickingCategoriesBookmarksEachOnce() {
        click(R.id.categories, 0);
        click(R.id.categories, 2);
        // The repeat click on row 0 must not add a second Trust bookmark.
        click(R.id.categories, 0);
        assertEquals(Arrays.asList("Trust: Believing in each other", "Self-care: Looking after yourself"),
                rows(R.id.bookmarks));
        // The bookmarks stay in list mode while the menu is unused.
        assertFalse(shownAsGrid(R.id.bookmarks));
    }

    @Test
    public void clickingABookmarkRemovesIt() {
        click(R.id.categories, 0);
        click(R.id.categories, 1);
        // Removing bookmark row 0 (Trust) from [Trust, Boundaries] must leave only Boundaries.
        click(R.id.bookmarks, 0);
        assertEquals(Arrays.asList("Boundaries: Knowing where you end"), rows(R.id.bookmarks));
    }

    @Test
    public void switchViewTurnsBookmarksIntoGridCells() {
        click(R.id.categories, 1);
        // The switch must also rebuild the rows already shown in the bookmark list as grid cells.
        shadowOf(activity).clickMenuItem(R.id.switch_view);
        assertTrue(shownAsGrid(R.id.bookmarks));
        assertEquals(Arrays.asList("Boundaries: Knowing where you end"), rows(R.id.bookmarks));
    }
}
