/*
 * Shows the user's collected videos in a two-column grid, rebuilt from the names saved in
 * CollectionStore and matched against the full lists from VideoStore and EnglishTeachStore.
 * initView reads both source lists and creates the adapter over collectedItems.
 * loadCollectedVideos refills that same list during setup and again on every resume. Tapping an
 * item opens one of two player activities, passing the item and its whole source list as extras.
 * The manager button toggles a manage mode in which selected items are removed from
 * CollectionStore after a confirmation dialog; the list is then reloaded and manage mode is left.
 */
package com.prilania.new_study_english.ui.mime.collection;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.sgdc.sjkmqylgj.R;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.prilania.new_study_english.data.entity.ResourceItem;
import com.prilania.new_study_english.data.entity.VideoItem;
import com.prilania.new_study_english.databinding.ActivityCollectionBinding;
import com.prilania.new_study_english.ui.mime.adapter.CollectionAdapter;
import com.prilania.new_study_english.ui.mime.video.EnglishTeachPlayActivity;
import com.prilania.new_study_english.ui.mime.video.VideoPlayActivity;
import com.prilania.new_study_english.widget.view.CollectionStore;
import com.prilania.new_study_english.widget.view.EnglishTeachStore;
import com.prilania.new_study_english.widget.view.VideoStore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CollectionActivity extends WrapperBaseActivity<ActivityCollectionBinding, BasePresenter> {
    /**
     * Created in initView. loadCollectedVideos and the manage-mode methods use it without a null
     * check, so they depend on initView having run first.
     */
    private CollectionAdapter collectionAdapter;
    // 存储所有可用视频（用于与收藏记录匹配）
    private List<ResourceItem> allVideos;
    // 存储英语百科视频
    private List<VideoItem> englishTeachEntities;
    // 收藏用的实体类，直接存储Object，可以同时包含ResourceItem和VideoItem
    private List<Object> collectedItems = new ArrayList<>();
    
    // 标记是否处于管理模式
    private boolean isManageMode = false;

    @Override
    public void initView() {
        initToolBar("收藏课程");
        getImageViewLeft().setImageResource(R.mipmap.aa_jc_ic1);
        setToolBarBg(new ColorDrawable(ContextCompat.getColor(mContext, R.color.colorGreen)));
        showRightTitle();
        getTopicTitle().setTextColor(ContextCompat.getColor(mContext, com.kwad.sdk.R.color.white));

        // 初始化数据
        allVideos = VideoStore.getInstance().getVideos();
        // Both lists are read once here and reused for name matching in loadCollectedVideos and
        // for click routing; either may be null, and both users check for that.
        englishTeachEntities = EnglishTeachStore.getInstance().getVideos();
        
        // 双列网格布局
        binding.recyclerCollection.setLayoutManager(new GridLayoutManager(this, 2));

        // 创建收藏列表适配器
        collectionAdapter = new CollectionAdapter(this, collectedItems, this::onVideoClick);
        binding.recyclerCollection.addItemDecoration(new ItemDecorationPading(10));
        // The adapter was built over the collectedItems instance itself, which loadCollectedVideos
        // later clears and refills in place before calling updateData.
        binding.recyclerCollection.setAdapter(collectionAdapter);

        // 初始加载收藏的视频
        loadCollectedVideos();
    }

    @Override
    protected void onResume() {
        // Reloading here picks up collection changes made while this screen was hidden. It needs
        // the adapter from initView, because loadCollectedVideos dereferences it directly.
        super.onResume();
        // 每次页面显示时刷新收藏列表，确保显示的是最新收藏状态
        loadCollectedVideos();
    }

    // 视频项点击事件
    private void onVideoClick(Object item) {
        // Items are matched by name only. For example, a collected ResourceItem named "Colors"
        // opens in EnglishTeachPlayActivity if any VideoItem in the encyclopedia list is also
        // named "Colors"; otherwise it opens in VideoPlayActivity.
        if (item instanceof ResourceItem) {
            ResourceItem videoEntity = (ResourceItem) item;
            
            // 先判断这个视频是否属于英语百科
            boolean isEnglishTeach = false;
            if (englishTeachEntities != null) {
                for (VideoItem entity : englishTeachEntities) {
                    if (entity.getName().equals(videoEntity.getName())) {
                        isEnglishTeach = true;
                        break;
                    }
                }
            }
            
            Intent intent;
            if (isEnglishTeach) {
                intent = new Intent(CollectionActivity.this, EnglishTeachPlayActivity.class);
                // 转换为英语百科实体类
                VideoItem entityForPlay = convertToEnglishTeachEntity(videoEntity);
                intent.putExtra("CURRENT_VIDEO", entityForPlay);
                // The casts let the lists travel as Serializable extras; they succeed only when
                // the store's list implementation is Serializable, and otherwise throw
                // ClassCastException here.
                intent.putExtra("ALL_VIDEOS", (Serializable) englishTeachEntities);
            } else {
                intent = new Intent(CollectionActivity.this, VideoPlayActivity.class);
                intent.putExtra("CURRENT_VIDEO", videoEntity);
                intent.putExtra("ALL_VIDEOS", (Serializable) allVideos);
            }
            
            startActivity(intent);
        } else if (item instanceof VideoItem) {
            // 处理英语百科视频项点击
            VideoItem videoEntity = (VideoItem) item;
            // A VideoItem already has the type this player takes, so it needs no name lookup or
            // conversion.
            Intent intent = new Intent(CollectionActivity.this, EnglishTeachPlayActivity.class);
            intent.putExtra("CURRENT_VIDEO", videoEntity);
            intent.putExtra("ALL_VIDEOS", (Serializable) englishTeachEntities);
            startActivity(intent);
        }
    }
    
    // 将ResourceItem转换为英语百科实体类
    private VideoItem convertToEnglishTeachEntity(ResourceItem videoEntity) {
        // The two types name the URL differently, so getUrl is copied into setVideoUrl.
        VideoItem entity = new VideoItem();
        entity.setName(videoEntity.getName());
        entity.setVideoUrl(videoEntity.getUrl());
        return entity;
    }
    
    // 将英语百科实体类转换为ResourceItem
    private ResourceItem convertToVideoEntity(VideoItem entity) {
        // Reverse of the conversion above, mapping getVideoUrl back to setUrl; only name and URL
        // are copied.
        ResourceItem videoEntity = new ResourceItem();
        videoEntity.setName(entity.getName());
        videoEntity.setUrl(entity.getVideoUrl());
        return videoEntity;
    }

    // 加载收藏的视频
    private void loadCollectedVideos() {
        // Clearing first stops repeated loads, such as one on each resume, from piling up
        // duplicate entries.
        collectedItems.clear();
        // Collection state is keyed by name alone. Videos sharing a name are therefore collected
        // or removed together, and a name present in both source lists adds two entries.
        Set<String> collectedNames = CollectionStore.getCollected(this);
        
        // 添加素材教学中收藏的视频
        if (allVideos != null && !allVideos.isEmpty()) {
            // Resource items are added first and encyclopedia items second, each in its
            // source-list order, and the grid shows them in that order.
            for (ResourceItem videoEntity : allVideos) {
                if (collectedNames.contains(videoEntity.getName())) {
                    collectedItems.add(videoEntity);
                }
            }
        }
        
        // 添加英语百科中收藏的视频
        if (englishTeachEntities != null && !englishTeachEntities.isEmpty()) {
            for (VideoItem entity : englishTeachEntities) {
                if (collectedNames.contains(entity.getName())) {
                    collectedItems.add(entity);
                }
            }
        }
        
        collectionAdapter.updateData(collectedItems);
        
        // 更新空状态显示
        binding.noRecord.setVisibility(collectedItems.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_collection);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.tv_manager) {
            // 切换管理模式
            toggleManageMode(true);
        } else if (id == R.id.iv_cancel) {
            // 从iv_cancel触发批量取消收藏
            batchCancelCollection();
        }
    }

    /**
     * 切换管理模式
     * @param showEmptyToast 是否在没有收藏时显示提示
     */
    private void toggleManageMode(boolean showEmptyToast) {
        // 检查是否有可管理的收藏
        if (collectedItems.isEmpty()) {
            // showEmptyToast is true for a tap on the manager button and false for the call made
            // after a batch removal, so the toast only follows a user tap.
            if (showEmptyToast) {
                Toast.makeText(this, "还没有收藏的视频", Toast.LENGTH_SHORT).show();
            }
            // 确保退出管理模式
            if (isManageMode) {
                // With nothing left to manage, an active manage mode is reset here so the cancel
                // icon and adapter selection don't linger over an empty grid.
                isManageMode = false;
                binding.tvManager.setText("管理");
                binding.ivCancel.setVisibility(View.GONE);
                collectionAdapter.setManageMode(false);
                collectionAdapter.clearSelected();
            }
            return;
        }
        
        // 切换管理模式
        isManageMode = !isManageMode;
        
        // Entering manage mode reveals the cancel icon that triggers batchCancelCollection.
        // Leaving it also clears the adapter's selection so earlier picks don't carry into the
        // next session.
        if (isManageMode) {
            // 进入管理模式
            binding.tvManager.setText("取消");
            binding.ivCancel.setVisibility(View.VISIBLE);
            collectionAdapter.setManageMode(true);
        } else {
            // 退出管理模式
            binding.tvManager.setText("管理");
            binding.ivCancel.setVisibility(View.GONE);
            collectionAdapter.setManageMode(false);
            collectionAdapter.clearSelected();
            
            // 只有当确实没有收藏时才显示提示
            if (collectedItems.isEmpty() && showEmptyToast) {
                Toast.makeText(this, "还没有收藏的视频", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 批量取消收藏
     */
    private void batchCancelCollection() {
        List<Object> selectedItems = collectionAdapter.getSelectedItems();
        // With nothing selected, only a hint is shown and no dialog opens.
        if (selectedItems.isEmpty()) {
            Toast.makeText(this, "请选择要取消收藏的视频", Toast.LENGTH_SHORT).show();
            return;
        }
        
        // 显示确认对话框
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_cancel_collection, null);
        Button btnCancel = view.findViewById(R.id.btn_cancel);
        Button btnConfirm = view.findViewById(R.id.btn_confirm);
        // The dialog uses a custom layout, and that layout's own buttons handle both dismiss and
        // confirm.
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setView(view)
                .create();
        
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        btnConfirm.setOnClickListener(v -> {
            // 取消选中收藏
            int count = selectedItems.size();
            // The count is taken before the store changes, so the toast reports how many were
            // selected. Names are read by type because the list mixes ResourceItem and VideoItem.
            for (Object item : selectedItems) {
                String name = "";
                if (item instanceof ResourceItem) {
                    name = ((ResourceItem) item).getName();
                } else if (item instanceof VideoItem) {
                    name = ((VideoItem) item).getName();
                }
                CollectionStore.setCollected(CollectionActivity.this, name, false);
            }
            
            // Reloading before toggleManageMode(false) lets the toggle see the new list. With 3
            // collected and 2 removed, 1 remains and the toggle turns manage mode off normally.
            // With all 3 removed, the list is empty and the early branch resets manage mode
            // without a toast.
            loadCollectedVideos();
            Toast.makeText(CollectionActivity.this, "已取消" + count + "个收藏", Toast.LENGTH_SHORT).show();
            // 取消完成后退出管理模式
            toggleManageMode(false);
            dialog.dismiss();
        });
        
        dialog.show();
    }
}
