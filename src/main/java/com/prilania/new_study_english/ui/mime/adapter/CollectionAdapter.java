/*
 * Shows a grid of videos from either catalogue, labelled by name. A tap passes the item to the
 * listener, but in manage mode it toggles the item in a selection set instead, and a checkbox is
 * drawn on every row. Callers switch the mode, read a copy of the selection and replace the data.
 * When the data is replaced, any selection no longer in the new data is dropped.
 */
package com.prilania.new_study_english.ui.mime.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilania.new_study_english.data.entity.ResourceItem;
import com.prilania.new_study_english.data.entity.VideoItem;
import com.sgdc.sjkmqylgj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of videos from either catalogue (ResourceItem or VideoItem), shown by name. A tap opens the
 * item; in manage mode it selects or unselects it instead.
 */
public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void click(Object item);
    }

    private final Context context;
    private final OnItemClickListener listener;
    /**
     * Replaced wholesale by updateData; the list is held as given, not copied.
     */
    private List<Object> items;
    /**
     * Selected items are matched by equals, so an item equal to a selected one also shows as
     * selected.
     */
    private final List<Object> selected = new ArrayList<>();
    private boolean manageMode;

    public CollectionAdapter(Context context, List<Object> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public void updateData(List<Object> data) {
        items = data;
        // Keeps only the selections still present. For example, if A and C are selected and the
        // new data is [A, B], only A stays selected.
        selected.retainAll(data);
        notifyDataSetChanged();
    }

    public void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
        notifyDataSetChanged();
    }

    public void clearSelected() {
        selected.clear();
        notifyDataSetChanged();
    }

    public List<Object> getSelectedItems() {
        // Returns a copy, so a caller can act on the selection while the adapter goes on changing
        // it.
        return new ArrayList<>(selected);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_collection, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Object item = items.get(position);
        // Anything that is not a ResourceItem is cast to VideoItem, so only these two types may be
        // in the list.
        holder.tvName.setText(item instanceof ResourceItem ? ((ResourceItem) item).getName() : ((VideoItem) item).getName());
        holder.cbSelect.setVisibility(manageMode ? View.VISIBLE : View.GONE);
        // Holders are recycled, so the checkbox is reset from the selection set on every bind
        // rather than left from an earlier item.
        holder.cbSelect.setChecked(selected.contains(item));
        holder.itemView.setOnClickListener(v -> {
            if (!manageMode) {
                listener.click(item);
            } else {
                // remove returns false when the item was not selected; in that case it is added,
                // which makes each tap a toggle.
                if (!selected.remove(item)) {
                    selected.add(item);
                }
                // The holder's current position is used, not the bound one, because the item may
                // have moved since binding.
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final CheckBox cbSelect;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            cbSelect = itemView.findViewById(R.id.cb_select);
        }
    }
}
