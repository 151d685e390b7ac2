/*
 * Pairs a list of fragments with tab buttons by index and swaps the visible fragment inside one
 * container when a tab is clicked. The constructor first adds every fragment to the container and
 * shows only the current one, then marks the matching button and installs the click handlers. A
 * click shows the chosen fragment and hides the rest, sets visibility hints on LazyFragment and
 * BaseFragment instances, and updates button states. It then records the new page, notifies the
 * optional listener and commits the transaction.
 */
package com.miremex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.miremex.R;
import com.miremex.base.e_base.LazyFragment;
import com.miremex.base.usercenter.BaseFragment;
import com.miremex.widget.ChangeColorIconWithText;
import com.miremex.view.tabButton.TabButton;

import java.util.List;

public class NeosFragmentTabAdapter {

	/**
	 * Optional; when it is null, a tab change is not reported.
	 */
	private OnTabSelectChangeListener onTabSelectChangeListener;
	private List<ChangeColorIconWithText> tabViews;
	/**
	 * Index of the shown fragment and selected tab. It starts at 0, so the first fragment is shown
	 * on creation.
	 */
	private int iCurrentPage = 0;

	public void setOnTabSelectChangeListener(OnTabSelectChangeListener onTabSelectChangeListener) {
		this.onTabSelectChangeListener = onTabSelectChangeListener;
	}

	public interface OnTabSelectChangeListener {
		public void onChange(int position);
	}

	private FragmentManager fm;// Fragment manager

	private List<Fragment> fragments;// Fragment ArrayList
	private List<TabButton> tabButtons;
	private FragmentActivity fragmentActivity = null;
	private int fragmentContentId;

	/**
	 * The fragment and button lists are matched by index, so tabButtons needs at least as many
	 * entries as fragments. initFragments has to run before initTabs because it assigns fm, which
	 * the click handlers use.
	 */
	public NeosFragmentTabAdapter(FragmentActivity fragmentActivity, int fragmentContentId, List<Fragment> fragments, List<TabButton> tabButtons) {
		this.fragments = fragments;
		this.tabButtons = tabButtons;
		this.fragmentActivity = fragmentActivity;
		this.fragmentContentId = fragmentContentId;
		initFragments();
		initTabs();
	}

	private void initTabs() {
		// Only the button at iCurrentPage is marked selected. Buttons beyond the fragment count
		// also get a state here, but they get no click handler below.
		for(int i =0; i<tabButtons.size();i++)
			if(i == iCurrentPage)
				tabButtons.get(i).setSelectState(true);
			else
				tabButtons.get(i).setSelectState(false);

		for (int i = 0; i < fragments.size(); i++) {
			// The index is copied into a final local so each anonymous listener keeps its own tab
			// index.
			final int finalI = i;
			tabButtons.get(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					FragmentTransaction ft = fm.beginTransaction();

					for (int j = 0; j < fragments.size(); j++) {
						Fragment fragmentJ = fragments.get(j);

						if (finalI == j) {
							ft.show(fragmentJ);
							// Only these fragment types receive visibility hints, through the
							// standard setUserVisibleHint, when their page is shown or hidden.
							if (fragmentJ instanceof LazyFragment ||fragmentJ instanceof BaseFragment ) {

								fragmentJ.setUserVisibleHint(true);

							}
							tabButtons.get(j).setSelectState(true);

						} else {
							ft.hide(fragmentJ);
							if (fragmentJ instanceof LazyFragment || fragmentJ instanceof BaseFragment) {
								fragmentJ.setUserVisibleHint(false);

							}
							tabButtons.get(j).setSelectState(false);

						}
					}

					// The listener is notified before the transaction is committed.
					iCurrentPage = finalI;
					if (onTabSelectChangeListener != null)
						onTabSelectChangeListener.onChange(iCurrentPage);

					// commitAllowingStateLoss commits even after the activity has saved its state,
					// at the cost that this change can be lost when that state is restored.
					ft.commitAllowingStateLoss();

				}
			});
		}


	}

	private void initFragments() {
		fm = fragmentActivity.getSupportFragmentManager();

		FragmentTransaction ft = fm.beginTransaction();

		for (int i = 0; i < fragments.size(); i++) {
			Fragment fragmentI = fragments.get(i);

			// Every fragment is added once here and afterwards only shown or hidden, so each keeps
			// its view and state across tab switches.
			ft.add(fragmentContentId, fragmentI);
			if (iCurrentPage == i) {
				ft.show(fragmentI);
				if (fragmentI instanceof LazyFragment || fragmentI instanceof BaseFragment) {
					fragmentI.setUserVisibleHint(true);
				}
			} else {
				ft.hide(fragmentI);
				if (fragmentI instanceof LazyFragment || fragmentI instanceof BaseFragment) {
					fragmentI.setUserVisibleHint(false);
				}
			}

		}
		ft.commitAllowingStateLoss();

	}

	private FragmentTransaction obtainFragmentTransaction(int index) {
		FragmentManager manager = fragmentActivity.getSupportFragmentManager();

		FragmentTransaction ft = manager.beginTransaction();
		// 设置切换动画
		if (index > iCurrentPage) {
			ft.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out);
		} else {
			ft.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out);
		}
		return ft;
	}
}
