/*
 * Connects VoucherCenterFragment's view fields to the views of an inflated layout and releases
 * them later. The constructor looks up each id under source and casts the view to the field's
 * declared type, writing straight into the fragment's fields, so those fields cannot be private.
 * unbind nulls the same set of fields. When a field is added or removed, both lists must change
 * together, or a view would stay referenced after unbinding.
 */
package com.zalvotia.shoppingmall.activity.recharge;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvotia.shoppingmall.utils.mybanner.ConvenientBanner;
import com.zalvotia.shoppingmall.utils.widget.MyRecyclerView;
import com.zalvotia.shoppingmall.utils.widget.Phone344EditText;
import com.zalvotia.xtshoppingmall.R;

/**
 * Binds each annotated view of VoucherCenterFragment by id. findRequiredView throws if the id is
 * absent from the inflated layout, so every id here must exist in activity_voucher_center.
 */
public class VoucherCenterFragment_ViewBinding<T extends VoucherCenterFragment> implements Unbinder {
    /**
     * Holds the fragment being bound. It is null once unbind has run, and that null is how a
     * second unbind is detected.
     */
    protected T target;

    /**
     * source is the root the ids are searched under. A missing id or a wrong view class ends
     * construction with an exception, and the fields assigned before that point keep their views.
     */
    public VoucherCenterFragment_ViewBinding(T target, View source) {
        this.target = target;
        // The string argument names the field in the exception message, so a failing lookup points
        // to the field and not just to the id.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        // The field name opratorsList differs from its id voucher_func_list, so search by id when
        // changing the layout.
        target.opratorsList = Utils.findRequiredViewAsType(source, R.id.voucher_func_list, "field 'opratorsList'", MyRecyclerView.class);
        // tvTelLLNullHint pairs with the ll id and tvTelNullHint with the fei id; keep that
        // pairing when renaming either side.
        target.tvTelLLNullHint = Utils.findRequiredViewAsType(source, R.id.voucher_recharge_ll_hint, "field 'tvTelLLNullHint'", TextView.class);
        target.tvTelNullHint = Utils.findRequiredViewAsType(source, R.id.voucher_recharge_fei_hint, "field 'tvTelNullHint'", TextView.class);
        target.tvTelLlTitle = Utils.findRequiredViewAsType(source, R.id.voucher_tel_ll_title, "field 'tvTelLlTitle'", TextView.class);
        target.tvTelFareTitle = Utils.findRequiredViewAsType(source, R.id.voucher_tel_fare_title, "field 'tvTelFareTitle'", TextView.class);
        // telTitleLayout is typed RelativeLayout, so voucher_tel_fare_layout_title must be a
        // RelativeLayout or a subclass. The containers bound as LinearLayout fail the cast if
        // their XML type is swapped.
        target.telTitleLayout = Utils.findRequiredViewAsType(source, R.id.voucher_tel_fare_layout_title, "field 'telTitleLayout'", RelativeLayout.class);
        target.tvTelFareHint = Utils.findRequiredViewAsType(source, R.id.voucher_tel_fare_hint, "field 'tvTelFareHint'", TextView.class);
        target.tvTelLlHint = Utils.findRequiredViewAsType(source, R.id.voucher_tel_ll_hint, "field 'tvTelLlHint'", TextView.class);
        target.layoutFare = Utils.findRequiredViewAsType(source, R.id.layout_fei_ll, "field 'layoutFare'", LinearLayout.class);
        target.tvRechargeFei = Utils.findRequiredViewAsType(source, R.id.voucher_recharge_fei, "field 'tvRechargeFei'", TextView.class);
        target.tvRechargeLL = Utils.findRequiredViewAsType(source, R.id.voucher_recharge_ll, "field 'tvRechargeLL'", TextView.class);
        // rechargeMobile needs the project's Phone344EditText class, or a subclass, in the layout;
        // a plain EditText fails the cast.
        target.rechargeMobile = Utils.findRequiredViewAsType(source, R.id.voucher_recharge_num, "field 'rechargeMobile'", Phone344EditText.class);
        target.toContact = Utils.findRequiredViewAsType(source, R.id.voucher_to_contact, "field 'toContact'", ImageView.class);
        target.tvPhoneCarrier = Utils.findRequiredViewAsType(source, R.id.voucher_phone_carrier, "field 'tvPhoneCarrier'", TextView.class);
        target.historyList = Utils.findRequiredViewAsType(source, R.id.voucher_recharge_history_list, "field 'historyList'", MyRecyclerView.class);
        target.historyLayout = Utils.findRequiredViewAsType(source, R.id.voucher_recharge_history_layout, "field 'historyLayout'", LinearLayout.class);
        target.tvClearHistory = Utils.findRequiredViewAsType(source, R.id.voucher_clear_history, "field 'tvClearHistory'", TextView.class);
        target.telFareList = Utils.findRequiredViewAsType(source, R.id.voucher_tel_fare_list, "field 'telFareList'", MyRecyclerView.class);
        target.telLlList = Utils.findRequiredViewAsType(source, R.id.voucher_tel_ll_list, "field 'telLlList'", MyRecyclerView.class);
        target.telLlLayout = Utils.findRequiredViewAsType(source, R.id.voucher_tel_ll_layout, "field 'telLlLayout'", LinearLayout.class);
        target.telFareLayout = Utils.findRequiredViewAsType(source, R.id.voucher_tel_fare_layout, "field 'telFareLayout'", LinearLayout.class);
        target.btnRecharge = Utils.findRequiredViewAsType(source, R.id.voucher_recharge_btn, "field 'btnRecharge'", Button.class);
        target.videoList = Utils.findRequiredViewAsType(source, R.id.voucher_video_list, "field 'videoList'", MyRecyclerView.class);
        // movieQQList binds voucher_movie_list; the id lacks the QQ part of the field name.
        target.movieQQList = Utils.findRequiredViewAsType(source, R.id.voucher_movie_list, "field 'movieQQList'", MyRecyclerView.class);
        target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'layoutVideo'", RelativeLayout.class);
        target.layoutMovie = Utils.findRequiredViewAsType(source, R.id.layout_movie, "field 'layoutMovie'", RelativeLayout.class);
    }

    /**
     * Nulls every bound field and drops the fragment reference. A second call throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        // The field is read once into a local, so the null check and the clearing below work on
        // the same object.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field drops the fragment's references to the views, so the old view tree is
        // not held through the fragment after its view is gone.
        target.banner = null;
        target.scrollView = null;
        target.opratorsList = null;
        target.tvTelLLNullHint = null;
        target.tvTelNullHint = null;
        target.tvTelLlTitle = null;
        target.tvTelFareTitle = null;
        target.telTitleLayout = null;
        target.tvTelFareHint = null;
        target.tvTelLlHint = null;
        target.layoutFare = null;
        target.tvRechargeFei = null;
        target.tvRechargeLL = null;
        target.rechargeMobile = null;
        target.toContact = null;
        target.tvPhoneCarrier = null;
        target.historyList = null;
        target.historyLayout = null;
        target.tvClearHistory = null;
        target.telFareList = null;
        target.telLlList = null;
        target.telLlLayout = null;
        target.telFareLayout = null;
        target.btnRecharge = null;
        target.videoList = null;
        target.movieQQList = null;
        target.layoutVideo = null;
        target.layoutMovie = null;

        // Cleared only after every field is nulled. From here on a second unbind throws, and this
        // binding no longer keeps the fragment reachable.
        this.target = null;
    }
}
