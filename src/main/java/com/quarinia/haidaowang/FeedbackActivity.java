/*
 * Builds and submits one feedback entry. onCreate fills a three-column grid with six type tiles,
 * wires an image picker whose result goes straight to postImage, and asks FeedbackPresenter for
 * the user info so getUserInfoRes can prefill the contact. Uploaded picture urls collect in
 * imgAdapter. On submit they are copied into a FeedbackBean with the account id, the selected type
 * name, the text and the contact, then sent with addFeedback. Uploads use their own OkHttp call
 * rather than the presenter, and addFeedbackRes closes the screen on success.
 */
package com.quarinia.haidaowang;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.quarinia.haidaowang.adapter.ImgItemAdapter;
import com.quarinia.haidaowang.adapter.ItemFeedbackAdapter;
import com.quarinia.haidaowang.base.BaseMVPActivity;
import com.quarinia.haidaowang.bean.AccountBean;
import com.quarinia.haidaowang.bean.AccountUserInfoBean;
import com.quarinia.haidaowang.bean.FeedbackBean;
import com.quarinia.haidaowang.bean.FeedbackListBean;
import com.quarinia.haidaowang.bean.PhotoBean;
import com.quarinia.haidaowang.contract.FeedbackContract;
import com.quarinia.haidaowang.databinding.ActivityFeedbackBinding;
import com.quarinia.haidaowang.presenter.FeedbackPresenter;
import com.quarinia.haidaowang.utils.GCTools;
import com.tordenix.rum.android.sdk.track.TrackInstrument;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * New feedback: a type chosen from a grid, the text, a contact (prefilled with the account's
 * phone) and pictures, each uploaded as soon as it is picked.
 */
public class FeedbackActivity extends BaseMVPActivity<FeedbackPresenter> implements FeedbackContract.View {

    /**
     * Request code that lets onActivityResult tell that a result belongs to the image picker.
     */
    private static final int REQUEST_IMAGE = 1;

    private ActivityFeedbackBinding binding;
    private ItemFeedbackAdapter typeAdapter;
    private ImgItemAdapter imgAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.tabbar.btnBack.setOnClickListener(v -> finish());
        binding.tabbar.title.setText("意见反馈");
        GCTools.setFontSizeTitle(binding.tabbar.title);
        GCTools.setFontSizeText(binding.feedfackTitle);
        GCTools.setFontSizeText(binding.feedfackContentTitle);
        GCTools.setFontSizeText(binding.content);
        GCTools.setFontSizeText(binding.photoTitle);
        GCTools.setFontSizeText(binding.contactTitle);
        GCTools.setFontSizeText(binding.contactSubtitle);
        GCTools.setFontSizeText(binding.contact);
        GCTools.setFontSizeButton(binding.btnPost);

        typeAdapter = new ItemFeedbackAdapter(this);
        binding.recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recyclerview.setAdapter(typeAdapter);
        // The tiles are built once here. Selection state lives in each FeedbackBean, which
        // selectedType reads at submit time.
        typeAdapter.resetItem(feedbackTypes());
        // Exactly one tile is selected: the tapped one.
        typeAdapter.setOnItemClickListener((position, itemId) -> {
            List<FeedbackBean> types = typeAdapter.getItems();
            for (int i = 0; i < types.size(); i++) {
                // Clears every other tile and sets the tapped one, so tapping the tile that is
                // already selected keeps it selected.
                types.get(i).setSelected(i == position);
            }
            // The whole list is refreshed because two tiles change at once: the old selection and
            // the new one.
            typeAdapter.notifyDataSetChanged();
        });

        imgAdapter = new ImgItemAdapter(this);
        binding.imgRecyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        binding.imgRecyclerview.setAdapter(imgAdapter);
        binding.btnPhoto.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_IMAGE);
        });

        binding.btnPost.setOnClickListener(v -> {
            String content = binding.content.getText().toString().trim();
            if (GCTools.isNull(content)) {
                showToast("请输入反馈内容");
                return;
            }
            FeedbackBean feedbackBean = new FeedbackBean();
            // Empty string when no account id is stored.
            feedbackBean.setAccountId(BaseApplication.get("accountid", ""));
            feedbackBean.setType(selectedType());
            feedbackBean.setContent(content);
            feedbackBean.setContact(binding.contact.getText().toString().trim());
            // Copied so that pictures uploaded after this tap do not change the bean being sent.
            feedbackBean.setImages(new ArrayList<>(imgAdapter.getItems()));
            // Closed in addFeedbackRes.
            ProgressDlg.showDlg(this);
            presenter.addFeedback(feedbackBean);
        });

        AccountBean accountBean = new AccountBean();
        accountBean.setAccountId(BaseApplication.get("accountid", ""));
        // No dialog covers this lookup, and its result is used only to prefill the contact.
        presenter.getUserInfo(accountBean);
    }

    /**
     * The type tiles; the first starts selected. The white icon is shown on the selected tile.
     */
    private List<FeedbackBean> feedbackTypes() {
        // The name, icon and selected-icon arrays share an index, so all three must keep the same
        // length and order. Six entries in three columns fill two rows.
        String[] names = {"功能建议", "体验问题", "界面问题", "页面问题", "上传问题", "其他问题"};
        int[] icons = {R.mipmap.icon_suggestion, R.mipmap.icon_experience, R.mipmap.icon_ui,
                R.mipmap.icon_page, R.mipmap.icon_upload, R.mipmap.icon_other};
        int[] iconsSelected = {R.mipmap.icon_suggestion_white, R.mipmap.icon_experience_white,
                R.mipmap.icon_ui_white, R.mipmap.icon_page_white, R.mipmap.icon_upload_white,
                R.mipmap.icon_other_white};
        List<FeedbackBean> types = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            FeedbackBean type = new FeedbackBean();
            type.setTypeName(names[i]);
            type.setIcon(icons[i]);
            type.setIconSelected(iconsSelected[i]);
            type.setSelected(i == 0);
            types.add(type);
        }
        return types;
    }

    /**
     * The selected tile's name, which is what the server receives as the type.
     */
    private String selectedType() {
        for (FeedbackBean type : typeAdapter.getItems()) {
            if (type.isSelected()) {
                return type.getTypeName();
            }
        }
        // Reached only when the list is empty, since one tile starts selected and every tap
        // selects one.
        return "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without a uri are ignored.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            postImage(data.getData());
        }
    }

    /**
     * Uploads the picked picture to file/uploadOss (form field "file", as EditUserInfoActivity
     * does) and adds the returned url to the photo list.
     */
    private void postImage(Uri uri) {
        byte[] bytes;
        // The whole picture is read into memory in 8 KB chunks, and try-with-resources closes the
        // stream on both paths.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            bytes = out.toByteArray();
        } catch (IOException e) {
            // A read failure stops here, before any dialog or network request.
            showToast("图片读取失败");
            return;
        }
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        // The MIME type picks the extension: image/png gives IMG_<millis>.png, and a type with no
        // known extension falls back to jpg.
        String fileName = "IMG_" + System.currentTimeMillis() + "." + (extension == null ? "jpg" : extension);

        // Ten-minute connect, read and write timeouts leave room for slow uploads of large
        // pictures. The builder is passed through TrackInstrument.trackOkHttpBuilder, and the
        // client it returns makes the call.
        OkHttpClient okHttpClient = TrackInstrument.trackOkHttpBuilder(new OkHttpClient()
                .newBuilder()
                .readTimeout(10, TimeUnit.MINUTES)
                .writeTimeout(10, TimeUnit.MINUTES)
                .connectTimeout(10, TimeUnit.MINUTES)
        );
        // The part is sent as application/octet-stream whatever the picture's MIME type is.
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), bytes);
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", fileName, fileBody)
                .build();
        Request request = new Request.Builder()
                .url(GCTools.getHost() + "file/uploadOss")
                .post(multipartBody)
                .build();
        // One dialog per upload, dismissed in either callback.
        ProgressDlg.showDlg(this);
        // The callbacks run on an OkHttp thread, so the results go back to the main thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    ProgressDlg.cancleDlg();
                    // Reached when no response arrives at all; errors reported by the server come
                    // through onResponse instead.
                    showToast("图片上传失败");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The 200 checked is the code field in the JSON, not the HTTP status.
                PhotoBean result = new Gson().fromJson(response.body().string(), PhotoBean.class);
                // Parsing happens on the OkHttp thread, and only the UI work is posted to the main
                // thread.
                runOnUiThread(() -> {
                    ProgressDlg.cancleDlg();
                    // Success needs code 200 and a data object. A null result, such as from an
                    // empty body, or any other code goes to the else branch.
                    if (result != null && result.getCode() == 200 && result.getData() != null) {
                        List<String> added = new ArrayList<>();
                        added.add(result.getData().getUrl());
                        // Wrapped in a one-item list because the adapter adds in bulk. The url
                        // then becomes part of the list sent on submit.
                        imgAdapter.addAll(added);
                    } else {
                        // Shows the server's message when a reply was parsed, and the generic text
                        // only when nothing was.
                        showToast(result == null ? "图片上传失败" : result.getMsg());
                    }
                });
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_feedback;
    }

    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    public void addFeedbackRes(Object data, String msg, boolean success) {
        ProgressDlg.cancleDlg();
        // Shown on both outcomes. On failure the screen stays open with its entries intact for
        // another try.
        showToast(msg);
        if (success) {
            finish();
        }
    }

    /**
     * Empty because this screen calls only addFeedback and getUserInfo, so this result and the two
     * below are never requested here.
     */
    @Override
    public void getFeedbackByIdRes(FeedbackListBean bean, String msg, boolean success) {

    }

    @Override
    public void delFeedbackRes(Object data, String msg, boolean success) {

    }

    @Override
    public void feedbackListRes(List<FeedbackListBean> data, String msg, boolean success) {

    }

    /**
     * Prefills the contact with the account's phone, unless the user has already typed one.
     */
    @Override
    public void getUserInfoRes(AccountUserInfoBean user, String msg, boolean success) {
        // The contact is read when the answer arrives, so text typed while the lookup was pending
        // is kept.
        if (success && user != null && GCTools.isNull(binding.contact.getText().toString().trim())) {
            binding.contact.setText(user.getAccountTel());
        }
    }

    /**
     * Empty because ProgressDlg is shown and dismissed directly around each request.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
