/*
 * Opens the personal user's home after sign-in and checks what it loads from the server: the
 * greeting, grid tiles in the server's order, the banner and the notices. Tests then follow a tap
 * on a tile or a notice to the intent it starts, launch that intent themselves and check the
 * screen it opens. openHome waits for both the grid and the notices, and tapTile lays the grid out
 * before clicking so the wanted position exists.
 */
package com.evvenor.anshengxinda.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.AppTestBase;
import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.ui.activity.ClassOneWebActivity;
import com.evvenor.anshengxinda.ui.activity.IndividualUserHomeActivity;
import com.evvenor.anshengxinda.ui.activity.MyCaptainActivity;
import com.evvenor.anshengxinda.ui.activity.NoticeDetailActivity;
import com.evvenor.anshengxinda.ui.activity.PersonalUserCenterActivity;
import com.evvenor.anshengxinda.ui.widget.ENoticeView;
import com.youth.banner.Banner;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The personal home, a web tile, a notice's detail, the captain page. */
public class PersonalHomeTest extends AppTestBase {

    /**
     * Both the grid items and the notice children must be present, since tests read both right
     * away.
     */
    private IndividualUserHomeActivity openHome() {
        PersonalSession.signIn();
        IndividualUserHomeActivity home = launch(IndividualUserHomeActivity.class);
        waitFor(() -> ((RecyclerView) home.findViewById(R.id.rv_grid)).getAdapter().getItemCount() > 0
                && ((ENoticeView) home.findViewById(R.id.notice_view)).getChildCount() > 0);
        return home;
    }

    /**
     * Titles are the texts of each laid-out tile in order, one title per tile in the expected
     * list.
     */
    private static List<String> gridTitles(IndividualUserHomeActivity home) {
        List<String> titles = new ArrayList<>();
        PersonalSession.rows(home.findViewById(R.id.rv_grid)).forEach(tile -> titles.addAll(texts(tile)));
        return titles;
    }

    private static Intent tapTile(IndividualUserHomeActivity home, int position) {
        // rows measures and lays the grid out first, so child views exist for the position being
        // tapped.
        PersonalSession.rows(home.findViewById(R.id.rv_grid)).get(position).performClick();
        return nextStarted(home);
    }

    @Test
    public void homeGreetsTheUserAndShowsBannerNoticesAndTheButtonsInTheServersOrder() {
        IndividualUserHomeActivity home = openHome();
        assertEquals("您好，张三", ((TextView) home.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals(Arrays.asList("个人中心", "任务中心", "培训考证", "我要当队长", "法规查询", "行业资讯"), gridTitles(home));
        // Two banner entries are expected, matching the two banner images the test then waits for.
        assertEquals(2, ((Banner<?, ?>) home.findViewById(R.id.banner)).getRealCount());
        // The log shows these images were actually fetched with status 200.
        waitFor(() -> server().log().containsAll(Arrays.asList("GET /upload/home/geren.png -> 200", "GET /upload/banner/personal1.jpg -> 200")));
        ViewGroup notices = home.findViewById(R.id.notice_view);
        assertEquals(2, notices.getChildCount());
        // Notices are children of the notice view; index 1 is the second notice.
        assertEquals("E安保平台春节期间服务安排", ((TextView) notices.getChildAt(1).findViewById(R.id.tv_content)).getText().toString());
        assertEquals(PersonalUserCenterActivity.class.getName(), tapTile(home, 0).getComponent().getClassName());
    }

    @Test
    public void aTileFromTheFifthOnOpensItsWebPage() {
        // Index 5 is 行业资讯 in the order checked above; it starts the web screen with its page
        // address.
        Intent web = tapTile(openHome(), 5);
        assertEquals(ClassOneWebActivity.class.getName(), web.getComponent().getClassName());
        ClassOneWebActivity page = launch(ClassOneWebActivity.class, web);
        assertEquals("详情", ((TextView) page.findViewById(R.id.tv_main_title)).getText().toString());
        WebView webView = page.findViewById(R.id.web_view);
        assertEquals("http://www.official-site.example/pub/html/Security/news/index.html", shadowOf(webView).getLastLoadedUrl());
        // The page's user agent must carry this marker.
        assertTrue(webView.getSettings().getUserAgentString().contains("HFWSH_USER"));
    }

    @Test
    public void aTappedNoticeOpensItsDetail() {
        IndividualUserHomeActivity home = openHome();
        ((ViewGroup) home.findViewById(R.id.notice_view)).getChildAt(1).performClick();
        Intent detail = nextStarted(home);
        assertEquals(NoticeDetailActivity.class.getName(), detail.getComponent().getClassName());
        NoticeDetailActivity notice = launch(NoticeDetailActivity.class, detail);
        assertTrue(texts(notice.getWindow().getDecorView()).containsAll(
                Arrays.asList("通知公告", "E安保平台春节期间服务安排", "2026-11-20 10:30:00")));
        // The notice body is loaded as data with a base URL rather than from an address, so the
        // test inspects the data passed.
        assertTrue(shadowOf((WebView) notice.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("客服热线服务时间"));
    }

    @Test
    public void theFourthTileOpensTheCaptainPage() {
        // Index 3 is the 我要当队长 tile, whose title the opened page repeats.
        Intent captain = tapTile(openHome(), 3);
        assertEquals(MyCaptainActivity.class.getName(), captain.getComponent().getClassName());
        MyCaptainActivity page = launch(MyCaptainActivity.class, captain);
        assertEquals("我要当队长", ((TextView) page.findViewById(R.id.tv_main_title)).getText().toString());
    }
}
