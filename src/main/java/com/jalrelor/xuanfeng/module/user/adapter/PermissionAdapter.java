/*
 * Fills item_permission_img rows from PermissionEntity entries, loading each entry's image and
 * showing its name, with convert passing each row to bindPermissionItem.
 */
package com.jalrelor.xuanfeng.module.user.adapter;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.entity.PermissionEntity;
import com.jalrelor.xuanfeng.util.ImageLoader;

import java.util.List;

public class PermissionAdapter extends BaseQuickAdapter<PermissionEntity, BaseViewHolder> {

    public PermissionAdapter(List<PermissionEntity> data) {
        super(R.layout.item_permission_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PermissionEntity item) {
        bindPermissionItem(helper, item);
    }

    /**
     * 权限引导项
     */
    protected void bindPermissionItem(BaseViewHolder helper, PermissionEntity item) {
        // Hands the row's image view and the entity's image value to ImageLoader. The name is also
        // written to the error log for every row bound, before it is set on the text view.
        ImageLoader.load(helper.getView(R.id.iv_permission_img), item.getImg());
        LogUtils.e("Name: " + item.getName());
        helper.setText(R.id.tv_permission_name, item.getName());
    }
}
