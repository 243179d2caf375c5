/*
 * Scans QR codes with the camera and acts on the text found. The scanner view's delegate vibrates
 * and passes each decode to handleScanResult: text carrying the account QR-login path is sent to
 * the server to approve that login, and anything else is shown in a dialog. Every path that does
 * not close the screen calls startSpot to resume recognition. Camera use follows the lifecycle:
 * started in onStart, stopped in onStop, released in onDestroy.
 */
package com.jalrelor.xuanfeng.module.general.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.blankj.utilcode.util.LogUtils;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.base.BaseAppActivity;
import com.jalrelor.xuanfeng.net.api.UserApi;
import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.error.ApiError;
import com.jalrelor.xuanfeng.net.model.BaseResponse;
import com.jalrelor.xuanfeng.util.ToastUtils;

/**
 * 功能：扫描二维码
 *
 */
public class QrGetActivity extends BaseAppActivity {

    @BindView(R.id.zbarview)
    ZBarView mZbarview;
    @BindView(R.id.top_bar)
    Toolbar mTopBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills mZbarview and mTopBar through QrGetActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_get;
    }

    @Override
    protected void initViews() {
        super.initViews();

        mTopBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mZbarview.setDelegate(new QRCodeView.Delegate() {
            @Override
            public void onCameraAmbientBrightnessChanged(boolean isDark) {
                // Keeps at most one copy of the hint: appended when dark only if absent, stripped
                // when light returns, so repeated callbacks do not stack it.
                String tipText = mZbarview.getScanBoxView().getTipText();
                String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
                if (isDark) {
                    if (!tipText.contains(ambientBrightnessTip)) {
                        mZbarview.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
                    }
                } else {
                    if (tipText.contains(ambientBrightnessTip)) {
                        // Cuts at the first occurrence of the hint, e.g. "Scan" plus hint becomes
                        // "Scan" again; any text after the hint is dropped too.
                        tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                        mZbarview.getScanBoxView().setTipText(tipText);
                    }
                }
            }

            @Override
            public void onScanQRCodeOpenCameraError() {
            }

            @Override
            public void onScanQRCodeSuccess(String r) {
                LogUtils.e("result:" + r);
                vibrate();
                handleScanResult(r);
            }
        });
    }

    private void vibrate() {
        // Buzzes for 200 milliseconds to confirm a decode.
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    private void handleScanResult(String r) {
        // Null or empty text resumes scanning at once, with no request and no dialog.
        if (r == null || r.length() == 0) {
            mZbarview.startSpot();
            return;
        }

        // 处理扫描结果
        final String loginTag = "/api/account/login_qrcode?qrcode=";
        // Uses contains, not startsWith, so the login path may sit anywhere in the text, e.g.
        // after a scheme and host.
        if (r.contains(loginTag)) {
            // Takes the text after the first "qrcode="; any later "qrcode=" in the string would
            // cut the value short. An empty value is kept (and refused by the server).
            String qrcode = r.split("qrcode=", -1)[1];
            LogUtils.e(qrcode);

            UserApi.scanClientCode(qrcode, new ApiCallback<BaseResponse<Void>>() {
                @Override
                public void onSuccess(BaseResponse<Void> res) {
                    ToastUtils.show("登录成功！");
                    // Only a successful login closes the screen; on failure the activity stays
                    // open and scans again.
                    QrGetActivity.this.finish();
                }

                @Override
                public void onFailure(ApiError error) {
                    // Runs the base callback's failure handling, then resumes scanning so the user
                    // can try again.
                    super.onFailure(error);
                    mZbarview.startSpot();
                }
            }, this);
        } else {
            // 弹框显示结果
            showMessageDialog(r);
        }
    }

    private void showMessageDialog(String result) {
        // The dialog shows the raw scanned text.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(result);
        // Both ways out resume scanning: the neutral button here and cancelling the dialog below.
        builder.setNeutralButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mZbarview.startSpot();
            }
        });
        builder.setOnCancelListener(dialog -> mZbarview.startSpot());
        builder.create().show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mZbarview.startCamera();

        // startCamera alone does not decode; startSpotAndShowRect begins recognition and draws the
        // scan box.
        mZbarview.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // The camera is stopped before the activity stops; onStart opens it again when the screen
        // returns.
        mZbarview.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the scanner view before the activity is torn down.
        mZbarview.onDestroy();
        super.onDestroy();
    }
}
