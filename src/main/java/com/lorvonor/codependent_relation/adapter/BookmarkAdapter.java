/*
 * Shows a list of CategoryItemModel entries in a RecyclerView, putting each entry's title and
 * description into a row, and reports taps on a row through Callback. Rows use either a list
 * layout or a grid layout, chosen by the isListView flag. getItemViewType reads that flag, and
 * RecyclerView passes its result to onCreateViewHolder to pick the layout. toggleItemViewType only
 * flips the flag, so rows already on screen keep their old layout until the caller makes the
 * adapter refresh.
 */
package com.lorvonor.codependent_relation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonor.codependent_relation.R;
import com.lorvonor.codependent_relation.utils.CategoryItemModel;

import java.util.List;

public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.MyViewHolder> {

    private List<CategoryItemModel> catList;
    private Callback mCallback;
    int color;
    boolean isListView = true;
    /**
     * View-type ids returned by getItemViewType: LIST_ITEM is 0 and GRID_ITEM is 1, so the two can
     * never be equal.
     */
    private final static int LIST_ITEM = 0;
    private final static int GRID_ITEM = LIST_ITEM + 1;

    public BookmarkAdapter(List<CategoryItemModel> catList, Callback mCallback) {
        this.catList = catList;
        this.mCallback = mCallback;
    }

    /**
     * Keeps the given list itself rather than a copy, then redraws every row, because
     * notifyDataSetChanged gives no detail about which rows changed.
     */
    public void updateList(List<CategoryItemModel> catList) {
        this.catList = catList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BookmarkAdapter.MyViewHolder holder, int position) {
        CategoryItemModel model = catList.get(position);
        holder.mtitle.setText(model.getCategoryTitle());
        holder.mDescription.setText(model.getCategoryDesc());
    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets the same type, because the position plays no part in the choice.
        if (isListView) {
            return LIST_ITEM;
        } else return GRID_ITEM;
    }

    @Override
    public int getItemCount() {
        return catList.size();
    }

    @NonNull
    @Override
    public BookmarkAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int itemType) {
        View itemView;
        // Type 0 inflates the bookmark list layout; any other value inflates the grid layout that
        // CategoryItemAdapter also uses.
        if (itemType == LIST_ITEM) {
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bookmark_adapter_item_list, null);
        } else {
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_adapter_item_grid, null);
        }
        return new BookmarkAdapter.MyViewHolder(itemView);
    }

    /**
     * Returns the new state: true means list layout.
     */
    public boolean toggleItemViewType() {
        isListView = !isListView;
        return isListView;
    }

    /**
     * Both layouts must contain cat_item_title and cat_item_description, because the holder looks
     * up these ids in either one.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mtitle, mDescription;

        public MyViewHolder(View view) {
            super(view);
            mtitle = view.findViewById(R.id.cat_item_title);
            mDescription = view.findViewById(R.id.cat_item_description);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row was
                    // removed and the layout has not yet been updated, and the callback receives
                    // that -1 as it is.
                    mCallback.onItemClick(getAdapterPosition(), color);
                }
            });
        }
    }

    public interface Callback {
        void onItemClick(int adapterPosition, int color);
    }
}
