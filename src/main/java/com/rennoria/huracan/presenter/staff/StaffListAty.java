/*
 * Shows the members of a shop as a vertical list, loaded from the server each time the screen
 * resumes. Depending on the outcome it shows the list, an empty placeholder or a no-network
 * placeholder. initContent reads the shopId extra and uses the cached user's branch role to decide
 * whether the add button is visible; initLogic wires the add and retry clicks. onResume clears
 * both lists and calls initData, whose callback copies the returned clerks into modelAllList and
 * feeds that list to MyRecyclerAdapter. Every shown call of appendData follows initData(false), so
 * the adapter holds one row per clerk and no footer. Tapping a row opens the detail screen, and
 * the row at position 0 is flagged as boss.
 */
package com.rennoria.huracan.presenter.staff;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.data.bean.StaffListGsonBean;
import com.rennoria.huracan.data.entity.ClerkVO;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.utils.WindowsConroller;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class StaffListAty extends BaseActivity {
    @Bind(R.id.swipe_target)
    RecyclerView recyclerView;//列表
    private LinearLayoutManager layoutManager;

    @Bind(R.id.layout_staff_list_add)
    RelativeLayout addLayout;//添加按钮
    @Bind(R.id.text_toolbar_center)
    TextView centerView;//标题
    @Bind(R.id.user_back)
    TextView backView;//返回
    @Bind(R.id.text_empty)
    TextView emptyTextView;
    @Bind(R.id.empty_view)
    LinearLayout emptyView;
    @Bind(R.id.empty_img)
    ImageView emptyImg;
    @Bind(R.id.layout_no_net)
    LinearLayout layoutNoNet;

    /**
     * Set in initContent: true when the branch role is 20, or when the role or the cached user is
     * missing.
     */
    private boolean isStaff;//是否为员工身份
    private Long shopId;//店铺Id

    /**
     * Nothing shown changes pageNum, so every request asks for page 1.
     */
    private int pageNum = 1;
    /**
     * This value is also the member cap checked by the add button: with 11 members loaded, tapping
     * add shows "最多可以添加10个成员" instead of opening the add screen.
     */
    private int pageSize = 11;

    /**
     * Holds the page from the latest response; it is replaced by reference, not copied into.
     */
    private ArrayList<ClerkVO> modelList = new ArrayList<>();
    private ArrayList<ClerkVO> modelAllList = new ArrayList<>();//已加载的全部数据
    private MyRecyclerAdapter adapter;

    public StaffListAty(){
        super(R.layout.activity_staff_list);
    }

    @Override
    protected void initHead() {
        WindowsConroller.setTranslucentWindows(this);// 设置状态栏透明
        emptyTextView.setText("您的店铺还没有员工，快去添加吧。");
        centerView.setText("我的团队");
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // Called after finish so that leaving this screen uses the out_from_right
                // animation and the screen underneath uses no_move.
                overridePendingTransition(R.anim.no_move,
                        R.anim.out_from_right);
            }
        });
    }

    /**
     * 监听返回键退出activity
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed. For other keys it returns false without calling
        // super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.no_move,
                    R.anim.out_from_right);
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void initContent() {
        //接收bundle
        Intent intent = getIntent();
        // shopId falls back to 0 when the extra is missing. The long is boxed into the Long field
        // and sent as-is in the request body.
        shopId = intent.getLongExtra("shopId", 0);

        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Only a cached user whose branch role is non-null and not 20 gets the add button. For
        // example, role 20 hides it and role 10 shows it; a null role or no cached user hides it.
        if (CommCache.getUserInfo(mContext) != null) {
            if (CommCache.getUserInfo(mContext).getBranchRole() != null) {
                if (CommCache.getUserInfo(StaffListAty.this).getBranchRole() == 20) {
                    addLayout.setVisibility(View.GONE);
                    isStaff = true;
                } else {
                    addLayout.setVisibility(View.VISIBLE);
                    isStaff = false;
                }
            } else {
                addLayout.setVisibility(View.GONE);
                isStaff = true;
            }
        } else {
            addLayout.setVisibility(View.GONE);
            isStaff = true;
        }
    }

    @Override
    protected void initLogic() {
        addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                TCAgent.onEvent(mContext, "点击添加成员","点击添加成员");
                // The count of loaded members is compared with pageSize, so 11 or more blocks
                // adding.
                if (modelAllList.size()>= pageSize){
                    Toast.makeText(StaffListAty.this,"最多可以添加"+(pageSize-1)+"个成员",Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent = new Intent(StaffListAty.this, AddStaffAty.class);
                    // The add screen gets the same shopId. When it closes, onResume reloads the
                    // list.
                    intent.putExtra("shopId", shopId);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_bottom, R.anim.no_move);
                }
            }
        });

        // The no-network layout works as a retry button and re-sends the same page-1 request.
        layoutNoNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                initData();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Clearing both lists before each reload keeps rows from a previous visit from being
        // appended twice.
        modelAllList.clear();
        modelList.clear();
        initData();
    }

    private void initData() {

        // If a put fails, the stack trace is printed and the request is still sent with whatever
        // fields were set.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("shopId", shopId);
            jsonObject.put("pageNum", pageNum);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_CLERK_BY_SHOPID.getApiName(), "2", HTTP_REQUEST.GET_CLERK_BY_SHOPID.getApiMethod(), jsonObject, new ModelCallBack<StaffListGsonBean>() {

            @Override
            public void onSuccess(StaffListGsonBean staffListGsonBean) {
                // A success flag of 1 hides the placeholder first; the branches below may show it
                // again.
                if (staffListGsonBean.getSuccess() == 1) {
                    setEmptyView(false);

                    if (staffListGsonBean != null && staffListGsonBean.getData() != null && staffListGsonBean.getData().getData() != null) {
                        modelList = staffListGsonBean.getData().getData();


                        if (pageNum == 1) {
                            modelAllList.clear();
                        }

                        // The first branch fills an empty list. For example, a response with 3
                        // clerks after onResume finds modelAllList empty, so the adapter is
                        // created or reused, given those 3 rows and attached.
                        if (modelList.size() > 0 && modelAllList.size() <= 0) {
                            if (adapter == null) {
                                adapter = new MyRecyclerAdapter();
                            } else {
                                adapter.notifyDataSetChanged();
                            }

                            modelAllList.addAll(modelList);
                            LogUtil.d("垫资列表" + modelAllList.toString());
                            adapter.initData(false);
                            adapter.appendData(modelAllList);
                            // recyclerView is null once the views have been unbound, so attaching
                            // the adapter is skipped then.
                            if (recyclerView != null) {
                                recyclerView.setAdapter(adapter);
                            }
                        } else if (modelList.size() > 0 && modelAllList.size() > 0) {

                            // The whole accumulated list, not just the new page, is re-added after
                            // initData(false) empties the adapter.
                            modelAllList.addAll(modelList);
                            LogUtil.d("总垫资列表" + modelAllList.toString());
                            adapter.initData(false);
                            adapter.appendData(modelAllList);
                            adapter.notifyDataSetChanged();

                        } else if (modelList.size() <= 0 && modelAllList.size() > 0) {
                            //没有更多数据了
                            Toast.makeText(StaffListAty.this, "已经全部加载完毕", Toast.LENGTH_SHORT).show();
                        } else {
                            // Reached when the response holds no clerks and nothing was loaded
                            // before, so the "暂无员工" placeholder is shown.
                            setEmptyView(true);
                        }
                    } else {
                        // A successful response without the nested data list is treated as empty,
                        // and the server's error message is shown.
                        setEmptyView(true);
                        Toast.makeText(StaffListAty.this, staffListGsonBean.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A success flag other than 1 clears the list, and ErrorUtil receives the
                    // server's error code and message.
                    setEmptyView(true);
                    ErrorUtil.dealError(mContext, staffListGsonBean.getErrorCode(), staffListGsonBean.getErrorMessage());
                }
            }

            @Override
            public void onFailure() {
                // onFailure shows the plain empty placeholder. onError below shows the no-network
                // layout, whose click retries the request.
                setEmptyView(true);
                Toast.makeText(StaffListAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Call call, Exception e) {
                setNoNet();
                showToast("网络不给力",Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Shows the no-network image, text and retry layout, then empties both modelAllList and the
     * adapter so that no stale rows stay behind the placeholder. The early return covers views
     * already unbound.
     */
    private void setNoNet() {
        if (emptyView == null) {
            return;
        }
        emptyView.setVisibility(View.VISIBLE);
        layoutNoNet.setVisibility(View.VISIBLE);
        emptyImg.setVisibility(View.VISIBLE);
        emptyImg.setImageResource(R.mipmap.icon_no_net);
        emptyTextView.setText("世界上最遥远的距离就是断网");
        modelAllList.clear();
        if (adapter == null) {
            adapter = new MyRecyclerAdapter();
        } else {
            adapter.notifyDataSetChanged();
        }

        adapter.initData(false);
        adapter.appendData(modelAllList);
        adapter.notifyDataSetChanged();
    }

    /**
     * true shows the empty image and text, hides the retry layout and empties the adapter. false
     * makes the placeholder INVISIBLE, which keeps its space in the layout, and shows the list.
     */
    private void setEmptyView(boolean bool) {
        if (emptyView != null) {
            if (bool) {
                emptyView.setVisibility(View.VISIBLE);
                emptyImg.setVisibility(View.VISIBLE);
                layoutNoNet.setVisibility(View.GONE);
                emptyImg.setImageResource(R.mipmap.icon_list_empty);
                emptyTextView.setText("暂无员工");
                modelAllList.clear();
                if (adapter == null) {
                    adapter = new MyRecyclerAdapter();
                } else {
                    adapter.notifyDataSetChanged();
                }
                adapter.initData(false);
                adapter.appendData(modelAllList);
                adapter.notifyDataSetChanged();
            } else {
                emptyView.setVisibility(View.INVISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * RecyclerView的适配器
     */
    private class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Item types stored per row in MyItemInfo. Only TYPE_NORMAL rows are inflated and bound by
         * this adapter.
         */
        private final int TYPE_HEADER = 0x1000;
        private final int TYPE_NORMAL = 0x2000;
        private final int TYPE_FOOTER = 0x3000;
        private final int TYPE_EMPTY = 0x4000;

        /**
         * needFooter asks appendData to add a trailing footer row; hasFooter records that one is
         * present, so the next append can remove it first.
         */
        private boolean needFooter = false; //是否需要Footer
        private boolean hasFooter = false; //是否已经有了Footer


        private ArrayList<MyItemInfo> itemInfos = new ArrayList<>();

        public MyRecyclerAdapter() {

        }


        /**
         * 初始化，添加数据之前调用该方法
         */
        public void initData(boolean needFooter) {

            // Clears the rows and reports the whole old range as removed, so RecyclerView drops
            // them before appendData inserts the new ones.
            this.needFooter = needFooter;
            this.hasFooter = false;
            int oldCount = itemInfos.size();
            itemInfos.clear();
            this.notifyItemRangeRemoved(0, oldCount);
        }

        /**
         * 添加一组数据
         */
        public void appendData(ArrayList<ClerkVO> userInfoBeans) {

            // Removes any footer first so that new rows go before it, inserts them, then adds the
            // footer again if one is needed. For example, 3 rows plus a footer with 2 new clerks:
            // the footer is removed (oldCount 3), rows are inserted at 3 and 4, and the footer
            // goes to 5.
            int oldCount = itemInfos.size();

            //移除原来的Footer
            if (hasFooter) {
                itemInfos.remove(oldCount - 1);
                this.notifyItemRemoved(oldCount - 1);
                oldCount = oldCount - 1;
            }

            int newCount = userInfoBeans.size();
            for (int i = 0; i < newCount; i++) {
                itemInfos.add(new MyItemInfo(TYPE_NORMAL, userInfoBeans.get(i)));
            }

            this.notifyItemRangeInserted(oldCount, newCount);

            //添加Footer
            if (needFooter) {
                itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
                this.notifyItemInserted(itemInfos.size() - 1);
                hasFooter = true;
            }

        }

        /**
         * 移除Adapter中的Footer
         */
        public void removeFooter() {
            // Removes the last item, which is the footer when appendData added one. hasFooter is
            // left as it was.
            int oldCount = itemInfos.size();
            itemInfos.remove(oldCount - 1);
            this.notifyItemRemoved(oldCount - 1);
        }

        /*
         *添加emptyView
         */
        public void appendEmptyView() {
            // Removes any footer, then appends a single TYPE_EMPTY row at the end.
            int oldCount = itemInfos.size();

            //移除原来的Footer
            if (hasFooter) {
                itemInfos.remove(oldCount - 1);
                this.notifyItemRemoved(oldCount - 1);
                oldCount = oldCount - 1;
            }

            //添加emptyView
            itemInfos.add(new MyItemInfo(TYPE_EMPTY, null));
            this.notifyItemRangeInserted(oldCount, 1);
        }


        @Override
        public int getItemViewType(int position) {
            return itemInfos.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            RecyclerView.ViewHolder holder = null;

            switch (viewType) {

                case TYPE_NORMAL:
                    View view = inflater.inflate(R.layout.layout_stafflist_item, parent, false);
                    holder = new NormalViewHolder(view);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            // Rows are bound by type. The position is passed on because the click handler uses it
            // to decide the boss flag.
            switch (viewHolder.getItemViewType()) {

                case TYPE_NORMAL:
                    NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                    normalViewHolder.setContent(itemInfos.get(i).userInfoBean, i);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return itemInfos.size();
        }

        /**
         * normalItem
         */
        private class NormalViewHolder extends RecyclerView.ViewHolder {
            private TextView nameText;
            private TextView phoneText;

            private int index;


            public NormalViewHolder(View itemView) {
                super(itemView);
                nameText = (TextView) itemView.findViewById(R.id.text_stafflist_item_name);
                phoneText = (TextView) itemView.findViewById(R.id.text_stafflist_item_phone);
                // One listener per holder. It reads the holder's current userInfoBean and index at
                // click time, so a recycled holder opens the clerk it was last bound to.
                itemView.setOnClickListener(new OnItemClickListener());
            }

            private ClerkVO userInfoBean;

            /**
             * index is the adapter position at bind time. A null name or phone clears the
             * TextView's text.
             */
            public void setContent(ClerkVO userInfoBean, int i) {
                index = i;
                this.userInfoBean = userInfoBean;
                if (userInfoBean.getClerkName() != null) {
                    nameText.setText(userInfoBean.getClerkName());
                } else {
                    nameText.setText("");
                }
                if (userInfoBean.getClerkPhone() != null) {
                    phoneText.setText(userInfoBean.getClerkPhone());
                } else {
                    phoneText.setText("");
                }
            }

            /**
             * 点击事件
             */
            private class OnItemClickListener implements View.OnClickListener {
                @Override
                public void onClick(View view) {

                    //启动详细信息页面
                    Intent intent = new Intent(StaffListAty.this, StaffDetailsAty.class);
                    // The clerk's name, phone and id are passed as extras to StaffDetailsAty.
                    intent.putExtra("name", userInfoBean.getClerkName());
                    intent.putExtra("phone", userInfoBean.getClerkPhone());
                    intent.putExtra("clerkId", userInfoBean.getClerkId());
                    // Only the first row of the list is marked as boss; every other position sends
                    // false.
                    if (index == 0) {
                        //老板，无法删除
                        intent.putExtra("isBoss", true);
                    } else {
                        intent.putExtra("isBoss", false);
                    }


                    startActivity(intent);
                }
            }


        }

        /**
         * 脚布局
         */
        private class FooterViewHolder extends RecyclerView.ViewHolder {

            /**
             * A holder with no fields of its own; onCreateViewHolder never creates it.
             */
            public FooterViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * emptyViewHolder
         */
        private class EmptyItemHolder extends RecyclerView.ViewHolder {
            /**
             * Like the footer holder, this holder is never created by onCreateViewHolder.
             */
            public EmptyItemHolder(View itemView) {
                super(itemView);
            }
        }


        /**
         * Pairs a row type with its clerk. Footer and empty rows carry null, so only TYPE_NORMAL
         * rows may be passed to setContent.
         */
        public class MyItemInfo {
            int type;
            ClerkVO userInfoBean;

            public MyItemInfo(int type, ClerkVO userInfoBean) {
                this.type = type;
                this.userInfoBean = userInfoBean;
            }
        }
    }
}
