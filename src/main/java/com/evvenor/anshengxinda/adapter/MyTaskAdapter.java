/*
 * Shows a fixed three rows of the shared task item layout and binds nothing into them. Each row
 * therefore shows the layout's own default content, including the state label and divider.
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

public class MyTaskAdapter extends RecyclerView.Adapter<MyTaskAdapter.MyPaiBanItemViewHolder> {
    private Context mContext;

    public MyTaskAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public MyPaiBanItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Same row layout as MyPaiBanAdapter, so changes to it affect both lists.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_task_view, parent, false);
        return new MyPaiBanItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyPaiBanItemViewHolder holder, int position) {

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
            // The four views are looked up and kept, but onBindViewHolder does not touch them.
            super(itemView);
            tv_title_name = itemView.findViewById(R.id.tv_title_name);
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_containor_content = itemView.findViewById(R.id.tv_containor_content);
            view_bottom_line = itemView.findViewById(R.id.view_bottom_line);
        }
    }
}
