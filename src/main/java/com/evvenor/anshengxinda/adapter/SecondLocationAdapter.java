/*
 * Always shows one row inflated from item_second_location, with no data source and nothing to
 * bind.
 */
package com.evvenor.anshengxinda.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;

public class SecondLocationAdapter extends RecyclerView.Adapter<SecondLocationAdapter.ViewHolder> {
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_second_location, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        // The count is fixed at one, so the list never grows or shrinks.
        return 1;
    }

    /**
     * Binding does nothing, so the row shows only what the layout itself defines.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
