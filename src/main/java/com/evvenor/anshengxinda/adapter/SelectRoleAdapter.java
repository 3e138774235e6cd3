/*
 * Shows a fixed four-entry role picker built from parallel arrays of titles, intro texts and
 * drawables, all indexed by position. What a tap does depends on mWhetherLogin at bind time. When
 * it is true, position 1 opens HomeActivity and position 2 opens EnterpriseHomeActivity, each
 * reusing an existing instance and clearing what sits above it. When it is false, every row opens
 * RegisterActivity. setWhetherLogin doesn't notify the adapter, so rows already bound keep the
 * listener chosen from the old value until they rebind.
 */
package com.evvenor.anshengxinda.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.ui.activity.RegisterActivity;
import com.evvenor.anshengxinda.ui.activity.enterprise_user.EnterpriseHomeActivity;
import com.evvenor.anshengxinda.ui.activity.security_company.HomeActivity;
import com.makeramen.roundedimageview.RoundedImageView;

public class SelectRoleAdapter extends RecyclerView.Adapter<SelectRoleAdapter.RoleViewHolder> {

    /**
     * The three arrays are parallel. getItemCount uses only mStrRoles.length, so a shorter sibling
     * array would throw ArrayIndexOutOfBoundsException during bind.
     */
    private String[] mStrRoles = new String[]{"个人用户", "保安公司", "企业用户", "保安专家"};
    private String[] mRoleIntro = new String[]{"上传个人信息，可在平台上体验找工作、学习、培训等功能", "上传个人信息，可在平台上体验找工作、学习、培训等功能", "上传个人信息，可在平台上体验找工作、学习、培训等功能", "上传个人信息，可在平台上体验找工作、学习、培训等功能"};
    private int[] mResIds = new int[]{R.drawable.ic_personal_user, R.drawable.ic_security_company, R.drawable.ic_enterprise_user, R.drawable.ic_security_experts};
    private Context mContext;
    /**
     * Defaults to false, so every row opens the register flow until setWhetherLogin(true) is
     * called.
     */
    private boolean mWhetherLogin;

    public SelectRoleAdapter(Context context) {
        mContext = context;
    }

    public void setWhetherLogin(boolean mWhetherLogin) {
        this.mWhetherLogin = mWhetherLogin;
    }

    @NonNull
    @Override
    public RoleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's context.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_role_view, parent, false);
        return new RoleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RoleViewHolder holder, int position) {
        final String jobName = mStrRoles[position];
        final String trainPlace = mRoleIntro[position];
        final int resIds = mResIds[position];
        holder.iv_left_pic.setImageResource(resIds);
        holder.tv_job_name.setText(jobName);
        holder.tv_train_place.setText(trainPlace);

        // In the logged-in branch only positions 1 and 2 get a listener; positions 0 and 3 get
        // none from this bind.
        if (mWhetherLogin) {
            if (position == 1) {
                holder.itemView.setOnClickListener(view -> {
                    Intent intent = new Intent(mContext, HomeActivity.class);
                    // setFlags comes first because it replaces all flags; if it ran after addFlags
                    // it would drop SINGLE_TOP. CLEAR_TOP removes activities above an existing
                    // HomeActivity, and SINGLE_TOP delivers the intent to that instance instead of
                    // recreating it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    mContext.startActivity(intent);
                });
            } else if (position == 2) {
                holder.itemView.setOnClickListener(view -> {
                    Intent intent = new Intent(mContext, EnterpriseHomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    mContext.startActivity(intent);
                });
            }
        } else {
            holder.itemView.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, RegisterActivity.class);
                mContext.startActivity(intent);
            });
        }
    }

    @Override
    public int getItemCount() {
        // Always 4, taken from the titles array.
        return mStrRoles.length;
    }

    class RoleViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView iv_left_pic;
        private TextView tv_job_name, tv_train_place;

        public RoleViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_left_pic = itemView.findViewById(R.id.iv_left_pic);
            tv_job_name = itemView.findViewById(R.id.tv_job_name);
            tv_train_place = itemView.findViewById(R.id.tv_train_place);
        }
    }
}
