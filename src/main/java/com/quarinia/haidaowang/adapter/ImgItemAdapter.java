/*
 * Lists images by URL and loads each one with Glide, scaled to fit, with a placeholder shown while
 * it loads. Tapping an image opens PreviewPhotoActivity with the image's URL in the "name" extra.
 */
package com.quarinia.haidaowang.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quarinia.haidaowang.PreviewPhotoActivity;
import com.quarinia.haidaowang.R;
import com.quarinia.haidaowang.databinding.ItemImageBinding;

public class ImgItemAdapter extends BaseRecyclerAdapter<String> {
    private Context context;

    public ImgItemAdapter(Context mContext) {
        super(mContext);
        context = mContext;
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, String url, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.bindView(url);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(ItemImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public void setImageView(String url, ImageView view) {
        Glide.with(context).load(url)
                .fitCenter()
                .placeholder(R.mipmap.haidaowang)
                .into(view);
    }

    /**
     * Wraps the inflated item binding. Its single image view is both the load target and the click
     * target.
     */
    private class ItemHolder extends RecyclerView.ViewHolder {
        private ItemImageBinding binding;

        ItemHolder(ItemImageBinding itemImageBinding) {
            super(itemImageBinding.getRoot());
            binding = itemImageBinding;
        }

        public void bindView(String name) {
            setImageView(name , binding.ivImg);
            // The listener is replaced on every bind, so a recycled row opens the URL it shows
            // now, not the one it was first bound with.
            binding.ivImg.setOnClickListener(v -> {
                Intent intent = new Intent(context , PreviewPhotoActivity.class);
                intent.putExtra("name" , name);
                context.startActivity(intent);
            });

        }
    }
}
