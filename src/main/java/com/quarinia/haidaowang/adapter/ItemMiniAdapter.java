/*
 * Lists mini services from the user info as cards, each with a name, a description and three
 * stacked images: icon, border and back. Each image is loaded by URL through Glide, scaled to fit,
 * with no placeholder.
 */
package com.quarinia.haidaowang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quarinia.haidaowang.bean.UserInfoBean;
import com.quarinia.haidaowang.databinding.ItemMiniBinding;
import com.quarinia.haidaowang.utils.GCTools;

public class ItemMiniAdapter extends BaseRecyclerAdapter<UserInfoBean.MicroListBean> {
    private Context context;
    public ItemMiniAdapter(Context mContext) {
        super(mContext);
        context = mContext;
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, UserInfoBean.MicroListBean microListBean, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.bindView(microListBean);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(ItemMiniBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public void setImageView(String url, ImageView imageView) {
        Glide.with(context).load(url)
                .fitCenter()
                .into(imageView);
    }

    /**
     * Holds the item binding so bindView can set both texts and all three image views.
     */
    private class ItemHolder extends RecyclerView.ViewHolder {
        private ItemMiniBinding binding;

        ItemHolder(ItemMiniBinding itemMiniBinding) {
            super(itemMiniBinding.getRoot());
            binding = itemMiniBinding;
        }

        public void bindView(UserInfoBean.MicroListBean microListBean) {
            binding.serviceName.setText(microListBean.getName());
            binding.content.setText(microListBean.getContent());

            // Uses the title-text and sub-text size variants of GCTools, where the other adapters
            // use the title and text pair.
            GCTools.setFontSizeTitleText(binding.serviceName);
            GCTools.setFontSizeSubText(binding.content);

            // The three loads are separate requests, each filling its own ImageView, and they can
            // finish in any order.
            setImageView(microListBean.getIconUrl() , binding.icon);
            setImageView(microListBean.getBorderImage() , binding.border);
            setImageView(microListBean.getBackImage() , binding.back);
        }
    }
}
