/*
 * Binds section rows of installed apps to two layouts. Header rows show the header text. App rows
 * show icon and name, plus the add button when unchecked or the remove button when checked.
 * Filtering keeps a snapshot of the full list in whole, taken on the first getFilter call after
 * new data. It rebuilds the visible list from that snapshot on the filter's worker thread. It
 * publishes through the superclass, so the snapshot survives, while an outside setNewData drops
 * it.
 */
package com.jalrelor.xuanfeng.module.speed.adapter;

import android.widget.Filter;
import android.widget.Filterable;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.entity.AppSectionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Installed apps under the headers "sped up" and "not sped up". Editable rows carry the add or the
 * remove button; the filter shows the apps whose name holds the text.
 */
public class AppListAdapter extends BaseSectionQuickAdapter<AppSectionBean, BaseViewHolder> implements Filterable {

    /**
     * Read only in convert, so rows already on screen keep their buttons until they are bound
     * again after a change.
     */
    private boolean editable = true;
    /**
     * The whole list while the filter shows a part of it.
     */
    private List<AppSectionBean> whole;

    public AppListAdapter(List<AppSectionBean> data) {
        super(R.layout.item_app, R.layout.item_app_section, data);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, AppSectionBean item) {
        helper.setText(R.id.tv_section, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppSectionBean item) {
        helper.setImageDrawable(R.id.iv_icon, item.t.getIcon())
                .setText(R.id.tv_name, item.t.getName())
                .setVisible(R.id.iv_add, editable && !item.t.isCheck())
                .setVisible(R.id.iv_del, editable && item.t.isCheck())
                .addOnClickListener(R.id.iv_add, R.id.iv_del);
    }

    @Override
    public void setNewData(List<AppSectionBean> data) {
        // Only outside callers reach this override, since publishResults calls the superclass
        // directly, so new data always starts a fresh snapshot.
        whole = null;
        super.setNewData(data);
    }

    @Override
    public Filter getFilter() {
        // The snapshot is taken once, and every later filter reads from it, so narrowing and then
        // widening the text brings rows back.
        if (whole == null) {
            whole = new ArrayList<>(getData());
        }
        List<AppSectionBean> source = whole;
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                // the first header heads the sped-up apps, the second the others
                List<AppSectionBean> checked = new ArrayList<>();
                List<AppSectionBean> unchecked = new ArrayList<>();
                // Empty text matches every name, because contains("") is true, which restores the
                // full list in its two groups.
                String part = text.toString().toLowerCase();
                // Example: source [H1, A checked, H2, B, C] with text "b" gives checked [H1] and
                // unchecked [H2, B], published as [H1, H2, B]. Both headers stay even when no app
                // under them matches.
                for (AppSectionBean item : source) {
                    if (item.isHeader) {
                        (checked.isEmpty() ? checked : unchecked).add(item);
                    } else if (item.t.getName().toLowerCase().contains(part)) {
                        (item.t.isCheck() ? checked : unchecked).add(item);
                    }
                }
                checked.addAll(unchecked);
                FilterResults results = new FilterResults();
                results.values = checked;
                results.count = checked.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence text, FilterResults results) {
                // Bypasses the override so the snapshot in whole is kept for the next filter.
                AppListAdapter.super.setNewData((List<AppSectionBean>) results.values);
            }
        };
    }
}
