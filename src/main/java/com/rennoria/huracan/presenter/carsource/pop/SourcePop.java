/*
 * Shows a full-width dropdown of four car source choices (all, normal, auth, corp) and reports the
 * tapped choice to one SourceChangedListener. Each choice is a row with a label, a check icon and
 * a clickable container. The constructor inflates the layout and binds its views through the
 * generated SourcePop$$ViewBinder, which also sends row clicks to onClick. The rows share one
 * highlight: resetStyle clears every row, and onClick, setDefaultStyle and setLastStyle each mark
 * a single row. The listener must be set before the user can tap a row, because onClick calls it
 * without a check.
 */
package com.rennoria.huracan.presenter.carsource.pop;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennoria.huracan.R;
import com.rennoria.huracan.app.MyApplication;
import com.rennoria.huracan.data.enums.SourceCondition;
import com.rennoria.utils.SharedPreferencesUtil;

public class SourcePop extends PopupWindow {

    /**
     * Each source row has a label, a check icon and a container. The fields are package-private so
     * the generated binder can assign them, and they stay null until the constructor's bind call.
     */
    @Bind(R.id.tv_all_source)
    TextView mTvAllSource;
    @Bind(R.id.iv_all_source)
    ImageView mIvAllSource;
    @Bind(R.id.tv_normal_source)
    TextView mTvNormalSource;
    @Bind(R.id.iv_normal_source)
    ImageView mIvNormalSource;
    @Bind(R.id.tv_auth_source)
    TextView mTvAuthSource;
    @Bind(R.id.iv_auth_source)
    ImageView mIvAuthSource;
    @Bind(R.id.tv_corp_source)
    TextView mTvCorpSource;
    @Bind(R.id.iv_corp_source)
    ImageView mIvCorpSource;
    @Bind(R.id.btn_normal_source)
    RelativeLayout btnNormalSource;
    @Bind(R.id.btn_all_source)
    RelativeLayout btnAllSource;
    @Bind(R.id.btn_auth_source)
    RelativeLayout btnAuthSource;
    @Bind(R.id.btn_corp_source)
    RelativeLayout btnCorpSource;

    /**
     * Kept for setLastStyle, which reads the saved preference and the colors through it; the other
     * style methods take colors from the application instance instead.
     */
    private Context context;
    private LayoutInflater inflater;
    private View contentView;
    private SourceChangedListener listener;

    public SourcePop(Context context) {
        super(context);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the popup's size comes from the setWidth and setHeight calls
        // below, not from the layout root's parameters. Binding must follow inflation and come
        // before any style call.
        contentView = inflater.inflate(R.layout.layout_car_source, null);
        ButterKnife.bind(this, contentView);
        setFocusable(true);
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.PopupWindowAnim);
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.black_80));
    }

    /**
     * Handles all four rows in one place and picks the branch by view id; a view with any other id
     * does nothing. Each branch clears every row first so only the tapped one stays highlighted,
     * then notifies the listener, marks the row and closes the popup.
     */
    @OnClick({R.id.btn_all_source, R.id.btn_normal_source, R.id.btn_auth_source, R.id.btn_corp_source})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_all_source:
                resetStyle();
                // The listener receives the condition, a flag that is true for NORMAL_SOURCE and
                // CORP_SOURCE and false for the other two, and the row's current label text. It is
                // called before the row is highlighted and before dismiss.
                listener.onChanged(SourceCondition.ALL_SOURCE, false, mTvAllSource.getText().toString());
                this.mTvAllSource.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), R.color.base));
                this.mIvAllSource.setVisibility(View.VISIBLE);
                dismiss();
                break;
            case R.id.btn_normal_source:
                resetStyle();
                listener.onChanged(SourceCondition.NORMAL_SOURCE, true, mTvNormalSource.getText().toString());
                this.mTvNormalSource.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), R.color.base));
                this.mIvNormalSource.setVisibility(View.VISIBLE);
                dismiss();
                break;
            case R.id.btn_auth_source:
                resetStyle();
                listener.onChanged(SourceCondition.AUTH_SOURCE, false, mTvAuthSource.getText().toString());
                this.mTvAuthSource.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), R.color.base));
                this.mIvAuthSource.setVisibility(View.VISIBLE);
                dismiss();
                break;
            case R.id.btn_corp_source:
                resetStyle();
                listener.onChanged(SourceCondition.CORP_SOURCE, true, mTvCorpSource.getText().toString());
                this.mTvCorpSource.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), R.color.base));
                this.mIvCorpSource.setVisibility(View.VISIBLE);
                dismiss();
                break;
        }
    }

    /**
     * Maps the saved "sourceId" to the row of its SourceCondition. The default -1, used when
     * nothing is saved, is ALL_SOURCE. Any other value highlights nothing. This only adds a
     * highlight, so call resetStyle first if another row may already be marked. The stored value
     * must be an Integer or the cast throws.
     */
    public void setLastStyle(){
        Integer sourceId=(Integer) SharedPreferencesUtil.getData(context, "sourceId", -1);
        if(sourceId==SourceCondition.ALL_SOURCE.getType()){
            mTvAllSource.setTextColor(context.getResources().getColor(R.color.base));
            mIvAllSource.setVisibility(View.VISIBLE);
        }else if(sourceId==SourceCondition.NORMAL_SOURCE.getType()){
            mTvNormalSource.setTextColor(context.getResources().getColor(R.color.base));
            mIvNormalSource.setVisibility(View.VISIBLE);
        }else if(sourceId==SourceCondition.AUTH_SOURCE.getType()){
            mTvAuthSource.setTextColor(context.getResources().getColor(R.color.base));
            mIvAuthSource.setVisibility(View.VISIBLE);
        }else if(sourceId==SourceCondition.CORP_SOURCE.getType()){
            mTvCorpSource.setTextColor(context.getResources().getColor(R.color.base));
            mIvCorpSource.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Callback for a tapped row; name is the label text shown on that row, not a value taken from
     * the condition.
     */
    public interface SourceChangedListener {
        void onChanged(SourceCondition condition, boolean orderChanged, String name);
    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one. If it is null, the next
     * row tap throws.
     */
    public void setSourceChangedListener(SourceChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Returns all four rows to the unselected look, with black_4 text and a hidden icon. GONE is
     * used, so the icon takes no space in its row.
     */
    public void resetStyle() {
        mTvAllSource.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), R.color.black_4));
        mIvAllSource.setVisibility(View.GONE);
        mTvNormalSource.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), R.color.black_4));
        mIvNormalSource.setVisibility(View.GONE);
        mTvAuthSource.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), R.color.black_4));
        mIvAuthSource.setVisibility(View.GONE);
        mTvCorpSource.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), R.color.black_4));
        mIvCorpSource.setVisibility(View.GONE);
    }

    /**
     * Marks ALL_SOURCE whatever was saved, unlike setLastStyle. Because it resets first, it can be
     * called no matter which row is currently highlighted.
     */
    public void setDefaultStyle() {
        resetStyle();
        mTvAllSource.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), R.color.base));
        mIvAllSource.setVisibility(View.VISIBLE);
    }
}
