package com.evvenor.anshengxinda.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.bean.HomeBtnInfo;
import com.evvenor.anshengxinda.tools.DSImageUtils;
import com.evvenor.anshengxinda.ui.activity.AccountBindingActivity;
import com.evvenor.anshengxinda.ui.activity.AccountManagementActivity;
import com.evvenor.anshengxinda.ui.activity.AddPoliceRecordActivity;
import com.evvenor.anshengxinda.ui.activity.ClassOneWebActivity;
import com.evvenor.anshengxinda.ui.activity.EditPersonDataActivity;
import com.evvenor.anshengxinda.ui.activity.PoliceRecordListActivity;
import com.evvenor.anshengxinda.ui.activity.SelectRoleActivity;
import com.evvenor.anshengxinda.ui.activity.enterprise_user.ListingInformationActivity;
import com.evvenor.anshengxinda.ui.activity.security_company.ExpertsInvitedActivity;
import com.evvenor.anshengxinda.ui.activity.security_company.LookingSpecialistActivity;
import com.evvenor.anshengxinda.ui.activity.security_company.MyFavoriteActivity;
import com.evvenor.anshengxinda.ui.activity.security_company.ReleaseListingActivity;

import java.util.List;

/**
 * Grid of the agency home's buttons, built from server records. Like PersonHomeGridAdapter it
 * routes by position, so the server's record order decides which screen a tile opens: the first
 * entries open the agency screens in TARGETS, later entries open the record's web page.
 */
public class HomeGridAdapter extends RecyclerView.Adapter<HomeGridAdapter.ViewHolder> {

    private Context context;
    List<HomeBtnInfo.ObjBean.RecordsBean> mList;

    /**
     * Screen opened by each grid position: personal data, account management, post a listing,
     * my listings, find an expert, expert invitations, my favourites, publish a police record,
     * the police records, the role picker (signed in: security company or enterprise home), and
     * account binding.
     */
    private static final Class<?>[] TARGETS = {
            EditPersonDataActivity.class,
            AccountManagementActivity.class,
            ReleaseListingActivity.class,
            ListingInformationActivity.class,
            LookingSpecialistActivity.class,
            ExpertsInvitedActivity.class,
            MyFavoriteActivity.class,
            AddPoliceRecordActivity.class,
            PoliceRecordListActivity.class,
            SelectRoleActivity.class,
            AccountBindingActivity.class,
    };

    /**
     * Keeps the caller's list as given and redraws every row; null shows no buttons.
     */
    public void setList(List<HomeBtnInfo.ObjBean.RecordsBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * This context inflates nothing; it loads the icons and starts every screen the grid opens.
     */
    public HomeGridAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeBtnInfo.ObjBean.RecordsBean bean = mList.get(position);
        // The icon path is added straight after the host and port, so it must begin with "/".
        DSImageUtils.loadCenterCrop(context, "https://203.0.113.10:8080" + bean.getIcon(), holder.mIvCenterImage);
        holder.mTvInfo.setText(bean.getTitle());
        // The click listener, set once per holder, reads the current position from this tag.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list shows no buttons.
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private AppCompatImageView mIcGridBackground;

        private AppCompatImageView mIvCenterImage;

        private AppCompatTextView mTvInfo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mIcGridBackground = itemView.findViewById(R.id.ic_grid_background);
            mIvCenterImage = itemView.findViewById(R.id.iv_center_image);
            mTvInfo = itemView.findViewById(R.id.tv_info);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object tag = v.getTag();
                    // Before any bind the tag is null, and the tap does nothing.
                    if (tag instanceof Integer) {
                        int position = (int) tag;
                        Intent intent;
                        // Positions from TARGETS.length (11) up open the web page, so the twelfth
                        // record is the first web entry.
                        if (position < TARGETS.length) {
                            intent = new Intent(context, TARGETS[position]);
                            // Compared by class identity; only the role picker gets the signed-in
                            // extra.
                            if (TARGETS[position] == SelectRoleActivity.class) {
                                // the agency is signed in: its roles open their homes
                                intent.putExtra(SelectRoleActivity.ARG_WHETHER_THE_LOGIN, true);
                            }
                        } else {
                            // Entries past the agency screens open their web page, as the personal
                            // grid does, with the URL under "id_flag".
                            intent = new Intent(context, ClassOneWebActivity.class);
                            // mList is read when tapped, so if setList has replaced it since the
                            // bind, the record at this position in the new list is used.
                            intent.putExtra("id_flag", mList.get(position).getWeburl());
                        }
                        context.startActivity(intent);
                    }
                }
            });
        }
    }
}
