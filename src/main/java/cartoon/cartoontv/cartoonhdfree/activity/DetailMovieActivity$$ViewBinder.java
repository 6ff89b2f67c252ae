/*
 * Connects a DetailMovieActivity to its layout. bind looks up four views by id in the source,
 * casts them and stores them in the target's fields, then sends clicks on the bookmark button to
 * setbtnBookMark. unbind clears those fields again.
 */
package cartoon.cartoontv.cartoonhdfree.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cartoon.cartoontv.cartoonhdfree.R;

public class DetailMovieActivity$$ViewBinder<T extends DetailMovieActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView fails with the given description when the id is missing from the
		// layout, so a layout without any of these views stops binding here.
		target.tabLayout = finder.castView((View) finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'");
		target.viewpager = finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
		target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
		target.layoutProgressBar = finder.castView((View) finder.findRequiredView(source, R.id.layoutProgressBar, "field 'layoutProgressBar'"), R.id.layoutProgressBar, "field 'layoutProgressBar'");
		((View) finder.findRequiredView(source, R.id.btnBookMark, "method 'setbtnBookMark'")).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// ButterKnife's debouncing listener filters out quick repeat clicks before this
				// call.
				target.setbtnBookMark();
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only the four fields are cleared; the bookmark button keeps its click listener.
		target.tabLayout = null;
		target.viewpager = null;
		target.tvTitle = null;
		target.layoutProgressBar = null;
	}
}
