/*
 * Formats a phone field from inside its own TextWatcher. Each change strips non-digits and
 * rebuilds the spaced text. If that differs from the content, the watcher replaces the content,
 * which triggers it again. Only the pass that finds the text already formatted goes on to the
 * callback, so each edit reaches the callback once, with settled text.
 */
package com.zalvotia.shoppingmall.utils.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.zalvotia.shoppingmall.utils.PhoneUtils;

/**
 * A phone number field that shows its digits as 3-4-4 ("138 0013 8000"). The callback hears of the
 * user's edits, those made while the field has focus; a number set into the unfocused field (a
 * prefill or a picked contact) is only formatted. An edit that leaves 11 digits gets onChecking and
 * then onComplete or onInvalid; any other edit gets onChanged.
 */
public class Phone344EditText extends AppCompatEditText {
    public interface PhoneCompleteCallback {
        void onComplete(String phone);

        void onInvalid();

        void onChecking();

        void onChanged();
    }

    private PhoneCompleteCallback callback;

    public Phone344EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Taken from the current text, not from s, but both are the same Editable. Typing
                // "0" after "138" gives "1380", so phone is "1380".
                String phone = getPhoneText();
                StringBuilder shown = new StringBuilder();
                for (int i = 0; i < phone.length(); i++) {
                    // Spaces go before the 4th and 8th digits: 13800138000 becomes "138 0013
                    // 8000". Digits past 11 run on unspaced after the last group.
                    if (i == 3 || i == 7) shown.append(' ');
                    shown.append(phone.charAt(i));
                }
                // This equality check is what ends the re-entry. Without it, every replace would
                // fire the watcher again indefinitely.
                if (!shown.toString().equals(s.toString())) {
                    // comes back here with the formatted text
                    s.replace(0, s.length(), shown);
                    return;
                }
                if (callback == null || !isFocused()) return;
                // Exactly 11 digits: onChecking comes first, then isMobile decides. 12345678901
                // gets onInvalid because its second digit, 2, is outside 3 to 9.
                if (phone.length() == 11) {
                    callback.onChecking();
                    if (PhoneUtils.isMobile(phone)) callback.onComplete(phone);
                    else callback.onInvalid();
                } else {
                    callback.onChanged();
                }
            }
        });
    }

    /** The number's digits, without the spaces. */
    public String getPhoneText() {
        // Strips the spaces the watcher inserted, and any other non-digit the user typed.
        return getText().toString().replaceAll("\\D", "");
    }

    public void setOnPhoneCompleteListener(PhoneCompleteCallback callback) {
        this.callback = callback;
    }
}
