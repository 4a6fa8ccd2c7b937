/*
 * Builds a horizontal input row in init: an icon slot, a weighted field, an optional clear
 * control, and a right-hand text that starts hidden. Sizes come from the JH card width, and the
 * icon slot width comes from setLeftIconWidth. The setters must run before build, because init
 * reads them; getEditView, getRightText and getEditText depend on views that init creates, and
 * getEditText throws before build.
 */
package com.valtavo.msdk.custom.game.jh;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtavo.msdk.custom.game.BaseLinearLayout;
import com.valtavo.msdk.custom.game.BaseSize;

/**
 * An input row: an icon on the left, the field, optionally a clear control that shows while the
 * field has text, and a right-hand text (getRightText()) that stays hidden until a style uses it.
 */
public class JhEditView extends BaseLinearLayout {
    /**
     * mLeftIconWidth is the width of the icon slot and also of the clear control; an mBg of 0
     * means no background is set.
     */
    private int mLeftIconWidth, mBg, mLeftIcon;
    private String mHint = "";
    private boolean mIsShowClear;
    private EditText mEditView;
    private TextView mRightText;

    public JhEditView(Context context) {
        super(context, BaseSize.JH);
    }

    public JhEditView setLeftIconWidth(int leftIconWidth) {
        mLeftIconWidth = leftIconWidth;
        return this;
    }

    public JhEditView setBg(int bg) {
        mBg = bg;
        return this;
    }

    public JhEditView setLeftIcon(int leftIcon) {
        mLeftIcon = leftIcon;
        return this;
    }

    public JhEditView setHint(String hint) {
        mHint = hint;
        return this;
    }

    public JhEditView setIsShowClear(boolean isShowClear) {
        mIsShowClear = isShowClear;
        return this;
    }

    public EditText getEditView() {
        return mEditView;
    }

    public TextView getRightText() {
        return mRightText;
    }

    public String getEditText() {
        return mEditView.getText().toString();
    }

    public void setEditText(String text) {
        mEditView.setText(text);
    }

    @Override
    public LinearLayout init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // A zero mBg leaves the background as it is.
        if (mBg != 0) setBackgroundResource(mBg);

        ImageView icon = new ImageView(mContext);
        icon.setImageResource(mLeftIcon);
        // The icon is half the slot, centred by equal margins: a 100-px slot gives a 50x50 icon
        // with 25 px on each side, taking 100 px in total.
        int iconSize = (int) (mLeftIconWidth * 0.5);
        LayoutParams p = new LayoutParams(iconSize, iconSize);
        p.leftMargin = p.rightMargin = (mLeftIconWidth - iconSize) / 2;
        addView(icon, p);

        mEditView = new EditText(mContext);
        mEditView.setHint(mHint);
        mEditView.setSingleLine(true);
        mEditView.setBackground(null);
        mEditView.setPadding(0, 0, 0, 0);
        mEditView.setTextColor(Color.BLACK);
        // 3.2% of the card width; with a 1080-px short side the JH card is 972 wide, which gives
        // 31 px.
        mEditView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mDevicesWHPercent[0] * 0.032));
        // Zero width with weight 1 lets the field take all the room the other views leave.
        p = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        p.weight = 1;
        addView(mEditView, p);

        // Built only if setIsShowClear(true) ran before build; otherwise the row has no clear
        // control.
        if (mIsShowClear) {
            final TextView clear = new TextView(mContext);
            clear.setText("×");
            clear.setTextColor(Color.GRAY);
            clear.setGravity(Gravity.CENTER);
            // Starts hidden because the field starts empty; the watcher below shows it once there
            // is text, including text set by setEditText.
            clear.setVisibility(GONE);
            clear.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Emptying the field fires the watcher, which hides this control again.
                    mEditView.setText("");
                }
            });
            mEditView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    clear.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                }
            });
            addView(clear, new LayoutParams(mLeftIconWidth, LayoutParams.MATCH_PARENT));
        }

        // Always created and left hidden, so getRightText is non-null after build;
        // MrPhoneLoginView makes it visible and uses it as its send control.
        mRightText = new TextView(mContext);
        mRightText.setGravity(Gravity.CENTER);
        mRightText.setTextColor(Color.parseColor("#3b6a80"));
        mRightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mDevicesWHPercent[0] * 0.032));
        mRightText.setVisibility(GONE);
        addView(mRightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return this;
    }
}
