package com.rennoria.huracan.presenter.message;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.data.bean.MsgGsonBean;
import com.rennoria.huracan.data.entity.MsgVO;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.view.TwitterRefreshHeaderView;
import com.rennoria.utils.DateUtils;
import com.rennoria.utils.WindowsConroller;
import com.tendcloud.tenddata.TCAgent;

import java.text.ParseException;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 消息中心
 */
public class MsgCenterAty extends BaseActivity {
    /**
     * Views below are filled by MsgCenterAty$$ViewBinder and set back to null on unbind.
     */
    @Bind(R.id.text_toolbar_center)
    TextView centerView;
    @Bind(R.id.user_back)
    TextView backView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh_header)
    TwitterRefreshHeaderView refreshHeader;
    @Bind(R.id.empty_view)
    LinearLayout emptyView;
    @Bind(R.id.text_empty)
    TextView emptyText;
    @Bind(R.id.empty_img)
    ImageView emptyImg;
    @Bind(R.id.layout_no_net)
    LinearLayout layoutNoNet;

    private LinearLayoutManager layoutManager;

    /**
     * Latest response list; it is replaced by the response object on each successful load.
     */
    private ArrayList<MsgVO> msgVOArrayList = new ArrayList<>();
    /**
     * Rows passed to the adapter. It is cleared before every rebuild, so each load replaces the
     * list instead of adding to it.
     */
    private ArrayList<MsgVO> msgVOAllList = new ArrayList<>();
    private MyRecyclerAdapter adapter;

    public MsgCenterAty() {
        // BaseActivity inflates this layout; the bound views exist only after that.
        super(R.layout.activity_msg_center);
    }

    @Override
    protected void initHead() {
        centerView.setText("消息中心");
        backView.setVisibility(View.VISIBLE);
        WindowsConroller.setTranslucentWindows(this);
    }

    @Override
    protected void initContent() {
        layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Load-more stays enabled until the first successful response turns it off.
        msgVOArrayList.clear();

        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getContent();
            }
        });

        // onResume also calls getContent, so coming back from MsgListAty reloads the groups and
        // their unread counts.
        getContent();
    }

    /**
     * Requests all message groups with an empty JSON body. Every outcome leaves the list either
     * filled or on the empty or no-network page.
     */
    private void getContent() {
        JSONObject jsonObject = new JSONObject();
        OkHttpUtils.postAsync(HTTP_REQUEST.GET_RICH_NOTICE_GROUP_LIST.getApiName(), "2",
                HTTP_REQUEST.GET_RICH_NOTICE_GROUP_LIST.getApiMethod(), jsonObject, new ModelCallBack<MsgGsonBean>() {
            @Override
            public void onSuccess(MsgGsonBean msgGsonBean) {
                if (emptyView == null || swipeToLoadLayout == null) {
                    return;
                }
                //设置加载完成
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);

                if (msgGsonBean.getSuccess() == 1) {
                    if (msgGsonBean == null || msgGsonBean.getData() == null) {
                        //加载失败
                        setEmptyView(true);
                        Toast.makeText(MsgCenterAty.this, msgGsonBean.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        setEmptyView(false);
                        // Full replace: initData(false) below clears every row and turns off the
                        // footer, then all groups are appended.
                        msgVOArrayList = msgGsonBean.getData();
                        msgVOAllList.clear();
                        if (msgVOArrayList.size() > 0 && msgVOAllList.size() <= 0) {
                            swipeToLoadLayout.setRefreshEnabled(true);
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                            // The adapter is created once and reused. setAdapter is called again
                            // after each fill.
                            if (adapter == null) {
                                adapter = new MyRecyclerAdapter();
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            msgVOAllList.addAll(msgVOArrayList);
                            LogUtil.d("垫资列表" + msgVOAllList.toString());
                            adapter.initData(false);
                            adapter.appendData(msgVOAllList);
                            recyclerView.setAdapter(adapter);

                        } else if (msgVOArrayList.size() > 0 && msgVOAllList.size() > 0) {
                            //加载更多
                            swipeToLoadLayout.setRefreshEnabled(true);
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                            msgVOAllList.addAll(msgVOArrayList);
                            LogUtil.d("总垫资列表" + msgVOAllList.toString());
                            adapter.initData(false);
                            adapter.appendData(msgVOAllList);
                            adapter.notifyDataSetChanged();

                        } else if (msgVOArrayList.size() <= 0 && msgVOAllList.size() > 0) {
                            swipeToLoadLayout.setRefreshEnabled(true);
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                            Toast.makeText(MsgCenterAty.this, "已经完全加载完毕", Toast.LENGTH_SHORT).show();

                        } else {
                            //加载失败
                            setEmptyView(true);
                            Toast.makeText(MsgCenterAty.this, msgGsonBean.getErrorMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    //加载失败
                    setEmptyView(true);
                    // A non-success flag is passed to ErrorUtil with the server's code and
                    // message.
                    ErrorUtil.dealError(mContext, msgGsonBean.getErrorCode(), msgGsonBean.getErrorMessage());
                }
            }

            // setEmptyView(true) also stops the refresh and load-more indicators.
            @Override
            public void onFailure() {
                //加载失败
                setEmptyView(true);
            }

            @Override
            public void onError(Call call, Exception e) {
                // The no-network page takes over here; tapping it retries.
                setNoNet();
                Toast.makeText(MsgCenterAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 无网络时
     */
    private void setNoNet() {
        if (emptyView == null || swipeToLoadLayout == null) {
            return;
        }
        emptyView.setVisibility(View.VISIBLE);
        layoutNoNet.setVisibility(View.VISIBLE);
        emptyImg.setVisibility(View.VISIBLE);
        emptyImg.setImageResource(R.mipmap.icon_no_net);
        emptyText.setText("世界上最遥远的距离就是断网");
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        msgVOAllList.clear();
        if (adapter == null) {
            adapter = new MyRecyclerAdapter();
        } else {
            adapter.notifyDataSetChanged();
        }
        adapter.initData(false);
        adapter.appendData(msgVOAllList);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initLogic() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(mContext, "退出消息中心", "退出消息中心");
                finish();
            }
        });
        layoutNoNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry goes through the swipe layout's refresh state, whose listener calls
                // getContent.
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    /**
     * 设置缺省页
     * show true显示，false隐藏
     */
    private void setEmptyView(boolean show) {
        // The bound views are null after unbind. A callback that arrives after that must not touch
        // them.
        if (emptyView == null || swipeToLoadLayout == null) {
            return;
        }

        if (show) {
            emptyView.setVisibility(View.VISIBLE);
            layoutNoNet.setVisibility(View.GONE);
            emptyImg.setVisibility(View.VISIBLE);
            emptyImg.setImageResource(R.mipmap.icon_msg_empty);
            emptyText.setText("暂无消息");
            swipeToLoadLayout.setLoadingMore(false);
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setRefreshEnabled(true);
            swipeToLoadLayout.setLoadMoreEnabled(false);
            // Appending the cleared list leaves the adapter with zero rows.
            msgVOAllList.clear();
            if (adapter == null) {
                adapter = new MyRecyclerAdapter();
            } else {
                adapter.notifyDataSetChanged();
            }
            adapter.initData(false);
            adapter.appendData(msgVOAllList);
            adapter.notifyDataSetChanged();
        } else {
            // INVISIBLE keeps the empty view's layout space; the list is shown over it.
            emptyView.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each row is a MyItemInfo pairing a view type with its MsgVO. Footer and empty rows carry a
     * null MsgVO.
     */
    private class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Distinct type ids: header 4096, normal 8192, footer 12288 (3 << 12), empty 16384. Only
         * TYPE_NORMAL is inflated in onCreateViewHolder.
         */
        private final int TYPE_HEADER = 0x01 << 12;
        private final int TYPE_NORMAL = 0x01 << 13;
        private final int TYPE_FOOTER = 0x03 << 12;
        private final int TYPE_EMPTY = 0x01 << 14;

        private boolean needFooter = false;
        private boolean hasFooter = false;

        public class MyItemInfo {
            int type;
            MsgVO msgVO;

            public MyItemInfo(int type, MsgVO msgVO) {
                super();
                this.type = type;
                this.msgVO = msgVO;
            }
        }

        private ArrayList<MyItemInfo> itemInfos = new ArrayList<MyItemInfo>();

        /**
         * Drops all rows and reports their removal before any append. needFooter decides whether
         * the next appendData adds a footer.
         */
        public void initData(boolean needFooter) {
            this.needFooter = needFooter;
            this.hasFooter = false;
            int oldCount = itemInfos.size();
            itemInfos.clear();
            notifyItemRangeRemoved(0, oldCount);
        }

        /**
         * An existing footer is removed first so new rows land before it. Example: 3 rows plus
         * footer gives oldCount 4. The footer at 3 is removed, and new rows are inserted from
         * index 3.
         */
        public void appendData(ArrayList<MsgVO> msgVOs) {
            int oldCount = itemInfos.size();
            if (hasFooter) {
                itemInfos.remove(oldCount - 1);// remove the old footer
                notifyItemRemoved(oldCount - 1);
                oldCount--;
            }

            int size = msgVOs.size();
            for (int i = 0; i < size; i++) {
                itemInfos.add(new MyItemInfo(TYPE_NORMAL, msgVOs.get(i)));
            }
            notifyItemRangeInserted(oldCount, size);
            if (needFooter) {
                itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
                notifyItemInserted(itemInfos.size() - 1);
                hasFooter = true;
            }
        }

        /**
         * Removes the last row whatever its type. The list must not be empty, or remove(-1)
         * throws.
         */
        public void removeFooter() {
            int oldCount = itemInfos.size();
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
        }

        /**
         * Replaces any footer with a single TYPE_EMPTY row at the end.
         */
        public void appendEmptyView() {
            int oldCount = itemInfos.size();
            if (hasFooter) {
                itemInfos.remove(oldCount - 1);// remove the old footer
                notifyItemRemoved(oldCount - 1);
                oldCount--;
            }
            itemInfos.add(new MyItemInfo(TYPE_EMPTY, null));
            notifyItemRangeInserted(oldCount, 1);
        }

        public MyRecyclerAdapter() {
            super();
        }

        @Override
        public int getItemViewType(int position) {
            return itemInfos.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            View view = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case TYPE_NORMAL:
                    view = inflater.inflate(R.layout.layout_msg_center_item, parent, false);
                    holder = new NormalViewHolder(view);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Binding switches on the holder's type, the same value getItemViewType stored.
            switch (holder.getItemViewType()) {
                case TYPE_NORMAL:
                    NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
                    normalViewHolder.setContent(itemInfos.get(position).msgVO, position);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return itemInfos.size();
        }

        private class FooterViewHolder extends RecyclerView.ViewHolder {

            public FooterViewHolder(View itemView) {
                super(itemView);
            }
        }

        private class NormalViewHolder extends RecyclerView.ViewHolder {
            private TextView contentText;
            private TextView timeText;
            private View redView;
            private TextView titleView;
            private MsgVO msgVO;
            private ImageView msgIcon;

            public NormalViewHolder(View itemView) {
                super(itemView);
                contentText = (TextView) itemView.findViewById(R.id.text_msg_center_item_content);
                timeText = (TextView) itemView.findViewById(R.id.text_msg_center_item_time);
                redView = itemView.findViewById(R.id.view_msg_center_item_red);
                titleView = (TextView) itemView.findViewById(R.id.text_msg_center_item_title);
                msgIcon = (ImageView) itemView.findViewById(R.id.msg_icon);

                itemView.setOnClickListener(new OnItemClickListener());
            }

            private class OnItemClickListener implements View.OnClickListener {

                @Override
                public void onClick(View v) {
                    // The red dot is hidden at once. The next onResume reload sets it again from
                    // the server's unread count.
                    if (msgVO.getUnreadNoticeNum() > 0) {
                        redView.setVisibility(View.GONE);
                    }
                    Intent mIntent = new Intent();
                    mIntent.setClass(MsgCenterAty.this, MsgListAty.class);
                    // MsgListAty reads the group id and its title from these extras.
                    mIntent.putExtra("groupId", msgVO.getGroupId());
                    mIntent.putExtra("msglist_title", msgVO.getName());
                    MsgCenterAty.this.startActivity(mIntent);
                }
            }

            public void setContent(MsgVO msgVO, int pos) {
                this.msgVO = msgVO;
                // Icons follow row position, not group data: row 0 gets the notice icon and row 1
                // the pro icon.
                if (pos == 0) {
                    msgIcon.setImageResource(R.mipmap.icon_notice);
                } else if (pos == 1) {
                    msgIcon.setImageResource(R.mipmap.icon_pro);
                }
                if (msgVO.getFirstNotice() != null) {
                    if (msgVO.getFirstNotice().getTitle() != null) {
                        contentText.setText(msgVO.getFirstNotice().getContent());
                    }
                    if (msgVO.getFirstNotice().getSendTime() != null) {
                        try {
                            // If the send time cannot be parsed, the time text is left unchanged.
                            timeText.setText(DateUtils.dateToDayString(msgVO.getFirstNotice().getSendTime()));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    if (msgVO.getFirstNotice().getName() != null) {
                    }
                } else {
                    // Placeholder for a group with no first notice. The time is cleared so a
                    // reused holder shows none.
                    contentText.setText("暂无消息");
                    timeText.setText("");
                }

                // The dot shows only when the unread count is above zero. It is set both ways
                // because holders are reused.
                if (msgVO.getUnreadNoticeNum() > 0) {
                    redView.setVisibility(View.VISIBLE);
                } else {
                    redView.setVisibility(View.GONE);
                }
                if (msgVO.getName() != null) {
                    titleView.setText(msgVO.getName());
                }
            }
        }

        private class EmptyItemHolder extends RecyclerView.ViewHolder {

            public EmptyItemHolder(View itemView) {
                super(itemView);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, and on first start as well, after initContent's own request.
        getContent();
        TCAgent.onEvent(mContext, "打开消息中心", "打开消息中心");
    }
}
