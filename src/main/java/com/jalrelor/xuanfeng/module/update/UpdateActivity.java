/*
 * Update dialog: start packs the version into the intent, initViews fills the texts from it, and
 * the buttons either download or close. The download runs on OkHttp's thread, writes to one cache
 * file and posts progress, failure or install back to the UI thread. The download field holds the
 * call so close can cancel it. Closing also tells the account manager to skip the update and carry
 * on with the start.
 */
package com.jalrelor.xuanfeng.module.update;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.base.BaseAppActivity;
import com.jalrelor.xuanfeng.entity.VersionBean;
import com.jalrelor.xuanfeng.manager.AccountManager;
import com.jalrelor.xuanfeng.service.ApkInstaller;
import com.jalrelor.xuanfeng.util.ToastUtils;
import com.libracore.lib.widget.NumberProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import butterknife.ButterKnife;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 版本更新
 *
 * Shows the newer version the server answered; the update button downloads its APK with the
 * progress on the bar and hands it to the installer; closing goes on with the start.
 */
public class UpdateActivity extends BaseAppActivity implements View.OnClickListener {

    private static final String EXTRA_VERSION = "extra_version";

    /**
     * Static, so every dialog shares one client and its connection pool and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    NumberProgressBar mNumberProgressBar;
    TextView mBtnUpdate;
    TextView mTextTargetSize;
    TextView mTextUpdateInfo;
    ImageView mIvBg;
    ImageView mIvImg;
    ImageView mIvDialogClose;

    /**
     * Null until the update button is first pressed; close cancels it only when set.
     */
    private Call download;

    public static void start(Context context, VersionBean version) {
        Intent intent = new Intent(context, UpdateActivity.class);
        // Starting an activity from a context that is not an activity needs a new task, so this
        // flag lets any context call start.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_VERSION, version);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        // Touching outside does not dismiss, so the ways out are the close button and back, both
        // of which go through close.
        setFinishOnTouchOutside(false);
        VersionBean version = (VersionBean) getIntent().getSerializableExtra(EXTRA_VERSION);
        mTextUpdateInfo.setText(getString(R.string.update_info, version.getVersionName(), version.getContent()));
        mTextTargetSize.setText(getString(R.string.update_size, version.getSize()));
        mBtnUpdate.setOnClickListener(this);
        mIvDialogClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_update) {
            download();
        } else {
            close();
        }
    }

    @Override
    public void onBackPressed() {
        close();
    }

    private void close() {
        if (download != null) {
            download.cancel();
        }
        finish();
        AccountManager.getInstance().skipUpdate();
    }

    /**
     * Saves the APK in the cache folder, moving the bar as the bytes come, then installs it.
     */
    private void download() {
        // Disabled so a second press cannot start a second download into the same file;
        // onDownloadFailed turns it back on.
        mBtnUpdate.setEnabled(false);
        VersionBean version = (VersionBean) getIntent().getSerializableExtra(EXTRA_VERSION);
        // Fixed name, so each download overwrites the previous file.
        File apk = new File(getCacheDir(), "update.apk");
        download = client.newCall(new Request.Builder().url(version.getUrl()).build());
        download.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancel from close also arrives here; it is ignored because the screen is
                // already finishing.
                if (!call.isCanceled()) {
                    runOnUiThread(() -> onDownloadFailed());
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The try closes the body, stream and file in every case, including the HTTP error
                // thrown just below.
                try (ResponseBody body = response.body(); InputStream in = body.byteStream();
                     OutputStream out = new FileOutputStream(apk)) {
                    // A non-success answer becomes an IOException and takes the same failure path;
                    // the file has already been opened and truncated, so it is left empty.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    // read returns -1 at end of stream, and the > 0 test also stops on a
                    // zero-length read.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // Percent of bytes so far: with total 2,000,000 and done 500,000 the bar
                        // shows 25. An unknown length (-1) or zero keeps it at 0 until the final
                        // 100.
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        runOnUiThread(() -> mNumberProgressBar.setProgress(progress));
                    }
                } catch (IOException e) {
                    runOnUiThread(() -> onDownloadFailed());
                    return;
                }
                // Runs only after the try has closed the file, so the installer gets the complete
                // APK.
                runOnUiThread(() -> {
                    mNumberProgressBar.setProgress(100);
                    new ApkInstaller().install(UpdateActivity.this, apk);
                });
            }
        });
    }

    private void onDownloadFailed() {
        mBtnUpdate.setEnabled(true);
        ToastUtils.showError(getString(R.string.update_download_failed));
    }
}
