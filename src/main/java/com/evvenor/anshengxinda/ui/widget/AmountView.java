/*
 * A quantity stepper that builds its layout, sizes its buttons and count text from styled
 * attributes, then wires their listeners. The minus and plus buttons parse the shown text and step
 * it within a range from 1 up to 99 or the stock limit. Only when a step actually changes the
 * number do they call the listener set through setLocalOnClickListener. Clicks on the count go to
 * a separate listener, and setText and getText read and write the count directly.
 */
package com.evvenor.anshengxinda.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.tools.ZJToastUtil;

/**
 * 加减控件
 */
public class AmountView extends LinearLayout {
    private static final String TAG = "AmountView";
    /**
     * Stock limit for the plus button. -1 means there is no stock limit, which leaves only the cap
     * of 99.
     */
    private int mGoodsInventory = -1;
    private View.OnClickListener mEditTextOnclick;
    private TextView etAmount;
    private Button btnDecrease;
    private Button btnIncrease;

    public AmountView(Context context) {
        this(context, null);
    }

    Context context;

    /**
     * Called with this view after a step that changes the count.
     */
    View.OnClickListener mOnClickListener;

    public void setGoodsInventory(int mGoodsInventory) {
        this.mGoodsInventory = mGoodsInventory;
    }

    public void setEditTextOnclick(View.OnClickListener editTextOnclick) {
        mEditTextOnclick = editTextOnclick;
    }

    public void setLocalOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.amount_view, this);
        etAmount = (TextView) findViewById(R.id.etAmount);
        btnDecrease = (Button) findViewById(R.id.btnDecrease);
        btnIncrease = (Button) findViewById(R.id.btnIncrease);
        // The attributes must be read before recycle. When absent, the button width falls back to
        // wrap content and the count width to 80 px.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.AmountView);
        // +/-的宽 px
        int btnWidth = ta.getDimensionPixelSize(R.styleable.AmountView_btnWidth, LayoutParams.WRAP_CONTENT);
        // 数量输入框的宽
        int etWidth = ta.getDimensionPixelSize(R.styleable.AmountView_tvWidth, 80);
        // 数量的文字大小
        int tvTextSize = ta.getDimensionPixelSize(R.styleable.AmountView_tvTextSize, 0);
        // +/- 文字大小
        int btnTextSize = ta.getDimensionPixelSize(R.styleable.AmountView_btnTextSize, 0);
        ta.recycle();

        // One params object is shared by both buttons, giving them the same width and full height.
        LayoutParams btnParams = new LayoutParams(btnWidth, LayoutParams.MATCH_PARENT);
        btnDecrease.setLayoutParams(btnParams);
        btnIncrease.setLayoutParams(btnParams);
        // Zero means the attribute was absent, so the text size from the layout is kept.
        if (btnTextSize != 0) {
            btnDecrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
            btnIncrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
        }
        LayoutParams etParams = new LayoutParams(etWidth, LayoutParams.MATCH_PARENT);
        etAmount.setLayoutParams(etParams);
        if (tvTextSize != 0) {
            etAmount.setTextSize(tvTextSize);
        }
        initListenner();
    }

    /**
     * 监听+/-
     */
    private void initListenner() {
        etAmount.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEditTextOnclick != null) {
                    // Passes the whole widget rather than the clicked text view, so the listener
                    // can use setText and getText.
                    mEditTextOnclick.onClick(AmountView.this);
                }
            }
        });
        //减
        btnDecrease.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The text must hold an integer. Any other text makes valueOf throw
                // NumberFormatException.
                int amount = Integer.valueOf(etAmount.getText().toString());
                // Clamps at 1 and returns before notifying. For example, "1" stays "1" with no
                // callback, while "3" becomes "2" and the listener fires.
                if (amount <= 1) {
                    etAmount.setText("1");
                    return;
                } else {
                    amount--;
                    etAmount.setText(amount + "");
                }
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(AmountView.this);
                }
            }
        });

        //加
        btnIncrease.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                int defaultAmount = Integer.valueOf(etAmount.getText().toString());
                // The stock check runs before the 99 cap. With stock 5 and text "5", the text is
                // reset to "5", a toast is shown and no callback is made. With stock -1 this check
                // is skipped.
                if (Integer.valueOf(etAmount.getText().toString()) >= mGoodsInventory && mGoodsInventory != -1) {
                    etAmount.setText(String.valueOf(mGoodsInventory));
                    ZJToastUtil.showShort("加入购物车数量不能大于库存!");
                    return;
                }
                // With no stock limit, "99" stays 99 and a toast is shown. "3" becomes "4" and the
                // listener is then called.
                if (defaultAmount >= 99) {
                    etAmount.setText("99");
                    ZJToastUtil.showShort("商品最大数量不能超过99");
                    return;
                } else {
                    etAmount.setText(++defaultAmount + "");
                }

                if (mOnClickListener != null) {
                    mOnClickListener.onClick(AmountView.this);
                }
            }
        });

        //监听输入框
        etAmount.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    public void setText(String text) {
        etAmount.setText(text);
    }

    public String getText() {
        // Trims surrounding whitespace from the shown count before returning it.
        return etAmount.getText().toString().trim();
    }
}
