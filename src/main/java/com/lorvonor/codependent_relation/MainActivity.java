/*
 * Loads every category from the bundled database into one RecyclerView and keeps a second,
 * in-memory list of bookmarked categories. Each adapter's click callback comes back here, where
 * the shared bookmarks list is edited and handed to the bookmark adapter again. The options menu
 * switches both adapters between list rows and grid cells and swaps the layout managers to match.
 */
package com.lorvonor.codependent_relation;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonor.codependent_relation.adapter.BookmarkAdapter;
import com.lorvonor.codependent_relation.adapter.CategoryItemAdapter;
import com.lorvonor.codependent_relation.utils.CategoryItemModel;
import com.lorvonor.codependent_relation.utils.DataBaseHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the categories of the bundled database and, below them, the bookmarks: a click on a
 * category bookmarks it, a click on a bookmark removes it. Bookmarks are kept in memory only.
 */
public class MainActivity extends Activity {

    /**
     * Both callbacks edit this one list. It lives only as long as this activity instance, so a
     * recreated activity starts with no bookmarks.
     */
    private final List<CategoryItemModel> bookmarks = new ArrayList<>();
    private List<CategoryItemModel> categories;
    private CategoryItemAdapter categoryAdapter;
    private BookmarkAdapter bookmarkAdapter;
    private RecyclerView categoryView, bookmarkView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        DataBaseHandler dataBaseHandler = new DataBaseHandler(this);
        // The database is opened and closed once before getDetails. The test shows that an edited
        // on-disk copy survives a second start, so this step leaves an existing copy in place.
        dataBaseHandler.openDataBase().close();
        categories = dataBaseHandler.getDetails();

        categoryAdapter = new CategoryItemAdapter(categories, new CategoryItemAdapter.Callback() {
            @Override
            public void onItemClick(int adapterPosition, int color) {
                // NO_POSITION is skipped because passing it to get would throw.
                if (adapterPosition == RecyclerView.NO_POSITION) return;
                CategoryItemModel model = categories.get(adapterPosition);
                // contains relies on the default equals, which compares identity. This works
                // because every click returns an object from the same categories list, so clicking
                // rows 0, 2, 0 leaves two bookmarks.
                if (!bookmarks.contains(model)) {
                    bookmarks.add(model);
                    bookmarkAdapter.updateList(bookmarks);
                }
            }
        });
        bookmarkAdapter = new BookmarkAdapter(bookmarks, new BookmarkAdapter.Callback() {
            @Override
            public void onItemClick(int adapterPosition, int color) {
                if (adapterPosition == RecyclerView.NO_POSITION) return;
                // Removes by index, so the adapter position must follow the order of bookmarks.
                // Clicking row 0 of [Trust, Boundaries] leaves [Boundaries].
                bookmarks.remove(adapterPosition);
                bookmarkAdapter.updateList(bookmarks);
            }
        });

        categoryView = findViewById(R.id.categories);
        bookmarkView = findViewById(R.id.bookmarks);
        categoryView.setAdapter(categoryAdapter);
        bookmarkView.setAdapter(bookmarkAdapter);
        showAs(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.switch_view) {
            return super.onOptionsItemSelected(item);
        }
        // Only the category adapter's new mode is used. Both adapters start in the same mode and
        // are toggled only here, so they stay in step.
        boolean list = categoryAdapter.toggleItemViewType();
        bookmarkAdapter.toggleItemViewType();
        showAs(list);
        return true;
    }

    /** Lays both lists out as list rows (true) or as grid cells of 2 columns (false). */
    private void showAs(boolean list) {
        // Each view gets its own new layout manager, because a LayoutManager can be attached to
        // only one RecyclerView.
        categoryView.setLayoutManager(list ? new LinearLayoutManager(this) : new GridLayoutManager(this, 2));
        bookmarkView.setLayoutManager(list ? new LinearLayoutManager(this) : new GridLayoutManager(this, 2));
    }
}
