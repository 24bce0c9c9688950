package com.rennoria.huracan.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.rennoria.huracan.R;
import com.rennoria.huracan.view.ToastView;

import butterknife.ButterKnife;

/**
 * Template of the app's fragments: the subclass passes its layout id, and onCreateView inflates
 * it, binds the @Bind fields, then calls initHead, initContent, initLogic and initListener.
 * onFragmentResume / onFragmentPause report when the fragment starts or stops being seen: on
 * resume and pause while it is shown, and when a tab switch shows or hides it.
 */
public abstract class BaseFragment extends Fragment {

    private final int layoutId;
    private Dialog loadingDialog;

    public BaseFragment(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId, container, false);
        ButterKnife.bind(this, view);
        initHead();
        initContent();
        initLogic();
        initListener();
        return view;
    }

    protected abstract void initHead();

    protected abstract void initContent();

    protected abstract void initLogic();

    protected abstract void initListener();

    protected void onFragmentResume() {
    }

    protected void onFragmentPause() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onFragmentResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            onFragmentPause();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onFragmentPause();
        } else {
            onFragmentResume();
        }
    }

    public void showToast(String text, int duration) {
        Toast.makeText(getActivity(), text, duration).show();
    }

    public void showToastView(Context context, String text, int duration) {
        ToastView.makeText(context, text, duration).setAnimation(R.style.ToastStyle).show();
    }

    /**
     * Shows the loading dialog; one dialog is reused for the fragment's life.
     */
    public void show() {
        if (loadingDialog == null) {
            loadingDialog = BaseActivity.loadingDialog(getActivity());
            ((TextView) loadingDialog.findViewById(R.id.loadingTipTextView)).setText("加载中...");
        }
        loadingDialog.show();
    }

    public void dismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        dismiss();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
