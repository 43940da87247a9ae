/*
 * Runs a phone and media recharge screen. A phone number is typed, picked from contacts or taken
 * from history, and RechargePresenter's callbacks fill the carrier label, two product lists, the
 * video and movie member lists and a banner. The first lazyLoad while attached calls
 * queryUserPhone, which starts the banner, operations and first bill queries. The two mode tabs
 * flip telFareMode between business types 10 and 11 and query again. The recharge button picks
 * selectedProduct from whichever list holds the single selection, opens login with request code 8
 * if nobody is logged in, and orders through RatePresenter, whose onOrderCreated updates history
 * and opens payment.
 */
package com.zalvotia.shoppingmall.activity.recharge;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalvotia.shoppingmall.activity.ItemClickListener;
import com.zalvotia.shoppingmall.activity.base.BaseActivity;
import com.zalvotia.shoppingmall.activity.base.BaseFragment;
import com.zalvotia.shoppingmall.activity.login.LoginActivity;
import com.zalvotia.shoppingmall.activity.order.topay.SelectPayActivity;
import com.zalvotia.shoppingmall.activity.recharge.adapter.VoucherFareAdapter;
import com.zalvotia.shoppingmall.activity.recharge.adapter.VoucherHistoryAdapter;
import com.zalvotia.shoppingmall.activity.recharge.adapter.VoucherMemberAdapter;
import com.zalvotia.shoppingmall.activity.recharge.adapter.VoucherOptionAdapter;
import com.zalvotia.shoppingmall.activity.recharge.contract.RechargeContract;
import com.zalvotia.shoppingmall.activity.recharge.detail.RechargeDetailActivity;
import com.zalvotia.shoppingmall.activity.recharge.detail.RechargeQQActivity;
import com.zalvotia.shoppingmall.activity.recharge.presenter.RatePresenter;
import com.zalvotia.shoppingmall.activity.recharge.presenter.RechargePresenter;
import com.zalvotia.shoppingmall.app.MApplication;
import com.zalvotia.shoppingmall.bean.BannerItemBean;
import com.zalvotia.shoppingmall.bean.BaseImg;
import com.zalvotia.shoppingmall.bean.ContactBean;
import com.zalvotia.shoppingmall.bean.GoodsInfo;
import com.zalvotia.shoppingmall.bean.OrderInfo;
import com.zalvotia.shoppingmall.bean.PhoneOperatorInfo;
import com.zalvotia.shoppingmall.bean.voucher.OprationInfo;
import com.zalvotia.shoppingmall.bean.voucher.OprationResult;
import com.zalvotia.shoppingmall.bean.voucher.TelBillInfo;
import com.zalvotia.shoppingmall.bean.voucher.TelBillResult;
import com.zalvotia.shoppingmall.db.PhoneHistoryDao;
import com.zalvotia.shoppingmall.utils.DividerDecoration;
import com.zalvotia.shoppingmall.utils.LogUtil;
import com.zalvotia.shoppingmall.utils.PhoneUtils;
import com.zalvotia.shoppingmall.utils.ScreenUtils;
import com.zalvotia.shoppingmall.utils.StringUtils;
import com.zalvotia.shoppingmall.utils.ToastUtils;
import com.zalvotia.shoppingmall.utils.mybanner.ConvenientBanner;
import com.zalvotia.shoppingmall.utils.mybanner.HolderCreator;
import com.zalvotia.shoppingmall.utils.mybanner.LocalImageHolder;
import com.zalvotia.shoppingmall.utils.mybanner.OnBannerClickListener;
import com.zalvotia.shoppingmall.utils.widget.ColorSpaceDecoration;
import com.zalvotia.shoppingmall.utils.widget.MyRecyclerView;
import com.zalvotia.shoppingmall.utils.widget.Phone344EditText;
import com.zalvotia.xtshoppingmall.R;

import java.util.ArrayList;

public class VoucherCenterFragment extends BaseFragment implements RechargeContract.RechargeView, RechargeContract.RechargeBillView {

    /**
     * Contact chosen through the picker. It is set to null when a history number is tapped, and
     * its display name decides whether onOperatorResult and onFareResult label the number with a
     * name.
     */
    ContactBean contact;
    /**
     * Cleared by the first lazyLoad that runs, so queryUserPhone runs at most once per fragment
     * instance.
     */
    boolean needsRefresh = true;
    /**
     * Set by onAttach and cleared by onDetach; lazyLoad does nothing while this is false.
     */
    boolean attached;
    /**
     * Kept across view recreation, so onCreateView builds the lists, adapters and presenters only
     * the first time.
     */
    View rootView;
    Unbinder unbinder;
    RechargePresenter presenter;
    RatePresenter ratePresenter;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    /**
     * Filled by the Glide callback in setupBanner from the first image's proportions. Each banner
     * holder reads these values when it is created.
     */
    int bannerWidth;
    int bannerHeight;
    /**
     * The second element of the banner data; its advert list is indexed by the banner click
     * position.
     */
    BannerItemBean bannerItem;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.voucher_func_list)
    MyRecyclerView opratorsList;
    /**
     * Four fixed local entries. The option click handler maps their positions 0 to 3 to scroll
     * targets, so their order matters.
     */
    ArrayList<OprationInfo> operatorList;
    VoucherOptionAdapter optionAdapter;

    @BindView(R.id.voucher_recharge_ll_hint)
    TextView tvTelLLNullHint;
    @BindView(R.id.voucher_recharge_fei_hint)
    TextView tvTelNullHint;
    @BindView(R.id.voucher_tel_ll_title)
    TextView tvTelLlTitle;
    @BindView(R.id.voucher_tel_fare_title)
    TextView tvTelFareTitle;
    @BindView(R.id.voucher_tel_fare_layout_title)
    RelativeLayout telTitleLayout;
    @BindView(R.id.voucher_tel_fare_hint)
    TextView tvTelFareHint;

    @BindView(R.id.voucher_tel_ll_hint)
    TextView tvTelLlHint;
    @BindView(R.id.layout_fei_ll)
    LinearLayout layoutFare;
    @BindView(R.id.voucher_recharge_fei)
    TextView tvRechargeFei;
    @BindView(R.id.voucher_recharge_ll)
    TextView tvRechargeLL;
    /**
     * Orange underline that marks the active mode tab. Its bounds are set once in initListeners,
     * because setCompoundDrawables draws with the bounds the drawable already has.
     */
    Drawable lineDrawable;
    @BindView(R.id.voucher_recharge_num)
    Phone344EditText rechargeMobile;
    @BindView(R.id.voucher_to_contact)
    ImageView toContact;
    @BindView(R.id.voucher_phone_carrier)
    TextView tvPhoneCarrier;
    @BindView(R.id.voucher_recharge_history_list)
    MyRecyclerView historyList;
    @BindView(R.id.voucher_recharge_history_layout)
    LinearLayout historyLayout;
    @BindView(R.id.voucher_clear_history)
    TextView tvClearHistory;
    @BindView(R.id.voucher_tel_fare_list)
    MyRecyclerView telFareList;
    @BindView(R.id.voucher_tel_ll_list)
    MyRecyclerView telLlList;
    @BindView(R.id.voucher_tel_ll_layout)
    LinearLayout telLlLayout;
    @BindView(R.id.voucher_tel_fare_layout)
    LinearLayout telFareLayout;
    @BindView(R.id.voucher_recharge_btn)
    Button btnRecharge;
    @BindView(R.id.voucher_video_list)
    MyRecyclerView videoList;
    /**
     * Filled from index1 of the operations result.
     */
    ArrayList<OprationInfo> videoMembers;
    VoucherMemberAdapter videoAdapter;

    @BindView(R.id.voucher_movie_list)
    MyRecyclerView movieQQList;
    /**
     * Filled from index2 of the operations result. Business type 9 entries open the QQ screen
     * instead of the detail screen.
     */
    ArrayList<OprationInfo> movieMembers;
    VoucherMemberAdapter movieAdapter;


    @BindView(R.id.layout_video)
    RelativeLayout layoutVideo;
    @BindView(R.id.layout_movie)
    RelativeLayout layoutMovie;

    VoucherHistoryAdapter historyAdapter;
    /**
     * Recently ordered numbers, most recent first. onOrderCreated trims this list to three
     * entries.
     */
    ArrayList<String> historyPhones;

    VoucherFareAdapter fareAdapter;
    ArrayList<TelBillInfo> fareList;
    /**
     * Position of the checked item in fareList, or -1 for none. The click handlers clear the other
     * list's selection, so at most one of this and selectedLlIndex is set.
     */
    int selectedFareIndex = -1;
    VoucherFareAdapter llAdapter;
    ArrayList<TelBillInfo> llList;
    int selectedLlIndex = -1;

    /**
     * True queries bills with business type 10 and false with 11. Both queryBills and the phone
     * field's onComplete read it.
     */
    boolean telFareMode = true;
    /**
     * Set when the recharge button is clicked and read by submitRecharge. It must survive the
     * login round trip, because onActivityResult for code 8 submits with it.
     */
    TelBillInfo selectedProduct;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reused view: it is removed from its old parent first, because a view may have only one
        // parent and the container attaches the returned view again. Binding again gives a fresh
        // Unbinder for the same view.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            unbinder = ButterKnife.bind(this, rootView);
        } else {
            // First creation: inflate without attaching, bind the fields, then build lists and
            // listeners before the presenters. The listeners only touch the presenters inside
            // callbacks, so this order works.
            rootView = inflater.inflate(R.layout.activity_voucher_center, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initLists();
            initPresenters();
        }
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 9 is the result of the contact picker started by the toContact listener.
        if (requestCode == 9) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && getActivity() != null) {
                    ContentResolver contentResolver = getActivity().getContentResolver();
                    Uri contactData = data.getData();
                    @SuppressWarnings("deprecation")
                    Cursor cursor = getActivity().managedQuery(contactData, null, null, null, null);
                    cursor.moveToFirst();
                    Cursor phone = null;
                    try {
                        contact = new ContactBean();
                        String displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                        contact.setDesplayName(displayName);
                        String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

                        // Every phone row of that contact is visited. Each number overwrites the
                        // field and may start a carrier query, so for a contact with two numbers
                        // the field ends up showing the second one.
                        phone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
                        if (phone != null) {
                            while (phone.moveToNext()) {
                                String phoneNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                if (phoneNumber != null) {
                                    phoneNumber = StringUtils.formatPhone(phoneNumber);
                                    contact.setPhoneNum(phoneNumber);
                                    rechargeMobile.setText(phoneNumber);
                                    // Mobile numbers start a carrier lookup. Other numbers get an
                                    // unknown-location label, and a format warning appears only
                                    // when the number is shorter than 11 characters.
                                    if(PhoneUtils.isMobile(phoneNumber)) {
                                        tvPhoneCarrier.setText("正在查询...");
                                        presenter.queryOperator(phoneNumber);
                                    }else {
                                        tvPhoneCarrier.setText("未知归属地");
                                        if(phoneNumber.length()<11) {
                                            ToastUtils.show(getContext(), "手机号格式有误，请输入正确手机号。");
                                        }
                                    }
                                }
                            }
                        }

                    } catch (Exception e) {
                        // Any failure while reading columns is printed and dropped; the finally
                        // block still closes the phone cursor.
                        e.printStackTrace();
                    } finally {
                        if (phone != null) {
                            phone.close();
                        }
                    }
                }
            }
        }else if (requestCode == 8) {
            // Request code 8 is the login started by openLogin(8). On success the order goes ahead
            // with the selectedProduct chosen before login.
            if(resultCode==Activity.RESULT_OK){
                submitRecharge();
            }
        }
    }

    /**
     * Builds every list, adapter and item handler and then calls initListeners. It runs only on
     * the first view creation.
     */
    private void initLists() {
        ColorSpaceDecoration opDecoration = new ColorSpaceDecoration(2, getResources().getColor(R.color.grey_light), 1);
        opratorsList.addItemDecoration(opDecoration);
        DividerDecoration dividerDecoration = new DividerDecoration(getContext(), 0, 2, getResources().getColor(R.color.grey_light));
        historyList.addItemDecoration(dividerDecoration);
        // Fixed service entries, each with a local image, a title and a description line.
        operatorList = new ArrayList<OprationInfo>();
        OprationInfo fei = new OprationInfo();
        fei.setLocalImgId(R.drawable.voucher_ll);
        fei.setName("话费&流量");
        fei.setContent("电信、联通、移动");
        operatorList.add(fei);
        OprationInfo video = new OprationInfo();
        video.setLocalImgId(R.drawable.voucher_video);
        video.setName("视频娱乐");
        video.setContent("爱奇艺、腾讯、优酷、芒果、QQ音乐、网易云音乐、新浪微博");
        operatorList.add(video);
        OprationInfo movie = new OprationInfo();
        movie.setLocalImgId(R.drawable.voucher_qq);
        movie.setName("电影/QQ充值");
        movie.setContent("猫眼电影、卖座电影、QQ充值");
        operatorList.add(movie);
        OprationInfo oil = new OprationInfo();
        oil.setLocalImgId(R.drawable.voucher_oil);
        oil.setName("油卡");
        oil.setContent("中石油、中石化\n开发中敬请关注...");
        operatorList.add(oil);
        optionAdapter = new VoucherOptionAdapter(operatorList, getContext());
        opratorsList.setAdapter(optionAdapter);
        optionAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(Object o) {
                // Chooses by position: 0 scrolls to the fare section, 1 to the video section and 2
                // to the movie section. Any other position, such as the oil entry at 3, only shows
                // a coming-soon toast.
                int index = (int) o;
                if (index == 0) {
                    float y = layoutFare.getY();
                    scrollView.smoothScrollTo(0, (int) y);
                } else if (index == 1) {
                    float y = layoutVideo.getY();
                    scrollView.smoothScrollTo(0, (int) y);
                } else if (index == 2) {
                    float y = layoutMovie.getY();
                    scrollView.smoothScrollTo(0, (int) y);
                } else {
                    ToastUtils.show(getContext(), "敬请期待...");
                }
            }
        });

        historyPhones = new ArrayList<String>();
        // History is loaded from PhoneHistoryDao only when a user is logged in; otherwise the list
        // starts empty.
        if(MApplication.user!=null)
            historyPhones.addAll(PhoneHistoryDao.getInstance(getContext()).getPhones(MApplication.user.getUserId()));
        historyAdapter = new VoucherHistoryAdapter(historyPhones, getContext());
        historyList.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(Object o) {
                int index = (int) o;
                // Dropping the picked contact keeps its name from labelling a number taken from
                // history.
                contact = null;
                rechargeMobile.setText(historyPhones.get(index));
            }
        });

        fareList = new ArrayList<TelBillInfo>();
        ColorSpaceDecoration spaceDecoration = new ColorSpaceDecoration(20, getResources().getColor(R.color.transparent), 1);
        telFareList.addItemDecoration(spaceDecoration);
        fareAdapter = new VoucherFareAdapter(fareList, getContext());
        telFareList.setAdapter(fareAdapter);
        fareAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(Object o) {
                int index = (int) o;
                // Single selection across both lists. Example: fare item 2 is checked and fare
                // item 4 is tapped, so 2 is unchecked, 4 is checked, and any checked ll item is
                // cleared to -1. Tapping the item that is already selected changes nothing, so a
                // selection cannot be toggled off.
                if (index != selectedFareIndex) {
                    if (selectedFareIndex != -1)
                        fareList.get(selectedFareIndex).setCheck(false);
                    fareList.get(index).setCheck(true);
                    selectedFareIndex = index;
                    fareAdapter.notifyDataSetChanged();
                    if (selectedLlIndex != -1) {
                        llList.get(selectedLlIndex).setCheck(false);
                        selectedLlIndex = -1;
                        llAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        llList = new ArrayList<TelBillInfo>();
        ColorSpaceDecoration spaceDecoration2 = new ColorSpaceDecoration(20, getResources().getColor(R.color.transparent), 1);
        telLlList.addItemDecoration(spaceDecoration2);
        llAdapter = new VoucherFareAdapter(llList, getContext());
        telLlList.setAdapter(llAdapter);
        llAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(Object o) {
                int index = (int) o;
                // Mirror of the fare handler: checking an ll item unchecks the previous ll item
                // and clears any fare selection.
                if (index != selectedLlIndex) {
                    if (selectedLlIndex != -1)
                        llList.get(selectedLlIndex).setCheck(false);
                    llList.get(index).setCheck(true);
                    selectedLlIndex = index;
                    llAdapter.notifyDataSetChanged();
                    if (selectedFareIndex != -1) {
                        fareList.get(selectedFareIndex).setCheck(false);
                        selectedFareIndex = -1;
                        fareAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        videoMembers = new ArrayList<OprationInfo>();
        // The same spacing decoration instance is added to telFareList, videoList and movieQQList.
        videoList.addItemDecoration(spaceDecoration);
        videoAdapter = new VoucherMemberAdapter(videoMembers, getContext());
        videoList.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(Object o) {
                int index = (int) o;
                Intent detail = new Intent(getContext(), RechargeDetailActivity.class);
                // The tapped OprationInfo travels to the detail screen as the "member" extra.
                detail.putExtra("member", videoMembers.get(index));
                startActivity(detail);
            }
        });

        movieMembers = new ArrayList<OprationInfo>();
        movieQQList.addItemDecoration(spaceDecoration);
        movieAdapter = new VoucherMemberAdapter(movieMembers, getContext());
        movieQQList.setAdapter(movieAdapter);
        movieAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(Object o) {
                int index = (int) o;
                // business type 9 is a QQ recharge
                if (movieMembers.get(index).getBusinessType() != 9) {
                    Intent detail = new Intent(getContext(), RechargeDetailActivity.class);
                    detail.putExtra("member", movieMembers.get(index));
                    startActivity(detail);
                } else {
                    Intent detail2 = new Intent(getContext(), RechargeQQActivity.class);
                    detail2.putExtra("member", movieMembers.get(index));
                    startActivity(detail2);
                }
            }
        });
        initListeners();
    }

    private void initListeners() {
        //        清空充值输入历史
        tvClearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the in-memory history, overwrites the stored history for the current
                // user with the empty list, then hides the history panel.
                historyPhones.clear();
                PhoneHistoryDao.getInstance(getContext()).savePhones(MApplication.user.getUserId(),historyPhones);
                historyAdapter.notifyDataSetChanged();
                historyLayout.setVisibility(View.GONE);
            }
        });
//        选择联系人
        toContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker starts only after READ_CONTACTS is granted, and its result returns as
                // request code 9. If permission is denied, a toast points the user to the
                // settings.
                checkPermissions(new String[]{Manifest.permission.READ_CONTACTS}, new BaseActivity.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        startActivityForResult(new Intent(
                                        Intent.ACTION_PICK,
                                        ContactsContract.Contacts.CONTENT_URI),
                                9);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.show(getContext(), "请到设置手动开启通讯录权限");
                    }
                });

            }
        });
        rechargeMobile.setOnPhoneCompleteListener(new Phone344EditText.PhoneCompleteCallback() {
            @Override
            public void onComplete(String phone) {
                // A completed number is queried in the current mode, type 10 for fare and 11 for
                // data, the same choice queryBills makes.
                if (telFareMode)
                    presenter.queryBills(10, phone);
                else
                    presenter.queryBills(11, phone);
            }

            @Override
            public void onInvalid() {
                tvPhoneCarrier.setText("");
                ToastUtils.show(getContext(), "手机号格式有误，请输入正确手机号。");
            }

            @Override
            public void onChecking() {
                tvPhoneCarrier.setText("正在查询...");
            }

            @Override
            public void onChanged() {
                // Editing blanks the contact's display name but keeps the object, so later results
                // label the number as default or unknown instead of using the old name.
                if (contact != null)
                    contact.setDesplayName("");
                tvPhoneCarrier.setText("");
            }
        });
        rechargeMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus wipes the number and carrier label, scrolls to the fare section
                // and shows history when there is any. Losing focus hides the history panel.
                if (hasFocus) {
                    rechargeMobile.setText("");
                    tvPhoneCarrier.setText("");

                    float y = layoutFare.getY();
                    scrollView.smoothScrollTo(0, (int) y);
                    if(historyPhones.size()>0)
                        historyLayout.setVisibility(View.VISIBLE);
                } else {
                    historyLayout.setVisibility(View.GONE);
                }
            }
        });
        btnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the ll selection first, then the fare selection. It then checks for a
                // product, checks the number, and finally checks login, in that order, so each
                // failure shows its own toast.
                selectedProduct = null;
                if(selectedLlIndex!=-1){
                    selectedProduct=llList.get(selectedLlIndex);
                }else if(selectedFareIndex!=-1){
                    selectedProduct = fareList.get(selectedFareIndex);
                }
                if(selectedProduct==null){
                    ToastUtils.show(getContext(), "请选择充值商品");
                    return;
                }
                if(!isPhoneValid()) return;
                // Without a user, login opens with request code 8, and onActivityResult calls
                // submitRecharge after RESULT_OK.
                if(MApplication.user==null){
                    openLogin(8);
                }else{
                    submitRecharge();
                }
            }
        });
        lineDrawable = getResources().getDrawable(R.drawable.line_orange);
        // setCompoundDrawables uses the drawable's existing bounds, so they are fixed here to its
        // intrinsic minimum size.
        lineDrawable.setBounds(0, 0, lineDrawable.getMinimumWidth(), lineDrawable.getMinimumHeight());
        tvRechargeFei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs only on a real switch to fare mode. It hides the ll list and its title row,
                // retitles the first list, moves the underline, and queries again.
                if (!telFareMode) {
                    telFareMode = true;
                    telLlLayout.setVisibility(View.GONE);
                    telTitleLayout.setVisibility(View.GONE);
                    tvTelFareTitle.setText("话费充值");
                    tvRechargeFei.setCompoundDrawables(null, null, null, lineDrawable);
                    tvRechargeLL.setCompoundDrawables(null, null, null, null);
                    queryBills();
                }
            }
        });
        tvRechargeLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to data mode shows the title row and retitles both lists. Whether
                // telLlLayout is shown is decided later by onFareResult from the province list.
                if (telFareMode) {
                    telFareMode = false;
                    telTitleLayout.setVisibility(View.VISIBLE);
                    tvTelFareTitle.setText("全国流量");
                    tvTelLlTitle.setText("省内流量");
                    tvRechargeLL.setCompoundDrawables(null, null, null, lineDrawable);
                    tvRechargeFei.setCompoundDrawables(null, null, null, null);
                    queryBills();

                }
            }
        });
    }

    private void openLogin(int code) {
        Intent login = new Intent(getContext(), LoginActivity.class);
        login.putExtra("from", 99);
        // The request code passed in comes back to onActivityResult; only code 8 is used here.
        startActivityForResult(login, code);
    }

    private void submitRecharge() {
        // Orders quantity 1 of selectedProduct for the entered number. It requires selectedProduct
        // to be non-null, and the outcome arrives in onOrderCreated or onOrderError.
        ratePresenter.createOrder(rechargeMobile.getPhoneText(), selectedProduct.getChannelCode(),
                1, selectedProduct.getSalePrice(),selectedProduct.getSysSku());
    }

    /**
     * Checks the number: an empty one prompts for input, a non-mobile one shows the format
     * warning, and both return false.
     */
    private boolean isPhoneValid() {
        String phone = rechargeMobile.getPhoneText();
        if(StringUtils.isEmpty(phone)){
            ToastUtils.show(getContext(), "请输入手机号");
            return false;
        }
        if(!PhoneUtils.isMobile(phone)){
            ToastUtils.show(getContext(), "手机号格式有误，请输入正确手机号。");
            return false;
        }
        return true;
    }

    private void queryBills() {
        // Both selection indexes are reset before querying, and onFareResult refills them. An
        // empty number passes through to the query, the same way queryUserPhone sends an empty
        // number. Only a non-empty invalid number clears both lists and shows the empty hint
        // instead.
        selectedLlIndex = -1;
        selectedFareIndex = -1;
        String phone = rechargeMobile.getPhoneText();
        if (!StringUtils.isEmpty(phone) && !PhoneUtils.isMobile(phone)) {
            ToastUtils.show(getContext(), "手机号格式有误，请输入正确手机号。");
            fareList.clear();
            llList.clear();
            tvTelNullHint.setVisibility(View.VISIBLE);
            fareAdapter.notifyDataSetChanged();
            llAdapter.notifyDataSetChanged();
            return;
        }
        if (telFareMode)
            presenter.queryBills(10, phone);
        else
            presenter.queryBills(11, phone);
    }

    private void initPresenters() {
        // RechargePresenter receives this view in its constructor, while RatePresenter needs
        // attachView before createOrder can report back.
        presenter = new RechargePresenter(this);
        ratePresenter = new RatePresenter();
        ratePresenter.attachView(this);
    }

    private void queryUserPhone(){
        // Starts the banner and operations loads, then a fare-mode query (type 10). The query uses
        // the logged-in user's phone, which is also put into the field, or an empty number when no
        // user is logged in.
        presenter.loadBanners();
        presenter.loadOperations();
        if(MApplication.user!=null){
            rechargeMobile.setText(MApplication.user.getPhone());
            presenter.queryBills(10, MApplication.user.getPhone());
        }else {
            presenter.queryBills(10, "");
        }
    }

    public void setupBanner(ConvenientBanner banner, boolean showIndicator, boolean large, ArrayList<BaseImg> banners) {
        // The indicator is added only when requested; the banner images are the picture strings of
        // the given items, in order.
        if (showIndicator) {
            banner.setPageIndicator(new int[]{R.drawable.circle_grey, R.drawable.circle_red});
            banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        }
        ArrayList<String> localImages = new ArrayList<String>();
        for (BaseImg item : banners) {
            localImages.add(item.getPicture());
        }
        // size the banner to the screen width, keeping the first image's aspect ratio
        if (localImages.size() > 0)
            Glide.with(getContext())
                    .asBitmap()
                    .load(localImages.get(0))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Integer scaling to screen width. Example: a 750×300 image on a
                            // 1080-wide screen gives 300×1080/750 = 432. Multiplying before
                            // dividing keeps the fractional part from being lost early.
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            bannerWidth = ScreenUtils.getScreenWidth(getContext());
                            bannerHeight = height * bannerWidth / width;
                            banner.setLayoutParams(new FrameLayout.LayoutParams(bannerWidth,
                                    bannerHeight));
                        }
                    });
        // Each holder takes bannerWidth and bannerHeight as they are when it is created, which may
        // be before the Glide callback has filled them.
        banner.setPages(new HolderCreator() {
            @Override
            public Object createHolder() {
                LocalImageHolder holder = new LocalImageHolder(true);
                holder.setSize(bannerWidth, bannerHeight);
                return holder;
            }
        }, localImages);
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

    @Override
    public void lazyLoad() {
        // Runs only while attached, and only once, because needsRefresh is cleared before the
        // queries start.
        if (attached && needsRefresh) {
            needsRefresh = false;
            queryUserPhone();
        }
    }

    @Override
    public void onOperatorResult(PhoneOperatorInfo data) {
        // Builds the label from the picked contact's name if there is one. Without a name, the
        // number is labelled default when it equals the logged-in user's phone and unknown
        // otherwise, and each label ends with the carrier in brackets.
        String name = contact == null ? "" : contact.getDesplayName();
        String match = "";
        if (name.equals("")) {
            if(MApplication.user != null && MApplication.user.getPhone().equals(rechargeMobile.getPhoneText()))
                match = "默认号码(" + data.getCarrier() + ")";
            else
                match = "未知号码(" + data.getCarrier() + ")";
        }else{
            match = name + "(" + data.getCarrier() + ")";
        }


        tvPhoneCarrier.setText(match);
        LogUtil.d("operator", match);
    }

    @Override
    public void onOperatorError(Throwable error) {
        LogUtil.d("operator", error.getMessage());
    }

    @Override
    public void onOperationsLoaded(OprationResult result) {
        // The first two index0 names retitle the fare and data tabs, and a single entry retitles
        // only the fare tab. Failures here are printed and do not stop the member lists from
        // loading.
        try {
            if(result.getIndex0().size()>1) {
                tvRechargeLL.setText(result.getIndex0().get(1).getName());
                tvRechargeFei.setText(result.getIndex0().get(0).getName());
            }else if(result.getIndex0().size()>0){
                tvRechargeFei.setText(result.getIndex0().get(0).getName());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Results are appended, not replaced, into the video and movie lists.
        videoMembers.addAll(result.getIndex1());
        videoAdapter.notifyDataSetChanged();
        movieMembers.addAll(result.getIndex2());
        movieAdapter.notifyDataSetChanged();
    }

    @Override
    public void onOperationsError(Throwable error) {
        ToastUtils.show(getContext(), error.getMessage());
    }

    @Override
    public void onFareResult(TelBillResult result) {
        // Selections are reset first. If there is no provider name, the existing carrier text is
        // kept. Otherwise the label follows the onOperatorResult rules with area and provider, and
        // unknown numbers are shown in red through Html.fromHtml.
        selectedLlIndex = -1;
        selectedFareIndex = -1;
        String name = contact == null ? "" : contact.getDesplayName();
        String match = "";
        if(result.getProviderName()==null)
            match = tvPhoneCarrier.getText().toString();
        else if (name.equals("")) {
            if(MApplication.user==null)
                match = "<font color='#df0909'>未知号码</font>(" + result.getAreaName() + result.getProviderName() + ")";
            else if(MApplication.user.getPhone().equals(rechargeMobile.getPhoneText()))
                match = "默认号码(" + result.getAreaName() + result.getProviderName() + ")";
            else
                match = "<font color='#df0909'>未知号码</font>(" + result.getAreaName() + result.getProviderName() + ")";
        }else{
            match = name + "(" + result.getAreaName() + result.getProviderName() + ")";
        }

        tvPhoneCarrier.setText(Html.fromHtml(match));
        // Type 10 puts the province list into fareList and checks its first item. Any other type
        // puts the domestic list into fareList and the province list into llList.
        if(result.getBusinessType()==10){
            fareList.clear();
            if(result.getProvinceList().size()>0){
                tvTelNullHint.setVisibility(View.GONE);
                result.getProvinceList().get(0).setCheck(true);
                selectedFareIndex=0;
                fareList.addAll(result.getProvinceList());
            }else{
                tvTelNullHint.setVisibility(View.VISIBLE);
            }

            fareAdapter.setFare(true);
            fareAdapter.notifyDataSetChanged();
        }else{
            fareList.clear();
            llList.clear();
            if(result.getDomesticList().size()>0){
                tvTelNullHint.setVisibility(View.GONE);
                result.getDomesticList().get(0).setCheck(true);
                selectedFareIndex=0;
                fareList.addAll(result.getDomesticList());
            }else{
                tvTelNullHint.setVisibility(View.VISIBLE);
            }

            fareAdapter.setFare(false);
            fareAdapter.notifyDataSetChanged();
            // The first ll item is preselected only when the domestic list was empty. Example: 0
            // domestic and 3 province items give selectedLlIndex 0, so only one list holds a
            // selection.
            if(result.getProvinceList().size()>0){
                telLlLayout.setVisibility(View.VISIBLE);
                tvTelLLNullHint.setVisibility(View.GONE);
                if(selectedFareIndex==-1) {
                    result.getProvinceList().get(0).setCheck(true);
                    selectedLlIndex=0;
                }
                llList.addAll(result.getProvinceList());
            }else{
                telLlLayout.setVisibility(View.GONE);
                tvTelLLNullHint.setVisibility(View.VISIBLE);
            }
            llAdapter.setFare(false);
            llAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFareError(Throwable error) {
        // On failure both lists and selections are cleared and the empty hint is shown, so the
        // recharge button will ask for a product.
        tvPhoneCarrier.setText("");
        fareList.clear();
        llList.clear();
        selectedLlIndex = -1;
        selectedFareIndex = -1;
        tvTelNullHint.setVisibility(View.VISIBLE);
        fareAdapter.notifyDataSetChanged();
        llAdapter.notifyDataSetChanged();
        ToastUtils.show(getContext(), error.getMessage());
    }

    @Override
    public void onBannersLoaded(ArrayList<BannerItemBean> data) {
        // Only the second banner entry is used, so fewer than two entries leave the banner unset.
        // With no adverts, a single image is built from the entry's own picture and no click
        // handler is set. One advert is shown without looping, and several turn every 3000 ms and
        // loop.
        if (data.size() > 1) {
            bannerItem = data.get(1);
            if (bannerItem.getAdvertList() == null || bannerItem.getAdvertList().isEmpty()) {
                bannerItem.setAdvertList(new ArrayList<BaseImg>());
                BaseImg baseImg = new BaseImg();
                baseImg.setPicture(bannerItem.getImage());
                baseImg.setAdvertName(bannerItem.getName());
                bannerItem.getAdvertList().add(baseImg);
                setupBanner(banner, false, false, bannerItem.getAdvertList());
                banner.setCanLoop(false);
            } else {
                if (bannerItem.getAdvertList().size() == 1) {
                    setupBanner(banner, false, true, bannerItem.getAdvertList());
                    banner.setCanLoop(false);
                } else {
                    setupBanner(banner, false, true, bannerItem.getAdvertList());
                    banner.startTurning(3000);
                    banner.setCanLoop(true);
                }

                banner.setOnItemClickListener(new OnBannerClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // A non-empty sku opens the goods detail, otherwise a non-empty url opens
                        // a web page, and if both are empty the click does nothing.
                        BaseImg info = bannerItem.getAdvertList().get(position);
                        String url = info.getUrl();
                        String sku = info.getSysSku();
                        if(!StringUtils.isEmpty(sku)){
                            GoodsInfo goodsInfo = new GoodsInfo();
                            goodsInfo.setSysSku(sku);
                            toGoodsDetail(goodsInfo);
                        }else if(!StringUtils.isEmpty(url)){
                            toWebPage(info.getAdvertName(), url);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onLoading() {
        // Skipped when the fragment has no context, for example after it has been detached.
        if (getContext() != null)
            showLoading(getContext());
    }

    @Override
    public void onShowProgress() {
        showProgress();
    }

    @Override
    public void onHideProgress() {
        hideProgress();
    }

    @Override
    public void onOrderCreated(OrderInfo data) {
        // Moves the ordered number to the front without duplicates, then keeps three. Example:
        // [A,B,C] plus order D gives [D,A,B,C] and then [D,A,B]; order B gives [B,A,C].
        historyPhones.remove(rechargeMobile.getPhoneText());
        historyPhones.add(0,rechargeMobile.getPhoneText());
        if(historyPhones.size()==4){
            historyPhones.remove(3);
        }
        historyAdapter.notifyDataSetChanged();
        // The number is also stored for the current user, so history shows it on the next start.
        PhoneHistoryDao.getInstance(getContext()).addPhone(MApplication.user.getUserId(),
                rechargeMobile.getPhoneText()
        );

        // Opens the payment screen with the created order as the "info" extra.
        Intent intent = new Intent(getContext(),SelectPayActivity.class);
        intent.putExtra("back_way",0);
        intent.putExtra("flag", 1);
        intent.putExtra("info", data);
        startActivity(intent);
    }

    @Override
    public void onOrderError(Throwable error) {
        ToastUtils.show(getContext(), error.getMessage());
    }

    @Override
    public void onEmptyData() {

    }

    @Override
    public void onEmptyError(Throwable error) {

    }
}
