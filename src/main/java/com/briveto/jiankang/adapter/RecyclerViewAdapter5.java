/*
 * Shows a list of health project rows in a RecyclerView, one item per row with its title, picture
 * and description, and passes taps and long presses to one listener. The adapter keeps the list
 * reference it was given, so both the item count and binding read whatever that list holds at the
 * moment. Until setOnItemClickListener is called, clicks are only logged.
 */
package com.briveto.jiankang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briveto.jiankang.R;
import com.briveto.jiankang.model.HealthFragmentListProjectListResult;
import com.briveto.jiankang.until.BitmapUntil;

import java.util.List;

public class RecyclerViewAdapter5 extends
		RecyclerView.Adapter<RecyclerViewAdapter5.MyViewHolder> {

	private Context context;
	private List<HealthFragmentListProjectListResult.RowsBean> list;
	/**
	 * Null until setOnItemClickListener is called; both click handlers check for null, so taps
	 * before that only write a log line.
	 */
	private OnItemClickListener onItemClickListener;

	private float downX;
	private float downY;

	public RecyclerViewAdapter5(Context context,
			List<HealthFragmentListProjectListResult.RowsBean> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * Both methods receive the item view and the layout position read at the moment of the click.
	 */
	public interface OnItemClickListener {
		void onItemClick(View view, int position);
		void onItemLongClick(View view, int position);
	}

	/**
	 * 第一步：创建ViewHolder
	 */
	public class MyViewHolder extends RecyclerView.ViewHolder {
		private TextView tv;
		private ImageView image;
		private TextView tv_describe;
		public MyViewHolder(View itemView) {
			super(itemView);
			tv = (TextView) itemView.findViewById(R.id.text);
			image = (ImageView) itemView.findViewById(R.id.image);
			tv_describe = (TextView) itemView.findViewById(R.id.text_describe);
		}
	}

	/**
	 * 第二步：在onCreateViewHolder()中加载布局创建View，注意视图的解析
	 */
	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View convertview;
		// Passing false for attachToRoot lets the parent supply layout params while RecyclerView
		// adds the view itself.
		convertview = LayoutInflater.from(context).inflate(
				R.layout.recycler_item5_healthproject, parent, false);
		Log.i("info", "onCreateViewHolder");

		return new MyViewHolder(convertview);
	}

	/**
	 * 第三步：在onBindViewHolder()中对控件进行设置
	 */
	@Override
	public void onBindViewHolder(final MyViewHolder holder, final int position) {
		Log.i("info", "onBindViewHolder=" + position);

		holder.tv.setText(list.get(position).getProject_title());

		// Only an exact empty string gets the bundled placeholder; any other value, null included,
		// is handed to BitmapUntil.loadNetImageView.
		if ("".equals(list.get(position).getProject_pic())) {
			holder.image.setImageResource(R.drawable.add_image);
		}else {
			BitmapUntil.loadNetImageView(context, list.get(position).getProject_pic(), holder.image);
		}
		holder.tv_describe.setText(list.get(position).getProject_describe());

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemClickListener != null) {
					// The position is read when the click happens, not taken from the bound
					// `position`, so after items move without a rebind the listener gets the row
					// now shown; the log line below still prints the bind-time value.
					int pos = holder.getLayoutPosition();
					onItemClickListener.onItemClick(v, pos);
				}
				Log.i("info", "itemView被点击了===>" + position);
			}
		});
		holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (onItemClickListener != null) {
					int pos = holder.getLayoutPosition();
					onItemClickListener.onItemLongClick(v, pos);
				}
				Log.i("info", "itemView被长按了===>" + position);

				//返回true表示消耗了事件，事件不会继续传递
				return true;
			}
		});

	}

	@Override
	public int getItemCount() {
		// The list must be non-null; a null list throws here.
		return list.size();
	}

	/**
	 * Replaces any earlier listener; passing null turns forwarding off again.
	 */
	public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {

		this.onItemClickListener = mOnItemClickListener;

	}

}
