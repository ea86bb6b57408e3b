package com.viterbi.common.base;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Replacement for the app framework's screen with a title bar: a bar with a back button, a title and a
 * right title, shown above the screen's layout.
 */
public abstract class WrapperBaseActivity<VB, P extends BasePresenter> extends BaseActivity<VB, P> {
    private LinearLayout toolBar;
    private ImageView imageViewLeft;
    private TextView topicTitle;
    private TextView rightTitle;

    @Override
    protected View wrapContent(View content) {
        int barHeight = (int) (48 * getResources().getDisplayMetrics().density);
        toolBar = new LinearLayout(this);
        toolBar.setGravity(Gravity.CENTER_VERTICAL);
        imageViewLeft = new ImageView(this);
        imageViewLeft.setOnClickListener(v -> finish());
        topicTitle = new TextView(this);
        topicTitle.setTextSize(18);
        rightTitle = new TextView(this);
        rightTitle.setVisibility(View.GONE);
        toolBar.addView(imageViewLeft, barHeight, barHeight);
        toolBar.addView(topicTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        toolBar.addView(rightTitle);
        toolBar.setVisibility(View.GONE);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(toolBar, ViewGroup.LayoutParams.MATCH_PARENT, barHeight);
        page.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return page;
    }

    protected void initToolBar(String title) {
        topicTitle.setText(title);
        toolBar.setVisibility(View.VISIBLE);
    }

    protected ImageView getImageViewLeft() {
        return imageViewLeft;
    }

    protected void setToolBarBg(Drawable drawable) {
        toolBar.setBackground(drawable);
    }

    protected void showRightTitle() {
        rightTitle.setVisibility(View.VISIBLE);
    }

    protected TextView getTopicTitle() {
        return topicTitle;
    }
}
