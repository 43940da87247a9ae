/*
 * Shows system messages in a RecyclerView, one row per entry of a list shared with its owner. Each
 * row shows the formatted send time, the title and the content, and rows take no clicks.
 */
package com.zalvotia.shoppingmall.activity.main.fragment.msg.frags;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvotia.shoppingmall.bean.msg.SysMsgBean;
import com.zalvotia.shoppingmall.utils.TimeFormatter;
import com.zalvotia.xtshoppingmall.R;

import java.util.ArrayList;

public class PushNotifyAdapter extends RecyclerView.Adapter<PushNotifyAdapter.ViewHolder>{

  /**
   * This is the owner's list itself, not a copy. The fragment appends to it or replaces its
   * contents, then notifies the adapter.
   */
  private ArrayList<SysMsgBean> items;
  Context context;

  public PushNotifyAdapter(Context context , ArrayList<SysMsgBean> items){
    this.context = context;
    this.items = items;

  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Rows are inflated without attaching, because RecyclerView adds them to the parent.
    return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.frag_system_notify_item, parent, false));
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    // All three texts are set on every bind, so a recycled row shows only the current entry.
    holder.tvTime.setText(TimeFormatter.getInstance().format(items.get(position).getSendTime()));
    holder.tvTitle.setText(items.get(position).getTitle());
    holder.tvContent.setText(items.get(position).getContent());
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  class ViewHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
