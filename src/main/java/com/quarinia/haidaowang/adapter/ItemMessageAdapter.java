/*
 * Lists messages with a title, a formatted time and a body text. The body is either plain text or
 * a JSON object, told apart by a leading "{". For a JSON body, only the content field of
 * NotifiContentBean is shown.
 */
package com.quarinia.haidaowang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quarinia.haidaowang.bean.NewsBean;
import com.quarinia.haidaowang.bean.NotifiContentBean;
import com.quarinia.haidaowang.databinding.ItemMsgBinding;
import com.quarinia.haidaowang.utils.GCTools;

public class ItemMessageAdapter extends BaseRecyclerAdapter<NewsBean.DataBean.RecordsBean> {

    private Context context;

    public ItemMessageAdapter(Context mContext) {
        super(mContext);
        context = mContext;
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, NewsBean.DataBean.RecordsBean bean, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.bindView(bean);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(ItemMsgBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    private class ItemHolder extends RecyclerView.ViewHolder {
        private ItemMsgBinding binding;

        ItemHolder(ItemMsgBinding itemMsgBinding) {
            super(itemMsgBinding.getRoot());
            binding = itemMsgBinding;
        }

        public void bindView(NewsBean.DataBean.RecordsBean bean) {
            binding.title.setText(bean.getTitle());

            // 时间转换字符串格式
            if (GCTools.isNull(bean.getCreateTime())) {
                binding.time.setText("");
            } else {
                binding.time.setText(GCTools.getDeta(GCTools.getTime(bean.getCreateTime())));
            }
            GCTools.setFontSizeTitle(binding.title);
            GCTools.setFontSizeText(binding.time);

            GCTools.setFontSizeText(binding.content);

            // 推送消息转义转成文本
            binding.content.setText(bean.getContent());
            // Content that GCTools.isNull rejects is cleared to an empty string.
            if (GCTools.isNull(bean.getContent())) {
                binding.content.setText("");
            } else {
                // 开头是{ 就要做转换，反之是文本，直接显示
                if (bean.getContent().startsWith("{")) {
                    // A parse failure is only printed, and the row keeps the raw text that was set
                    // before the empty check.
                    try {
                        // Gson leaves a missing content field null, and setText with null shows an
                        // empty body.
                        NotifiContentBean notification = new Gson().fromJson(bean.getContent(), NotifiContentBean.class);
                        binding.content.setText(notification.getContent());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    binding.content.setText(bean.getContent());
                }
            }
        }
    }
}
