package com.evvenor.anshengxinda.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evvenor.anshengxinda.base.BaseLazyLoadFragment;

import java.util.List;

/**
 * Pager of tab fragments with their titles, shared by the tabbed list screens. Both lists are kept
 * by reference: callers fill the title list after building the adapter, so titles are read when
 * asked for. Only the current page is resumed, which is what makes BaseLazyLoadFragment load a
 * page the first time it is shown.
 */
public class FragementRecruitmentAdapter extends FragmentPagerAdapter {

    private List<BaseLazyLoadFragment> mFragments;
    private List<String> mTitles;

    public FragementRecruitmentAdapter(@NonNull FragmentManager fm, List<BaseLazyLoadFragment> fragments, List<String> titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives an empty pager.
        return mFragments == null ? 0 : mFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // When there are more fragments than titles, the extra pages get a null title instead of
        // an IndexOutOfBoundsException.
        if (mTitles == null || position >= mTitles.size()) {
            return null;
        }
        return mTitles.get(position);
    }
}
