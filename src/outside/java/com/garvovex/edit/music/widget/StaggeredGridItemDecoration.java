/*
 * Gives RecyclerView items in a staggered grid spacing that looks even. It counts rows (or columns
 * when scrolling horizontally) up to the item, so only the first line gets leading spacing. It
 * then splits the cross-axis spacing by span index so outer edges and inner gaps match.
 */
package com.garvovex.edit.music.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

//瀑布流
public final class StaggeredGridItemDecoration extends SpacingItemDecoration{

	@Override
	public void onDraw(Canvas canvas, RecyclerView parent) {
		//nothing
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
		// Both casts require a StaggeredGridLayoutManager and its LayoutParams.
		StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager)parent.getLayoutManager();
		StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams)view.getLayoutParams(); //item的布局参数
		int position = parent.getChildAdapterPosition(view); //item的位置
		int spanCount = layoutManager.getSpanCount(); //跨度大小
		// A full-span item counts as spanCount and any other item as 1; this item's size is also
		// assumed for every earlier item in the loop.
		int spanSize = layoutParams.isFullSpan() ? layoutManager.getSpanCount() : 1; //跨度
		int orientation = layoutManager.getOrientation(); //瀑布流的方向
		int verticalSpacing = this.verticalSpacing; //上下间距
		int horizontalSpacing = this.horizontalSpacing; //左右间距
		if (orientation == StaggeredGridLayoutManager.VERTICAL) { //瀑布流垂直滚动
			int line = 0;
			int span = 0;
			for (int index = 0; index < position; index++) {
				span += spanSize;
				if (span == spanCount) { //执行一次回车
					line += 1;
					span = 0;
				}else if (span > spanCount) { //执行一次回车
					line += 1;
					span = spanSize;
				}
			}
			// 加上当前item的跨度
			span += spanSize;
			//span > spanCount  针对 全部占用 并未换行统计 此中情况 需要根据末尾item 统计
			if (span > spanCount) {
				line = line + 1;
			}
			//添加顶部间距
			if (line == 0) {
				// 当是第1行的时候才设置头部间距
				outRect.top = verticalSpacing;
			}
			// 添加底部间距
			outRect.bottom = verticalSpacing;
			// 当跨度大小等与跨度 也就相当于换行显示
			if (layoutParams.isFullSpan()) {
				outRect.right = horizontalSpacing;
				outRect.left = horizontalSpacing;
			}else {
				// 剩余空间总大小=总间距-已占用的空间
				int eachTotalSpace = spanCount - layoutParams.getSpanIndex();
				// 计算左边距 = 比例 * 间距
				outRect.left = (int)(eachTotalSpace / (float)spanCount * horizontalSpacing);
				// 右边距 = 下一个item的左边距
				float next_l = (float)horizontalSpacing * (spanCount + 1) / spanCount;
				outRect.right = (int)(next_l - outRect.left);
			}
		}else { //水平瀑布流
			// Mirrors the vertical case: lines count columns, and spacing moves from left/right to
			// top/bottom.
			int line = 0;
			int span = 0;
			for (int i = 0; i < position; i++) {
				// 累加跨度
				span = span + spanSize;
				// 当跨度等于跨度大小
				if (span == spanCount) { //执行一次回车
					line += 1;
					span = 0;
				}else if (span > spanCount) { //执行一次回车
					line = line + 1;
					span = spanSize;
				}
			}
			// 加上当前item的跨度
			span = span + spanSize;
			// 当跨度大于跨度大小
			if (span > spanCount) {
				line = line + 1;
			}
			// 当是第1列的时候才设置左侧间距
			if (line == 0) {
				// 添加左侧间距
				outRect.left = horizontalSpacing;
			}
			// 添加右侧间距
			outRect.right = horizontalSpacing;
			// 占满整列时
			if (layoutParams.isFullSpan()) {
				//添加顶部间距
				outRect.top = verticalSpacing;
				//添加底部间距
				outRect.bottom = verticalSpacing;
			}else {
				// 剩余空间总大小=总间距-已占用的空间
				int eachTotalSpace = spanCount - layoutParams.getSpanIndex();
				// 计算上边距 = 比例 * 间距
				outRect.top = (int)(eachTotalSpace / (float)spanCount * verticalSpacing);
				// 下边距 = 下一个item的上边距
				float next_l = (float)verticalSpacing * (spanCount + 1) / spanCount;
				outRect.bottom = (int)(next_l - outRect.top);
			}
		}
	}

	protected StaggeredGridItemDecoration() {
		super(0, 0);
	}
}
