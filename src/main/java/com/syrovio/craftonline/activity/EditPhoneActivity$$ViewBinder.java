/*
 * Binds EditPhoneActivity's new-phone input, code input and send-code text view by id, casting
 * each one to its field type. No click listeners are attached. unbind clears the same three
 * fields.
 */
package com.syrovio.craftonline.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrovio.craftonline.R;

public class EditPhoneActivity$$ViewBinder<T extends com.syrovio.craftonline.activity.EditPhoneActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so the layout must contain all three ids; otherwise binding
        // fails with the quoted field name.
        view = finder.findRequiredView(source, R.id.et_new_phone, "field 'etNewPhone'");
        target.etNewPhone = finder.castView(view, R.id.et_new_phone, "field 'etNewPhone'");
        view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
        target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
        view = finder.findRequiredView(source, R.id.tv_seng_code, "field 'tvSengCode'");
        target.tvSengCode = finder.castView(view, R.id.tv_seng_code, "field 'tvSengCode'");
    }

    @Override
    public void unbind(T target) {
        target.etNewPhone = null;
        target.etCode = null;
        target.tvSengCode = null;
    }
}
