/*
 * Signs in through the login screen with agencyHomeFromLogin and checks the home that follows. The
 * first test covers the greeting, each grid entry's title and the screen its tap starts, in the
 * order the server lists them, and the images the home fetches. The second test follows the role
 * tile back to a cleared home. It then binds QQ on the account-binding tile and checks both the
 * server record and the login saved on the device.
 */
package com.evvenor.anshengxinda.agency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.tools.AcountUtils;
import com.evvenor.anshengxinda.ui.activity.AccountBindingActivity;
import com.evvenor.anshengxinda.ui.activity.AccountManagementActivity;
import com.evvenor.anshengxinda.ui.activity.AddPoliceRecordActivity;
import com.evvenor.anshengxinda.ui.activity.ClassOneWebActivity;
import com.evvenor.anshengxinda.ui.activity.EditPersonDataActivity;
import com.evvenor.anshengxinda.ui.activity.PoliceRecordListActivity;
import com.evvenor.anshengxinda.ui.activity.SelectRoleActivity;
import com.evvenor.anshengxinda.ui.activity.enterprise_user.ListingInformationActivity;
import com.evvenor.anshengxinda.ui.activity.security_company.ExpertsInvitedActivity;
import com.evvenor.anshengxinda.ui.activity.security_company.HomeActivity;
import com.evvenor.anshengxinda.ui.activity.security_company.LookingSpecialistActivity;
import com.evvenor.anshengxinda.ui.activity.security_company.MyFavoriteActivity;
import com.evvenor.anshengxinda.ui.activity.security_company.ReleaseListingActivity;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

/**
 * The agency home, signed in on the login screen: the greeting and each entry of the grid the
 * server lists (POST /ebaoan2/homepagecompany/listing, from data/home.json), with their icons and
 * the banners; the role tile (signed in) and account binding for an agency.
 */
public class AgencyHomeTest extends AgencyTestBase {

    @Test
    public void homeGreetsTheUserAndEachGridEntryOpensItsScreenInTheServersOrder() {
        HomeActivity home = agencyHomeFromLogin();
        // screens and titles are indexed alike: entry i must show titles[i] and start screens[i].
        // The last two entries both start the web screen.
        Class<?>[] screens = {EditPersonDataActivity.class, AccountManagementActivity.class, ReleaseListingActivity.class,
                ListingInformationActivity.class, LookingSpecialistActivity.class, ExpertsInvitedActivity.class,
                MyFavoriteActivity.class, AddPoliceRecordActivity.class, PoliceRecordListActivity.class, SelectRoleActivity.class,
                AccountBindingActivity.class, ClassOneWebActivity.class, ClassOneWebActivity.class};
        String[] titles = {"编辑资料", "子账号管理", "挂牌申请", "我的挂牌信息", "我要找专家", "专家邀请", "我的收藏", "发布警情", "警情记录",
                "选择角色", "账号绑定", "法规查询", "行业资讯"};
        assertEquals("欢迎，张经理", text(home, R.id.tv_user_name));
        RecyclerView list = home.findViewById(R.id.rv_grid);
        // The grid must hold exactly as many entries as there are titles.
        assertEquals(titles.length, count(list));
        // Kept outside the loop so the last entry's intent can be checked afterwards; titles is
        // never empty, so it is set by then.
        Intent opened = null;
        for (int i = 0; i < titles.length; i++) {
            assertTrue(texts(row(list, i)).contains(titles[i]));
            row(list, i).performClick();
            // Each tap only records the started intent and launches nothing, so the home stays in
            // front for the next row.
            opened = nextStarted(home);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
        }
        // The last entry passes the news page URL in id_flag.
        assertEquals("http://www.official-site.example/pub/html/Security/news/index.html", opened.getStringExtra("id_flag"));
        // Log lines hold method, path and status, so this waits until the first grid icon and a
        // banner have both been fetched with 200.
        waitFor(() -> server().log().containsAll(List.of("GET /upload/home/bianji.png -> 200", "GET /upload/banner/company1.jpg -> 200")));
    }

    @Test
    public void theRoleTileLeadsBackHomeAndTheBindingTileBindsQqToTheAgency() throws Exception {
        HomeActivity home = agencyHomeFromLogin();
        RecyclerView grid = home.findViewById(R.id.rv_grid);
        // Position 9 is the role tile, 选择角色, in the order checked by the first test.
        row(grid, 9).performClick();
        SelectRoleActivity roles = launch(SelectRoleActivity.class, nextStarted(home));
        ((RecyclerView) roles.findViewById(R.id.recycler_view)).getChildAt(1).performClick();
        Intent back = nextStarted(roles);
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // Position 10 is the account-binding tile, which shows the signed-in mobile.
        row(grid, 10).performClick();
        AccountBindingActivity binding = launch(AccountBindingActivity.class, nextStarted(home));
        assertEquals("13800000001", text(binding, R.id.tv_phone));
        // Presets the QQ login answer that the binding tap receives; its openid and nickname are
        // what must reach the server and the saved login.
        Tencent.setTestLoginResult(new JSONObject().put("openid", "qq-open-8").put("access_token", "t").put("expires_in", "7776000")
                .put("nickname", "平安QQ").put("gender", "男").put("figureurl_qq_1", ""));
        binding.findViewById(R.id.rl_bind_qq).performClick();
        // The binding completes asynchronously, so the test waits for the nickname on screen
        // before checking the stored openid and the saved QQ name.
        waitFor(() -> "平安QQ".equals(text(binding, R.id.tv_qq)));
        assertEquals("qq-open-8", field("users", USER_ID, "qqOpenId"));
        assertEquals("平安QQ", AcountUtils.getAgencyData().getObj().getUser().getQqname());
    }
}
