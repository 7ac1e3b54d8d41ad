/*
 * A four-box code entry built from one inflated layout. Each box has a watcher that moves focus
 * forward once the box holds a character and back once it is emptied. After any edit that does not
 * move focus back, the view checks all boxes and tells the listener when none is empty. getCode
 * and clear act on the boxes in order.
 */
package com.syrelio.driver.widget.code;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.syrelio.driver.R;

import java.util.ArrayList;
import java.util.List;

public class CodeInput extends LinearLayout {

    private List<EditText> editTexts = new ArrayList<>();
    private CodeInputListener listener;

    public CodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater li = LayoutInflater.from(context);
        View view = li.inflate(R.layout.view_code_input, this, false);
        addView(view);

        editTexts.clear();
        int[] ids = new int[] {
                R.id.et0, R.id.et1, R.id.et2, R.id.et3
        };
        for (int i = 0; i < ids.length; i++) {
            EditText et = view.findViewById(ids[i]);
            editTexts.add(et);
            CodeTextWatcher tw = new CodeTextWatcher(i);
            et.addTextChangedListener(tw);
            // Putting the cursor at the end on focus means the next keystroke lands after any
            // character already in the box.
            et.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    Editable edt = ((EditText) v).getEditableText();
                    Selection.setSelection(edt, edt.length());
                }
            });
        }
    }

    class CodeTextWatcher implements TextWatcher {
        private int index;

        public CodeTextWatcher(int index) {
            this.index = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // An emptied box other than the first hands focus back, so backspacing walks left; the
            // first box falls through to the else branch instead.
            if (index > 0 && s.length() == 0) {
                editTexts.get(index - 1).requestFocus();
            }
            else {
                if (index < 3 && s.length() == 1) {
                    editTexts.get(index + 1).requestFocus();
                }
                notifyIfComplete();
            }
        }
    }

    /**
     * Returns at the first box with no text, so the listener fires only when all four hold
     * something, e.g. on typing the fourth digit.
     */
    private void notifyIfComplete() {
        for (int i = 0; i < editTexts.size(); i++) {
            if (editTexts.get(i).getEditableText().length() < 1) {
                return;
            }
        }
        if (listener != null) {
            listener.onCodeComplete();
        }
    }

    /** 清空数字输入，让焦点落到第一个输入框 */
    public void clear() {for (int i = 0; i < editTexts.size(); i++) {
        // Clearing fires each box's watcher, so focus can jump back during the loop; the final
        // requestFocus leaves it on the first box.
        editTexts.get(i).getEditableText().clear();
    }
        editTexts.get(0).requestFocus();
    }

    public String getCode() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < editTexts.size(); i++) {
            // Pieces are joined with no separator, so boxes holding 1, 2, nothing and 4 give
            // "124".
            String t = editTexts.get(i).getText().toString().trim();
            sb.append(t);
        }
        return sb.toString();
    }

    public void setCodeInputListener(CodeInputListener listener) {
        this.listener = listener;
    }

    public interface CodeInputListener {
        void onCodeComplete();
    }

}
