/*
 * Shows a fixed three rows of the task item layout and binds no data into them. The only work per
 * row is hiding the divider under the last row. The state label is hidden once, when each holder
 * is created.
 */
package com.evvenor.anshengxinda.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;

public class MyPaiBanAdapter extends RecyclerView.Adapter<MyPaiBanAdapter.MyPaiBanItemViewHolder> {
    private Context mContext;

    public MyPaiBanAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public MyPaiBanItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving RecyclerView to attach it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_task_view, parent, false);
        return new MyPaiBanItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyPaiBanItemViewHolder holder, int position) {
        // With a count of 3, position 2 hides the divider and positions 0 and 1 show it. Both
        // branches are needed because a recycled holder keeps whatever visibility it had before.
        if (position == getItemCount() - 1) {
            holder.view_bottom_line.setVisibility(View.GONE);
        } else {
            holder.view_bottom_line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Constant row count, independent of any data.
        return 3;
    }

    class MyPaiBanItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title_name;
        private TextView tv_state;
        private TextView tv_containor_content;
        private View view_bottom_line;

        public MyPaiBanItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title_name = itemView.findViewById(R.id.tv_title_name);
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_containor_content = itemView.findViewById(R.id.tv_containor_content);
            view_bottom_line = itemView.findViewById(R.id.view_bottom_line);

            // Done only at creation and never reset in bind, so every row keeps the label hidden.
            tv_state.setVisibility(View.GONE);
        }
    }
}
