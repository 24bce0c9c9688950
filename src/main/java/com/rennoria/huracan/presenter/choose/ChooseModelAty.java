/*
 * Shows a server-loaded list whose kind depends on the "tag" intent extra, and lets the user go
 * one level deeper. getModel posts either CHOOSE_MODEL keyed by parentId (tag 1, BrandCategory
 * rows) or GET_CAR_SERIES_LIST keyed by brandId (tag 2, SeriesVO rows), using brandId and
 * brandName from shared preferences. Each response fills one of two near-identical adapters. A row
 * tap sends a follow-up request; on success it saves the row's name and id under "modelInfo" and
 * "modelID" and opens ChooseSeriesAty or CarAty for result. A RESULT_OK from that child is passed
 * on and this screen finishes.
 */
package com.rennoria.huracan.presenter.choose;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.welvelia.cgtzhttp.utils.NetUtils;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.config.DefaultConfig;
import com.rennoria.huracan.data.bean.CarModelGsonBean;
import com.rennoria.huracan.data.bean.ModelGsonBean;
import com.rennoria.huracan.data.bean.SeriesGsonBean;
import com.rennoria.huracan.data.entity.BrandCategory;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.evaluation.CarAty;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.WindowsConroller;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能:选择品牌下的子品牌
 */
public class ChooseModelAty extends BaseActivity implements View.OnClickListener {

  /**
   * Request code shared by both child screens; onActivityResult reacts only to this code.
   */
  private static final int GO_TO_SERIES = 1;
  /**
   * Package-private so the view binder in the same package can assign it.
   */
  @Bind(R.id.childbrand_recycler) RecyclerView recyclerView;
  @Bind(R.id.text_toolbar_center) TextView toolbarTitle;
  @Bind(R.id.user_back) TextView userBack;

  private LinearLayoutManager layoutManager;
  private MyRecyclerAdapter myAdapter;
  private MyRecyclerAdapter1 myAdapter1;
  /**
   * Read from the "brandId" preference in onCreate and sent as parentId or brandId, depending on
   * tag.
   */
  private int brandId;
  private BrandCategory parentInfo;
  private String brandName;
  /**
   * Latest server lists for tag 1 and tag 2; the empty lists created in onCreate are replaced
   * wholesale by each successful response.
   */
  private List<BrandCategory> modelList;
  private List<SeriesGsonBean.SeriesVO> modelList1;
  /**
   * Chooses which request getModel sends and which adapter the RecyclerView shows.
   */
  private int tag;

  public ChooseModelAty() {
    super(R.layout.activity_choose_childbrand);
  }

  /**
   * Uses the bound views directly, so they must be in place once super.onCreate returns; getModel
   * also reads tag, which initHead sets.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    WindowsConroller.setTranslucentWindows(this);
    initListener();
    brandName = SharedPreferencesUtil.getString(mContext, "brandInfo", "");
    // getData returns an Object that is cast to Integer; a missing key yields the default 0, which
    // is then sent as the id.
    brandId = (Integer) SharedPreferencesUtil.getData(mContext, "brandId", 0);
    if (brandName != null) {
      toolbarTitle.setText(brandName);
    }
    modelList = new ArrayList<>();
    modelList1 = new ArrayList<>();
    getModel();
  }

  /**
   * 监听
   */
  private void initListener() {
    userBack.setOnClickListener(this);
  }

  /**
   * Fetches the list for the current tag asynchronously. With tag 1 and brandId 7 the body is
   * {"parentId":7}; with tag 2 it is {"brandId":7}. Any other tag sends nothing, and when offline
   * only a toast appears.
   */
  private void getModel() {
    // A network state of 0 is treated as offline and goes to the toast branch.
    if (NetUtils.getNetworkState(this) != 0) {
      if (tag == 1) {
        JSONObject jsonObject = new JSONObject();
        try {
          jsonObject.put("parentId", brandId);
        } catch (JSONException e) {
          e.printStackTrace();
        }
        OkHttpUtils.getInstance()
            .postAsync(HTTP_REQUEST.CHOOSE_MODEL.getApiName(), "2", HTTP_REQUEST.CHOOSE_MODEL.getApiMethod(),
                jsonObject, new ModelCallBack<ModelGsonBean>() {

                  @Override public void onSuccess(ModelGsonBean response) {
                    // Only success code 1 replaces the list; any other code is passed to ErrorUtil
                    // with the server's code and message.
                    if (response.getSuccess() == 1) {
                      modelList = response.getData();
                      // The adapter is created on the first load. On later loads
                      // notifyDataSetChanged runs before the swap, then initData clears the rows
                      // and appendData refills them without a footer.
                      if (myAdapter == null) {
                        myAdapter = new MyRecyclerAdapter();
                      } else {
                        myAdapter.notifyDataSetChanged();
                      }
                      myAdapter.initData(false);
                      myAdapter.appendData(modelList);
                      // Runs on every success, so after the first load the same adapter is
                      // attached again.
                      recyclerView.setAdapter(myAdapter);
                    } else {
                      ErrorUtil.dealError(mContext, response.getErrorCode(),response.getErrorMessage());
                    }
                  }

                  // Failure and error leave the current list as it is and show a toast.
                  @Override public void onFailure() {
                    showToast("网络不给力",Toast.LENGTH_SHORT);
                  }

                  @Override public void onError(Call call, Exception e) {
                    showToast("网络不给力",Toast.LENGTH_SHORT);
                  }
                });
      } else if (tag == 2) {
        JSONObject jsonObject = new JSONObject();
        try {
          jsonObject.put("brandId", brandId);
        } catch (JSONException e) {
          e.printStackTrace();
        }
        OkHttpUtils.getInstance()
            .postAsync(HTTP_REQUEST.GET_CAR_SERIES_LIST.getApiName(), "2", HTTP_REQUEST.GET_CAR_SERIES_LIST.getApiMethod(),
                jsonObject, new ModelCallBack<SeriesGsonBean>() {

                  // Mirrors the tag 1 branch but fills modelList1 and myAdapter1, so the
                  // RecyclerView shows series rows instead of categories.
                  @Override public void onSuccess(SeriesGsonBean response) {
                    if (response.getSuccess() == 1) {
                      modelList1 = response.getData();
                      if (myAdapter1 == null) {
                        myAdapter1 = new MyRecyclerAdapter1();
                      } else {
                        myAdapter1.notifyDataSetChanged();
                      }
                      myAdapter1.initData(false);
                      myAdapter1.appendData(modelList1);
                      recyclerView.setAdapter(myAdapter1);
                    } else {
                      ErrorUtil.dealError(mContext, response.getErrorCode(),response.getErrorMessage());
                    }
                  }

                  @Override public void onFailure() {
                    showToast("网络不给力",Toast.LENGTH_SHORT);
                  }

                  @Override public void onError(Call call, Exception e) {
                    showToast("网络不给力",Toast.LENGTH_SHORT);
                  }
                });
      }
    } else {
      Toast.makeText(this, "网络不给力", Toast.LENGTH_SHORT).show();
    }
  }

  @Override protected void initHead() {
    userBack.setVisibility(View.VISIBLE);
    // Defaults to 1 when the launching intent has no "tag" extra.
    tag = getIntent().getIntExtra("tag", 1);
  }

  /**
   * Without a layout manager the RecyclerView would not lay out any rows.
   */
  @Override protected void initContent() {
    layoutManager = new LinearLayoutManager(mContext);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);
  }

  @Override protected void initLogic() {
  }

  /**
   * When a child started with GO_TO_SERIES reports RESULT_OK, this screen also reports RESULT_OK
   * and closes, so the result travels back up the chain. Any other result leaves it open.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == GO_TO_SERIES && resultCode == RESULT_OK) {
      setResult(RESULT_OK);
      finish();
    }
  }

  /**
   * 点击方法
   */
  @Override public void onClick(View v) {
    // Only the back view has this listener registered, through initListener.
    switch (v.getId()) {
      case R.id.user_back:
        onBackPress();
        break;
    }
  }

  /**
   * Adapter for tag 2. Each SeriesVO is wrapped in a MyItemInfo tagged with a view type, and
   * tapping a row fetches that series' car list.
   */
  private class MyRecyclerAdapter1
      extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes stored in each MyItemInfo; only TYPE_NORMAL gets an inflated holder in
     * onCreateViewHolder.
     */
    private final int TYPE_HEADER = 0x1000;
    private final int TYPE_NORMAL = 0x2000;
    private final int TYPE_FOOTER = 0x3000;
    private final int TYPE_EMPTY = 0x4000;
    private ArrayList<MyItemInfo> itemInfos;
    /**
     * needFooter asks appendData to add a trailing footer entry. hasFooter records that the last
     * entry currently is one, so the next append removes it first.
     */
    private boolean needFooter = false;
    private boolean hasFooter = false;

    public MyRecyclerAdapter1() {
      itemInfos = new ArrayList<>();
    }

    /**
     * Records whether later appends add a footer, then empties the list. Removal is notified over
     * the old count so every displayed row is dropped.
     */
    public void initData(boolean needFooter) {
      this.needFooter = needFooter;
      hasFooter = false;
      int oldCount = itemInfos.size();
      itemInfos.clear();
      notifyItemRangeRemoved(0, oldCount);
    }

    /**
     * Keeps any footer at the end. Example: 3 rows plus a footer gives oldCount 4. The footer at
     * index 3 is removed and oldCount becomes 3. Two new rows are inserted at 3 and 4, and with
     * needFooter a footer goes to index 5.
     */
    public void appendData(List<SeriesGsonBean.SeriesVO> itemInfoVOs) {
      int oldCount = itemInfos.size();
      if (hasFooter) {
        itemInfos.remove(oldCount - 1);
        notifyItemRemoved(oldCount - 1);
        oldCount = oldCount - 1;
      }
      int size = itemInfoVOs.size();
      for (int i = 0; i < size; i++) {
        itemInfos.add(new MyItemInfo(TYPE_NORMAL, itemInfoVOs.get(i)));
      }
      notifyItemRangeInserted(oldCount, size);
      if (needFooter) {
        itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
        notifyItemInserted(itemInfos.size() - 1);
        hasFooter = true;
      }
    }

    /**
     * Removes the last entry whatever its type and leaves hasFooter unchanged.
     */
    public void removeFooter() {
      int oldCount = itemInfos.size();
      itemInfos.remove(oldCount - 1);
      notifyItemRemoved(oldCount - 1);
    }

    /**
     * Replaces a trailing footer with a single TYPE_EMPTY entry; without a footer the marker is
     * appended after the existing rows.
     */
    public void appendEmptyView() {
      int oldCount = itemInfos.size();
      if (hasFooter) {
        itemInfos.remove(oldCount - 1);
        notifyItemRemoved(oldCount - 1);
        oldCount = oldCount - 1;
      }
      itemInfos.add(new MyItemInfo(TYPE_EMPTY, null));
      notifyItemRangeInserted(oldCount, 1);
    }

    @Override public int getItemViewType(int position) {
      // The type is read from the stored entry, so itemInfos must stay in step with the notify
      // calls made when it changes.
      return itemInfos.get(position).type;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(
        ViewGroup parent, int viewType) {
      RecyclerView.ViewHolder holder = null;
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      switch (viewType) {
        case TYPE_HEADER:
          // do nothing
          break;
        case TYPE_NORMAL:
          View view = inflater.inflate(R.layout.layout_model_item, parent, false);
          holder = new NormalViewHolder(view);
          break;
        case TYPE_FOOTER:
          // do nothing
          break;
        case TYPE_EMPTY:
          // do nothing
          break;
      }
      return holder;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      // The holder's view type decides the cast; only normal rows receive content.
      switch (viewHolder.getItemViewType()) {
        case TYPE_HEADER:
          // do nothing
          break;
        case TYPE_NORMAL:
          NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
          normalViewHolder.setContent(itemInfos.get(position).itemInVO);
          break;
        case TYPE_FOOTER:
          // do nothing
          break;
        case TYPE_EMPTY:
          // do nothing
          break;
      }
    }

    @Override public int getItemCount() {
      return itemInfos.size();
    }

    private class EmptyItemHolder extends RecyclerView.ViewHolder {

      public EmptyItemHolder(View itemView) {
        super(itemView);
      }
    }

    /**
     * Keeps the row's SeriesVO so the click handler reads the id and name of whatever row the
     * holder currently shows; setContent replaces it when the holder is rebound.
     */
    private class NormalViewHolder extends RecyclerView.ViewHolder {

      private TextView modelName;
      private SeriesGsonBean.SeriesVO itemInfoVO;

      public NormalViewHolder(View itemView) {
        super(itemView);
        modelName = (TextView) itemView.findViewById(R.id.text_model);
        itemView.setOnClickListener(new OnItemClickListener());
      }

      public void setContent(SeriesGsonBean.SeriesVO itemInfoVO) {
        this.itemInfoVO = itemInfoVO;
        modelName.setText(itemInfoVO.getSeriesName());
      }

      private class OnItemClickListener implements View.OnClickListener {
        @Override public void onClick(View v) {
          getSeries();
        }
      }

      /**
       * Posts GET_CAR_LIST with the series id. On success the car data goes into
       * DefaultConfig.carMap and the series name and id are saved before CarAty starts with
       * GO_TO_SERIES.
       */
      private void getSeries() {
        if (NetUtils.getNetworkState(ChooseModelAty.this) != 0) {
          JSONObject jsonObject = new JSONObject();
          try {
            jsonObject.put("seriesId", itemInfoVO.getSeriesId());
          } catch (JSONException e) {
            e.printStackTrace();
          }
          OkHttpUtils.getInstance()
              .postAsync(HTTP_REQUEST.GET_CAR_LIST.getApiName(), "2", HTTP_REQUEST.GET_CAR_LIST.getApiMethod(),
                  jsonObject, new ModelCallBack<CarModelGsonBean>() {

                    @Override public void onSuccess(CarModelGsonBean response) {
                      // Nothing is stored and no screen opens unless the success code is 1.
                      int success = response.getSuccess();
                      if (success == 1) {
                        DefaultConfig.carMap = response.getData();
                        Intent mIntent = new Intent();
                        SharedPreferencesUtil.saveData(ChooseModelAty.this.mContext, "modelInfo",
                            itemInfoVO.getSeriesName());
                        SharedPreferencesUtil.saveData(ChooseModelAty.this.mContext, "modelID",
                            itemInfoVO.getSeriesId());
                        mIntent.setClass(ChooseModelAty.this, CarAty.class);
                        // Started for result so onActivityResult can close this screen once CarAty
                        // reports RESULT_OK.
                        startActivityForResult(mIntent, GO_TO_SERIES);
                        overridePendingTransition(R.anim.in_from_right, R.anim.no_move);
                      } else {
                        ErrorUtil.dealError(mContext, response.getErrorCode(),response.getErrorMessage());
                      }
                    }

                    @Override public void onFailure() {
                    }

                    @Override public void onError(Call call, Exception e) {
                    }
                  });
        }else{
          showToast("网络不给力",Toast.LENGTH_SHORT);
        }
      }
    }

    /**
     * Pairs a view type with its series value; footer and empty entries carry null.
     */
    public class MyItemInfo {
      int type;
      SeriesGsonBean.SeriesVO itemInVO;

      public MyItemInfo(int type, SeriesGsonBean.SeriesVO itemInVO) {
        this.type = type;
        this.itemInVO = itemInVO;
      }
    }
  }

  /**
   * Adapter for tag 1. It uses the same list, footer and view-type handling as MyRecyclerAdapter1,
   * but rows hold BrandCategory values and a tap loads that category's children.
   */
  private class MyRecyclerAdapter
      extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int TYPE_HEADER = 0x1000;
    private final int TYPE_NORMAL = 0x2000;
    private final int TYPE_FOOTER = 0x3000;
    private final int TYPE_EMPTY = 0x4000;
    private ArrayList<MyItemInfo> itemInfos;
    private boolean needFooter = false;
    private boolean hasFooter = false;

    public MyRecyclerAdapter() {
      itemInfos = new ArrayList<>();
    }

    /**
     * Same reset as in the series adapter: the footer flag is stored and every old row is removed
     * and notified.
     */
    public void initData(boolean needFooter) {
      this.needFooter = needFooter;
      hasFooter = false;
      int oldCount = itemInfos.size();
      itemInfos.clear();
      notifyItemRangeRemoved(0, oldCount);
    }

    /**
     * A trailing footer is removed first and added back after the new rows when needFooter is set,
     * so footers never pile up across appends.
     */
    public void appendData(List<BrandCategory> itemInfoVOs) {
      int oldCount = itemInfos.size();
      if (hasFooter) {
        itemInfos.remove(oldCount - 1);
        notifyItemRemoved(oldCount - 1);
        oldCount = oldCount - 1;
      }
      int size = itemInfoVOs.size();
      for (int i = 0; i < size; i++) {
        itemInfos.add(new MyItemInfo(TYPE_NORMAL, itemInfoVOs.get(i)));
      }
      notifyItemRangeInserted(oldCount, size);
      if (needFooter) {
        itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
        notifyItemInserted(itemInfos.size() - 1);
        hasFooter = true;
      }
    }

    /**
     * Drops the last entry regardless of its type; hasFooter keeps its value.
     */
    public void removeFooter() {
      int oldCount = itemInfos.size();
      itemInfos.remove(oldCount - 1);
      notifyItemRemoved(oldCount - 1);
    }

    /**
     * A trailing footer is replaced by one TYPE_EMPTY marker; otherwise the marker follows the
     * existing rows.
     */
    public void appendEmptyView() {
      int oldCount = itemInfos.size();
      if (hasFooter) {
        itemInfos.remove(oldCount - 1);
        notifyItemRemoved(oldCount - 1);
        oldCount = oldCount - 1;
      }
      itemInfos.add(new MyItemInfo(TYPE_EMPTY, null));
      notifyItemRangeInserted(oldCount, 1);
    }

    @Override public int getItemViewType(int position) {
      // Positions map directly to itemInfos indices, so every list change above is paired with the
      // matching notify call.
      return itemInfos.get(position).type;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(
        ViewGroup parent, int viewType) {
      // Holders are built only for TYPE_NORMAL; with needFooter false, appendData adds only such
      // rows.
      RecyclerView.ViewHolder holder = null;
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      switch (viewType) {
        case TYPE_HEADER:
          // do nothing
          break;
        case TYPE_NORMAL:
          View view = inflater.inflate(R.layout.layout_model_item, parent, false);
          holder = new NormalViewHolder(view);
          break;
        case TYPE_FOOTER:
          // do nothing
          break;
        case TYPE_EMPTY:
          // do nothing
          break;
      }
      return holder;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      // Binds category content into normal rows only, casting on the holder's view type.
      switch (viewHolder.getItemViewType()) {
        case TYPE_HEADER:
          // do nothing
          break;
        case TYPE_NORMAL:
          NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
          normalViewHolder.setContent(itemInfos.get(position).itemInVO);
          break;
        case TYPE_FOOTER:
          // do nothing
          break;
        case TYPE_EMPTY:
          // do nothing
          break;
      }
    }

    @Override public int getItemCount() {
      return itemInfos.size();
    }

    private class EmptyItemHolder extends RecyclerView.ViewHolder {

      public EmptyItemHolder(View itemView) {
        super(itemView);
      }
    }

    /**
     * seriesList holds the child categories from this row's latest follow-up request.
     */
    private class NormalViewHolder extends RecyclerView.ViewHolder {

      private TextView modelName;
      private BrandCategory itemInfoVO;
      private ArrayList<BrandCategory> seriesList;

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
        @Override public void onClick(View v) {
          getSeries();
        }
      }

      /**
       * Posts CHOOSE_MODEL with the tapped category id as parentId, the same request getModel
       * sends for tag 1. On success it caches the children through CommCache.saveSeries and then
       * opens ChooseSeriesAty with GO_TO_SERIES.
       */
      private void getSeries() {
        if (NetUtils.getNetworkState(ChooseModelAty.this) != 0) {
          JSONObject jsonObject = new JSONObject();
          try {
            jsonObject.put("parentId", itemInfoVO.getBrandCategoryId());
          } catch (JSONException e) {
            e.printStackTrace();
          }
          OkHttpUtils.getInstance()
              .postAsync(HTTP_REQUEST.CHOOSE_MODEL.getApiName(), "2", HTTP_REQUEST.CHOOSE_MODEL.getApiMethod(),
                  jsonObject, new ModelCallBack<ModelGsonBean>() {

                    @Override public void onSuccess(ModelGsonBean response) {
                      int success = response.getSuccess();
                      // Reset to an empty list before the success check, so a non-1 response
                      // leaves it empty instead of keeping an earlier result.
                      seriesList = new ArrayList<BrandCategory>();
                      if (success == 1) {
                        seriesList = response.getData();
                        CommCache.saveSeries(mContext, seriesList);
                        Intent mIntent = new Intent();
                        SharedPreferencesUtil.saveData(ChooseModelAty.this.mContext, "modelInfo",
                            itemInfoVO.getBrandCategoryName());
                        SharedPreferencesUtil.saveData(ChooseModelAty.this.mContext, "modelID",
                            itemInfoVO.getBrandCategoryId());
                        mIntent.setClass(ChooseModelAty.this, ChooseSeriesAty.class);
                        // Started for result, so a RESULT_OK from ChooseSeriesAty closes this
                        // screen through onActivityResult.
                        startActivityForResult(mIntent, GO_TO_SERIES);
                        overridePendingTransition(R.anim.in_from_right, R.anim.no_move);
                      } else {
                        ErrorUtil.dealError(mContext, response.getErrorCode(),response.getErrorMessage());
                      }
                    }

                    @Override public void onFailure() {
                    }

                    @Override public void onError(Call call, Exception e) {
                    }
                  });
        }else{
          showToast("网络不给力",Toast.LENGTH_SHORT);
        }
      }
    }

    /**
     * Pairs a view type with its category; footer and empty entries carry null.
     */
    public class MyItemInfo {
      int type;
      BrandCategory itemInVO;

      public MyItemInfo(int type, BrandCategory itemInVO) {
        this.type = type;
        this.itemInVO = itemInVO;
      }
    }
  }
}
