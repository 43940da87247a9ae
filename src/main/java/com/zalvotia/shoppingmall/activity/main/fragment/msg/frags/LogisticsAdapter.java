/*
 * Shows logistics messages in a RecyclerView, one inflated row per entry of a list it shares with
 * its caller. Each row is bound from the entry at its position: the formatted message time, the
 * content, the order id and a loaded image. A tap on the content text hands that entry to the
 * click listener.
 */
package com.zalvotia.shoppingmall.activity.main.fragment.msg.frags;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvotia.shoppingmall.activity.ItemClickListener;
import com.zalvotia.shoppingmall.bean.LogisticsInfo;
import com.zalvotia.shoppingmall.utils.ImageLoader;
import com.zalvotia.shoppingmall.utils.TimeFormatter;
import com.zalvotia.xtshoppingmall.R;

import java.util.List;

public class LogisticsAdapter extends RecyclerView.Adapter<LogisticsAdapter.ViewHolder> {
  private Context context;
  /**
   * The adapter keeps the caller's list, not a copy, so the owner changes this list and then calls
   * a notify method to refresh the rows.
   */
  List<LogisticsInfo> items;
  private ItemClickListener itemClickListener;

  public void setItemClickListener(ItemClickListener listener){
    this.itemClickListener = listener;
  }

  public LogisticsAdapter(Context context, List<LogisticsInfo> items){
    this.context = context;
    this.items = items;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView adds the row to the parent itself.
    return new ViewHolder(LayoutInflater.from(context)
            .inflate(R.layout.frag_logistics_item, parent, false));
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, final int position) {
    holder.tvTime.setText(TimeFormatter.getInstance().format(items.get(position).getMsgTime()));
    holder.tvContent.setText(items.get(position).getContent());
    // The view named state shows the entry's order id.
    holder.stvState.setText(items.get(position).getOrderId());
    // The listener is called without a null check, so setItemClickListener must run before the
    // first tap.
    holder.tvContent.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        itemClickListener.onItemClick(items.get(position));
      }
    });
    ImageLoader.getInstance().with(context).load(items.get(position).getImageUrl()).into(holder.ivImg);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  class ViewHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.time)
    TextView tvTime;
    @BindView(R.id.content)
    TextView tvContent;
    @BindView(R.id.image)
    ImageView ivImg;
    @BindView(R.id.state)
    TextView stvState;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
