package com.evvenor.anshengxinda.agency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.ui.activity.AccountManagementActivity;
import com.evvenor.anshengxinda.ui.activity.AddPoliceRecordActivity;
import com.evvenor.anshengxinda.ui.activity.ClassOneWebActivity;
import com.evvenor.anshengxinda.ui.activity.EditPersonDataActivity;
import com.evvenor.anshengxinda.ui.activity.PoliceRecordListActivity;
import com.evvenor.anshengxinda.ui.activity.enterprise_user.ListingInformationActivity;
import com.evvenor.anshengxinda.ui.activity.security_company.ExpertsInvitedActivity;
import com.evvenor.anshengxinda.ui.activity.security_company.HomeActivity;
import com.evvenor.anshengxinda.ui.activity.security_company.LookingSpecialistActivity;
import com.evvenor.anshengxinda.ui.activity.security_company.MyFavoriteActivity;
import com.evvenor.anshengxinda.ui.activity.security_company.ReleaseListingActivity;
import com.google.gson.JsonArray;

import org.junit.Test;

/**
 * J57 the agency home: the greeting and each entry of the grid the server lists
 * (POST /ebaoan2/homepagecompany/listing, served by HomeRoutes from its data key "homepagecompany").
 */
public class AgencyHomeTest extends AgencyTestBase {

    @Test
    public void homeGreetsTheUserAndEachGridEntryOpensItsScreenInTheServersOrder() {
        signInAgency("2");
        Class<?>[] screens = {EditPersonDataActivity.class, AccountManagementActivity.class, ReleaseListingActivity.class,
                ListingInformationActivity.class, LookingSpecialistActivity.class, ExpertsInvitedActivity.class,
                MyFavoriteActivity.class, AddPoliceRecordActivity.class, PoliceRecordListActivity.class, ClassOneWebActivity.class};
        String[] titles = {"编辑资料", "子账号管理", "挂牌申请", "我的挂牌", "我要找专家", "专家邀请", "我的收藏", "发布警情", "警情记录", "安保资讯"};
        JsonArray grid = new JsonArray();
        for (int i = 0; i < titles.length; i++) {
            grid.add(json("{id:'" + (i + 1) + "', title:'" + titles[i] + "', icon:'', weburl:'https://news.example/anbao', seqencing:" + i + "}"));
        }
        server().data.add("homepagecompany", grid);

        HomeActivity home = launch(HomeActivity.class);
        assertEquals("欢迎，张经理", text(home, R.id.tv_user_name));
        RecyclerView list = home.findViewById(R.id.rv_grid);
        waitFor(() -> count(list) == titles.length);
        Intent opened = null;
        for (int i = 0; i < titles.length; i++) {
            assertTrue(texts(row(list, i)).contains(titles[i]));
            row(list, i).performClick();
            opened = nextStarted(home);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
        }
        assertEquals("https://news.example/anbao", opened.getStringExtra("id_flag"));
    }
}
