/*
 * onCreate binds the two fields and wires the login button to login(), which posts the current
 * field values and leaves the outcome to the Http callback.
 */
package com.zalvotia.shoppingmall.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zalvotia.shoppingmall.activity.base.BaseActivity;
import com.zalvotia.shoppingmall.app.MApplication;
import com.zalvotia.shoppingmall.bean.UserInfo;
import com.zalvotia.shoppingmall.utils.Http;
import com.zalvotia.shoppingmall.utils.ToastUtils;
import com.zalvotia.xtshoppingmall.R;

/**
 * Logs in with phone and password through the server. On success the user becomes
 * MApplication.user, a new login may be offered its coupon again, and the screen finishes with
 * RESULT_OK. A refusal shows the server's message.
 */
public class LoginActivity extends BaseActivity {
    /**
     * Read only when the button is tapped, so edits up to the tap are sent.
     */
    EditText etPhone;
    EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        etPhone = findViewById(R.id.et_phone);
        etPassword = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // The phone value is trimmed but the password is sent exactly as typed, so spaces in it
        // count.
        Http.post("user/login", UserInfo.class, new Http.Callback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                MApplication.user = data;
                MApplication.couponHandled = false;
                // RESULT_OK reaches a caller that used startActivityForResult;
                // BaseFragment.toLogin starts this screen without asking for a result.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(String code, Throwable error) {
                // The failure's message text is shown as is, and the screen stays open for another
                // try.
                ToastUtils.show(LoginActivity.this, error.getMessage());
            }
        }, "phone", etPhone.getText().toString().trim(), "password", etPassword.getText().toString());
    }
}
