/*
 * Lists the CarModelVO entries stored in DefaultConfig.carMap under the key received as the "year"
 * argument, one row per model. The rows are rebuilt in onResume rather than onCreateView, so each
 * return to the fragment reloads them from that list. Tapping a row sets DefaultConfig.tag to 2,
 * saves the model through CommCache and opens FastEvaluationAty with the finishChoose extra. The
 * adapter can also hold a trailing footer or an empty marker, but getSeries, its only caller here,
 * always appends rows without a footer.
 */
package com.rennoria.huracan.presenter.evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennoria.huracan.R;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.config.DefaultConfig;
import com.rennoria.huracan.data.entity.BrandCategory;
import com.rennoria.huracan.data.entity.CarModelVO;
import com.rennoria.huracan.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 某一年份的车型列表Fragment
 * 
 */
public class CarFragment extends Fragment {
	private RecyclerView recyclerView;
	private MyRecyclerAdapter myAdapter;
	private int title;
	private String year;
	private List<BrandCategory> seriesList;
	private String seriesName;
	private List<CarModelVO> modelList = new ArrayList<>();
	private LinearLayoutManager layoutManager;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contextView = inflater.inflate(R.layout.fragment_series, container, false);
		recyclerView = (RecyclerView) contextView.findViewById(R.id.series_recycler);
		// Requires the "year" argument that CarAty's pager adapter sets for each page.
		year = getArguments().getString("year");
		modelList = DefaultConfig.carMap.get(year);
		LogUtil.d("---------------arg-----" + title);
		layoutManager = new LinearLayoutManager(getContext());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		return contextView;
	}

	@Override
	public void onResume() {
		super.onResume();
		getSeries();
	}

	/**
	 * The first call creates the adapter and later calls reuse it; either way initData(false)
	 * clears the rows and appendData adds one row per model, with no footer, before the adapter is
	 * attached again.
	 */
	private void getSeries() {
		if (myAdapter == null) {
			myAdapter = new MyRecyclerAdapter();
		} else {
			myAdapter.notifyDataSetChanged();
		}
		myAdapter.initData(false);
		myAdapter.appendData(modelList);
		recyclerView.setAdapter(myAdapter);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		/**
		 * Distinct view-type values returned by getItemViewType; only TYPE_NORMAL gets a view
		 * holder in onCreateViewHolder.
		 */
		private final int TYPE_HEADER = 0x1000;
		private final int TYPE_NORMAL = 0x2000;
		private final int TYPE_FOOTER = 0x3000;
		private final int TYPE_EMPTY = 0x4000;
		/**
		 * needFooter says whether appendData should add a footer; hasFooter records that the last
		 * entry currently is one.
		 */
		private boolean needFooter = false;

		private boolean hasFooter = false;

		private ArrayList<MyItemInfo> itemInfos;

		public MyRecyclerAdapter() {
			itemInfos = new ArrayList<>();
		}

		/**
		 * Records the footer choice and empties the list, notifying the removal of all previous
		 * rows starting at position 0.
		 */
		public void initData(boolean needFooter) {
			this.needFooter = needFooter;
			hasFooter = false;
			int oldCount = itemInfos.size();
			itemInfos.clear();
			notifyItemRangeRemoved(0, oldCount);
		}

		/**
		 * Drops an existing footer first so that new rows follow the last model row. For example,
		 * 5 rows plus a footer give oldCount 6: the footer at index 5 is removed, oldCount becomes
		 * 5, three models are inserted at 5 to 7, and with needFooter a new footer goes to index
		 * 8.
		 */
		public void appendData(List<CarModelVO> itemInfoVOs) {
			int oldCount = itemInfos.size();
			if (hasFooter) {
				itemInfos.remove(oldCount - 1);
				notifyItemRemoved(oldCount - 1);
				oldCount = oldCount - 1;
			}

			int size = itemInfoVOs.size();
			for (int i = 0; i < size; i++) {
				MyItemInfo item = new MyItemInfo(TYPE_NORMAL, itemInfoVOs.get(i));
				itemInfos.add(item);
			}
			// new items start right after the old ones, at index oldCount
			notifyItemRangeInserted(oldCount, size);

			if (needFooter) {
				MyItemInfo footer = new MyItemInfo(TYPE_FOOTER, null);
				itemInfos.add(footer);
				notifyItemInserted(itemInfos.size() - 1);
				hasFooter = true;
			}

		}

		/**
		 * Removes whatever entry is last; the list must not be empty, or remove(-1) throws
		 * IndexOutOfBoundsException.
		 */
		public void removeFooter() {
			int oldCount = itemInfos.size();
			itemInfos.remove(oldCount - 1);
			notifyItemRemoved(oldCount - 1);
		}

		/**
		 * Like appendData, it first drops a trailing footer, then adds a single empty marker at
		 * the end.
		 */
		public void appendEmptyView() {
			int oldCount = itemInfos.size();
			if (hasFooter) {
				itemInfos.remove(oldCount - 1);
				notifyItemRemoved(oldCount - 1);
				oldCount = oldCount - 1;
			}
			MyItemInfo empty = new MyItemInfo(TYPE_EMPTY, null);
			itemInfos.add(empty);
			notifyItemRangeInserted(oldCount, 1);
		}

		@Override
		public int getItemViewType(int position) {
			return itemInfos.get(position).type;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder holder = null;
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			switch (viewType) {
			
			case TYPE_HEADER:
				break;
			case TYPE_NORMAL:
				View view = inflater.inflate(R.layout.layout_model_item, parent, false);
				holder = new NormalViewHolder(view);
				break;
			}
			return holder;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
			switch (viewHolder.getItemViewType()) {
			case TYPE_HEADER:
				break;
			case TYPE_NORMAL:
				NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
				// Position indexes itemInfos directly because no header entry is ever added before
				// the rows.
				normalViewHolder.setContent(itemInfos.get(position).itemInVO);
				break;
			}
		}

		@Override
		public int getItemCount() {
			return itemInfos.size();
		}

		public class MyItemInfo {
			int type;
			/**
			 * Null for footer and empty entries.
			 */
			CarModelVO itemInVO;

			public MyItemInfo(int type, CarModelVO itemInVO) {
				this.type = type;
				this.itemInVO = itemInVO;
			}
		}

		private class NormalViewHolder extends RecyclerView.ViewHolder {
			/**
			 * Replaced on every bind, so after the holder is recycled the click handler acts on
			 * the model currently shown.
			 */
			private CarModelVO itemInfoVO;
			private TextView modelName;

			public NormalViewHolder(View itemView) {
				super(itemView);

				modelName = (TextView) itemView.findViewById(R.id.text_model);
				itemView.setOnClickListener(new OnItemClickListener());
			}

			public void setContent(CarModelVO itemInfoVO) {
				this.itemInfoVO = itemInfoVO;
				modelName.setText(itemInfoVO.getModelName());
			}

			private class OnItemClickListener implements View.OnClickListener {
				@Override
				public void onClick(View v) {
					Intent mIntent = new Intent();
					DefaultConfig.tag	= 2;
					// The tag and the saved model are set before startActivity, so they are
					// already in place when FastEvaluationAty starts.
					CommCache.saveModelInfo(getActivity().getApplicationContext(), itemInfoVO);
					mIntent.setClass(getContext(), FastEvaluationAty.class);
					mIntent.putExtra("finishChoose", true);
					startActivity(mIntent);
					// Applies no_move and out_from_right as the enter and exit animations for this
					// transition.
					getActivity().overridePendingTransition(R.anim.no_move, R.anim.out_from_right);
				}
			}
		}

		private class EmptyItemHolder extends RecyclerView.ViewHolder {

			public EmptyItemHolder(View itemView) {
				super(itemView);
			}
		}
	}
	
}
