/*
 * Search bar for typing an address, with an icon, a city label, an input box, a clear button, a
 * cancel label and a loading indicator. It inflates its own layout and acts as the TextWatcher and
 * click listener for its children. Each edit is trimmed, toggles the clear button and is passed to
 * the registered OnActionListener, and clicks are forwarded by view id. Callers drive the loading
 * indicator themselves through showLoading and hideLoading.
 */
package com.syrelio.driver.util;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynemex.utils.DisplayUtil;
import com.syrelio.driver.R;

public class AddressInputView extends LinearLayout implements TextWatcher, View.OnClickListener {

    private ImageView icon;
    private TextView cityView;
    private EditText input;
    private View cleanButton;
    private View loadingView;

    private boolean clickEnabled = true;

    /**
     * May be null; every notify method checks it before calling, so events before
     * setOnActionListener are silently dropped.
     */
    private OnActionListener listener;

    public AddressInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this view as root attaches the layout's children to this LinearLayout,
        // which is why the lookups below find them.
        View view = LayoutInflater.from(context).inflate(R.layout.lay_select_address_input, this);

        icon = view.findViewById(R.id.iv_select_address_icon);
        cityView = view.findViewById(R.id.tv_select_address_city);
        input = view.findViewById(R.id.et_select_address_input);
        loadingView = view.findViewById(R.id.pb_select_address_loading);
        cleanButton = view.findViewById(R.id.iv_select_address_clean_input);
        TextView cancel = view.findViewById(R.id.tv_select_address_cancel);

        // One instance serves all three clickable children, and onClick tells them apart by view
        // id.
        input.addTextChangedListener(this);
        cleanButton.setOnClickListener(this);
        cancel.setOnClickListener(this);
        cityView.setOnClickListener(this);

        // Replaces any filters declared in the layout, so typed text passes only through
        // EmojiFilter.
        input.setFilters(new InputFilter[]{new EmojiFilter()});
        setBackgroundColor(Color.WHITE);

        // Both are set to 3dp through ViewCompat so the bar casts a shadow above the content below
        // it.
        ViewCompat.setElevation(this, DisplayUtil.dp2px(context, 3f));
        ViewCompat.setTranslationZ(this, DisplayUtil.dp2px(context, 3f));
    }

    private void notifyInputChanged(String word) {
        if (listener != null) {
            listener.onAddressTyped(word);
        }
    }

    private void notifyCityClick() {
        if (listener != null) {
            listener.onCityClick();
        }
    }

    private void notifyCancel() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    private void notifyClear() {
        if (listener != null) {
            listener.onClear();
        }
    }

    public void hideLoading() {
        loadingView.setVisibility(GONE);
    }

    public void setCity(String cityName, boolean clickEnabled) {
        // The arrow is only ever added here: passing false leaves any arrow from an earlier call
        // in place.
        cityView.setText(cityName);

        if (clickEnabled) {
            cityView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.kefu_arrow_icon_down, 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming makes whitespace-only input count as empty, which hides the clear button and
        // still sends an empty word to the listener.
        String word = s.toString().trim();

        if (word.length() == 0) {
            // INVISIBLE rather than GONE keeps the button's space, so the input box does not shift
            // when text appears.
            cleanButton.setVisibility(INVISIBLE);
        } else {
            cleanButton.setVisibility(VISIBLE);
        }

        notifyInputChanged(word);
    }

    public void showLoading() {
        loadingView.setVisibility(VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public String getCity() {
        return cityView.getText().toString();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_select_address_clean_input) {
            // When there was text, clearing the Editable fires afterTextChanged first, so the
            // listener gets onAddressTyped("") before onClear.
            input.getEditableText().clear();
            notifyClear();
        } else if (v.getId() == R.id.tv_select_address_cancel) {
            notifyCancel();
        } else if (v.getId() == R.id.tv_select_address_city) {
            notifyCityClick();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public void setClick(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
    }

    public void setHint(int hint) {
        this.input.setHint(hint);
    }

    public void setImgIcon(int img) {
        this.icon.setImageResource(img);
    }

    public void setOnActionListener(OnActionListener l) {
        this.listener = l;
    }

    /**
     * Callbacks for the bar; all run on the thread that delivers the view's input and click
     * events.
     */
    public interface OnActionListener {

        void onCityClick();

        void onAddressTyped(String word);

        void onCancel();

        void onClear();

    }

}
