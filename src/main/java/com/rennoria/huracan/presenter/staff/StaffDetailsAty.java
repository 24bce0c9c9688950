/*
 * Shows one staff member's name and phone, taken from the intent extras "name", "phone", "clerkId"
 * and "isBoss". A user with edit rights can open ChangeInfoAty to rename the member, or confirm a
 * dialog that posts a DELETE_CLERK request and closes the screen on success. initHead sets the
 * permission flags that the click listeners from initLogic read later. After a rename, the new
 * name comes back through the "staffName" shared-preferences key rather than the result intent,
 * and onDestroy removes that key.
 */
package com.rennoria.huracan.presenter.staff;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.data.bean.SaveLabelGson;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.choose.ChangeInfoAty;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.view.UpdateDialog;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.WindowsConroller;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class StaffDetailsAty extends BaseActivity {
    /**
     * This is the request code sent with startActivityForResult and matched in onActivityResult.
     * Only its uniqueness among this activity's request codes matters.
     */
    private static final int GO_TO_CHANGE_NAME=88;//跳到修改名字的界面

    @Bind(R.id.layout_staff_details_name)
    RelativeLayout nameLayout;
    @Bind(R.id.text_staff_details_name)
    TextView nameText;
    @Bind(R.id.text_staff_details_phone)
    TextView phoneText;
    @Bind(R.id.text_toolbar_center)
    TextView centerView;
    @Bind(R.id.user_back)
    TextView backView;
    @Bind(R.id.img_toolbar_common_right)
    ImageView rightImage;
    @Bind(R.id.layout_carinfo_toolbar_share)
    RelativeLayout rightLayout;
    @Bind(R.id.img_staff_details_icon)
    ImageView enterView;
    private boolean isBoss;//是否有删除的权限,true则没有
    /**
     * Set only in initHead. It gates the rename click and, when isBoss is false, whether the
     * delete button is visible.
     */
    private boolean isBossRole;//判断是否有修改的权限
    private String name;
    private String phone;
    /**
     * Filled in initContent with 0L when the "clerkId" extra is absent, so the rename and delete
     * requests would then carry 0.
     */
    private Long clerkId;

    /**
     * Hands the screen's layout resource to BaseActivity's constructor.
     */
    public StaffDetailsAty() {
        super(R.layout.activity_staff_details);
    }

    @Override
    protected void initHead() {
        WindowsConroller.setTranslucentWindows(this);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //角色为20时没有修改权限
        if (CommCache.getUserInfo(mContext)!=null&&CommCache.getUserInfo(this).getBranchRole()!=null){
            // Branch role 20 gets no edit rights and the arrow icon is hidden. Any other non-null
            // role gets edit rights. A missing user or a null role falls to the outer else, which
            // also removes the rights.
            if (CommCache.getUserInfo(this).getBranchRole()==20){
                isBossRole=false;
                enterView.setVisibility(View.GONE);
            }else{
                enterView.setVisibility(View.VISIBLE);
                isBossRole=true;
            }
        }else{
            isBossRole=false;
            enterView.setVisibility(View.GONE);
        }
        // isBoss defaults to false. When true it hides delete whatever the role; otherwise delete
        // follows isBossRole. For example, isBoss false with role 20 gives isBossRole false, so
        // the button stays hidden.
        isBoss=getIntent().getBooleanExtra("isBoss",false);
        if (isBoss){
            //隐藏删除权限
            rightLayout.setVisibility(View.GONE);
        }else{
            if (isBossRole){
                //能删除的
                rightLayout.setVisibility(View.VISIBLE);
            }else{
                //不能删除的
                rightLayout.setVisibility(View.GONE);
            }

        }
        // The delete icon is set even when its layout is hidden, so it is ready if visibility
        // changes.
        rightImage.setImageResource(R.mipmap.icon_delete);
    }

    @Override
    protected void initContent() {
        // Missing extras leave name and phone null. Their text views are then left untouched, but
        // centerView.setText(null) still runs and shows an empty title.
        name = getIntent().getStringExtra("name");
        phone=getIntent().getStringExtra("phone");
        clerkId=getIntent().getLongExtra("clerkId",0L);
        centerView.setText(name);
        if (name!=null){
            nameText.setText(name);
        }
        if (phone!=null){
            phoneText.setText(phone);
        }
    }

    @Override
    protected void initLogic() {
        nameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isBossRole is false the click does nothing. Otherwise the extras tell
                // ChangeInfoAty to edit a staff name, starting from the current name, for this
                // clerk id.
                if (isBossRole){
                    Intent intent = new Intent(StaffDetailsAty.this, ChangeInfoAty.class);
                    intent.putExtra("changeType", "staffName");
                    intent.putExtra("contentInfo",name );
                    intent.putExtra("clerkId",clerkId);
                    startActivityForResult(intent, GO_TO_CHANGE_NAME);
                    // Slides the new screen in from the right while this one stays still.
                    overridePendingTransition(R.anim.in_from_right, R.anim.no_move);
                }
            }
        });
        rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog is built on every click. The red left button confirms and the
                // right button cancels; the back key closes it, but touching outside does not.
                UpdateDialog deleteDialog = new UpdateDialog(StaffDetailsAty.this);
                deleteDialog.setCancelable(true);
                deleteDialog.setCanceledOnTouchOutside(false);
                deleteDialog.setTitleText("删除成员");
                deleteDialog.setLeftTextColor(getResources().getColor(R.color.red));
                deleteDialog.setLeftText("确认");
                deleteDialog.setRightTextColor(getResources().getColor(R.color.base));
                deleteDialog.setRightText("取消");
                deleteDialog.setContentText("如果要收回成员的管理权限，可以将它删除，删除后无法找回");
                deleteDialog.setRightClickListener(new UpdateDialog.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(UpdateDialog customDialog) {
						//取消
                        customDialog.dismiss();
                    }
                });
                deleteDialog.setLeftClickListener(new UpdateDialog.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(UpdateDialog customDialog) {
                        //确定
                        customDialog.dismiss();
                        // The dialog is dismissed before the request is sent, so the request's
                        // toast and the possible finish happen with no dialog on screen.
                        deleteStaff();
                    }
                });
                deleteDialog.show();
            }
        });
    }
    /**
     * 删除员工的方法
     */
    public void deleteStaff(){
        // The request body is {"clerkId": id}. A JSONException is only printed, and the request is
        // still sent with whatever the object holds.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("clerkId",clerkId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Results are delivered through three callbacks. A success flag of 1 shows a toast and
        // closes the screen. Any other flag passes the server's error code and message to
        // ErrorUtil. onFailure and onError both show the same network toast and keep the screen
        // open.
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.DELETE_CLERK.getApiName(), "2",
                HTTP_REQUEST.DELETE_CLERK.getApiMethod(), jsonObject, new ModelCallBack<SaveLabelGson>() {
            @Override
            public void onSuccess(SaveLabelGson saveLabelGson) {
                if (saveLabelGson.getSuccess() == 1) {
                    Toast.makeText(StaffDetailsAty.this, "删除成功", Toast.LENGTH_SHORT).show();
                    finish();
                }else{
                    ErrorUtil.dealError(mContext, saveLabelGson.getErrorCode(),
                            saveLabelGson.getErrorMessage());                }
            }

            @Override
            public void onFailure() {
                Toast.makeText(StaffDetailsAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(StaffDetailsAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call runs first so BaseActivity still sees every result.
        super.onActivityResult(requestCode,resultCode,data);
        switch (requestCode){
            case GO_TO_CHANGE_NAME:
                if (resultCode==RESULT_OK){
                    // The new name is read from shared preferences, not from data. The default is
                    // "", so if ChangeInfoAty stored nothing, a RESULT_OK blanks both the name and
                    // the title.
                    String contentStr=SharedPreferencesUtil.getString(StaffDetailsAty.this, "staffName", "");
                    if (contentStr!=null){
                        nameText.setText(contentStr);
                        centerView.setText(contentStr);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes "staffName" so a later rename result is never mixed up with the value written
        // for this screen.
        SharedPreferencesUtil.clearData(StaffDetailsAty.this,"staffName");
    }
}
