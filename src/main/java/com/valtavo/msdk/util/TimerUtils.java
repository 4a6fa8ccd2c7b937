/*
 * One shared countdown for the verification-code send control. initTimer binds the views and
 * remembers the control's text; start disables the control and the phone field and shows the
 * seconds left on each tick; timeCancel restores both, whether it is called on finish, on
 * rebinding or directly. Only one timer runs at a time, because start and initTimer cancel any
 * earlier one first.
 */
package com.valtavo.msdk.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The send-code countdown, shared by the phone dialogs: initTimer binds a dialog's send control
 * and fields; while it counts, the send control shows the seconds left and can't be tapped, and
 * the phone can't be changed (the code is valid for that phone only).
 */
public class TimerUtils {
    private static final long COUNT_MILLIS = 60000L;
    private static final TimerUtils INSTANCE = new TimerUtils();
    private TextView mSendView;
    private EditText mPhoneEdit, mCodeEdit;
    private CharSequence mSendText;
    private CountDownTimer mTimer;

    public static TimerUtils getInstance() {
        return INSTANCE;
    }

    public void initTimer(Context context, TextView sendView, EditText phoneEdit, EditText codeEdit) {
        // Restores the previously bound views before they are replaced, so a running countdown
        // never keeps writing to a dialog that is no longer bound.
        timeCancel();
        mSendView = sendView;
        mPhoneEdit = phoneEdit;
        mCodeEdit = codeEdit;
        mSendText = sendView.getText();
    }

    public void start() {
        timeCancel();
        mSendView.setEnabled(false);
        mPhoneEdit.setEnabled(false);
        mCodeEdit.requestFocus();
        mTimer = new CountDownTimer(COUNT_MILLIS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up so the label never shows 0s: with 57400 ms left, (57400 + 999) / 1000
                // gives 58s.
                mSendView.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                timeCancel();
            }
        }.start();
    }

    /** Stops the countdown and gives the send control and phone field back. */
    public void timeCancel() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mSendView != null) {
            mSendView.setText(mSendText);
            mSendView.setEnabled(true);
            mPhoneEdit.setEnabled(true);
        }
    }
}
