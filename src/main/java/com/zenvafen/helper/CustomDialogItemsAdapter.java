/*
 * Shows a list of CustomDialogItem rows as radio buttons and keeps one index as the selection. The
 * caller passes in the list and the starting index. The click handler set on each bound row moves
 * the index, and getItemSelected or getSelectedIndex read it back.
 */
package com.zenvafen.helper;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Single-choice list of a CustomDialog: a tap selects that row and clears the previous one.
 */
public class CustomDialogItemsAdapter extends RecyclerView.Adapter<CustomDialogItemsAdapter.CustomDialogItemViewHolder> {

    private final ArrayList<CustomDialogItem> items;
    /**
     * Position of the checked row. A value of -1, or any value outside the list, means no row is
     * checked. After construction, only the row click handler changes it.
     */
    private int selectedIndex;

    public CustomDialogItemsAdapter(ArrayList<CustomDialogItem> items, int selectedIndex) {
        this.items = items;
        this.selectedIndex = selectedIndex;
    }

    /**
     * Null while no row is selected (the index is -1 or out of the list).
     */
    public CustomDialogItem getItemSelected() {
        return selectedIndex >= 0 && selectedIndex < items.size() ? items.get(selectedIndex) : null;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @NonNull
    @Override
    public CustomDialogItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CustomDialogItemViewHolder((RadioButton) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_dialog, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CustomDialogItemViewHolder holder, int position) {
        holder.radioButton.setText(items.get(position).getTitle());
        // The checked state is set from selectedIndex on every bind, so a recycled RadioButton
        // never keeps a check from its previous row.
        holder.radioButton.setChecked(position == selectedIndex);
        holder.radioButton.setOnClickListener(v -> {
            int previous = selectedIndex;
            // The position is read from the holder at click time rather than taken from the
            // bind-time parameter. Both the old row and the new row are then rebound, so one is
            // unchecked and the other checked. For example, moving from row 2 to row 5 rebinds
            // only rows 2 and 5.
            selectedIndex = holder.getAdapterPosition();
            notifyItemChanged(previous);
            notifyItemChanged(selectedIndex);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class CustomDialogItemViewHolder extends RecyclerView.ViewHolder {
        final RadioButton radioButton;

        CustomDialogItemViewHolder(RadioButton radioButton) {
            super(radioButton);
            this.radioButton = radioButton;
        }
    }
}
