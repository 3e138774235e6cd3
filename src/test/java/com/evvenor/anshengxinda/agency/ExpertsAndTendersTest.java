/*
 * Checks the expert list and profile, the invitation tabs, and the tender notices against the
 * server's fixture data. Expected values are read straight from server().data rather than repeated
 * in the tests. Each list is awaited until its adapter count matches the fixture array's size.
 * Rows are then laid out and read with row and texts, and a tapped row's started intent is
 * launched to check the detail screen.
 */
package com.evvenor.anshengxinda.agency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.ui.activity.security_company.ExpertIntroductionActivity;
import com.evvenor.anshengxinda.ui.activity.security_company.ExpertsInvitedActivity;
import com.evvenor.anshengxinda.ui.activity.security_company.InformationDetailsActivity;
import com.evvenor.anshengxinda.ui.activity.security_company.LookingSpecialistActivity;
import com.evvenor.anshengxinda.ui.activity.security_company.MyFavoriteActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

/** The experts and a profile, the invitations, the tender notices and one's details (data/agency.json). */
public class ExpertsAndTendersTest extends AgencyTestBase {

    /**
     * Reads one field of entry index in the fixture array key as a string; a missing array, index
     * or field throws rather than returning null.
     */
    private static String value(String key, int index, String field) {
        JsonObject record = server().data.getAsJsonArray(key).get(index).getAsJsonObject();
        return record.get(field).getAsString();
    }

    @Test
    public void expertsAreListedAndOneOpensTheirProfile() {
        LookingSpecialistActivity experts = launch(LookingSpecialistActivity.class);
        RecyclerView list = experts.findViewById(R.id.rv_specialist);
        // Waiting for the full fixture size ensures the whole list has loaded before row 1 is
        // read.
        waitFor(() -> count(list) == server().data.getAsJsonArray("experts").size());
        // The row shows the name first, and the specialty after its 擅长领域： label.
        assertEquals(value("experts", 1, "name"), texts(row(list, 1)).get(0));
        assertTrue(texts(row(list, 1)).contains("擅长领域：" + value("experts", 1, "shancarea")));

        row(list, 1).performClick();
        Intent opened = nextStarted(experts);
        assertEquals(ExpertIntroductionActivity.class.getName(), opened.getComponent().getClassName());
        ExpertIntroductionActivity profile = launch(ExpertIntroductionActivity.class, opened);
        assertEquals(value("experts", 1, "name"), text(profile, R.id.tv_expert_name));
        assertEquals(value("experts", 1, "jontitle"), text(profile, R.id.tv_occupation));
        assertEquals(value("experts", 1, "email"), text(profile, R.id.tv_expert_email));
        // The experience line joins worktime and jobposition with two spaces.
        assertEquals(value("experts", 1, "worktime") + "  " + value("experts", 1, "jobposition"), text(profile, R.id.tv_experience_info));
    }

    @Test
    public void invitationsShowTheirTwoTabsWithNoInvitationsToList() {
        ExpertsInvitedActivity invitations = launch(ExpertsInvitedActivity.class);
        // Both tab titles must appear in the indicator, and the pager must hold exactly two pages.
        assertTrue(texts(invitations.findViewById(R.id.magic_indicator)).containsAll(List.of("待接收", "已接受")));
        ViewPager pager = invitations.findViewById(R.id.account_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        RecyclerView pending = pager.getChildAt(0).findViewById(R.id.rv_experts);
        // The first page's list is checked without waiting; a count of zero is expected right
        // after launch.
        assertEquals(0, count(pending));
    }

    @Test
    public void tenderNoticesAreListedAndOneOpensItsDetails() {
        MyFavoriteActivity tenders = launch(MyFavoriteActivity.class);
        RecyclerView list = tenders.findViewById(R.id.rv_security_info);
        waitFor(() -> count(list) == server().data.getAsJsonArray("securitydetail").size());
        // Row 0 must show exactly three texts: the title, cgway and buyer joined by a bar, and
        // titletime.
        assertEquals(List.of(value("securitydetail", 0, "title"),
                value("securitydetail", 0, "cgway") + "|" + value("securitydetail", 0, "buyer"),
                value("securitydetail", 0, "titletime")), texts(row(list, 0)));

        row(list, 0).performClick();
        InformationDetailsActivity details = launch(InformationDetailsActivity.class, nextStarted(tenders));
        // The detail screen must show the buyer, projectbudget, buybookendtime and servicearea of
        // that same entry.
        assertEquals(value("securitydetail", 0, "buyer"), text(details, R.id.tv_buyer));
        assertEquals(value("securitydetail", 0, "projectbudget"), text(details, R.id.tv_project_budget));
        assertEquals(value("securitydetail", 0, "buybookendtime"), text(details, R.id.tv_deadline_submission));
        assertEquals(value("securitydetail", 0, "servicearea"), text(details, R.id.tv_coverage));
    }
}
