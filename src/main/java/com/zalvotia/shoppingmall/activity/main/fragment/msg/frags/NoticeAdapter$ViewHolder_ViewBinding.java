/*
 * Binds a notice row holder's time, content, status icon and clickable row layout to views in the
 * row by id, and releases them on unbind.
 */
package com.zalvotia.shoppingmall.activity.main.fragment.msg.frags;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvotia.xtshoppingmall.R;

public class NoticeAdapter$ViewHolder_ViewBinding<T extends NoticeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public NoticeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'tvContent'", TextView.class);
    // The status icon is read from the image id and the row from item_layout. Any missing id
    // throws when the holder is built.
    target.ivState = Utils.findRequiredViewAsType(source, R.id.image, "field 'ivState'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Once this guard passes, the fields are nulled and the binder cannot be used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTime = null;
    target.tvContent = null;
    target.ivState = null;
    target.layout = null;

    this.target = null;
  }
}
