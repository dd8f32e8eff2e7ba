/*
 * Lists submitted feedback entries as a title above a content text. Font sizes are set through
 * GCTools after the text on each bind.
 */
package com.quarinia.haidaowang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinia.haidaowang.bean.FeedbackListBean;
import com.quarinia.haidaowang.databinding.ItemFeedbackBinding;
import com.quarinia.haidaowang.utils.GCTools;

public class ItemFeedbackInfoAdapter extends BaseRecyclerAdapter<FeedbackListBean> {
    private Context context;
    public ItemFeedbackInfoAdapter(Context mContext) {
        super(mContext);
        context = mContext;
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, FeedbackListBean bean, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.bindView(bean);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(ItemFeedbackBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * A recycled row that holds the item binding. One exists for each visible row and is rebound
     * as the list scrolls.
     */
    private class ItemHolder extends RecyclerView.ViewHolder {
        private ItemFeedbackBinding binding;

        ItemHolder(ItemFeedbackBinding itemFeedbackBinding) {
            super(itemFeedbackBinding.getRoot());
            binding = itemFeedbackBinding;
        }

        /**
         * Binds straight from the bean with no empty check, so whatever getTitle and getContent
         * return is shown as it is. Sizes are applied again on each bind because holders are
         * recycled.
         */
        public void bindView(FeedbackListBean bean) {
            binding.title.setText(bean.getTitle());
            binding.content.setText(bean.getContent());
            GCTools.setFontSizeTitle(binding.title);
            GCTools.setFontSizeText(binding.content);
        }
    }
}
