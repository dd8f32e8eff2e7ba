/*
 * Shows the signed-in account's feedback entries in a swipeable list and reloads them from
 * FeedbackPresenter each time the screen resumes. Tapping a row opens FeedbackDescActivity with
 * that row's id, the add button opens FeedbackActivity, and swiping a row shows a delete item that
 * asks for confirmation before sending a one-id delete request. Results return through
 * feedbackListRes and delFeedbackRes, and a successful delete starts a fresh list request. Each
 * list request shows ProgressDlg, which feedbackListRes cancels before it switches between the
 * list layout and the empty layout.
 */
package com.quarinia.haidaowang;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quarinia.haidaowang.adapter.ItemFeedbackInfoAdapter;
import com.quarinia.haidaowang.base.BaseMVPActivity;
import com.quarinia.haidaowang.bean.AccountUserInfoBean;
import com.quarinia.haidaowang.bean.FeedbackBean;
import com.quarinia.haidaowang.bean.FeedbackListBean;
import com.quarinia.haidaowang.contract.FeedbackContract;
import com.quarinia.haidaowang.databinding.ActivityFeedbackListBinding;
import com.quarinia.haidaowang.presenter.FeedbackPresenter;
import com.quarinia.haidaowang.utils.GCTools;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.util.ArrayList;
import java.util.List;

public class FeedbackListActivity extends BaseMVPActivity<FeedbackPresenter> implements FeedbackContract.View {
    /**
     * Assigned in onCreate; every later view lookup goes through it.
     */
    private ActivityFeedbackListBinding binding;
    /**
     * Holds the rows on screen; the swipe menu and item click handlers look entries up by adapter
     * position, so they rely on its contents matching the displayed list.
     */
    private ItemFeedbackInfoAdapter adapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFeedbackListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        /***状态栏背景******/
        Window window = getWindow();
        // Lets the layout draw under the status bar while the bar itself is painted in a fixed
        // solid color instead of a translucent overlay.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View decorView = window.getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.rgb(229, 238, 252));
        /***状态栏背景 end***/
        binding.tabbar.btnBack.setOnClickListener(v -> finish());
        adapter = new ItemFeedbackInfoAdapter(this);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(this));

        binding.tabbar.title.setText("反馈列表");
        GCTools.setFontSizeTitle(binding.tabbar.title);
        GCTools.setFontSizeText(binding.textEmpty);
        GCTools.setFontSizeButton(binding.btnAdd);
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(FeedbackListActivity.this);
                deleteItem.setText("删除");
                deleteItem.setImage(R.mipmap.icon_delete);
                deleteItem.setBackgroundColor(getResources().getColor(R.color.bg_menu));
                deleteItem.setWidth(getResources().getDimensionPixelSize(R.dimen.lay_60));
                deleteItem.setHeight(getResources().getDimensionPixelSize(R.dimen.lay_80));
                swipeRightMenu.addMenuItem(deleteItem);
            }
        };
        binding.recyclerview.setSwipeMenuCreator(swipeMenuCreator);
        binding.recyclerview.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // Closes the swiped row before the dialog opens; position indexes the adapter's
                // current items, and only that entry's id is passed on.
                menuBridge.closeMenu();
                showDelDialog(adapter.getItems().get(position).getId());
            }
        });
        binding.recyclerview.setAdapter(adapter);
        // The entry id goes into the intent under the key "id"; the itemId argument is not used.
        adapter.setOnItemClickListener((position, itemId) -> {
            Intent i = new Intent(FeedbackListActivity.this, FeedbackDescActivity.class);
            i.putExtra("id", adapter.getItem(position).getId());
            startActivity(i);
        });
        binding.btnAdd.setOnClickListener(v -> {
            startActivity(new Intent(FeedbackListActivity.this, FeedbackActivity.class));
        });
    }

    /**
     * Runs on every resume, including the return from FeedbackActivity, so a newly added entry
     * appears without a manual refresh.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ProgressDlg.showDlg(this);
        FeedbackBean feedbackBean = new FeedbackBean();
        feedbackBean.setAccountId(BaseApplication.get("accountid", ""));
        presenter.feedbackList(feedbackBean);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_feedback_list;
    }

    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter();
    }

    /**
     * This screen never adds feedback; the method exists only because the view contract requires
     * it.
     */
    @Override
    public void addFeedbackRes(Object obj, String msg, boolean success) {
    }

    /**
     * On success the list is fetched again rather than the row being removed locally, so the
     * screen shows the server's current list; the progress dialog opened here is closed in
     * feedbackListRes. On failure only the message is shown.
     */
    @Override
    public void delFeedbackRes(Object obj, String msg, boolean success) {
        if (success) {
            showToast(msg);
            ProgressDlg.showDlg(this);
            FeedbackBean feedbackBean = new FeedbackBean();
            feedbackBean.setAccountId(BaseApplication.get("accountid", ""));
            presenter.feedbackList(feedbackBean);
        } else {
            showToast(msg);
        }
    }

    @Override
    public void getFeedbackByIdRes(FeedbackListBean bean, String msg, boolean success) {
    }

    @Override
    public void getUserInfoRes(AccountUserInfoBean user, String msg, boolean success) {

    }

    @Override
    public void feedbackListRes(List<FeedbackListBean> data, String msg, boolean success) {
        // Cancelled first, so the dialog closes on success, on an empty result and on failure
        // alike.
        ProgressDlg.cancleDlg();
        if (success) {
            // A null or empty list shows the empty layout, the same as a failed request; only a
            // non-empty list replaces the adapter's items.
            if (data != null && data.size() > 0) {
                binding.layFeedbackList.setVisibility(View.VISIBLE);
                binding.layEmpty.setVisibility(View.GONE);
                adapter.resetItem(data);
            } else {
                binding.layFeedbackList.setVisibility(View.GONE);
                binding.layEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            showToast(msg);
            binding.layFeedbackList.setVisibility(View.GONE);
            binding.layEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Builds a confirmation dialog for deleting one entry. Its window is sized from the screen: a
     * 1080 by 2340 pixel display gives 864 by 468.
     */
    private void showDelDialog(String id) {
        View v = LayoutInflater.from(this).inflate(R.layout.layout_custom_dialog, null, false);
        final Dialog dialog = new AlertDialog.Builder(
                this).create();
        dialog.show();
        // AlertDialog installs its own layout when first shown, so the custom view is set after
        // show() to replace it.
        dialog.setContentView(v);

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.getDecorView().setBackgroundResource(R.drawable.shape_dialog_bg);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            int width = getResources().getDisplayMetrics().widthPixels; // 宽度
            lp.width = (int) (width * 0.8f);
            int height = getResources().getDisplayMetrics().heightPixels;// 高度
            lp.height = (int) (height * 0.2f);
            dialogWindow.setAttributes(lp);
        }
        // Back and outside taps do nothing; only the cancel and confirm views close the dialog.
        dialog.setCancelable(false);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        TextView title = v.findViewById(R.id.title);
        TextView content = v.findViewById(R.id.content);
        TextView cancel = v.findViewById(R.id.cancel);
        TextView done = v.findViewById(R.id.done);
        GCTools.setFontSizeTitle(title);
        GCTools.setFontSizeText(content);
        GCTools.setFontSizeText(cancel);
        GCTools.setFontSizeText(done);
        title.setText("提示");
        content.setText("您确定要删除这条反馈吗？");
        cancel.setOnClickListener(v1 -> {
            dialog.cancel();
        });
        // Closes the dialog, then wraps the single id in a list because the request carries a list
        // of ids; the result arrives in delFeedbackRes.
        done.setOnClickListener(v1 -> {
            dialog.cancel();
            FeedbackBean feedbackBean = new FeedbackBean();
            List<String> list = new ArrayList<>();
            list.add(id);
            feedbackBean.setIds(list);
            presenter.delFeedbackById(feedbackBean);
        });
    }
}
