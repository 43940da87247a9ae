/*
 * Binds a system message row holder's time, content and title text views to the row by their tv_
 * ids, and clears them on unbind.
 */
package com.zalvotia.shoppingmall.activity.main.fragment.msg.frags;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvotia.xtshoppingmall.R;

public class PushNotifyAdapter$ViewHolder_ViewBinding<T extends PushNotifyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public PushNotifyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view is not a TextView.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTime = null;
    target.tvContent = null;
    target.tvTitle = null;

    this.target = null;
  }
}
