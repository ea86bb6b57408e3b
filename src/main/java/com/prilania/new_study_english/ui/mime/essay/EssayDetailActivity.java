/*
 * Shows one article passed in by the launching intent: its English and Chinese titles, a cover
 * image and its body text, under a green toolbar with white title text. onCreate sets the
 * data-binding layout, and initView then reads the ArticleEntity and fills the views. The click
 * callback is wired in bindEvent but has no actions.
 */
package com.prilania.new_study_english.ui.mime.essay;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.sgdc.sjkmqylgj.R;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.prilania.new_study_english.data.entity.ArticleEntity;
import com.prilania.new_study_english.databinding.ActivityEssayDetailBinding;

public class EssayDetailActivity extends WrapperBaseActivity<ActivityEssayDetailBinding, BasePresenter> {

    /**
     * Read from the "ESSAY_DATA" extra in initView; when it is missing the activity finishes at
     * once.
     */
    private ArticleEntity essay;

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        // 获取调用端传递过来的数据
        essay = (ArticleEntity) getIntent().getSerializableExtra("ESSAY_DATA");
        // Without a serialized ArticleEntity there is nothing to show, so the screen closes before
        // touching the toolbar or any view.
        if (essay == null) {
            finish();
            return;
        }

        initToolBar("每日短文");
        getImageViewLeft().setImageResource(R.mipmap.aa_jc_ic1);
        setToolBarBg(new ColorDrawable(ContextCompat.getColor(mContext, R.color.colorGreen)));
        showRightTitle();
        getTopicTitle().setTextColor(ContextCompat.getColor(mContext, com.kwad.sdk.R.color.white));


        // 设置视图内容
        binding.tvEnglish.setText(essay.getEnglishTitle());
        binding.tvChines.setText(essay.getChineseTitle());

        // 加载图片（使用Glide）
        String imageUrl = essay.getSubtitle();
        // The subtitle field carries the cover image address; a null or empty value skips Glide
        // and sets the default picture directly.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            // The default picture also serves as the loading placeholder and the error image, and
            // the cover gets rounded corners with a radius of 10 pixels.
            Glide.with(this)
                    .load(imageUrl)
                    .placeholder(R.mipmap.aa_sy_ic24)
                    .error(R.mipmap.aa_sy_ic24)
                    .transform(new RoundedCorners(10))
                    .into(binding.ivCover);
        } else {
            // 设置默认图片
            binding.ivCover.setImageResource(R.mipmap.aa_sy_ic24);
        }

        // 加载内容
        binding.tvContent.setText(essay.getContent());
    }

    @Override
    public void onClickCallback(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_essay_detail);
    }
}
