/*
 * Shows saved search terms as tappable tags and starts a search from a tag or from the Enter key.
 * The history is a string list stored through SharedPreferenceUtil under "search_history".
 * Pressing Enter appends the trimmed input, removes duplicates and saves the list, then opens
 * SearchResultBackFragment with the term under "keyword_search", replacing this fragment through
 * startWithPop. initView builds the tags once from the stored list, and the confirm dialog clears
 * both the tags and the stored list.
 */
package com.lorvorix.kaka.fragment_swipe_back.home;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.dialog.CommDialog;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;
import com.lorvorix.kaka.utils.SharedPreferenceUtil;
import com.lorvorix.kaka.view.ClearEditText;
import com.lorvorix.kaka.view.XCFlowLayout;

import indi.shengl.util.BaseCommon;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryBackFragment extends BaseBackFragment {

    @Bind(R.id.searchInput)
    ClearEditText searchInput;
    @Bind(R.id.cancelTxt)
    TextView cancelTxt;
    @Bind(R.id.deleteImage)
    ImageView deleteImage;
    @Bind(R.id.flowlayout)
    XCFlowLayout flowlayout;
    @Bind(R.id.lldelete)
    LinearLayout lldelete;

    public static SearchHistoryBackFragment newInstance() {
        SearchHistoryBackFragment fragment = new SearchHistoryBackFragment();
        return fragment;
    }

    @Override
    public void initView(View view) {
        getHistory();
    }

    private void getHistory() {
        initChildViews();
    }

    private void initChildViews() {


        // Every tag shares one MarginLayoutParams: wrap content, a right margin of 50 and a top
        // margin of 48, in pixels as MarginLayoutParams margins are.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        lp.rightMargin = 50;
        lp.topMargin = 48;
        ArrayList<String> search_log = (ArrayList<String>) SharedPreferenceUtil.getStrListValue(_mActivity, "search_history");
        // Iterating from the last index makes the list's last entry the first tag; e.g. a stored
        // [a, b, c] yields tags c, b, a.
        for (int i = search_log.size() - 1; i >= 0; i--) {
            final TextView view = new TextView(_mActivity);
            if (!BaseCommon.empty(search_log)) {
                view.setText(SharedPreferenceUtil.getStrListValue(_mActivity, "search_history").get(i));
            }
            view.setTextColor(getResources().getColor(R.color.t01));
            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.search_log_shape));

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a tag copies its text into the input and searches the trimmed input,
                    // replacing this fragment just as the Enter path does.
                    searchInput.setText(view.getText());

                    Bundle bundle = new Bundle();
                    bundle.putString("keyword_search", searchInput.getText().toString().trim());
                    startWithPop(SearchResultBackFragment.newInstance(bundle));
                }
            });
            flowlayout.addView(view, lp);
        }
        // With an empty history the delete icon is hidden.
        if (search_log.size() <= 0) {
            deleteImage.setVisibility(View.GONE);
        }


    }


    @Override
    public void initListener() {


        lldelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });
        cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });

        searchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //edittext的回车事件
                //keyCode是回车键对应的虚拟键
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER
                        && !BaseCommon.empty(searchInput.getText().toString().trim())) {
                    // Acts only on key-up of Enter with non-empty trimmed input. The new term is
                    // appended at the end, and BaseCommon.removeDuplicate runs before the list is
                    // saved, so the stored list and the tag order follow whatever order that
                    // method keeps.
                    List<String> history = SharedPreferenceUtil.getStrListValue(_mActivity, "search_history");
                    history.add(searchInput.getText().toString().trim());

                    history = BaseCommon.removeDuplicate(history);

                    SharedPreferenceUtil.putStrListValue(_mActivity, "search_history", history);

                    Bundle bundle = new Bundle();
                    bundle.putString("keyword_search", searchInput.getText().toString().trim());
                    startWithPop(SearchResultBackFragment.newInstance(bundle));
                }
                // Returning false leaves every key event unconsumed, so the input still receives
                // it.
                return false;
            }
        });
    }

    private void showDeleteDialog() {
        CommDialog dialog = new CommDialog(_mActivity);
        dialog.setMessageContent("小城主要清空搜索历史？");
        dialog.setLestBtn("取消");
        dialog.setRightBtn("确定");
        dialog.setListener(new CommDialog.onClickListener() {
            @Override
            public void onClick(int type) {
                // Only type 1 clears anything, both the tags in the flow layout and the stored
                // list; any other type leaves both as they are.
                if (type == 1) {
                    flowlayout.deleteHistory();
                    SharedPreferenceUtil.removeStrList(_mActivity, "search_history");
                }
            }
        });
        dialog.show();
    }


    @Override
    protected int setTitleBar() {
        return R.id.ll_search;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_search_history;
    }

    @Override
    public void onDestroyView() {
        // Hides the keyboard while the view still exists, before the base class tears it down.
        hideSoftInput();
        super.onDestroyView();
    }
}
