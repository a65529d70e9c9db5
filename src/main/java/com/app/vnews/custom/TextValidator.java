/*
 * Turns TextWatcher into one validate hook: after each edit it reads the watched view's full text
 * and passes it, along with the Editable, to the subclass. The other two watcher callbacks are
 * final no-ops, so subclasses cannot override them.
 */
package com.app.vnews.custom;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public abstract class TextValidator implements TextWatcher {

    private final TextView textView;

    /**
     * The text passed to validate is read from this view rather than from the event, so this must
     * be the view the watcher is attached to.
     */
    public TextValidator(TextView textView) {
        this.textView = textView;
    }

    /**
     * Override how to validate
     */
    public abstract void validate(TextView textView, String text,Editable s);

    @Override
    final public void afterTextChanged(Editable s) {
        String text = textView.getText().toString();
        validate(textView, text,s);
    }


    @Override
    final public void beforeTextChanged(CharSequence s, int start, int count, int after) { /* Don't care */ }

    @Override
    final public void onTextChanged(CharSequence s, int start, int before, int count) { /* Don't care */ }

}
