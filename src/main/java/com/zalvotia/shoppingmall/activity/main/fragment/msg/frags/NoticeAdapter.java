/*
 * Lists notices in a RecyclerView backed by a caller-owned list, one row per entry. Each row shows
 * the creation time as given, the title, and a read or unread icon taken from the entry's state.
 * Tapping anywhere on the row passes that notice to the click listener.
 */
package com.zalvotia.shoppingmall.activity.main.fragment.msg.frags;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvotia.shoppingmall.activity.ItemClickListener;
import com.zalvotia.shoppingmall.bean.NoticeBean;
import com.zalvotia.xtshoppingmall.R;

import java.util.ArrayList;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.ViewHolder> {
  /**
   * The adapter holds this list by reference, so the owner edits it and then notifies the adapter.
   */
  private ArrayList<NoticeBean> notices;
  private Context context;
  private ItemClickListener itemClickListener;

  public void setItemClickListener(ItemClickListener listener){
    this.itemClickListener = listener;
  }

  public NoticeAdapter(Context context, ArrayList<NoticeBean> notices){
    this.context = context;
    this.notices = notices;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.frag_system_notice_item, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, final int position) {
    holder.tvTime.setText(notices.get(position).getCreateTime());
    holder.tvContent.setText(notices.get(position).getTitle());
    holder.layout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // setItemClickListener must have been called before the first tap, because the listener is
        // used without a check.
        itemClickListener.onItemClick(notices.get(position));
      }
    });
    // Only state 0 shows the unread icon, and any other value, such as 1 or -1, shows the read
    // one. The icon is set on both paths, so a recycled row never keeps the last entry's icon.
    if(notices.get(position).getState() == 0){
      holder.ivState.setImageResource(R.drawable.msg_unread);
    }else {
      holder.ivState.setImageResource(R.drawable.msg_read);
    }
  }

  @Override
  public int getItemCount() {
    return notices.size();
  }

  class ViewHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.item_layout)
    RelativeLayout layout;

    @BindView(R.id.time)
    TextView tvTime;

    @BindView(R.id.content)
    TextView tvContent;

    @BindView(R.id.image)
    ImageView ivState;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
