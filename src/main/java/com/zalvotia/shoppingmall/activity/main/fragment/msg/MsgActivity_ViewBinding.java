/*
 * Wires a MsgActivity's tab strip and pager fields to views found by id in a source view, and
 * clears them again on unbind.
 */
package com.zalvotia.shoppingmall.activity.main.fragment.msg;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvotia.shoppingmall.utils.MyViewPager;
import com.zalvotia.xtshoppingmall.R;

public class MsgActivity_ViewBinding<T extends MsgActivity> implements Unbinder {
  protected T target;

  public MsgActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has another type, so the layout must hold both
    // ids.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MyViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
