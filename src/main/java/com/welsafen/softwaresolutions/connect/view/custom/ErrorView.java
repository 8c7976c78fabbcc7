/*
 * A full-size LinearLayout that shows an error message and a Retry button, and attaches itself to
 * a given parent. The create overloads resolve a string resource or take text directly. Both
 * construct the view, which inflates view_error_occured into itself and hands itself to
 * ErrorRetryListener for Retry clicks. show() and hide() add and remove the view on the stored
 * parent.
 */
package com.welsafen.softwaresolutions.connect.view.custom;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsafen.softwaresolutions.connect.R;

import app.listeners.dialog.ErrorRetryListener;

public class ErrorView extends LinearLayout {
    public Context context;
    public String message;
    public OnRetryListener retryListener;

    public ViewGroup parent;

    public interface OnRetryListener {
        void onRetryPressed();
    }

    public ErrorView(Context context, String message, ViewGroup parent, OnRetryListener retryListener) {
        super(context);
        this.context=context;
        this.message=message;
        this.parent=parent;
        this.retryListener=retryListener;

        // Passing this as the root attaches the inflated children directly into this layout.
        inflate(this.context, R.layout.view_error_occured, this);
        findViewById(R.id.btn_retry).setOnClickListener(new ErrorRetryListener(this));
        TextView errMsg = (TextView) findViewById(R.id.txt_error_message);

         errMsg.setText(this.message);

        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Resolves the resource to text and delegates to the String overload.
     */
    public static ErrorView create(Context context, int stringResId, ViewGroup parent, OnRetryListener retryListener) {
        return create(context, context.getResources().getString(stringResId),parent,retryListener);
    }

    public static ErrorView create(Context context, String message, ViewGroup parent, OnRetryListener retryListener) {
        ErrorView errView =new ErrorView(context, message, parent, retryListener);
        return errView;
    }

    public void show(){
        // In a LinearLayout, index 0 puts the error first, above existing children; other parents
        // append it. Calling show() twice without hide() makes the parent reject a child that
        // already has a parent.
        if(parent instanceof LinearLayout){
            parent.addView(this,0);
        }else {
            parent.addView(this);
        }
        parent.invalidate();
    }

    public void hide(){
        parent.removeView(this);
        parent.invalidate();
    }
}
