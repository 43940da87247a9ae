/*
 * onCreate inflates the layout, lets ButterKnife fill the tab and pager fields, and gives the
 * pager an adapter whose positions index TITLES and the three fragment types; the tabs are then
 * linked to the pager.
 */
package com.zalvotia.shoppingmall.activity.main.fragment.msg;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvotia.shoppingmall.activity.base.BaseActivity;
import com.zalvotia.shoppingmall.activity.main.fragment.msg.frags.LogisticsFragment;
import com.zalvotia.shoppingmall.activity.main.fragment.msg.frags.NoticeFragment;
import com.zalvotia.shoppingmall.activity.main.fragment.msg.frags.PushNotifyFragment;
import com.zalvotia.shoppingmall.utils.MyViewPager;
import com.zalvotia.xtshoppingmall.R;

/**
 * The message centre: one tab a kind of message (system notices, logistics, pushed messages).
 */
public class MsgActivity extends BaseActivity {
    /**
     * Order must match getItem: notices, logistics, pushes.
     */
    private static final int[] TITLES = {R.string.msg_notices, R.string.msg_logistics, R.string.msg_pushes};

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    MyViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);
        // Must run after setContentView, since it looks the bound views up in the inflated layout.
        ButterKnife.bind(this);
        // With three pages a limit of 2 keeps every page alive while any one is shown.
        viewPager.setOffscreenPageLimit(TITLES.length - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Called only when the manager holds no fragment for that position, so each page
                // is created once per activity instance; any position past 1 gives the push page.
                return position == 0 ? new NoticeFragment()
                        : position == 1 ? new LogisticsFragment() : new PushNotifyFragment();
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TITLES[position]);
            }
        });
        // Tabs are built from getPageTitle and follow the pager both ways.
        tabLayout.setupWithViewPager(viewPager);
    }
}
