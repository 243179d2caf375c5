/*
 * Shows the invite dialog. It displays the account's own invite code, lets the user submit the
 * code of the friend who invited them, and shares the page described by the ShareInfoBean passed
 * in. The layout is inflated and wired in onCreateDialog, which also starts the request for the
 * invite code. The two view fields are set there and read later by the request callbacks and the
 * submit handler.
 */
package com.jalrelor.xuanfeng.module.main.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.entity.InviteCode;
import com.jalrelor.xuanfeng.entity.ShareInfoBean;
import com.jalrelor.xuanfeng.net.api.UserApi;
import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.model.BaseResponse;
import com.jalrelor.xuanfeng.util.ToastUtils;
import com.jalrelor.xuanfeng.util.share.ShareHelper;

/**
 * 邀请好友: the account's invite code, the field for the code of the friend who invited it, and
 * the button that shares the page.
 */
public class ShareDialog extends DialogFragment {

    /**
     * Both fields are assigned in onCreateDialog and are null before it runs.
     */
    TextView mTvInviteCode;
    EditText mEtInviteCode;

    /**
     * The bean goes into the arguments under "data" as a Serializable; onCreateDialog reads it
     * back under the same key.
     */
    public static ShareDialog newInstance(ShareInfoBean shareInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", shareInfo);
        ShareDialog fragment = new ShareDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ShareInfoBean shareInfo = (ShareInfoBean) getArguments().getSerializable("data");
        Dialog dialog = new AppCompatDialog(getActivity());
        View root = getActivity().getLayoutInflater().inflate(R.layout.dialog_share, null);
        dialog.setContentView(root);
        mTvInviteCode = root.findViewById(R.id.tv_invite_code);
        mEtInviteCode = root.findViewById(R.id.et_invite_code);
        // The confirm button only submits the typed code and leaves the dialog open.
        root.findViewById(R.id.tv_invite_confirm).setOnClickListener(v -> fillInviteCode());
        root.findViewById(R.id.tv_share).setOnClickListener(v -> {
            // The share button shares the name, description, URL and picture, in that order, and
            // then closes the dialog.
            new ShareHelper(getActivity()).share(shareInfo.getName(), shareInfo.getShareDesc(),
                    shareInfo.getUrl(), shareInfo.getSharePic());
            dismiss();
        });
        root.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());

        // The invite code is requested each time the dialog is created, and the text is set only
        // when the request succeeds.
        UserApi.getInviteCode(new ApiCallback<BaseResponse<InviteCode>>() {
            @Override
            public void onSuccess(BaseResponse<InviteCode> response) {
                mTvInviteCode.setText(StringUtils.getString(R.string.share_my_invite_code, response.data.getCode()));
            }
        }, this);
        return dialog;
    }

    /**
     * The input is trimmed, so an entry of spaces only counts as empty and shows the error instead
     * of sending a request.
     */
    private void fillInviteCode() {
        String code = mEtInviteCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showError(StringUtils.getString(R.string.share_invite_empty));
            return;
        }
        UserApi.setInvite(code, new ApiCallback<BaseResponse<Void>>() {
            @Override
            public void onSuccess(BaseResponse<Void> response) {
                ToastUtils.showSuccess(StringUtils.getString(R.string.share_invite_done));
                // The field is cleared only after the server accepts the code, so on failure the
                // typed code stays and can be sent again.
                mEtInviteCode.setText("");
            }
        }, this);
    }
}
