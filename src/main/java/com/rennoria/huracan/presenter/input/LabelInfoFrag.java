/*
 * Binds five checkboxes to five tag flags, loads their state from the server when editing, and
 * posts them back on save. onAttach takes the host as listener if it implements the interface;
 * onCreateView binds the boxes, reads the arguments and, in modify mode, calls getTags. saveTags
 * picks the car id and the request, posts the five flags, and on success tells the listener. Index
 * i means the same tag in checks, KEYS, the view-id array and the getter array of getTags, so the
 * four must stay in the same order.
 */
package com.rennoria.huracan.presenter.input;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.rennoria.huracan.R;
import com.rennoria.huracan.data.bean.CommonBean;
import com.rennoria.huracan.data.entity.ItemTagVO;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.view.ToastView;
import com.rennoria.utils.SharedPreferencesUtil;
import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 标签信息, step 2 of CarInputAty: the five yes/no tags of a car (ItemTagVO). A new car is saved
 * under the "itemID" that the basic step stored; in modify mode the tags of the "ItemId" argument
 * are loaded and modified. A successful first save unlocks the next step.
 */
public class LabelInfoFrag extends Fragment {
    /**
     * Filled in onCreateView, in the order of the ids array there.
     */
    private CheckBox[] checks = new CheckBox[5];
    /**
     * Field names of the save request; KEYS[i] is sent with the state of checks[i].
     */
    private static final String[] KEYS = {"bargainable", "almostNew", "hirePurchase", "withReceipt", "underMaintenance"};
    /**
     * Stays null when the host does not implement the interface; saving still works, only the
     * notification is skipped.
     */
    private OnLabelButtonClickListener mListener;
    private boolean isModify;
    /**
     * Used only in modify mode; for a new car saveTags reads the id from preferences.
     */
    private long itemId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnLabelButtonClickListener) {
            mListener = (OnLabelButtonClickListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_label_info, container, false);
        int[] ids = {R.id.check_yijia, R.id.check_xinche, R.id.check_fenqi, R.id.check_fapiao, R.id.check_baoyang};
        for (int i = 0; i < ids.length; i++) {
            checks[i] = (CheckBox) view.findViewById(ids[i]);
        }
        // getArguments must not be null, or the next line throws; missing keys read as false and
        // 0.
        Bundle args = getArguments();
        isModify = args.getBoolean("modify");
        itemId = args.getLong("ItemId");
        TextView saveView = (TextView) view.findViewById(R.id.text_label_save);
        // Only in modify mode with CanModify exactly "canNotModify": save is hidden and the boxes
        // disabled, while getTags still runs so the tags show read-only. Calling equals on the
        // literal keeps a null CanModify harmless.
        if (isModify && "canNotModify".equals(args.getString("CanModify"))) {
            saveView.setVisibility(View.GONE);
            for (CheckBox check : checks) {
                check.setEnabled(false);
            }
        }
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTags();
            }
        });
        // A new car has nothing to load, so its boxes keep the layout's initial state.
        if (isModify) {
            getTags();
        }
        return view;
    }

    private void getTags() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemId", itemId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posts the item id and parses the answer as a fastjson object rather than a typed bean.
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_CAR_LABEL_INFO.getApiName(), "2", HTTP_REQUEST.GET_CAR_LABEL_INFO.getApiMethod(), jsonObject, new ModelCallBack<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onSuccess(com.alibaba.fastjson.JSONObject o) {
                // The boxes change only if success is 1, data maps to an ItemTagVO and the
                // fragment is still attached, since the answer may arrive after the view is gone.
                ItemTagVO tag = o.getObject("data", ItemTagVO.class);
                if (o.getIntValue("success") == 1 && tag != null && isAdded()) {
                    boolean[] values = {tag.isBargainable(), tag.isAlmostNew(), tag.isHirePurchase(), tag.isWithReceipt(), tag.isUnderMaintenance()};
                    for (int i = 0; i < values.length; i++) {
                        checks[i].setChecked(values[i]);
                    }
                }
            }

            // Load failures are silent; the boxes keep their current state.
            @Override
            public void onFailure() {
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    private void saveTags() {
        // A new car takes its id from the basic step, which stores it under "itemID".
        final long id = isModify ? itemId : SharedPreferencesUtil.getLong(getContext(), "itemID", 0L);
        // Id 0 means no car is saved yet (the preference default, or ItemId absent in modify
        // mode); the user is asked to save the previous step and nothing is sent.
        if (id == 0) {
            ToastView.makeText(getContext(), "请先保存上一步", ToastView.LENGTH_SHORT).setAnimation(R.style.ToastStyle).show();
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemId", id);
            for (int i = 0; i < KEYS.length; i++) {
                jsonObject.put(KEYS[i], checks[i].isChecked());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The same body goes to either endpoint; only the request differs between editing and a
        // first save.
        HTTP_REQUEST request = isModify ? HTTP_REQUEST.MODIFY_CAR_LABEL_INFO : HTTP_REQUEST.SAVE_CAR_LABEL_INFO;
        OkHttpUtils.getInstance().postAsync(request.getApiName(), "2", request.getApiMethod(), jsonObject, new ModelCallBack<CommonBean>() {
            @Override
            public void onSuccess(CommonBean o) {
                // The answer can arrive after the fragment is detached, when getContext could be
                // null, so nothing is shown then.
                if (!isAdded()) {
                    return;
                }
                // Success 1 shows a toast and calls the listener with true; any other value goes
                // to ErrorUtil with the server's code and message.
                if (o.getSuccess() == 1) {
                    ToastView.makeText(getContext(), "保存成功", ToastView.LENGTH_SHORT).setAnimation(R.style.ToastStyle).show();
                    if (mListener != null) {
                        mListener.OnLabelButtonClickListener(true);
                    }
                } else {
                    ErrorUtil.dealError(getContext(), o.getErrorCode(), o.getErrorMessage());
                }
            }

            // Both failure paths show the same toast, and only while attached.
            @Override
            public void onFailure() {
                if (isAdded()) {
                    ToastView.makeText(getContext(), "保存失败", ToastView.LENGTH_SHORT).setAnimation(R.style.ToastStyle).show();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                if (isAdded()) {
                    ToastView.makeText(getContext(), "保存失败", ToastView.LENGTH_SHORT).setAnimation(R.style.ToastStyle).show();
                }
            }
        });
    }

    /**
     * 保存按钮接口
     */
    public interface OnLabelButtonClickListener {
        /**
         * The only call shown passes true, after a successful save.
         */
        void OnLabelButtonClickListener(boolean saved);
    }
}
