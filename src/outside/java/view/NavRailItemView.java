/*
 * Navigation rail item built on Material's navigation bar item: it supplies its own margin and
 * layout resources and keeps a minimum height when measured without a height limit.
 */
package view;

import androidx.annotation.DimenRes;
import androidx.annotation.LayoutRes;

import com.google.android.material.navigation.NavigationBarItemView;
import com.garvovex.edit.music.R;

public final class NavRailItemView extends NavigationBarItemView {
   @DimenRes
   @Override
   public int getItemDefaultMarginResId() {
      return R.dimen.mtrl_navigation_rail_icon_margin;
   }

   @LayoutRes
   @Override
   public int getItemLayoutResId() {
      // navigation rail item layout resource id
      return 2131624534;
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      // Mode 0 is MeasureSpec.UNSPECIFIED; there the spec's size acts as a floor, so a measured
      // height of 48 px with a size of 72 gives 72.
      if (MeasureSpec.getMode(heightMeasureSpec) == 0) {
         int height = MeasureSpec.getSize(heightMeasureSpec);
         height = Math.max(this.getMeasuredHeight(), height);
         this.setMeasuredDimension(this.getMeasuredWidthAndState(), height);
      }
   }

   protected NavRailItemView() {
      super(null);
   }
}
