/*
 * Runs the shop home screen: an ad banner, a notice ticker, two two-column goods grids, a title
 * bar that fades in on scroll, and a floating icon that opens the coupon page or, for staff, the
 * category page. The inflated root view is cached, so initData (presenters, then views, then
 * listeners, then the first loadData) runs only on the first onCreateView. Results arrive through
 * the view-interface callbacks, which refill the two goods lists that the adapters share and build
 * the banner. Icon visibility and the coupon dialog depend on MApplication.user and the static
 * flags couponHandled and skipCouponDialog, and are checked again in both onResume and
 * onHiddenChanged.
 */
package com.zalvotia.shoppingmall.activity.main.fragment.main;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalvotia.shoppingmall.activity.ItemClickListener;
import com.zalvotia.shoppingmall.activity.base.BaseFragment;
import com.zalvotia.shoppingmall.activity.commodity.CommodityContract;
import com.zalvotia.shoppingmall.activity.commodity.CommodityPresenter;
import com.zalvotia.shoppingmall.activity.commodity.SearchActivity;
import com.zalvotia.shoppingmall.activity.employee.category.EmpCategoryActivity;
import com.zalvotia.shoppingmall.activity.main.ObservableScrollView;
import com.zalvotia.shoppingmall.activity.main.ScrollViewListener;
import com.zalvotia.shoppingmall.activity.main.fragment.mine.coupon.CouponActivity;
import com.zalvotia.shoppingmall.activity.main.fragment.msg.MessageMainActivity;
import com.zalvotia.shoppingmall.activity.main.fragment.msg.MsgActivity;
import com.zalvotia.shoppingmall.activity.main.fragment.msg.frags.NoticeContract;
import com.zalvotia.shoppingmall.activity.main.fragment.msg.frags.NoticePresenter;
import com.zalvotia.shoppingmall.app.MApplication;
import com.zalvotia.shoppingmall.bean.BannerItemBean;
import com.zalvotia.shoppingmall.bean.BaseImg;
import com.zalvotia.shoppingmall.bean.GoodsInfo;
import com.zalvotia.shoppingmall.bean.HomeAdvertBean;
import com.zalvotia.shoppingmall.bean.NoticeBean;
import com.zalvotia.shoppingmall.bean.msg.NoticeListResult;
import com.zalvotia.shoppingmall.utils.ToastUtils;
import com.zalvotia.shoppingmall.utils.ScreenUtils;
import com.zalvotia.shoppingmall.utils.StringUtils;
import com.zalvotia.shoppingmall.utils.mybanner.ConvenientBanner;
import com.zalvotia.shoppingmall.utils.mybanner.HolderCreator;
import com.zalvotia.shoppingmall.utils.mybanner.LocalImageHolder;
import com.zalvotia.shoppingmall.utils.mybanner.OnBannerClickListener;
import com.zalvotia.shoppingmall.utils.widget.ColorSpaceDecoration;
import com.zalvotia.shoppingmall.utils.widget.DrawableTextView;
import com.zalvotia.shoppingmall.utils.widget.MyRecyclerView;
import com.zalvotia.shoppingmall.utils.widget.NoticeView;
import com.zalvotia.shoppingmall.utils.widget.refresh.PullRefreshLayout;
import com.zalvotia.xtshoppingmall.R;

import java.util.ArrayList;

/**
 * 商城首页 Fragment
 */

public class HomeFragment2 extends BaseFragment implements View.OnClickListener, CommodityContract.GoodsView, HomeContract.LogisticsView, NoticeContract.NoticeListView {
    @BindView(R.id.refreshLayout)
    PullRefreshLayout refreshLayout;
    @BindView(R.id.search_layout_bkg)
    View titleLayout;
    @BindView(R.id.scrollView)
    ObservableScrollView scrollView;
    @BindView(R.id.to_service)
    ImageView toService;
    @BindView(R.id.to_msg)
    FrameLayout toMsg;
    @BindView(R.id.msg_count)
    TextView tvMsgCount;
    @BindView(R.id.et_search)
    DrawableTextView etSearch;
    @BindView(R.id.home_banner)
    ConvenientBanner homeBanner;
    @BindView(R.id.home_goods_new)
    MyRecyclerView goodNewListView;
    @BindView(R.id.home_goods_suggest)
    RecyclerView goodHotListView;
    @BindView(R.id.view_flipper)
    NoticeView viewFlipper;
    @BindView(R.id.float_action_iv)
    ImageView ivFloat;
    /**
     * Scroll distance in pixels over which the title bar's alpha rises from 0 to 1; for example, y
     * = 150 gives alpha 0.5.
     */
    private int scrollThreshold = 300;
    /**
     * True once the icon image has been loaded for a logged-in user. It is reset to false when the
     * user becomes null, so the next login loads the image again.
     */
    private boolean floatIconShown;
    /**
     * Kept across onCreateView calls, so a recreated view reuses the inflated layout, its adapters
     * and its loaded data.
     */
    private View rootView;
    HomeGoodsHotAdapter hotAdapter;
    HomeGoodsNewAdapter2 newAdapter;
    /**
     * Created in initPresenters and handed to the adapters in initViews. onGoodsLoaded clears and
     * refills these same instances, so the adapters never need new list references.
     */
    ArrayList<GoodsInfo> hotGoods;
    ArrayList<GoodsInfo> newGoods;
    CommodityPresenter commodityPresenter;
    HomePresenter advertPresenter;
    NoticePresenter messagePresenter;

    private Unbinder unbinder;
    /**
     * Set by onAttach and cleared by onDetach.
     */
    boolean attached;

    /**
     * Both animations are loaded on first use in showFloat and hideFloat, and then reused.
     */
    Animation showAnimation;
    Animation hideAnimation;


    /**
     * Computed from the first banner image's aspect ratio in setupBanner and read by each banner
     * holder when it is created. Both are 0 until a bitmap has arrived.
     */
    int bannerWidth;
    int bannerHeight;

    /**
     * The dialog is built once; only the amount text is updated on later shows.
     */
    Dialog couponDialog;
    TextView couponCountView;

    //循环Banner数据
    BannerItemBean bannerItem = new BannerItemBean();

    public HomeFragment2() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view may still be attached to the old container, and a View can have only one
        // parent, so it is detached before it is returned again. Only the bindings are refreshed;
        // initData is not repeated.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            unbinder = ButterKnife.bind(this, rootView);
        } else {

            rootView = inflater.inflate(R.layout.frag_home2, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initData();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        //广告轮播的onResume方法
        if (homeBanner.isCanLoop() && !homeBanner.isTurning()) {
            // Resumes auto-paging every 3000 ms only for a loopable banner that is not already
            // turning; onPause stops it.
            homeBanner.startTurning(3000);
        }
        //优惠券领取悬浮窗初始化
        if (!floatIconShown) {//首次显示
            // On first display, the icon image is chosen by role: staff get one drawable and
            // everyone else gets the other.
            if (MApplication.user != null) {
                floatIconShown = true;
                if (MApplication.user.isStaff()) {
                    Glide.with(this)
                            .load(R.drawable.mine_float_mdz)
                            .into(ivFloat);
                } else {
                    Glide.with(this)
                            .load(R.drawable.main_float)
                            .into(ivFloat);
                }
            }
        } else {//非首次显示
            // A logout since the last display hides the icon and clears the flag, so a later login
            // reloads the image.
            if (MApplication.user == null) {
                floatIconShown = false;
                ivFloat.setVisibility(View.GONE);
            } else {
                if (MApplication.user.isStaff()) {
                    Glide.with(this)
                            .load(R.drawable.mine_float_mdz)
                            .into(ivFloat);
                } else {
                    Glide.with(this)
                            .load(R.drawable.main_float)
                            .into(ivFloat);
                }
            }
        }
        // couponHandled is app-wide and becomes true only when a positive amount is found. For
        // example, with amount 20 and skipCouponDialog false, the dialog shows "20元", the icon
        // appears and later resumes take the else branch. A staff user with amount 0 sees the icon
        // but leaves the flag false.
        if (!MApplication.couponHandled) {//当前未获取过优惠券。
            if (MApplication.user != null) {//已经登录用户才有可能存在优惠券
                if (MApplication.user.getAmount() > 0) {//优惠券大千0元，弹出优惠券
                    MApplication.couponHandled = true;
                    if (!MApplication.skipCouponDialog) {//显示优惠券弹框
                        showCouponDialog(MApplication.user.getAmount() + "");
                    }
                    ivFloat.setVisibility(View.VISIBLE);
                } else if (MApplication.user.isStaff()) {//内部员工，不进行优惠券的相关显示
                    ivFloat.setVisibility(View.VISIBLE);
                } else {//无优惠券
                    ivFloat.setVisibility(View.GONE);
                }
            } else {//未登录用户，肯定无优惠券，那么不显示相关功能
                ivFloat.setVisibility(View.GONE);
            }
        } else {//本次登录后已经请求过一次优惠券了
            if (MApplication.user == null) {//未登录
                ivFloat.setVisibility(View.GONE);
            } else {//已登录
                ivFloat.setVisibility(View.VISIBLE);
            }
        }
        // Redraws both grids from the current lists every time the fragment resumes.
        refreshAdapters();
    }

    /**
     * The null checks cover calls made before initViews has created the adapters.
     */
    private void refreshAdapters() {
        if (hotAdapter != null)
            hotAdapter.notifyDataSetChanged();
        if (newAdapter != null)
            newAdapter.notifyDataSetChanged();
    }


    /**
     * When the fragment is shown again through a show/hide transaction, onResume is not called, so
     * the icon and coupon steps from onResume are repeated here. The grids are redrawn on both
     * hide and show.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            //优惠券领取悬浮窗初始化
            if (!floatIconShown) {//首次显示
                if (MApplication.user != null) {
                    floatIconShown = true;
                    if (MApplication.user.isStaff()) {
                        Glide.with(this)
                                .load(R.drawable.mine_float_mdz)
                                .into(ivFloat);
                    } else {
                        Glide.with(this)
                                .load(R.drawable.main_float)
                                .into(ivFloat);
                    }
                }
            } else {//非首次显示
                if (MApplication.user == null) {
                    floatIconShown = false;
                    ivFloat.setVisibility(View.GONE);
                } else {
                    if (MApplication.user.isStaff()) {
                        Glide.with(this)
                                .load(R.drawable.mine_float_mdz)
                                .into(ivFloat);
                    } else {
                        Glide.with(this)
                                .load(R.drawable.main_float)
                                .into(ivFloat);
                    }
                }
            }
            if (!MApplication.couponHandled) {//当前未获取过优惠券。
                if (MApplication.user != null) {//已经登录用户才有可能存在优惠券
                    if (MApplication.user.getAmount() > 0) {//优惠券大千0元，弹出优惠券
                        MApplication.couponHandled = true;
                        if (!MApplication.skipCouponDialog) {//显示优惠券弹框
                            showCouponDialog(MApplication.user.getAmount() + "");
                        }
                        ivFloat.setVisibility(View.VISIBLE);
                    } else if (MApplication.user.isStaff()) {//内部员工，不进行优惠券的相关显示
                        ivFloat.setVisibility(View.VISIBLE);
                    } else {//无优惠券
                        ivFloat.setVisibility(View.GONE);
                    }
                } else {//未登录用户，肯定无优惠券，那么不显示相关功能
                    ivFloat.setVisibility(View.GONE);
                }
            } else {//本次登录后已经请求过一次优惠券了
                if (MApplication.user == null) {//未登录
                    ivFloat.setVisibility(View.GONE);
                } else {//已登录
                    ivFloat.setVisibility(View.VISIBLE);
                }
            }

        }
        refreshAdapters();
    }

    @Override
    public void onPause() {
        super.onPause();
        //广告轮播的onPause方法
        if (homeBanner.isTurning()) {
            homeBanner.stopTurning();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Order matters. initPresenters creates the goods lists that initViews passes to the adapters,
     * and the presenters that its loadData call uses. bindListeners then attaches click listeners
     * to those adapters.
     */
    private void initData() {
        initPresenters();
        initViews();
        bindListeners();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {

        // Each grid uses two columns and a transparent ColorSpaceDecoration.
        GridLayoutManager manager1 = new GridLayoutManager(getContext(), 2);
        goodNewListView.setLayoutManager(manager1);
        ColorSpaceDecoration spaceDecoration1 = new ColorSpaceDecoration(20, getResources().getColor(R.color.transparent), 1);
        goodNewListView.addItemDecoration(spaceDecoration1);

        // goodNewListView is given the hot adapter, so the view with id home_goods_new shows the
        // state-0 goods.
        hotAdapter = new HomeGoodsHotAdapter(getContext(), hotGoods);
        goodNewListView.setAdapter(hotAdapter);

        //new good list
        GridLayoutManager manager2 = new GridLayoutManager(getContext(), 2);
        goodHotListView.setLayoutManager(manager2);
        ColorSpaceDecoration spaceDecoration2 = new ColorSpaceDecoration(20, getResources().getColor(R.color.transparent), 1);
        goodHotListView.addItemDecoration(spaceDecoration2);
        // goodHotListView, with id home_goods_suggest, shows the goods whose state is not 0.
        newAdapter = new HomeGoodsNewAdapter2(getContext(), newGoods);
        goodHotListView.setAdapter(newAdapter);


        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //搜索界面
                Intent intent = new Intent(getContext(), SearchActivity.class);
                startActivity(intent);
            }
        });


        scrollView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The title fades in in proportion to the scroll offset and is held at full
                // opacity past the threshold; for example, y = 450 gives 1.
                if (y <= scrollThreshold && oldy >= 0) {
                    float alpha = (float) y / scrollThreshold;
                    titleLayout.setAlpha(alpha);
                } else if (y > scrollThreshold) {
                    titleLayout.setAlpha(1f);
                }
                // Only users with a coupon amount or staff get the scroll-driven icon. delta =
                // oldy - y, so scrolling back toward the top (for example, oldy 500 and y 480 give
                // delta 20) or reaching the top shows it, and scrolling down hides it. The
                // visibility checks stop an animation from restarting on every scroll event.
                if (MApplication.user != null) {
                    if (MApplication.user.getAmount() > 0 || MApplication.user.isStaff()) {
                        float delta = oldy - y;
                        if ((delta > 0 || y <= 0)) {//显示
                            if (ivFloat.getVisibility() != View.VISIBLE) {
                                showFloat();
                            }
                        } else if (delta < 0) {
                            if (ivFloat.getVisibility() != View.GONE) {
                                hideFloat();
                            }
                        }
                    }
                }

            }
        });


        refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The spinner is cleared right away rather than when the requests finish.
                loadData();
                refreshLayout.setRefreshing(false);
            }

        });

        refreshLayout.setOnLoadListener(new PullRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Load-more only ends the loading indicator; the home page has no further pages to
                // fetch.
                refreshLayout.setLoading(false);
            }
        });

        // First fetch of notices, goods and banners, made only on first inflation.
        loadData();
    }

    /**
     * The view is made VISIBLE when the animation starts, so the fade-in can be seen even if the
     * icon was GONE.
     */
    private void showFloat() {
        if (showAnimation == null) {
            showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_visible);
            showAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    ivFloat.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        ivFloat.startAnimation(showAnimation);
    }

    /**
     * The view becomes GONE only at animation end, so the fade-out is seen before the icon
     * disappears. A fade-out under way is not started again.
     */
    private void hideFloat() {
        // The listener is attached only once, when the animation is first loaded.
        if (hideAnimation == null) {
            hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_gone);
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    ivFloat.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationStart(Animation animation) {

                }
            });
        }
        if (ivFloat.getAnimation() != hideAnimation)
            ivFloat.startAnimation(hideAnimation);
    }

    //请求数据
    public void loadData() {
        // Three independent requests are made, each guarded because the presenters exist only
        // after initPresenters. This method is public, so it may run before that.
        if (messagePresenter != null) {
            messagePresenter.loadNotices(0, 1, 10);
        }
        if (commodityPresenter != null) {
            commodityPresenter.loadGoods();
        }
        if (advertPresenter != null) {
            advertPresenter.loadBanners();
        }
    }


    /**
     * toService and toMsg are handled by this fragment's onClick. Both grids send item clicks to
     * toGoodsDetail, and the cast assumes the adapters pass GoodsInfo objects.
     */
    private void bindListeners() {
        toService.setOnClickListener(this);
        toMsg.setOnClickListener(this);
        hotAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(Object data) {
                GoodsInfo g = (GoodsInfo) data;
                //产品点击事件
                toGoodsDetail(g);
            }
        });
        newAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(Object data) {
                GoodsInfo g = (GoodsInfo) data;
                toGoodsDetail(g);
            }
        });
        viewFlipper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //消息中心的跳转
                Intent intent = new Intent(getContext(), MsgActivity.class);
                startActivity(intent);

            }
        });

        // Staff go to the category screen; anyone else, including a null user, goes to the coupon
        // list.
        ivFloat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MApplication.user != null && MApplication.user.isStaff()) {//内部员工跳转至商品分类
                    Intent intent = new Intent(getContext(), EmpCategoryActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), CouponActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Collects the picture URLs and then sizes the banner from the first image. Indicators are set
     * only when isManualPageable is true. With an empty list no sizing request is made and
     * setPages receives an empty list.
     */
    public void setupBanner(final ConvenientBanner banner, boolean isManualPageable, boolean isTurnPageable, ArrayList<BaseImg> list) {
        // 设置页导航样式
        if (isManualPageable) {
            banner.setPageIndicator(new int[]{R.drawable.circle_grey, R.drawable.circle_red});
            banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        }
        ArrayList<String> imgs = new ArrayList<>();
        for (BaseImg img : list) {
            imgs.add(img.getPicture());
        }
        if (imgs.size() > 0) {
            // Glide loads the first image asynchronously as a Bitmap; the banner takes the full
            // screen width and a height that keeps the image's aspect ratio.
            Glide.with(getContext())
                    .asBitmap()
                    .load(imgs.get(0))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            bannerWidth = ScreenUtils.getScreenWidth(getContext());
                            // For example, a 750×300 image on a 1080-pixel screen gives 300 * 1080
                            // / 750 = 432. Multiplying before the integer division keeps the
                            // precision.
                            bannerHeight = height * bannerWidth / width;
                            banner.setLayoutParams(new FrameLayout.LayoutParams(bannerWidth, bannerHeight));
                        }
                    });
        }

        // 设置自定义比例尺，自动适配屏幕宽度
        // 设置图片加载器
        banner.setPages(new HolderCreator() {
                     @Override
                     public LocalImageHolder createHolder() {
                         // Holders read bannerWidth and bannerHeight at creation, so they get
                         // whatever size the latest bitmap callback has stored.
                         LocalImageHolder holder = new LocalImageHolder(true);
                         holder.setSize(bannerWidth, bannerHeight);
                         return holder;
                     }
                 },
                imgs);
    }


    /**
     * The dialog and its two buttons are set up once. "See" opens the coupon list and dismisses
     * the dialog; "close" only dismisses it. The amount is shown with the 元 suffix, for example
     * "20元".
     */
    private void showCouponDialog(String amount) {
        if (couponDialog == null) {
            couponDialog = new Dialog(getContext(), R.style.FullHeightDialog);
            View view = View.inflate(getContext(), R.layout.dialog_img, null);
            couponDialog.setContentView(view);
            couponCountView = view.findViewById(R.id.tv_coupon_count);
            view.findViewById(R.id.btn_see).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), CouponActivity.class);
                    startActivity(intent);
                    couponDialog.dismiss();
                }
            });
            view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    couponDialog.dismiss();
                }
            });
        }
        couponCountView.setText(amount + "元");
        couponDialog.show();
    }


    /**
     * The goods lists must exist before initViews builds the adapters. NoticePresenter takes this
     * view in its constructor, while the other two use attachView. A logged-in user with a
     * positive amount sees the coupon dialog here without couponHandled being set.
     */
    private void initPresenters() {
        hotGoods = new ArrayList<>();
        newGoods = new ArrayList<>();
        commodityPresenter = new CommodityPresenter();
        commodityPresenter.attachView(this);
        messagePresenter = new NoticePresenter(this);
        advertPresenter = new HomePresenter();
        advertPresenter.attachView(this);

        if (MApplication.user != null) {//已经登录用户才有可能存在优惠券
            if (MApplication.user.getAmount() > 0) {//优惠券大于0元，弹出优惠券
                showCouponDialog(String.valueOf(MApplication.user.getAmount()));
            }
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attached = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        attached = false;
    }


    /**
     * Dispatches by view id for the two views registered in bindListeners.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.to_service:
                //客服
                Intent mIntent = new Intent(getContext(), MessageMainActivity.class);
                startActivity(mIntent);
                break;
            case R.id.to_msg:
                //跳到消息中心
                Intent intent = new Intent(getContext(), MsgActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * The loading indicator is shown only while the fragment belongs to an activity, because it
     * needs a Context.
     */
    @Override
    public void onLoginStateChanged() {
        if (getActivity() != null) {
            showLoading(getContext());
        }

    }

    @Override
    public void onRequestEnd() {
        // Uses the same activity guard as onLoginStateChanged.
        if (getActivity() != null) {
            hideLoading();
        }
    }

    @Override
    public void onRefreshRequested() {
        refreshPage();
    }

    @Override
    public void onEmptyData() {

    }

    @Override
    public void onGoodsLoaded(ArrayList<GoodsInfo> goods) {
        // A null result leaves both lists and the grids unchanged.
        if (goods != null) {
            newGoods.clear();
            hotGoods.clear();
            // Goods are split by state: 0 goes to hotGoods and anything else to newGoods. For
            // example, states [0, 1, 0] give 2 hot and 1 new. Clearing first stops repeated loads
            // from duplicating items.
            for (GoodsInfo info : goods) {
                if (info.getState() == 0) {
                    hotGoods.add(info);
                } else {
                    newGoods.add(info);
                }
            }
            // MApplication receives references to these same lists, not copies, so later loads
            // change what it sees as well.
            MApplication.hotGoods = hotGoods;
            MApplication.newGoods = newGoods;
            newAdapter.notifyDataSetChanged();
            hotAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGoodsFailed(Throwable error, String code) {
        // Error code "10" is ignored without a message; every other failure shows the error text.
        if ("10".equals(code)) {
        } else {
            ToastUtils.show(getContext(), error.getMessage());
        }
    }

    @Override
    public void onNoticeLoaded(NoticeListResult result) {
        // Only titles are shown in the ticker.
        final ArrayList<NoticeBean> getArticle = result.getGetArticle();
        if (getArticle != null && getArticle.size() > 0) {
            ArrayList<String> dataList = new ArrayList<>();
            for (NoticeBean bean : getArticle) {
                dataList.add(bean.getTitle());
            }
            // The list is set only while the flipper has none, so later refreshes keep the notices
            // that are already showing.
            if (viewFlipper.getmNoticeList() == null || viewFlipper.getmNoticeList().size() == 0)
                viewFlipper.setNoticeList(dataList);
        }
    }

    @Override
    public void onNoticeFailed(Throwable error, String code) {
        ToastUtils.show(getContext(), error.getMessage());
    }

    @Override
    public void onBannerLoaded(ArrayList<BannerItemBean> banners) {
        // Only the first BannerItemBean is used, and an empty result leaves the current banner
        // unchanged.
        if (banners.size() > 0) {
            //banner
            bannerItem = banners.get(0);
            if (bannerItem.getAdvertList()!=null&&!bannerItem.getAdvertList().isEmpty()) {//轮播数据不为空，使用轮播后台推送数据
                // A single advert is shown without looping; two or more are looped and auto-paged
                // every 3000 ms.
                if(bannerItem.getAdvertList().size()==1){
                    setupBanner(homeBanner, false, true, bannerItem.getAdvertList());
                    homeBanner.setCanLoop(false);
                }else {
                    setupBanner(homeBanner, false, true, bannerItem.getAdvertList());
                    homeBanner.startTurning(3000);
                    homeBanner.setCanLoop(true);
                }
                //轮播加入条目点击事件
                homeBanner.setOnItemClickListener(new OnBannerClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The click handler reads the bannerItem field at click time, so after a
                        // later load the position indexes the newer list. A non-empty sysSku takes
                        // precedence and opens goods detail with a GoodsInfo holding only the SKU;
                        // otherwise a non-empty URL opens a web page titled with the advert name.
                        BaseImg advert = bannerItem.getAdvertList().get(position);
                        String url = advert.getUrl();
                        String sysSku = advert.getSysSku();
                        if (!StringUtils.isEmpty(sysSku)) {
                            GoodsInfo g = new GoodsInfo();
                            g.setSysSku(sysSku);
                            toGoodsDetail(g);
                        }else if (!StringUtils.isEmpty(url)) {
                            openWebPage(advert.getAdvertName(), url);
                        }
                    }
                });
            } else {//轮播数据为空，使用轮播顶级详情数据
                // With no adverts, one advert is built from the item's own image and name and
                // shown without looping; this branch sets no click listener.
                bannerItem.setAdvertList(new ArrayList<BaseImg>());
                BaseImg advert = new BaseImg();
                advert.setPicture(bannerItem.getImage());
                advert.setAdvertName(bannerItem.getName());
                bannerItem.getAdvertList().add(advert);
                setupBanner(homeBanner, false, false,  bannerItem.getAdvertList());
                homeBanner.setCanLoop(false);
            }
        }
    }


    @Override
    public void onAdvertLoaded(ArrayList<HomeAdvertBean> adverts) {

    }

    @Override
    public void onAdvertFailed(Throwable error) {
        ToastUtils.show(getContext(), error.getMessage());
    }

    @Override
    public void onBannerFailed(Throwable error) {
        ToastUtils.show(getContext(), error.getMessage());
    }

    @Override
    public void onLoadFinished() {

    }
}
