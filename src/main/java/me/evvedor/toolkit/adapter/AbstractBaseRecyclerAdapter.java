/*
 * Base RecyclerView adapter that keeps a list of data items, puts one item into each view holder
 * before calling its onBind hook, and calls onUnbind when the holder's view is detached from the
 * window. A subclass may supply its own list through onLoadDataContainer; otherwise an ArrayList
 * is used. The setData, addData, deleteData and clearData methods change the list and then send
 * the matching RecyclerView change notification. Changing the list through them keeps the
 * displayed rows in step with the data.
 */
package me.evvedor.toolkit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView Adapter基类.
 * 
 * @param <D>
 *            Data Model的类型.
 * @param <VH>
 *            ViewHolder类型.
 */
public abstract class AbstractBaseRecyclerAdapter<D, VH extends AbstractBaseRecyclerAdapter.AbstractViewHolder<?>> extends RecyclerView.Adapter<VH> {

    /**
     * DataClass列表.
     */
    protected List<D> mData;

    /**
     * 应用{@link android.content.Context}对象
     */
    protected Context context;

    /**
     * <p>
     * ViewHolder基类.在继承类中的建议做法如下:<br>
     * public class ViewHolder extends AbstractViewHolder<DataTypes> {<br>
     * ...<br>
     * }<br>
     */
    public static abstract class AbstractViewHolder<D> extends RecyclerView.ViewHolder {
        /**
         * Set by the adapter's onBindViewHolder just before onBind; typed as Object so the adapter
         * can assign it without knowing D.
         */
        public Object data;

        protected Context context;

        public AbstractViewHolder(Context context, View itemView) {
            super(itemView);

            this.context = context;
        }

        /**
         * 返回此ViewHolder对应的数据对象的数据
         * 
         * @return 此ViewHolder对应的数据对象
         */
        public D getData() {
            // Unchecked cast: it returns whatever the adapter stored, and a type mismatch only
            // shows up where the caller uses the result.
            return (D) data;
        }

        public abstract void onBind();

        /**
         * 当ViewHolder从Window移除时候调用
         */
        public void onUnbind() {

        }
    }

    public AbstractBaseRecyclerAdapter(Context context) {
        this.context = context;
        // This runs inside the constructor, before a subclass's own field initializers have run,
        // so an override must not rely on subclass fields.
        mData = onLoadDataContainer();
        // A null container falls back to an empty ArrayList, so mData is non-null once
        // construction ends.
        if (mData == null) {
            mData = new ArrayList<>();
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 装载DataList数据实现.
     * 
     * @return <code>List<D></code>类型的dataList
     */
    protected List<D> onLoadDataContainer() {
        return null;
    }


    /**
     * 返回指定位置的数据项目.
     * 
     * @param position
     *            位置.
     * @return D类型的位置数据项目.
     */
    public D getItem(int position) {
        // Walks the list instead of indexing it, so a position outside 0..size-1 gives null rather
        // than an exception.
        int index = 0;
        D value = null;
        for (D item : mData) {
            if (index == position) {
                value = item;
                break;
            }
            index++;
        }

        return value;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // 设置ViewHolder的data属性为Adapter的getItem方法获取的数据对象
        holder.data = getItem(position);
        // 调用生命周期回调
        holder.onBind();
    }

    @Override
    public void onViewDetachedFromWindow(VH holder) {
        holder.onUnbind();
    }
    
    /**
     * 设置新的数据.
     * 
     * @param data
     *            <code>Collection<D></code>.
     */
    public void setData(Collection<? extends D> data) {
        // Replacing clears first and then redraws every row; a null collection leaves the list
        // empty.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }
    
    /**
     * 设置单个新数据
     * @param data 待设置的数据
     */
    public void setData(D data) {
        mData.clear();
        if(data != null) {
            mData.add(data);
        }
        notifyDataSetChanged();
    }
    
    

    /**
     * 添加数据.
     * 
     * @param data
     *            配置的数据<code>Collection<D></code>.
     */
    public void addData(Collection<? extends D> data) {
        // start is the old size, so with 3 items and 2 added the insert notification covers
        // positions 3 and 4.
        int start = mData.size();
        if (data != null) {
            mData.addAll(data);
            notifyItemRangeInserted(start, data.size());
        }
    }
    
    /**
     * 移除数据
     * @param data 待移除的数据
     */
    public void deleteData(D data) {
        // indexOf uses equals, so only the first matching item is removed; an item not present
        // changes nothing.
        int index = mData.indexOf(data);
        if (index >= 0) {
            mData.remove(index);
            notifyItemRemoved(index);
        }
    }
    
    
    /**
     * 在制定位置添加数据
     * @param position 添加数据的位置
     * @param data 添加的数据
     */
    public void addData(int position, Collection<? extends D> data) {
        if (data != null) {
            // position must lie in 0..size, or addAll throws IndexOutOfBoundsException before any
            // notification is sent.
            mData.addAll(position, data);
            notifyItemRangeInserted(position, data.size());
        }
    }
    
    /**
     * 清空列表.
     */
    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }
    
    /**
     * 增加单个数据.
     * @param data
     *            D类型的数据.
     */
    public void addData(D data) {
        mData.add(data);
        // The item is appended, so after the add its position is size minus one.
        notifyItemInserted(mData.size() - 1);
    }
    
    public List<D> getData() {
        // Returns the live list rather than a copy; changes made through it send no notification.
        return mData;
    }
}
