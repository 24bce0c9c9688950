/*
 * Shows the car series under one parent category as a vertical list and records the user's pick
 * for whichever entry screen began the choice. onCreateView reads the parent id and name from the
 * fragment arguments and saves the id. Each onResume posts the parent id to the model-choice API,
 * and a successful reply replaces the adapter's rows with the returned categories. The adapter
 * keeps typed rows in one list and reports each change with range-specific notify calls. Tapping a
 * normal row writes the pick into shared preferences, then routes on the static
 * DefaultConfig.carChooseSeries flag.
 */
package com.rennoria.huracan.presenter.choose;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.welvelia.cgtzhttp.utils.NetUtils;
import com.rennoria.huracan.R;
import com.rennoria.huracan.config.DefaultConfig;
import com.rennoria.huracan.data.bean.ModelGsonBean;
import com.rennoria.huracan.data.entity.BrandCategory;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.input.CarIssueAty;
import com.rennoria.huracan.presenter.mortgage.AddMortgageAty;
import com.rennoria.huracan.presenter.pledge.add.AddPledgeAty;
import com.rennoria.huracan.presenter.subscribe.AddSubAty;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be created with arguments holding "seriesId" (int) and "seriesName" (String), since
 * onCreateView reads getArguments() directly.
 */
public class SeriesFragment extends Fragment {

    /**
     * Id of the parent category from the "seriesId" argument; sent as "parentId" in the request
     * and saved as "yearId" when a row is clicked.
     */
    private int parentId;
    private MyRecyclerAdapter myAdapter;
    /**
     * Replaced, not filled, by each successful reply in getSeries; the empty list made in
     * onCreateView is only a starting value.
     */
    private List<BrandCategory> seriesList;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Name from the "seriesName" argument; saved as "yearName" when a row is clicked.
     */
    private String seriesName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contextView = inflater.inflate(R.layout.fragment_series, container, false);
        recyclerView = (RecyclerView) contextView.findViewById(R.id.series_recycler);
        Bundle mBundle = getArguments();
        // Bundle.getInt returns 0 when the key is absent, so a missing argument makes the request
        // send parentId 0.
        parentId = mBundle.getInt("seriesId");
        seriesName = mBundle.getString("seriesName");
        // Saves the parent id under "seriesID" at once; a row click later overwrites that key with
        // the chosen item's own id.
        SharedPreferencesUtil.saveData(getContext(),"seriesID", parentId);
        LogUtil.d("---------------arg-----"+parentId);
        seriesList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // No adapter is attached here; getSeries sets one when the first successful reply arrives,
        // so the list stays blank until then.
        recyclerView.setLayoutManager(layoutManager);
        return contextView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from a later screen fetches the list again.
        getSeries();
    }

    private void getSeries() {
        // A request is made only when NetUtils reports a state other than 0; state 0 shows the
        // toast at once and sends nothing.
        if (NetUtils.getNetworkState(getActivity()) != 0) {
            //获取车型列表
            JSONObject jsonObject = new JSONObject();
            try {
                // The request body is the single field {"parentId": <id>}.
                jsonObject.put("parentId", parentId);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Posts asynchronously to the CHOOSE_MODEL API name and method with "2" as the second
            // argument; the reply arrives as a ModelGsonBean in one of the three callbacks below.
            OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.CHOOSE_MODEL.getApiName(), "2", HTTP_REQUEST.CHOOSE_MODEL.getApiMethod(), jsonObject, new ModelCallBack<ModelGsonBean>() {
                @Override
                public void onSuccess(ModelGsonBean o) {
                    // Only success value 1 uses the data list; any other value goes to ErrorUtil
                    // with the reply's error code and message.
                    if (o.getSuccess() == 1) {
                        seriesList = o.getData();
                        LogUtil.d("------series列表-----" + seriesList.toString());

                        // The adapter is built once and reused across reloads; on reuse,
                        // notifyDataSetChanged runs before its rows are replaced.
                        if (myAdapter == null) {
                            myAdapter = new MyRecyclerAdapter();
                        } else {
                            myAdapter.notifyDataSetChanged();
                        }
                        // initData(false) clears every row and turns the footer off, so appendData
                        // adds only normal rows and the list shows exactly this reply, with
                        // nothing left from an earlier load.
                        myAdapter.initData(false);
                        myAdapter.appendData(seriesList);
                        // setAdapter runs on every success, even when this same adapter is already
                        // attached.
                        recyclerView.setAdapter(myAdapter);
                    } else {
                        ErrorUtil.dealError(getContext(),o.getErrorCode(),o.getErrorMessage());
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    // getActivity() is null once the fragment is detached, so the toast is skipped
                    // when the reply comes back after the screen has gone.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "网络不给力", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure() {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "网络不给力", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } else {
            Toast.makeText(getActivity(), "网络不给力", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Holds typed rows (header, normal, footer, empty) in itemInfos. Only TYPE_NORMAL rows get a
     * holder in onCreateViewHolder and content in onBindViewHolder.
     */
    private class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int TYPE_HEADER = 0x1000;//头部
        private final int TYPE_NORMAL = 0x2000;//普通条目
        private final int TYPE_FOOTER = 0x3000;//尾部
        private final int TYPE_EMPTY = 0x4000;//没有数据时

        /**
         * needFooter decides whether appendData adds a footer row; hasFooter records whether one
         * currently sits at the end of itemInfos.
         */
        private boolean needFooter = false;//是否需要底部
        private boolean hasFooter = false;


        /**
         * RecyclerView列表条目集合
         */
        private ArrayList<MyItemInfo> itemInfos = new ArrayList<>();

        /**
         * 清空数据
         */
        public void initData(boolean needFooter) {
            this.needFooter = needFooter;
            hasFooter = false;
            // The size is read before clear so the removal notice covers every row that was shown;
            // with 0 rows it reports an empty range.
            int oldCount = itemInfos.size();
            itemInfos.clear();
            notifyItemRangeRemoved(0, oldCount);
        }

        /**
         * 追加数据
         */
        public void appendData(List<BrandCategory> itemInfoVOs) {
            // Example: 5 normal rows plus a footer gives oldCount 6; the footer at index 5 is
            // removed, oldCount becomes 5, three new items land at 5 to 7 and, if needFooter is
            // set, a new footer goes at 8.
            int oldCount = itemInfos.size();
            if (hasFooter) {
                itemInfos.remove(oldCount - 1);//移除末尾的底部
                this.notifyItemRemoved(oldCount - 1);
                oldCount--;
            }
            int size = itemInfoVOs.size();
            for (int i = 0; i < size; i++) {
                itemInfos.add(new MyItemInfo(TYPE_NORMAL, itemInfoVOs.get(i)));
            }
            // Reported once after the loop, as one range starting where the old footer stood.
            notifyItemRangeInserted(oldCount, size);
            if (needFooter) {
                itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
                this.notifyItemInserted(itemInfos.size() - 1);
                hasFooter = true;
            }
        }

        /**
         * 移除尾部
         */
        public void removeFooter() {
            int oldCount = itemInfos.size();
            // Removes index size-1 whatever its type, so the list must not be empty; hasFooter is
            // not changed here.
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
        }

        /**
         * 没有数据时显示
         */
        public void appendEmptyView() {
            // As in appendData, the footer is dropped first so the empty-state row ends up last.
            int oldCount = itemInfos.size();
            if (hasFooter) {
                itemInfos.remove(oldCount - 1);//移除末尾的底部
                this.notifyItemRemoved(oldCount - 1);
                oldCount--;
            }
            itemInfos.add(new MyItemInfo(TYPE_EMPTY, null));
            notifyItemRangeInserted(oldCount, 1);
        }


        @Override
        public int getItemViewType(int position) {
            // The stored type is what RecyclerView hands back to onCreateViewHolder as viewType.
            return itemInfos.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            RecyclerView.ViewHolder viewHolder = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case TYPE_NORMAL:
                    // Inflated without attaching to parent, since RecyclerView adds the item view
                    // itself.
                    view = inflater.inflate(R.layout.layout_model_item, parent, false);
                    viewHolder = new NormalViewHolder(view);
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            // The type comes from the holder, the data from itemInfos at position i.
            int viewType = viewHolder.getItemViewType();
            switch (viewType) {
                case TYPE_NORMAL:
                    NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                    MyItemInfo myItemInfo = itemInfos.get(i);
                    BrandCategory category = myItemInfo.itemInVO;
                    normalViewHolder.setContent(category);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return itemInfos.size();
        }


        /**
         * 普通条目
         */
        private class NormalViewHolder extends RecyclerView.ViewHolder {

            private BrandCategory itemInfoVO;
            private TextView modelName;
            /**
             * One click listener is set per holder at creation; it reads itemInfoVO, which
             * setContent replaces at each rebind, so a click uses the row currently shown.
             */
            public NormalViewHolder(View itemView) {
                super(itemView);
                modelName = (TextView) itemView.findViewById(R.id.text_model);
                itemView.setOnClickListener(new OnItemClickListener());
            }

            public void setContent(BrandCategory itemInfoVO) {
                this.itemInfoVO = itemInfoVO;
                modelName.setText(itemInfoVO.getBrandCategoryName());
            }

            private class OnItemClickListener implements View.OnClickListener {
                @Override
                public void onClick(View v) {
                    // DefaultConfig.carChooseSeries picks which screen receives the choice. Modes
                    // 2, 3, 4 and 5 reset it to 1 before leaving, so later picks fall back to mode 1
                    // unless a caller sets it again. Any other value makes the click do nothing.
                    if (DefaultConfig.carChooseSeries==1){
                        // Mode 1 passes finishChoose as an intent extra and leaves the flag
                        // unchanged.
                        Intent mIntent = new Intent();
                        // The fragment argument (parentId) is stored under "yearId". The clicked
                        // item's own id replaces the "seriesID" value that onCreateView saved
                        // earlier.
                        SharedPreferencesUtil.saveData(getContext(), "yearId", parentId);
                        SharedPreferencesUtil.saveData(getContext(), "seriesInfo", itemInfoVO.getBrandCategoryName());
                        SharedPreferencesUtil.saveData(getContext(), "seriesID", itemInfoVO.getBrandCategoryId());
                        SharedPreferencesUtil.saveData(getContext(), "yearName", seriesName);
                        mIntent.setClass(getContext(), CarIssueAty.class);
                        mIntent.putExtra("finishChoose",true);
                        startActivity(mIntent);
                    }else if (DefaultConfig.carChooseSeries == 2){
                        DefaultConfig.carChooseSeries = 1;
                        // Mode 2 marks the launch with the "fromSeries" extra; its four preference
                        // writes match mode 1.
                        Intent intent = new Intent(getActivity(), AddPledgeAty.class);
                        intent.putExtra("fromSeries",true);
                        SharedPreferencesUtil.saveData(getContext(), "yearId", parentId);
                        SharedPreferencesUtil.saveData(getContext(), "seriesInfo", itemInfoVO.getBrandCategoryName());
                        SharedPreferencesUtil.saveData(getContext(), "seriesID", itemInfoVO.getBrandCategoryId());
                        SharedPreferencesUtil.saveData(getContext(), "yearName", seriesName);
                        startActivity(intent);
                    }else if(DefaultConfig.carChooseSeries==3){
                        DefaultConfig.carChooseSeries=1;
                        Intent mIntent = new Intent();
                        SharedPreferencesUtil.saveData(getContext(), "yearId", parentId);
                        SharedPreferencesUtil.saveData(getContext(), "seriesInfo", itemInfoVO.getBrandCategoryName());
                        SharedPreferencesUtil.saveData(getContext(), "seriesID", itemInfoVO.getBrandCategoryId());
                        SharedPreferencesUtil.saveData(getContext(), "yearName", seriesName);
                        // Mode 3 adds no extras; the choice reaches AddMortgageAty only through
                        // the four saved preferences.
                        mIntent.setClass(getContext(), AddMortgageAty.class);
                        startActivity(mIntent);
                    }else if(DefaultConfig.carChooseSeries==4){
                        DefaultConfig.carChooseSeries=1;
                        Intent mIntent = new Intent();
                        SharedPreferencesUtil.saveData(getContext(), "yearId", parentId);
                        SharedPreferencesUtil.saveData(getContext(), "seriesInfo", itemInfoVO.getBrandCategoryName());
                        SharedPreferencesUtil.saveData(getContext(), "seriesID", itemInfoVO.getBrandCategoryId());
                        SharedPreferencesUtil.saveData(getContext(), "yearName", seriesName);
                        // Mode 4 passes finishChoose through shared preferences instead of as an
                        // intent extra.
                        SharedPreferencesUtil.saveData(getContext(), "finishChoose", true);
                        mIntent.setClass(getContext(), AddSubAty.class);
                        startActivity(mIntent);
                    }else if(DefaultConfig.carChooseSeries==5){
                        // The old stepwise entry (CarInputAty) asked for a result: RESULT_OK goes
                        // back up through the model and brand screens.
                        DefaultConfig.carChooseSeries=1;
                        SharedPreferencesUtil.saveData(getContext(), "yearId", parentId);
                        SharedPreferencesUtil.saveData(getContext(), "seriesInfo", itemInfoVO.getBrandCategoryName());
                        SharedPreferencesUtil.saveData(getContext(), "seriesID", itemInfoVO.getBrandCategoryId());
                        SharedPreferencesUtil.saveData(getContext(), "yearName", seriesName);
                        // No activity is started in this mode; the host activity closes with
                        // RESULT_OK and the choice is left in shared preferences.
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }

                }
            }
        }

        /**
         * 空数据条目
         */
        private class EmptyItemHolder extends RecyclerView.ViewHolder {
            public EmptyItemHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * 以ArrayList集合的形式保存
         */
        public class MyItemInfo {
            /**
             * One of the TYPE_ constants; itemInVO is null for footer and empty rows.
             */
            int type;
            BrandCategory itemInVO;

            public MyItemInfo(int type, BrandCategory itemInVO) {
                this.type = type;
                this.itemInVO = itemInVO;
            }
        }
    }
}
