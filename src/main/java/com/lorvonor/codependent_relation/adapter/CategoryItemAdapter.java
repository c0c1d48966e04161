/*
 * Binds a list of CategoryItemModel entries to RecyclerView rows that show each entry's title and
 * description, and passes each row tap to Callback. One flag switches every row between a list
 * layout and a grid layout. The path runs from getItemViewType, which reads the flag, through
 * onCreateViewHolder, which inflates the matching layout, to onBindViewHolder, which fills the
 * text. Calling toggleItemViewType changes only the flag. New layouts appear only after the caller
 * triggers a rebind, for example through updateList.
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

public class CategoryItemAdapter extends RecyclerView.Adapter<CategoryItemAdapter.MyViewHolder> {

    /**
     * Row data, indexed by adapter position. getItemCount and onBindViewHolder both read this
     * list, so it must not be null.
     */
    private List<CategoryItemModel> catList;
    private Callback mCallback;
    int color;
    boolean isListView = true;
    /**
     * LIST_ITEM is 0 and GRID_ITEM is 1, so the two ids stay distinct.
     */
    private final static int LIST_ITEM = 0;
    private final static int GRID_ITEM = LIST_ITEM + 1;

    public CategoryItemAdapter(List<CategoryItemModel> catList, Callback mCallback) {
        this.catList = catList;
        this.mCallback = mCallback;
    }

    /**
     * Swaps in the caller's list object and redraws all rows. A later change to that list shows
     * only after another notify call.
     */
    public void updateList(List<CategoryItemModel> catList) {
        this.catList = catList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryItemAdapter.MyViewHolder holder, int position) {
        CategoryItemModel model = catList.get(position);
        holder.mtitle.setText(model.getCategoryTitle());
        holder.mDescription.setText(model.getCategoryDesc());
    }

    @Override
    public int getItemViewType(int position) {
        // Position is ignored. The type changes only when toggleItemViewType flips isListView.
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
    public CategoryItemAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int itemType) {
        View itemView;
        // itemType is the value that getItemViewType returned: 0 selects the category list layout
        // and 1 selects the grid layout.
        if (itemType == LIST_ITEM) {
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_adapter_item_list, null);
        } else {
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_adapter_item_grid, null);
        }
        return new CategoryItemAdapter.MyViewHolder(itemView);
    }

    /**
     * Flips between list and grid and returns true when the adapter is now in list mode. Nothing
     * is redrawn here.
     */
    public boolean toggleItemViewType() {
        isListView = !isListView;
        return isListView;
    }

    /**
     * Finds the title and description views once per inflated row and reuses them each time the
     * row is bound.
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
                    // The position is read when the tap happens, not when the holder is built, so
                    // the callback gets the row's current index. It gets -1 if the row is no
                    // longer attached to a position.
                    mCallback.onItemClick(getAdapterPosition(), color);
                }
            });
        }
    }

    public interface Callback {
        void onItemClick(int adapterPosition, int color);
    }
}
