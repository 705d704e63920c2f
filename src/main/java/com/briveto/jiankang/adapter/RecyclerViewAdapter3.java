/*
 * Shows the free questions of a topic in a RecyclerView. Each LittleIllnessResult row gives a
 * title and a picture for the shared picture-and-title cell. Clicks and long presses on a cell
 * report its current position to the single listener stored in the adapter. The list passed in is
 * held as is, so later changes to it need a notify call from the owner.
 */
package com.briveto.jiankang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briveto.jiankang.R;
import com.briveto.jiankang.model.LittleIllnessResult;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The free questions of a topic: picture and title of each; a click opens the question.
 */
public class RecyclerViewAdapter3 extends RecyclerView.Adapter<RecyclerViewAdapter3.MyViewHolder> {

	private final Context context;
	private final List<LittleIllnessResult.RowsBean> list;
	/**
	 * Null until set. Every bound cell checks this field when tapped, so the listener can be set
	 * or replaced at any time.
	 */
	private OnItemClickListener onItemClickListener;

	public RecyclerViewAdapter3(Context context, List<LittleIllnessResult.RowsBean> list) {
		this.context = context;
		this.list = list;
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int position);

		void onItemLongClick(View view, int position);
	}

	public class MyViewHolder extends RecyclerView.ViewHolder {
		private final TextView tv;
		private final ImageView image;

		public MyViewHolder(View itemView) {
			super(itemView);
			tv = (TextView) itemView.findViewById(R.id.text);
			image = (ImageView) itemView.findViewById(R.id.image);
		}
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_item_pic_title, parent, false));
	}

	@Override
	public void onBindViewHolder(final MyViewHolder holder, int position) {
		// The list must hold more than position rows, or get throws.
		LittleIllnessResult.RowsBean item = list.get(position);
		// The question's title and picture come from the row's quest_title and quest_pic fields.
		holder.tv.setText(item.getQuest_title());
		// The image loader loads the address off the main thread and fills this ImageView when
		// done.
		ImageLoader.getInstance().displayImage(item.getQuest_pic(), holder.image);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemClickListener != null) {
					// The position is taken at tap time from the holder, so it matches the list
					// even if rows shifted since binding.
					onItemClickListener.onItemClick(v, holder.getLayoutPosition());
				}
			}
		});
		holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (onItemClickListener != null) {
					onItemClickListener.onItemLongClick(v, holder.getLayoutPosition());
				}
				// true marks the long press as handled, which keeps the normal click from firing
				// too.
				return true;
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null list reports zero items.
		return list == null ? 0 : list.size();
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
}
