package com.zalvotia.shoppingmall.activity.main.fragment.msg;

import android.os.Bundle;
import android.support.design.widget.TabLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvotia.shoppingmall.activity.base.BaseActivity;
import com.zalvotia.shoppingmall.utils.MyViewPager;
import com.zalvotia.xtshoppingmall.R;

/**
 * The message centre: one tab a kind of message.
 */
public class MsgActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    MyViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);
        ButterKnife.bind(this);
        tabLayout.setupWithViewPager(viewPager);
    }
}
