package com.viterbi.common.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * Replacement for the app framework's base screen. setDataBindingLayout inflates the layout, binds it
 * to the screen's binding class (named after the layout, e.g. activity_main to ActivityMainBinding, in
 * the nearest {@code databinding} package above the screen's own), shows it, then calls initView()
 * and bindEvent().
 */
public abstract class BaseActivity<VB, P extends BasePresenter> extends FragmentActivity implements BaseView {
    protected Activity mContext = this;
    protected VB binding;
    protected P presenter;
    private ProgressDialog loadingDialog;

    protected void createPresenter(P presenter) {
        this.presenter = presenter;
    }

    protected void setDataBindingLayout(int layoutId) {
        View root = LayoutInflater.from(this).inflate(layoutId, null, false);
        binding = bind(layoutId, root);
        setContentView(wrapContent(root));
        initView();
        bindEvent();
    }

    /** The view shown for the inflated layout; a screen with a title bar puts the bar above it. */
    protected View wrapContent(View content) {
        return content;
    }

    @SuppressWarnings("unchecked")
    private VB bind(int layoutId, View root) {
        StringBuilder name = new StringBuilder();
        for (String part : getResources().getResourceEntryName(layoutId).split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        String pkg = getClass().getPackage().getName();
        while (!pkg.isEmpty()) {
            try {
                return (VB) Class.forName(pkg + ".databinding." + name + "Binding").getConstructor(View.class).newInstance(root);
            } catch (ClassNotFoundException e) {
                pkg = pkg.contains(".") ? pkg.substring(0, pkg.lastIndexOf('.')) : "";
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException("No binding class for layout " + name);
    }

    public abstract void initView();

    public abstract void bindEvent();

    public abstract void onClickCallback(View v);

    public void networkstateChange(boolean isConnection) {
    }

    @Override
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        hideLoadingDialog();
        super.onDestroy();
    }
}
