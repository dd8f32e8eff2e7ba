/*
 * A generic RecyclerView adapter that keeps its items in a list and leaves holder creation and
 * binding to subclasses. Clicks go from a shared view listener to the holder stored as the row
 * view's tag. From there they go to the holder's adapter position and then to whichever item
 * listener the caller registered. getIndex maps a display position to a list index for binding and
 * for getItem. A selected position is kept for subclasses that highlight one row.
 */
package com.quarinia.haidaowang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tordenix.rum.android.sdk.track.TrackInstrument;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {
    /**
     * Starts at 0, so the first item counts as selected before any call to setSelectedPosition.
     */
    protected int mSelectedPosition = 0;
    protected List<T> mItems = new ArrayList<>();
    protected Context mContext;
    protected LayoutInflater mInflater;

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // Built in the constructor so the shared listeners exist before RecyclerView asks for the
        // first holder.
        initListener();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = onCreateDefaultViewHolder(parent, viewType);
        if (viewHolder != null) {
            // The tag is how the shared OnClickListener and OnLongClickListener get the holder
            // back from the clicked view. A null holder gets no listeners and is returned as it
            // is.
            viewHolder.itemView.setTag(viewHolder);
            viewHolder.itemView.setOnLongClickListener(onLongClickListener);
            viewHolder.itemView.setOnClickListener(onClickListener);
            onBindClickListener(viewHolder);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // No range check here, unlike getItem. A getIndex override must return an index inside
        // mItems for every position below getItemCount.
        onBindDefaultViewHolder(viewHolder, getItems().get(getIndex(position)), position);
    }

    public final List<T> getItems() {
        return mItems;
    }

    protected abstract RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, T item, int position);

    protected void onBindClickListener(RecyclerView.ViewHolder holder) {
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    private OnClickListener onClickListener;
    private OnLongClickListener onLongClickListener;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    private void initListener() {
        onClickListener = new OnClickListener() {
            @Override
            public void onClick(int position, long itemId) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, itemId);
                }
            }
        };
        onLongClickListener = new OnLongClickListener() {
            @Override
            public boolean onLongClick(int position, long itemId) {
                // Returns true only when a listener is registered, so an unhandled long press is
                // not consumed and the view's normal handling goes on.
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onLongClick(position, itemId);
                    return true;
                } else {
                    return false;
                }
            }
        };
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }



    public T getSelectedItem() {
        // An out-of-range position gives null, for example position -1, or position 5 with five
        // items.
        if (mSelectedPosition < 0 || mSelectedPosition >= mItems.size()) {
            return null;
        } else {
            return mItems.get(mSelectedPosition);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        // When the position changes, both the old row and the new row are redrawn, so only one of
        // them shows as selected.
        if (selectedPosition != mSelectedPosition) {
            updateItem(mSelectedPosition);
            mSelectedPosition = selectedPosition;
            updateItem(mSelectedPosition);
        }
        mSelectedPosition = selectedPosition;
        updateItem(mSelectedPosition);
    }

    public void updateItem(int position) {
        // Positions at or past the item count are ignored, for example 7 with five items.
        if (getItemCount() > position) {
            notifyItemChanged(position);
        }
    }

    public final T getItem(int position) {
        int index = getIndex(position);
        if (index < 0 || index >= mItems.size()) {
            return null;
        } else {
            return mItems.get(getIndex(position));
        }
    }

    public final void resetItem(List<T> items) {
        // A null list leaves the current items untouched instead of clearing them.
        if (items != null) {
            clear();
            addAll(items);
        }
    }

    public void addAll(List<T> items) {
        if (items != null) {
            // Taken before adding: with 3 items and 2 new ones, rows 3 and 4 are reported as
            // inserted.
            int positionStart = mItems.size();
            mItems.addAll(items);
            notifyItemRangeInserted(positionStart, items.size());
        }
    }

    public final void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    /**
     * 取值的index可能会不同，需要重写该方法
     */
    protected int getIndex(int position) {
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, long itemId);
    }

    public interface OnItemLongClickListener {
        void onLongClick(int position, long itemId);
    }

    public static abstract class OnLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) v.getTag();
            // getAdapterPosition is RecyclerView.NO_POSITION (-1) while the holder has no settled
            // position. getItemId is NO_ID unless the adapter enables stable ids. Both values
            // reach the item listener unchanged.
            return onLongClick(viewHolder.getAdapterPosition(), viewHolder.getItemId());
        }

        public abstract boolean onLongClick(int position, long itemId);
    }

    public static abstract class OnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            TrackInstrument.trackViewOnClick(v);
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) v.getTag();
            onClick(viewHolder.getAdapterPosition(), viewHolder.getItemId());
        }

        public abstract void onClick(int position, long itemId);
    }

}
