/*
 * Binds MessageFragment's views. The constructor looks up the recycler view and the head-right
 * button and wires the button to onClick; unbind releases both.
 */
package com.syrelio.driver.module.main.mine.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynemex.view.xrecyclerview.XRecyclerView;
import com.syrelio.driver.R;

public class MessageFragment_ViewBinding implements Unbinder {
    private MessageFragment target;

    private View clickView;

    @UiThread
    public MessageFragment_ViewBinding(final MessageFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with IllegalStateException when the id is missing from the
        // layout, naming the field or method in the message.
        target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.x_recycler_view, "field 'mXRecyclerView'", XRecyclerView.class);

        View view = Utils.findRequiredView(source, R.id.tx_head_right, "method 'onClick'");
        clickView = view;
        // DebouncingOnClickListener drops a second click that follows too quickly after the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageFragment target = this.target;
        // target doubles as the bound flag, so a second unbind throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mXRecyclerView = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
