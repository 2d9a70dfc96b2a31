/*
 * Shows and edits the signed-in user's profile: nickname, sex, phone and avatar. initData sets up
 * the header bar and asks UserManager for fresh user info through a callback that holds this
 * activity, and getUserMsg copies UserManager's cached UserInfo into the form fields. Tapping
 * finish validates the nickname, builds a MyInformationBean and hands it to the presenter. The
 * presenter's result comes back through onUpdateUserInfo. A picked image arrives through
 * onActivityResult and is shown at once in the avatar view.
 */
package com.welsatra.card.vip.my;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.base.BaseActivity;
import com.welsatra.card.vip.manager.UserManager;
import com.welsatra.card.vip.net.bean.RespBean;
import com.welsatra.card.vip.net.bean.UserInfo;
import com.welsatra.card.vip.presenter.MyInformationPresenter;
import com.welsatra.card.vip.util.AppCache;
import com.welsatra.card.vip.utils.StringValueUtils;
import com.welsatra.card.vip.utils.SystemBarUtils;
import com.welsatra.card.vip.widget.CircleImageView;
import com.bumptech.glide.Glide;

import java.io.File;

import retrofit2.Response;

/**
 * 个人信息页面
 */
public class MyInformationActivity extends BaseActivity<MyInformationPresenter> {

    @BindView(R.id.bg_head)
    LinearLayout bg_head;
    @BindView(com.mmecc.domi.R.id.tv_left)
    TextView tv_left;
    @BindView(com.obmero.ad.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.iv_avater)
    CircleImageView iv_avater;
    @BindView(R.id.et_one)
    EditText et_one;
    @BindView(R.id.et_three)
    TextView et_three;
    @BindView(R.id.rg_sex)
    RadioGroup rg_sex;
    @BindView(R.id.cb_sex_man)
    RadioButton cb_sex_man;
    @BindView(R.id.cb_sex_woman)
    RadioButton cb_sex_woman;
    /**
     * Sex codes as read from the server: "2" is female, and any other value, null included, shows
     * as male in getUserMsg.
     */
    private String sex;//1男 2女
    /**
     * Kept from the cached user info and sent back unchanged in the update bean, since the phone
     * field here is a TextView, not an editor.
     */
    private String phone;
    private String avatar;
    private String username;
    String token;
    private AppCache mAcache;
    private File avaterFile = null;


    @Override
    protected void initListener() {
        rg_sex.setOnCheckedChangeListener(new SexCheckedListener(this));
    }

    @Override
    protected void initData() {
        mAcache = AppCache.getInstance(MyInformationActivity.this);
        token = mAcache.getString("token");
        bg_head.setBackgroundColor(getResources().getColor(android.R.color.white));
        //设置返回键
        Drawable mBackImg = getResources().getDrawable(R.mipmap.icon_back);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to the image's own minimum size first.
        mBackImg.setBounds(0, 0, mBackImg.getMinimumWidth(), mBackImg.getMinimumHeight());
        tv_left.setCompoundDrawables(mBackImg, null, null, null);
        tv_left.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.str_my_data);
        tv_title.setTextColor(getResources().getColor(R.color.col_333));

        getUserInfo();
    }

    public void getUserInfo() {
        UserManager.getInstance().fetchUserInfo(new MyInformationUserCallback(this));
    }

    @Override
    protected void initUI() {
        // The layout must be set before ButterKnife.bind, because binding looks up every annotated
        // view in it and fails on a missing required one.
        setContentView(R.layout.ac_my_info2);
        ButterKnife.bind(this);
        SystemBarUtils.setSystemBarColor(this, Color.WHITE);
    }

    @NonNull
    @Override
    protected String getBackgroundName() {
        return "MyInformationPage";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //获得图片
        if (resultCode == RESULT_OK && requestCode == 1000 && data != null) {
            avaterFile = new File(data.getStringExtra("url"));
            Glide.with(getComeActivity()).load(data.getStringExtra("url")).into(iv_avater);
            editUserAvatarRequest();
        }
    }

    @Override
    public MyInformationPresenter onCreatePresenter() {
        return new MyInformationPresenter(this);
    }

    final void getUserMsg() {
        getIntent();
        sex = UserManager.getInstance().getUserInfo().getSex();
        phone = UserManager.getInstance().getUserInfo().getPhone();
        avatar = UserManager.getInstance().getUserInfo().getAvatar();
        username = UserManager.getInstance().getUserInfo().getUsername();

        // Shows the username, or the masked phone from UserManager when the username is empty.
        et_one.setText(StringValueUtils.firstNonEmpty(
                username,
                UserManager.getInstance().getMaskedPhone()
        ));
        // Puts the cursor after the last character so typing continues the name.
        et_one.setSelection(et_one.getText().length());
        if ("2".equals(sex)) {//女
            cb_sex_woman.setChecked(true);
        } else {
            cb_sex_man.setChecked(true);
        }
        // Falls back to an empty string so a null phone shows as a blank field.
        et_three.setText(StringValueUtils.firstNonEmpty(phone, ""));
    }

    @OnClick({com.mmecc.domi.R.id.tv_left, R.id.ll_avater, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_finish:
                editUserMsgRequest();
                break;
            case com.mmecc.domi.R.id.tv_left:
                finish();
                break;
        }
    }

    /**
     * 编辑用户信息
     */
    private void editUserMsgRequest() {
        // The empty check runs first, so an empty nickname gets its own prompt instead of the
        // length message.
        if (TextUtils.isEmpty(getTextEditValue(et_one))) {
            showToast(getString(R.string.str_write_user_nickname));
            return;
        }
        // The length is counted in characters of the raw field, inclusive range 4 to 20: "abc" (3)
        // is rejected, "abcd" (4) passes, and a 21-character name is rejected.
        if (et_one.length() > 20 || et_one.length() < 4) {
            showToast(getString(R.string.str_myinfomation_text));
            return;
        }
        UserInfo.MyInformationBean bean = new UserInfo.MyInformationBean();
        bean.setPhone(phone);
        bean.setUsername(getTextEditValue(et_one));
        // Maps the radio buttons back to server codes: man "1", woman "2", and "3" when neither is
        // checked.
        if (cb_sex_man.isChecked()) {
            bean.setSex("1");
        } else if (cb_sex_woman.isChecked()) {
            bean.setSex("2");
        } else {
            bean.setSex("3");
        }

        getPresenter().updateUserInfo(bean);
    }

    /**
     * Nothing is shown when isSuccess is false. On a successful call, body code 0 shows the
     * success toast and closes the page, and any other code shows the failure toast and keeps the
     * form open.
     */
    public void onUpdateUserInfo(boolean isSuccess, Response<RespBean> data) {
        if (isSuccess) {
            if (data.body().getCode() == 0) {
                showToast(getString(R.string.str_edit_user_message_success));
                finish();
            } else {
                showToast(getString(R.string.str_edit_user_message_failed));
            }
        }
    }

    private void editUserAvatarRequest() {
    }

}
