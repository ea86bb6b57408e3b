/*
 * Splash screen that holds app start until privacy consent and then hands off to the main screen.
 * onCreate sets the layout, attaches LauncherPresenterImpl and checks the stored consent flag: if
 * it is set it calls presenter.proceed(), otherwise a PermissionsDialog lets the user open the
 * agreement or privacy pages, accept, or quit. toMain asks CoreManager to prepare for the app's
 * channel; once that is ready, start() has CoreManager show its content in the container, and on
 * finish MainActivity opens and this screen closes. A touch mask swallows touches while
 * CoreManager reports itself active.
 */
package com.prilania.new_study_english.ui.mime.launcher;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.sgdc.sjkmqylgj.R;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.VTBApplication;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.SharedPreferencesUtil;
import com.viterbi.common.widget.dialog.PermissionsDialog;
import com.prilania.new_study_english.common.App;
import com.prilania.new_study_english.databinding.ActivityLauncherBinding;
import com.prilania.new_study_english.ui.mime.main.MainActivity;
import com.prilania.new_study_english.utils.VTBStringUtils;

public class LauncherActivity extends BaseActivity<ActivityLauncherBinding, LauncherPresenter> implements LauncherView {

    /**
     * 初始化视图
     */
    @Override
    public void initView() {
        // The background is looked up by resource name; if that returns null, the layout's own
        // background stays.
        Drawable drawable = VTBStringUtils.getImageByName(mContext, "aa_bg_launch");
        if (drawable != null) {
            binding.conBg.setBackground(drawable);
        }
    }

    /**
     * 绑定事件
     */
    @Override
    public void bindEvent() {
        binding.masker.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes the touch so it never reaches the views under the mask;
                // while CoreManager is inactive, touches pass through.
                if (CoreManager.getInstance().isActive()) {
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    public void onClickCallback(View v) {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_launcher);
        createPresenter(new LauncherPresenterImpl(this));
        // Must come after createPresenter, because the already-agreed branch calls
        // presenter.proceed() immediately.
        permissionsCheck();
    }

    private void permissionsCheck() {
        // The flag is only written in onYes, so this dialog keeps appearing on each launch until
        // the user accepts once.
        if (!SharedPreferencesUtil.getArgeePrivacy(this)){ //未同意隐私 协议
            showPermissionsDialog();
        }else {
            presenter.proceed();
        }
    }

    private void showPermissionsDialog() {
        Dialog dialog = new PermissionsDialog(this, new PermissionsDialog.Callback() {
            @Override
            public void onXieyi() {
                // 准备好标记数据
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                // The type extra selects the user agreement variant of the shared page, and
                // App.appTerms is passed as app_terms.
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.agreement.name());
                intent.putExtra("replayCompanyName", "示例企业");
                intent.putExtra("replayAppName", "松果单词速记");
                intent.putExtra("app_terms", App.appTerms);
                startActivity(intent);
            }

            @Override
            public void onYinsi() {
                // 准备好标记数据
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                // Same page with the privacy variant, which also receives the channel type and
                // App.appPrivacy.
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());
                intent.putExtra("replayCompanyName", "示例企业");
                intent.putExtra("replayAppName", "松果单词速记");
                intent.putExtra("channelType", App.channelType);
                intent.putExtra("app_privacy", App.appPrivacy);
                startActivity(intent);
            }

            @Override
            public void onYes() {
                //初始化第三方SDK
                VTBApplication.getInstance().initThirdSdk();
                presenter.proceed();
                SharedPreferencesUtil.setArgeePrivacy(LauncherActivity.this, true);
            }

            @Override
            public void onNo() {
                // Declining exits the whole application, not just this screen.
                VTBApplication.getInstance().exit();//退出程序
            }
        });
        // The dialog is not shown on an activity that is already finishing.
        if (!mContext.isFinishing())
            dialog.show();
    }

    private void start() {
        CoreManager.getInstance().show(this, binding.container, new CoreManager.FinishCallback() {
            @Override
            public void onFinish() {
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                // finish removes the launcher from the back stack, so pressing back in
                // MainActivity does not return here.
                finish();
            }
        });
    }

    @Override
    public void toMain() {
        // start() runs only from the ready callback, so CoreManager.show never happens before
        // prepare has completed for App.channelType.
        CoreManager.getInstance().prepare(this, App.channelType, new CoreManager.ReadyCallback() {
            @Override
            public void onReady() {
                start();
            }
        });
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
