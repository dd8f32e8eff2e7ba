/*
 * Shows feedback types as selectable tiles, each with an icon, a name and a background. The
 * selection lives in each FeedbackBean, not in the adapter's selected position. To switch a tile's
 * look, the caller changes the bean's flag and refreshes the row.
 */
package com.quarinia.haidaowang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinia.haidaowang.R;
import com.quarinia.haidaowang.bean.FeedbackBean;
import com.quarinia.haidaowang.databinding.ItemFeedbackTypeBinding;
import com.quarinia.haidaowang.utils.GCTools;

public class ItemFeedbackAdapter extends BaseRecyclerAdapter<FeedbackBean> {
    private Context context;
    public ItemFeedbackAdapter(Context mContext) {
        super(mContext);
        context = mContext;
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, FeedbackBean type, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.bindView(type);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(ItemFeedbackTypeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * Holds the binding so bindView can reach the icon, the title and the main container.
     */
    private class ItemHolder extends RecyclerView.ViewHolder {
        private ItemFeedbackTypeBinding binding;

        ItemHolder(ItemFeedbackTypeBinding itemFeedbackTypeBinding) {
            super(itemFeedbackTypeBinding.getRoot());
            binding = itemFeedbackTypeBinding;
        }

        public void bindView(FeedbackBean type) {
            // The isSelected flag picks all three parts of the look. When set, the row gets the
            // selected icon, white text and the selected background. When clear, it gets the
            // normal icon, the text color resource and the plain background.
            binding.icon.setImageResource(type.isSelected() ? type.getIconSelected() : type.getIcon());
            binding.title.setText(type.getTypeName());
            GCTools.setFontSizeText(binding.title);

            binding.title.setTextColor(type.isSelected() ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.textcolor));
            binding.main.setBackground(type.isSelected() ? context.getResources().getDrawable(R.drawable.shape_view_edit_selected_bg) : context.getResources().getDrawable(R.drawable.shape_view_edit_bg));
        }
    }
}
