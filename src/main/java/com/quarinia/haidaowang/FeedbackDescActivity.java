/*
 * Shows one feedback entry and lets the user delete it. onCreate sets up the views and the
 * three-column picture grid, reads the entry id, opens the progress dialog and asks the presenter
 * for that entry. The presenter answers through getFeedbackByIdRes, which fills the views. The
 * delete button opens a confirmation dialog whose confirm button sends a delete for the same id.
 * delFeedbackRes then shows the server message and closes the screen only on success. The other
 * view-contract callbacks are left empty because this screen sends no other requests.
 */
package com.quarinia.haidaowang;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.quarinia.haidaowang.adapter.ImgItemAdapter;
import com.quarinia.haidaowang.base.BaseMVPActivity;
import com.quarinia.haidaowang.bean.AccountUserInfoBean;
import com.quarinia.haidaowang.bean.FeedbackBean;
import com.quarinia.haidaowang.bean.FeedbackListBean;
import com.quarinia.haidaowang.contract.FeedbackContract;
import com.quarinia.haidaowang.databinding.ActivityFeedbackDescBinding;
import com.quarinia.haidaowang.presenter.FeedbackPresenter;
import com.quarinia.haidaowang.utils.GCTools;

import java.util.ArrayList;
import java.util.List;

/**
 * One feedback entry, loaded by the "id" extra: title, text, contact, time and pictures (tap to
 * preview). It can be deleted after a confirmation.
 */
public class FeedbackDescActivity extends BaseMVPActivity<FeedbackPresenter> implements FeedbackContract.View {

    /**
     * Set in onCreate before the fetch is sent, so the presenter callbacks that write to the views
     * find it ready.
     */
    private ActivityFeedbackDescBinding binding;
    /**
     * Shows the entry's pictures and is refilled by each detail answer.
     */
    private ImgItemAdapter imgAdapter;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFeedbackDescBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.tabbar.btnBack.setOnClickListener(v -> finish());
        binding.tabbar.title.setText("反馈详情");
        GCTools.setFontSizeTitle(binding.tabbar.title);
        GCTools.setFontSizeTitle(binding.fbTitle);
        GCTools.setFontSizeText(binding.createTime);
        GCTools.setFontSizeText(binding.content);
        GCTools.setFontSizeText(binding.contactTitle);
        GCTools.setFontSizeText(binding.contact);
        GCTools.setFontSizeButton(binding.btnDel);

        imgAdapter = new ImgItemAdapter(this);
        // Three pictures per row; more pictures wrap onto further rows.
        binding.imgRecyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        binding.imgRecyclerview.setAdapter(imgAdapter);

        binding.btnDel.setOnClickListener(v -> showDelDialog());

        // Read before the fetch, because the delete dialog later reuses this value; it is null
        // when the extra is absent.
        id = getIntent().getStringExtra("id");
        // Closed in getFeedbackByIdRes.
        ProgressDlg.showDlg(this);
        presenter.getFeedbackById(id);
    }

    /**
     * Asks for confirmation; only "done" sends the delete.
     */
    private void showDelDialog() {
        // Inflated without a parent, so the layout root's own size is ignored; the window size set
        // below decides it.
        View v = LayoutInflater.from(this).inflate(R.layout.layout_custom_dialog, null, false);
        final Dialog dialog = new AlertDialog.Builder(this).create();
        // The custom view is set after show(), which installs the dialog's own layout.
        dialog.show();
        dialog.setContentView(v);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.getDecorView().setBackgroundResource(R.drawable.shape_dialog_bg);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The dialog takes 80% of the screen width and 20% of its height, truncated to whole
            // pixels; on a 1080×2340 screen that is 864×468.
            lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
            lp.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.2f);
            dialogWindow.setAttributes(lp);
        }
        // Back presses and touches outside the dialog do not close it, so only cancel or done can
        // dismiss it.
        dialog.setCancelable(false);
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
        cancel.setOnClickListener(v1 -> dialog.cancel());
        done.setOnClickListener(v1 -> {
            // The dialog closes before the request goes out and no progress dialog is shown; the
            // result arrives in delFeedbackRes.
            dialog.cancel();
            FeedbackBean feedbackBean = new FeedbackBean();
            // The delete request takes a list of ids; here it holds only this entry's id.
            List<String> ids = new ArrayList<>();
            ids.add(id);
            feedbackBean.setIds(ids);
            presenter.delFeedbackById(feedbackBean);
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_feedback_desc;
    }

    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter();
    }

    /**
     * Left empty because this screen only fetches and deletes; feedbackListRes and getUserInfoRes
     * below are empty for the same reason.
     */
    @Override
    public void addFeedbackRes(Object data, String msg, boolean success) {

    }

    @Override
    public void getFeedbackByIdRes(FeedbackListBean bean, String msg, boolean success) {
        // The progress dialog closes on failure as well as success, so it never stays open once an
        // answer arrives.
        ProgressDlg.cancleDlg();
        if (success) {
            // A successful answer with no entry leaves the views as laid out and shows no message.
            if (bean != null) {
                binding.fbTitle.setText(bean.getTitle());
                binding.content.setText(bean.getContent());
                binding.contact.setText(bean.getContact());
                // A missing time clears the field instead of being parsed; otherwise getTime
                // parses the server text and getDeta formats the result.
                if (GCTools.isNull(bean.getCreateTime())) {
                    binding.createTime.setText("");
                } else {
                    binding.createTime.setText(GCTools.getDeta(GCTools.getTime(bean.getCreateTime())));
                }
                // resetItem ignores a null list, so an entry without pictures shows none.
                imgAdapter.resetItem(bean.getImages());
            }
        } else {
            // On failure the server's message is shown and the views keep their layout text.
            showToast(msg);
        }
    }

    @Override
    public void delFeedbackRes(Object data, String msg, boolean success) {
        // The message shows on both outcomes; on failure the screen stays open, so the user can
        // confirm the delete again.
        showToast(msg);
        if (success) {
            finish();
        }
    }

    @Override
    public void feedbackListRes(List<FeedbackListBean> data, String msg, boolean success) {

    }

    @Override
    public void getUserInfoRes(AccountUserInfoBean user, String msg, boolean success) {

    }

    /**
     * These stay empty because the fetch opens and closes ProgressDlg directly and the delete
     * shows no progress at all.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
