/*
 * onCreate reconnects to any pages the FragmentManager kept, builds one tab per TITLES entry and
 * selects the first, which routes through showPage. showPage hides every other existing page and
 * shows or lazily creates the chosen one, so each page is built at most once and keeps its state
 * while hidden. pages, the "page"+index tags and TITLES share one index.
 */
package com.zalvotia.shoppingmall.activity.main;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zalvotia.shoppingmall.activity.base.BaseActivity;
import com.zalvotia.shoppingmall.activity.main.fragment.main.HomeFragment2;
import com.zalvotia.shoppingmall.activity.main.fragment.mall.frag.Mall1Fragment;
import com.zalvotia.shoppingmall.activity.main.fragment.mall.frag.Mall2Fragment;
import com.zalvotia.shoppingmall.activity.main.fragment.mall.frag.Mall3Fragment;
import com.zalvotia.shoppingmall.activity.recharge.VoucherCenterFragment;
import com.zalvotia.xtshoppingmall.R;

/**
 * The start screen: bottom tabs, each showing its page and hiding the others.
 */
public class MainActivity extends BaseActivity {
    /**
     * Order fixes tab positions, which createPage and the tags map by index: 0 home, 1 to 3 the
     * malls, 4 the voucher page.
     */
    private static final int[] TITLES = {R.string.tab_home, R.string.tab_category1, R.string.tab_category2,
            R.string.tab_category3, R.string.tab_voucher};
    /**
     * Slot i holds the page for tab i, or null until that tab is first shown.
     */
    private final Fragment[] pages = new Fragment[TITLES.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        FragmentManager manager = getSupportFragmentManager();
        for (int i = 0; i < pages.length; i++) {
            // After a recreation the manager restores the fragments; finding them by tag keeps
            // showPage from adding duplicates. On a fresh start every slot stays null.
            pages[i] = manager.findFragmentByTag("page" + i);
        }
        TabLayout tabs = findViewById(R.id.main_tabs);
        for (int title : TITLES) {
            // Added unselected so no listener fires yet; the explicit select below is the only
            // first selection.
            tabs.addTab(tabs.newTab().setText(title), false);
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Must follow the listener registration, since selecting here is what shows page 0.
        tabs.getTabAt(0).select();
    }

    private Fragment createPage(int index) {
        // the category ids are those of the mall's categories
        switch (index) {
            case 1:
                return Mall1Fragment.newInstance(1);
            case 2:
                return Mall2Fragment.newInstance(2);
            case 3:
                return Mall3Fragment.newInstance(3);
            case 4:
                return new VoucherCenterFragment();
            // Index 0 lands here.
            default:
                return new HomeFragment2();
        }
    }

    private void showPage(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            // E.g. choosing tab 2 hides pages 0, 1, 3 and 4 where they exist, then on a first
            // visit adds Mall2Fragment under tag "page2".
            if (i != index && pages[i] != null) transaction.hide(pages[i]);
        }
        if (pages[index] == null) {
            pages[index] = createPage(index);
            transaction.add(R.id.main_content, pages[index], "page" + index);
        } else {
            transaction.show(pages[index]);
        }
        // commitNow applies the hide, show and add before returning rather than on a later pass.
        transaction.commitNow();
    }
}
