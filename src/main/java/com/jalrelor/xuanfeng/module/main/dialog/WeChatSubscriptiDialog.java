/*
 * Shows a centred popup that the user cannot close with the back key or an outside touch, built
 * from a WechatSubscriptiBean that newInstance puts in the fragment arguments. onCreateDialog
 * reads the bean back, inflates dialog_base, binds its views through ButterKnife, wires both
 * buttons and then fills the texts, image and visibility flags from the bean. onStart sizes the
 * window once it exists. The confirm button passes the bean's fields to Navigator.openAd, and both
 * buttons dismiss the dialog.
 */
package com.jalrelor.xuanfeng.module.main.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.navigation.Navigator;
import com.jalrelor.xuanfeng.entity.WechatSubscriptiBean;

/**
 * @describe   公众号引导dialog
 */

public class WeChatSubscriptiDialog extends DialogFragment implements DialogInterface.OnKeyListener {

  @BindView(R.id.iv_img)
  ImageView mIvImg;
  @BindView(R.id.tv_title)
  TextView  mTvTitle;
  @BindView(R.id.tv_des)
  TextView  mTvDes;
  @BindView(R.id.tv_ok)
  TextView  mTvOk;
  @BindView(R.id.tv_cancel)
  TextView  mTvCancel;

  private WechatSubscriptiBean bean;

  /**
   * The bean travels in the arguments Bundle under the key "data", which onCreateDialog reads back
   * with the same key.
   */
  public static WeChatSubscriptiDialog newInstance(WechatSubscriptiBean bean) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("data", bean);
    WeChatSubscriptiDialog fragment = new WeChatSubscriptiDialog();
    fragment.setArguments(bundle);
    return fragment;
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = new Dialog(getActivity(), R.style.Dialog);

    LayoutInflater inflater = getActivity().getLayoutInflater();

    // This is null when newInstance was given null. The confirm listener and the early return
    // below cover that case.
    bean = (WechatSubscriptiBean) getArguments().getSerializable("data");

    View root = inflater.inflate(R.layout.dialog_base, null);

    dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
    // root为自定义dialog的根布局
    dialog.setContentView(root);
    dialog.setOnKeyListener(this);
    dialog.setCanceledOnTouchOutside(false);

    // Binding must come after inflation and before the listeners below use mTvCancel and mTvOk.
    ButterKnife.bind(this, root);

    mTvCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();
      }
    });

    mTvOk.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // With no bean there is no page to open; the button only closes the dialog.
        if (bean != null) {
          Navigator.openAd(getActivity(), bean.getIsActive(), bean.getTitle(),
              bean.getJumpUrl(),"gonggao");
        }

        dismiss();
      }
    });
    // Without a bean the views keep their layout defaults. The listeners are already attached, so
    // both buttons still dismiss.
    if (bean==null){
      return dialog;
    }

    Glide.with(this).load(bean.getImgUrl()).into(mIvImg);
    mTvTitle.setText(bean.getTitle());
    mTvDes.setText(bean.getContent());
    mTvOk.setText(bean.getBtn());
    mTvCancel.setText(bean.getIsClosedText());

    // isClosed and isShow are string flags, and only exactly "1" shows the cancel button or the
    // image. Any other value, including null, hides it, because "1".equals is null-safe.
    mTvCancel.setVisibility("1".equals(bean.getIsClosed()) ? View.VISIBLE : View.GONE);
    mIvImg.setVisibility("1".equals(bean.getIsShow()) ? View.VISIBLE : View.GONE);


    return dialog;
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    if (dialog != null) {

      DisplayMetrics dm = new DisplayMetrics();
      getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

      WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

      params.gravity = Gravity.CENTER;
      dialog.getWindow().setAttributes(params);
      // The width is 70% of the display width, so a 1080 px screen gives 756. The height follows
      // the content.
      dialog.getWindow().setLayout((int) (dm.widthPixels * 0.7), WindowManager.LayoutParams.WRAP_CONTENT);
    }
  }

  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    // Returning true consumes the back key, so it cannot close the dialog. Other keys go on to
    // default handling.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      return true;

    } else {
      // 其他一律不处理
      return false;
    }
  }
}
