/*
 * Shows the spoken-practice sentences for one scene and plays a sentence's audio when asked.
 * initView reads the scene name from the launching intent and builds the adapter over the shared
 * mSentenceList. It then creates the presenter and picks a data address from the scene name. The
 * presenter fetches and parses that data and calls onDataLoaded, which refills the same list in
 * place and refreshes the adapter. The adapter hands audio addresses to playAudio, which keeps one
 * MediaPlayer at a time in mMediaPlayer, and onDestroy releases whichever player is still held.
 */
package com.prilania.new_study_english.ui.mime.oral;

import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sgdc.sjkmqylgj.R;
import com.viterbi.basecore.AdManager;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.prilania.new_study_english.data.entity.SentenceEntity;
import com.prilania.new_study_english.databinding.ActivityOralPracticeBinding;
import com.prilania.new_study_english.ui.mime.adapter.SpokeSentenceAdapter;

import java.util.ArrayList;
import java.util.List;

public class OralPracticeActivity extends WrapperBaseActivity<ActivityOralPracticeBinding, BasePresenter> implements OralPracticeView {

    private SpokeSentenceAdapter mAdapter;
    /**
     * Passed to the adapter once, so onDataLoaded changes its contents rather than replacing it,
     * and the adapter keeps seeing the same list.
     */
    private List<SentenceEntity> mSentenceList = new ArrayList<>();
    /**
     * Must be present in the intent, because loadDataByType calls contains on it; the same string
     * also becomes the toolbar title.
     */
    private String mSceneType;
    /**
     * Null when no player is held; playAudio sets it, and both its completion listener and
     * onDestroy clear it.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Built in initView before loadDataByType runs, since that method sends its request through
     * it.
     */
    private OralPracticePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_oral_practice);

    }

    /**
     * Matching uses contains, so a scene name that merely includes one of the three keywords
     * selects that file, and the checks run in order, so the first match wins; a name that matches
     * none returns without a request and leaves the list empty.
     */
    private void loadDataByType() {
        // 根据场景类型选择对应的数据文件
        String url;
        if (mSceneType.contains("日常生活")) {
            url = "https://cdn.example/resource/5455a055dbd648deb2448e8cf97d91f7.json";
        } else if (mSceneType.contains("关注健康")) {
            url = "https://cdn.example/resource/9c0f981c28a2481187bbc7d453f71f1e.json";
        } else if (mSceneType.contains("外出就餐")) {
            url = "https://cdn.example/resource/363b9cd646c64dae94776b5677dbbcdd.json";
        } else {
            // 其他类型暂不处理
            return;
        }
        // 调用 Presenter 加载数据
        mPresenter.loadSentences(url);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View view) {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void initView() {
        mSceneType = getIntent().getStringExtra("SCENE_TYPE");//日常生活、关注健康
        initToolBar(mSceneType);
        getImageViewLeft().setImageResource(R.mipmap.aa_jc_ic1);
        setToolBarBg(new ColorDrawable(ContextCompat.getColor(mContext, R.color.colorGreen)));
        showRightTitle();
        getTopicTitle().setTextColor(ContextCompat.getColor(mContext, com.kwad.sdk.R.color.white));

        // 初始化 RecyclerView
        mAdapter = new SpokeSentenceAdapter(mSentenceList, this::playAudio);
        binding.recyclerOral.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerOral.addItemDecoration(new ItemDecorationPading(10));
        binding.recyclerOral.setAdapter(mAdapter);
        // 初始化 Presenter
        mPresenter = new OralPracticePresenter(this);
        // 加载数据
        loadDataByType();

        AdManager.getInstance().showInterstitialAd(this);
    }

    /**
     * 加载数据成功
     * 接口请求数据加载成功后，执行的渲染方法
     */
    @Override
    public void onDataLoaded(List<SentenceEntity> sentences) {
        // Clearing first makes a repeated load replace the rows instead of appending to them; the
        // whole adapter is refreshed because any position may have changed.
        mSentenceList.clear();
        mSentenceList.addAll(sentences);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

    }

    /**
     * 释放 MediaPlayer，避免内存泄漏
     * ***/
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a screen where no audio was ever played and a player that the
        // completion listener has already released and cleared.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * 播放指定地址的音频
     */
    public void playAudio(String audioUrl) {
        // Each call creates a new player. One held from an earlier call, playing or still
        // preparing, is released first, so its clip is cut off or never starts.
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
        }
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(audioUrl);
            mMediaPlayer.prepareAsync(); // 异步准备，避免阻塞主线程
            mMediaPlayer.setOnPreparedListener(mp -> mp.start()); // 准备完成后开始播放
            // The player releases itself and clears the field when the clip ends, so a later
            // playAudio or onDestroy does not release it a second time.
            mMediaPlayer.setOnCompletionListener(mp -> {
                mp.release(); // 播放完成后释放资源
                mMediaPlayer = null;
            });
        } catch (Exception e) {
            // A bad address or a failed setDataSource ends here; the new player is already stored
            // in mMediaPlayer, so the next call or onDestroy releases it.
            e.printStackTrace();
            Toast.makeText(this, "音频播放失败", Toast.LENGTH_SHORT).show();
        }
    }
}
