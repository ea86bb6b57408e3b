/*
 * Hosts the app's four main tabs and loads remote data at start. initView puts four fragments into
 * a ViewPager2 with swiping turned off, and keeps the radio buttons and the pager in step through
 * a checked-change listener and a page callback. It then requests an OSS link and Baidu translate
 * credentials through MainPresenter. Results return through queryJsonSuccess, which turns the
 * fetched JSON into ResourceItem objects for VideoStore, and queryBaiduKeySuccess, which saves the
 * translate key and secret to SharedPreferences.
 */
package com.prilania.new_study_english.ui.mime.main;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sgdc.sjkmqylgj.R;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.baseUi.baseAdapter.MainPager2Adapter;
import com.viterbi.common.utils.SharedPreferencesUtil;
import com.prilania.new_study_english.data.entity.ResourceItem;
import com.prilania.new_study_english.data.entity.WordInfo;
import com.prilania.new_study_english.databinding.ActivityMainBinding;
import com.prilania.new_study_english.ui.mime.main.fra.MyMainFragment;
import com.prilania.new_study_english.ui.mime.main.fra.OneMainFragment;
import com.prilania.new_study_english.ui.mime.main.fra.ThreeMainFragment;
import com.prilania.new_study_english.ui.mime.main.fra.TwoMainFragment;
import com.prilania.new_study_english.widget.view.VideoStore;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<ActivityMainBinding, MainPresenter> implements MainView {

    /**
     * Filled in the same order as mFragmentList, so page position n maps to radiobuttons.get(n).
     */
    List<RadioButton> radiobuttons = new ArrayList<>();

    /**
     * Page order must match radiobuttons and the indices used in onCheckedChangeListener: 0 one, 1
     * two, 2 three, 3 my.
     */
    List<Fragment> mFragmentList = new ArrayList<>();

    private OneMainFragment oneFra;
    private TwoMainFragment twoFra;
    private ThreeMainFragment threeFra;
    private MyMainFragment myFra;
    private MainPresenter presenter;

    /**
     * 初始化视图
     */
    @Override
    public void initView() {
        oneFra = OneMainFragment.newInstance();
        twoFra = TwoMainFragment.newInstance();
        threeFra = ThreeMainFragment.newInstance();
        myFra = MyMainFragment.newInstance();
        mFragmentList.add(oneFra);
        mFragmentList.add(twoFra);
        mFragmentList.add(threeFra);
        mFragmentList.add(myFra);
        radiobuttons.add(binding.rbOne);
        radiobuttons.add(binding.rbTwo);
        radiobuttons.add(binding.rbThree);
        radiobuttons.add(binding.rbMy);

        MainPager2Adapter mMainPager2Adapter = new MainPager2Adapter(this, mFragmentList);
        // With four pages and a limit of 4, every page stays created while tabs switch.
        binding.mainPage.setOffscreenPageLimit(4);
        binding.mainPage.setAdapter(mMainPager2Adapter);
        // Swiping is off, so pages change only through setCurrentItem calls from the tab buttons.
        binding.mainPage.setUserInputEnabled(false);

        binding.mainPage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The listener is detached while the button is checked so setChecked does not call
                // setCurrentItem again, then restored; e.g. page 2 selected checks rbThree without
                // re-entering the pager.
                RadioButton radioButton = radiobuttons.get(position);
                radioButton.setOnCheckedChangeListener(null);
                radioButton.setChecked(true);
                radioButton.setOnCheckedChangeListener(onCheckedChangeListener);
            }
        });
        binding.rbOne.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbTwo.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbThree.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbMy.setOnCheckedChangeListener(onCheckedChangeListener);

        // 初始化presenter并请求OSS URL
         presenter = new MainPresenter(this);
        // A successful response ends, after a second request, in queryJsonSuccess below.
        presenter.queryOssUrl("https://resource.app-backend.example/data/getOssUrlByDataId?dataId=OBKXJHJL1046418110485377024");
        
        // 创建presenter并请求百度账号信息
        createPresenter(new MainPresenter(this));
        // This type string must equal the one matched in queryBaiduKeySuccess, or nothing is
        // saved.
        presenter.queryBaiduKey("vtb_baidu_type_translate");

        CoreManager.getInstance().attach(MainActivity.this);
    }

    /**
     * 绑定事件
     */
    @Override
    public void bindEvent() {

    }

    @Override
    public void onClickCallback(View v) {
    }

    @Override
    public void networkstateChange(boolean isConnection) {//isConnection是否联网


    }

    /**
     * Maps a newly checked tab button to its page index; events for a button becoming unchecked
     * are ignored.
     */
    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                switch (buttonView.getId()) {
                    case R.id.rb_one:
                        binding.mainPage.setCurrentItem(0);
                        break;
                    case R.id.rb_two:
                        binding.mainPage.setCurrentItem(1);
                        break;
                    case R.id.rb_three:
                        binding.mainPage.setCurrentItem(2);
                        break;
                    case R.id.rb_my:
                        binding.mainPage.setCurrentItem(3);
                        break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_main);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void queryBaiduKeySuccess(List<WordInfo> baiduType) {
        // View层收到百度类型数据后的处理逻辑
        for (int i = 0; i < baiduType.size(); i++) {
            if ("vtb_baidu_type_translate".equals(baiduType.get(i).getType())) {
                SharedPreferencesUtil.putString(mContext, "vtb_baidu_type_translate_key", baiduType.get(i).getKey());
                SharedPreferencesUtil.putString(mContext, "vtb_baidu_type_translate_secret", baiduType.get(i).getSecret());
            }
        }
        
    }
    
    @Override
    public void queryJsonSuccess(Object data, String originalUrl) {
        // The data arrives as a generic object, so it is serialized back to JSON and parsed with a
        // TypeToken to get a typed List<ResourceItem>.
        Gson mGson = new Gson();
        String json = mGson.toJson(data);
        Type type = new TypeToken<List<ResourceItem>>(){}.getType();
        List<ResourceItem> items = new Gson().fromJson(json,type);
        // The parsed list is handed to the VideoStore singleton.
        VideoStore.getInstance().setResources(items);
    }
}
