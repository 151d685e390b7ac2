/*
 * Entry search screen that lists past keywords from the "search_history" cache entry and opens
 * SearchActivity for a chosen or typed keyword. onCreate builds the views, loads the history and
 * attaches the listeners. startNextActivity stores the keyword in ApplicationUtil before starting
 * SearchActivity, which reads it from there. Typed keywords are prepended to the cached history,
 * and the clear button deletes it. SearchAdapter renders historyList, which onResume refreshes on
 * return.
 */
package com.miremex.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.library.ACache;
import com.miremex.library.AppManager;
import com.miremex.library.widget.MyScrollListView;
import com.miremex.util.ApplicationUtil;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;

public class SearchBaseActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_basesearch);
		initViewID();
		initData();
		setListener();
		appmanager.addActivity(this);
	}

	private MyScrollListView listview;
	private Button clearbn;
	private ImageView backbn, searchbn;
	private AutoCompleteTextView keyWord;
	private ACache cache;
	/**
	 * Backs SearchAdapter and stays null when no history is cached; addkeyWord replaces it with a
	 * fresh copy from the cache.
	 */
	private ArrayList<String> historyList;
	private SearchAdapter adapter;
	private AppManager appmanager = AppManager.getAppManager();
	private ApplicationUtil appUtil;
	/**
	 * A single field overwritten by every getView call; it holds only the row built last.
	 */
	private TextView historyContent;

	private void initViewID() {
		listview = (MyScrollListView) findViewById(R.id.search_history_listview);
		clearbn = (Button) findViewById(R.id.clearbn_search_history);
		backbn = (ImageView) findViewById(R.id.back_bn_searchbase);
		searchbn = (ImageView) findViewById(R.id.search_bn_searchbase);
		keyWord = (AutoCompleteTextView) findViewById(R.id.search_et_searchbase);
	}

	private void initData() {
		appUtil = (ApplicationUtil) getApplication();
		cache = ACache.get(getApplicationContext());
		historyList = (ArrayList<String>) cache.getAsObject("search_history");
		adapter = new SearchAdapter();
		listview.setAdapter(adapter);
		// The clear button is shown only when a cached history exists.
		if (historyList != null) {
			clearbn.setVisibility(View.VISIBLE);
		}
	}

	private void addkeyWord(String keyword) {
		if (!keyword.equals("")) {
			// Reloads the list because SearchActivity writes the same cache key. New keywords go
			// to the front and duplicates are skipped.
			historyList = (ArrayList<String>) cache.getAsObject("search_history");
			if (historyList != null && !historyList.contains(keyword)) {
				historyList.add(0, keyWord.getText().toString());
				cache.put("search_history", historyList);
			} else if (historyList == null) {
				historyList = new ArrayList<String>();
				historyList.add(0, keyWord.getText().toString());
				cache.put("search_history", historyList);
				// The clear button appears with the first entry; the list itself redraws through
				// notifyDataSetChanged in onResume after returning.
				clearbn.setVisibility(View.VISIBLE);
			}
		}
	}

	private void setListener() {
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// The row position indexes historyList directly, matching the order the adapter
				// draws.
				startNextActivity(historyList.get(position));
			}
		});

		backbn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				appmanager.finishActivity(SearchBaseActivity.this);
			}
		});

		searchbn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!keyWord.getText().toString().trim().equals("")) {
					// SearchActivity is started before the keyword is saved to history.
					startNextActivity(keyWord.getText().toString());
					addkeyWord(keyWord.getText().toString());
				}
			}
		});

		clearbn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both the cached entry and the in-memory list are emptied, so getCount drops to 0
				// before the redraw.
				cache.remove("search_history");
				historyList.clear();
				adapter.notifyDataSetChanged();
				clearbn.setVisibility(View.GONE);
			}
		});

		keyWord.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// react once per Enter press, not on both key down and key up
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(SearchBaseActivity.this.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
					if (!keyWord.getText().toString().trim().equals("")) {
						startNextActivity(keyWord.getText().toString());
						addkeyWord(keyWord.getText().toString());
					}
				}
				return false;
			}
		});
	}

	private void startNextActivity(String keyword) {
		Bundle bundle = new Bundle();
		bundle.putString("keyword", keyword);
		Intent intent = new Intent(SearchBaseActivity.this, SearchActivity.class);
		intent.putExtras(bundle);
		// Must be set before startActivity, since SearchActivity takes its keyword from
		// ApplicationUtil while it is created.
		appUtil.setSearchKeyWord(keyword);
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
		if (adapter != null) {
			// Redraws on return so keywords added by this screen's addkeyWord before leaving
			// appear.
			adapter.notifyDataSetChanged();
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			appmanager.finishActivity(SearchBaseActivity.this);
		}
		return false;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	class SearchAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null history yields zero rows.
			return (historyList == null) ? 0 : historyList.size();
		}

		@Override
		public Object getItem(int position) {
			return SearchBaseActivity.this.historyList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call instead of reusing convertView.
			convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_search_history_listview, null);   
			historyContent = (TextView) convertView.findViewById(R.id.content_item_search_history_listview);
			historyContent.setText(historyList.get(position));
			return convertView;
		}
	}
}
