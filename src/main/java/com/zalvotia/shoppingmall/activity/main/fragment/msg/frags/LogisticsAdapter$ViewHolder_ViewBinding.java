/*
 * Fills a logistics row holder's four view fields from its item view by id and clears them later.
 * One binder serves one holder and can be unbound only once.
 */
package com.zalvotia.shoppingmall.activity.main.fragment.msg.frags;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvotia.xtshoppingmall.R;

public class LogisticsAdapter$ViewHolder_ViewBinding<T extends LogisticsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public LogisticsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The state field is looked up as a TextView. Any lookup throws if its id is absent from the
    // row layout.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'tvContent'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.image, "field 'ivImg'", ImageView.class);
    target.stvState = Utils.findRequiredViewAsType(source, R.id.state, "field 'stvState'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTime = null;
    target.tvContent = null;
    target.ivImg = null;
    target.stvState = null;

    this.target = null;
  }
}
