/*
 * Shows saved search keywords in a list with a clear-all footer, and starts a result screen for a
 * typed or tapped keyword. onCreate inflates the footer, loads the history from the ACache store,
 * builds the list and then attaches the listeners. The adapter, the delete callbacks, the editor
 * listener and the footer all work on the single historyList, and onPause writes it back to the
 * cache. Because it is saved through a TreeSet, the stored history is deduplicated and kept in
 * string order, not in the order it was searched.
 */
package com.miremex.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.miremex.R;
import com.miremex.adapter.SearchHistoryAdapter;
import com.miremex.base.common.BackBnBaseActivity;
import com.miremex.library.DensityUtil;
import com.miremex.common.GlobalContext;
import com.miremex.library.ACache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

/*
 * 搜索页面
 */
public class SearchHistoryActivity extends BackBnBaseActivity {

    @InjectView(R.id.search_et_search_history)
    EditText search_et;

    @InjectView(R.id.history_lv_search_history)
    ListView listView;

    @InjectView(R.id.cancel_bn_search_history)
    TextView cancel_tvbn;

    /**
     * Replaced by a new instance when the footer clears the history, so callbacks must refer to
     * this field and not to a captured adapter.
     */
    private SearchHistoryAdapter adapter;
    /**
     * The list the adapter shows and the only copy that edits change; historySet is rebuilt from
     * it on load and on save.
     */
    private List<String> historyList;
    private TreeSet<String> historySet;
    LinearLayout footer_layout;
    private GlobalContext globalContext;
    private ACache cache;

    /**
     * This cache key is used to load history in initData and to save it in onPause. It is the key
     * SearchAndCaterogyFragment and CategoryInfoListTabActivity keep their history under.
     */
    private String KEY = "search_history";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_search_history);
        ButterKnife.inject(this);
        globalContext = (GlobalContext) this.getApplication();
        getTopBar_layout().setVisibility(View.GONE);
        changeBarTheme(1);

        // Opened before initData, which reads the saved history from it.
        cache = ACache.get(this);

        // Gives the keyboard a search action, which is the only action id the editor listener
        // reacts to.
        search_et.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        // Must run before initData and setListener, which add the footer to the list and attach
        // its click listener; without it both would dereference a null footer.
        initFooterView();

        initData();
        setListener();

    }

    private void initFooterView() {
        // Inflated with no parent, so the list's layout params are set by hand: full width and
        // 40dp converted to pixels.
        footer_layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.footer_search_history, null);
        footer_layout.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.FILL_PARENT, DensityUtil.dip2px(this, 40)));
    }

    private void initData() {
        // Null when nothing has been saved yet; the cast relies on onPause having stored an
        // ArrayList under the same key.
        ArrayList<String> saved = (ArrayList<String>) cache.getAsObject(KEY);
        // The TreeSet drops duplicates and sorts by natural string order; the reverse below then
        // shows the list in descending order, so a saved [a, b, c] is shown as c, b, a.
        historySet = new TreeSet<String>(saved != null ? saved : new ArrayList<String>());
        historyList = new ArrayList<String>(historySet);

        Collections.reverse(historyList);

        adapter = new SearchHistoryAdapter(this, historyList);
        // The footer is added before setAdapter, which older platform versions require for footer
        // views.
        listView.addFooterView(footer_layout);
        listView.setAdapter(adapter);
        adapter.setOnDelButtonClick(new SearchHistoryAdapter.OnDelButtonClick() {

            @Override
            public void onDel(String Keyword) {
                // Removes by value, so only the first matching keyword goes; the list has no
                // duplicates from the load or the editor listener.
                historyList.remove(Keyword);
                adapter.notifyDataSetChanged();
            }
        });

    }

    private void setListener() {
        search_et.setOnEditorActionListener(new OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyword is trimmed before it is searched and stored.
                    String keyword = search_et.getText().toString().trim();
                    startSearchResultActivity(keyword);
                    //判断是否已经在list里存在
                    if (!historyList.contains(keyword)) {
                        historyList.add(keyword);
                        adapter.notifyDataSetChanged();
                    }
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
        cancel_tvbn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        footer_layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing the shared list also empties what onPause will save.
                historyList.clear();
                // A fresh adapter is built over the same list, so the delete callback has to be
                // registered on it again.
                adapter = new SearchHistoryAdapter(SearchHistoryActivity.this, historyList);
                listView.setAdapter(adapter);
                adapter.setOnDelButtonClick(new SearchHistoryAdapter.OnDelButtonClick() {

                    @Override
                    public void onDel(String Keyword) {
                        historyList.remove(Keyword);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
        listView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer sits one past the last keyword: with three keywords they fill
                // positions 0 to 2 and a tap at 3 on the footer is ignored.
                if (position != historyList.size()) {
                    // The item is read from the list's own adapter, which also covers the footer
                    // row.
                    String keyword = (String) parent.getAdapter().getItem(position);
                    startSearchResultActivity(keyword);
                }
            }
        });
    }

    /**
     * 搜索到的信息的页面
     *
     * @param keyword
     */
    private void startSearchResultActivity(String keyword) {
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        Intent intent = new Intent(SearchHistoryActivity.this, SearchResult2Activity.class);
        intent.putExtras(bundle);
        // The keyword is also stored on the application object before the result screen starts.
        globalContext.setSearchKeyWord(keyword);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs each time the screen leaves the foreground, including when a result screen is
        // started, so the history is saved before navigating away.
        historySet = new TreeSet<String>(historyList);
        cache.put(KEY, new ArrayList<String>(historySet));
    }
}
