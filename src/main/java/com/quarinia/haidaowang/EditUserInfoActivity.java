/*
 * Lets the signed-in user edit their nickname, email, gender and head picture. onCreate asks the
 * presenter for the current profile, and getUserInfoRes copies it into the views and into the
 * gender and headPic fields. The submit button checks the inputs and sends them, with headPic, to
 * presenter.updateUser; the answer comes back in updateUserRes. A new picture goes through the
 * explanation dialog, cameraTask, openCamera, the camera, startCrop and postImage, and the handler
 * then stores the uploaded URL in headPic. The camera and crop steps share uri, saveFileName and
 * mCamImageName, so the upload reads the same file the camera and the crop wrote.
 */
package com.quarinia.haidaowang;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.tordenix.rum.android.sdk.track.TrackInstrument;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.quarinia.haidaowang.base.BaseMVPActivity;
import com.quarinia.haidaowang.bean.AccountBean;
import com.quarinia.haidaowang.bean.AccountUserInfoBean;
import com.quarinia.haidaowang.bean.PhotoBean;
import com.quarinia.haidaowang.contract.UserAccountContract;
import com.quarinia.haidaowang.databinding.ActivityEditUserInfoBinding;
import com.quarinia.haidaowang.presenter.UserAccountPresenter;
import com.quarinia.haidaowang.utils.GCTools;
import com.quarinia.haidaowang.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class EditUserInfoActivity extends BaseMVPActivity<UserAccountPresenter> implements UserAccountContract.View, EasyPermissions.PermissionCallbacks {

    /**
     * Request codes for startActivityForResult; onActivityResult uses them to tell the camera
     * result from the crop result.
     */
    private static final int REQUEST_CAPTURE = 1;
    private static final int REQUEST_CROP_IMAGE = 11;
    /**
     * Message.what values for the upload handler, posted from the OkHttp callback in postImage.
     */
    private static final int PHOTOSUCCESS = 2;
    private static final int PHOTOFAIL = 3;
    private static final int RC_CAMERA_PERM = 3;

    private ActivityEditUserInfoBinding binding;
    private static final Pattern EMAIL_PATTERN = Pattern.compile(
            "^[a-zA-Z0-9_+&*-]+(?:\\." +
                    "[a-zA-Z0-9_+&*-]+)*@" +
                    "(?:[a-zA-Z0-9-]+\\.)+[a-z" +
                    "A-Z]{2,7}$",
            Pattern.CASE_INSENSITIVE);

    /**
     * Set in onCreate and always ends with a separator, because later code joins it directly with
     * mCamImageName.
     */
    private String saveFileName = "";
    /**
     * Holds the camera output URI after openCamera; startCrop then replaces it with the crop
     * output URI, which points at the same file.
     */
    Uri uri;
    /**
     * Chosen once per photo in openCamera and read again after cropping, so it must not change
     * between the two activity results.
     */
    private String mCamImageName;

    /**
     * URL sent on submit. It starts from the loaded profile and is replaced only by a successful
     * upload.
     */
    private String headPic = "";
    /**
     * Empty means no gender is chosen, which blocks submit. Otherwise "1" or "2".
     */
    private String gender = "";

    /**
     * OkHttp callbacks arrive on a background thread, so upload results are posted here to touch
     * views on the main thread. A failed upload keeps headPic, so a later submit sends the earlier
     * head picture.
     */
    private Handler handler = new Handler() {
        @SuppressLint("LongLogTag")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PHOTOSUCCESS:
                    ProgressDlg.cancleDlg();
                    PhotoBean image = (PhotoBean) msg.obj;
                    // A code of 200 with no data still counts as a failed upload, so headPic is
                    // left unchanged.
                    if (image == null || image.getData() == null) {
                        showToast("图片上传失败");
                    } else {
                        // Stored so the next submit sends the new picture URL instead of the old
                        // one.
                        headPic = image.getData().getUrl();
                        setImageView(headPic, binding.headPic);
                    }
                    break;
                case PHOTOFAIL:
                    ProgressDlg.cancleDlg();
                    showToast((String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditUserInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Window window = getWindow();
        // These flags let the layout draw under the status bar, and the status bar gets a solid
        // color of its own.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(option);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.rgb(229, 238, 252));
        // Builds "<app external files dir>/haidaowang/img/". The directory is created here so it
        // exists before the camera is asked to write into it.
        saveFileName = getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + File.separator + "haidaowang" + File.separator + "img" + File.separator;
        File file = new File(saveFileName);
        if (!file.exists()) {
            file.mkdirs();
        }
        binding.tabbar.btnBack.setOnClickListener(v -> {
            finish();
        });
        binding.tabbar.title.setText("修改个人资料");
        AccountBean accountBean = new AccountBean();
        // The account id is read from BaseApplication storage under "accountid", with an empty
        // default.
        accountBean.setAccountId(BaseApplication.get("accountid", ""));
        //获取用户资料
        presenter.getUserInfo(accountBean);
        binding.btnPost.setOnClickListener(v -> {
            String nickName = binding.nickName.getText().toString().trim();
            String accountEmail = binding.accountEmail.getText().toString().trim();
            int checkedRadioButtonId = binding.genderType.getCheckedRadioButtonId();
            // NO_ID means no radio button is checked. "男" maps to "1" and any other checked button to
            // "2", the same mapping getUserInfoRes uses when it loads.
            if (checkedRadioButtonId == View.NO_ID) {
                gender = "";
            } else {
                RadioButton radioButton = findViewById(checkedRadioButtonId);
                gender = "男".equals(radioButton.getText().toString()) ? "1" : "2";
            }
            // Checks run in order: nickname, email present, email format, gender. The first
            // failure shows a toast and returns, so no request is sent.
            if (GCTools.isNull(nickName)) {
                showToast("请输入昵称");
                return;
            }
            if (GCTools.isNull(accountEmail)) {
                showToast("请输入邮箱");
                return;
            }
            if (!isValidEmail(accountEmail)) {
                showToast("邮箱格式错误");
                return;
            }
            if (GCTools.isNull(gender)) {
                showToast("请设置性别");
                return;
            }
            // Continues only when GCTools.isFastClick() returns true; otherwise the click is
            // dropped without a message.
            if (GCTools.isFastClick()) {
                AccountBean account = new AccountBean();
                account.setAccountId(BaseApplication.get("accountid", ""));
                account.setNickName(nickName);
                account.setAccountEmail(accountEmail);
                account.setGender(gender);
                account.setHeadPic(headPic);
                // Closed in updateUserRes on both success and failure.
                ProgressDlg.showDlg(EditUserInfoActivity.this);
                //修改用户资料
                presenter.updateUser(account);
            }
        });

        GCTools.setFontSizeTitle(binding.tabbar.title);
        GCTools.setFontSizeText(binding.nickName);
        GCTools.setFontSizeText(binding.nickNameTitle);
        GCTools.setFontSizeText(binding.accountEmail);
        GCTools.setFontSizeText(binding.accountEmailTitle);
        GCTools.setFontSizeText(binding.genderTypeTitle);
        GCTools.setFontSizeButton(binding.btnPost);
        GCTools.setFontSizeButton(binding.male);
        GCTools.setFontSizeButton(binding.female);

        binding.btnPostPic.setOnClickListener(v -> {

            // Remembers whether the user pressed 允许 in the explanation dialog. While it is false
            // (the default, or after 禁止), every tap shows the dialog again. Once true, cameraTask
            // runs at once and still checks the system permission itself.
            boolean perm = BaseApplication.get("head_camera_perm", false);

            if (!perm) {
                showDialog();
            } else {
                cameraTask();
            }
        });

    }

    /**
     * Shows a non-cancelable explanation dialog at 80% of screen width and 20% of height, for
     * example 864x468 on a 1080x2340 screen. The user must pick 禁止 or 允许.
     */
    private void showDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_custom_dialog, null, false);
        final Dialog perDialog = new AlertDialog.Builder(this).create();
        // show() comes first because AlertDialog installs its own content when first shown;
        // setContentView afterwards replaces it with the custom layout.
        perDialog.show();
        perDialog.setContentView(view);
        Window window = perDialog.getWindow();
        if (window != null) {
            window.getDecorView().setBackgroundResource(R.drawable.shape_dialog_bg);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
            attributes.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.2f);
            window.setAttributes(attributes);
        }
        perDialog.setCancelable(false);
        perDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        TextView title = view.findViewById(R.id.title);
        TextView content = view.findViewById(R.id.content);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView done = view.findViewById(R.id.done);


        title.setText("海道网APP需要访问你的相机权限");
        cancel.setText("禁止");
        done.setText("允许");
        content.setText("我们需要获取相机权限。我们仅在您修改头像时使用该权限，不会用于其他用途。");
        cancel.setOnClickListener(v -> {
            perDialog.cancel();
            BaseApplication.set("head_camera_perm", false);
        });
        done.setOnClickListener(v -> {
            perDialog.cancel();
            BaseApplication.set("head_camera_perm", true);
            cameraTask();
        });
    }


    /**
     * Matches the whole string, so any extra character fails. The caller passes the trimmed input.
     */
    public static boolean isValidEmail(String email) {
        return EMAIL_PATTERN.matcher(email).matches();
    }

    /**
     * If the permission is already held, the camera opens directly. Otherwise EasyPermissions
     * asks, and after a grant the annotation calls this method again with RC_CAMERA_PERM, so the
     * camera opens without another tap.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void cameraTask() {
        if (hasCameraPermission()) {
            openCamera();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(EditUserInfoActivity.this, getString(R.string.rationale_camera), RC_CAMERA_PERM, Manifest.permission.CAMERA);
        }
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        // The name is timestamped to the second, as in IMG_yyyyMMdd_HHmmss.jpg, so two photos
        // taken in the same second share one file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        mCamImageName = "IMG_" + timeStamp + ".jpg";
        File img = new File(saveFileName, mCamImageName);

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // getUriForFile throws IllegalArgumentException unless this authority matches a declared
        // FileProvider whose paths cover saveFileName.
        uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", img);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        //启动照相程序
        startActivityForResult(takePictureIntent, REQUEST_CAPTURE);
    }

    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.i("---onRequestPermissionsResult---",requestCode+"");
        Logger.i("---onRequestPermissionsResult---",permissions.toString());
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Left empty because the annotated cameraTask already reruns after a grant.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial opens the app settings dialog; a plain denial does nothing, and
        // the user can tap the picture button again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * 拍照后开始裁剪，裁剪完成后上传图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK, such as a cancelled camera or crop, are ignored, so
        // nothing is cropped or uploaded.
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK) {

            System.out.println("-dd--" + uri.getEncodedPath());
            // uri here is still the camera output URI set in openCamera.
            startCrop(uri);
        } else if (requestCode == REQUEST_CROP_IMAGE && resultCode == RESULT_OK) {
            // The path is rebuilt from the shared fields, because the crop wrote back into the
            // file the camera created.
            String camImagePath = saveFileName + mCamImageName;
            postImage(camImagePath);
        }

    }

    /**
     * 开始剪切图片
     */
    private void startCrop(Uri img) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(img, "image/*");

        // The output file is the input file, so the cropped image overwrites the photo.
        File outputFile = new File(saveFileName, mCamImageName);
        uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", outputFile);

        // These flags let the crop app read the input URI and write to the output URI, both served
        // by this app's FileProvider.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 500);
        intent.putExtra("outputY", 500);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        //将裁剪的结果输出到指定的Uri
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        //直接用intent的方式调取系统裁剪功能
        startActivityForResult(intent, REQUEST_CROP_IMAGE);
    }

    /**
     * 加载图片
     */
    @SuppressLint("CheckResult")
    public void setImageView(String url, ImageView imageView) {
        Logger.i("-url--", url);
        // Loads with the application context, so the load is not tied to this activity's
        // lifecycle. circleCropTransform draws the picture as a circle.
        Glide.with(getApplicationContext()).load(url).fitCenter().apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * Uploads the file at filePath as the multipart field "file" to GCTools.getHost() +
     * "file/uploadOss" with 10 minute timeouts. The outcome reaches the UI only through handler
     * messages.
     */
    private void postImage(String filePath) {
        //创建OkHttpClient对象，文件上传时间超过10分钟会上传失败，故应适当设置超时时间
        OkHttpClient okHttpClient = TrackInstrument.trackOkHttpBuilder(new OkHttpClient()
                .newBuilder()
                .readTimeout(10, TimeUnit.MINUTES)
                .writeTimeout(10, TimeUnit.MINUTES)
                .connectTimeout(10, TimeUnit.MINUTES)
        );

        //构建请求参数列表信息，这里参数只有文件一个，如果需要传递其他参数可用addFormDataPart()
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        //文件参数,（“file”  服务器接收文件的参数名），（file.getName() 文件名称）
        File file = new File(filePath);
        // Always sent as application/octet-stream, whatever the file type.
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        builder.addFormDataPart("file", file.getName(), fileBody);

        MultipartBody multipartBody = builder.build();
        //构建请求体，包括请求头、参数等
        Request request = new Request.Builder()
                .url(GCTools.getHost() + "file/uploadOss")
                .post(multipartBody)
                .build();
        // Closed by the handler, so a save waits for the new picture.
        ProgressDlg.showDlg(this);
        //执行请求
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println("上传失败:e.getLocalizedMessage() = " + e.getLocalizedMessage());
                // Network errors and timeouts end here with a fixed message.
                handler.sendMessage(handler.obtainMessage(PHOTOFAIL, "图片上传失败"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Success depends on the code parsed from the body being 200, not on the HTTP
                // status. A parsed code of 500 sends PHOTOFAIL with the body's message, and a body
                // that parses to null sends the fixed message.
                String responseBody = response.body().string();
                PhotoBean result = new Gson().fromJson(responseBody, PhotoBean.class);
                if (result != null && result.getCode() == 200) {
                    Message msg = handler.obtainMessage();
                    msg.what = PHOTOSUCCESS;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    //失败信息回调
                    Message msg = handler.obtainMessage();
                    msg.what = PHOTOFAIL;
                    msg.obj = result == null ? "图片上传失败" : result.getMsg();
                    handler.sendMessage(msg);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_edit_user_info;
    }

    @Override
    protected UserAccountPresenter createPresenter() {
        // Supplies the presenter that onCreate and the submit button call into.
        return new UserAccountPresenter();
    }

    @Override
    public void getUserInfoRes(AccountUserInfoBean result, String msg, boolean isSuccess) {
        if (isSuccess) {
            if (result != null) {
                binding.nickName.setText(result.getNickName());
                binding.accountEmail.setText(result.getAccountEmail());
                gender = result.getGender();
                if (!GCTools.isNull(result.getGender())) {
                    // "1" checks the male button and any other non-empty value checks female, the
                    // reverse of the submit mapping. An empty gender leaves both unchecked.
                    binding.genderType.check("1".equals(result.getGender()) ? R.id.male : R.id.female);
                }
                Logger.i("-----gender----",gender);
                // Copied even when empty, so a submit without a new upload sends back what the
                // server returned.
                headPic = result.getAccountHeadpic();
                if (!GCTools.isNull(result.getAccountHeadpic())) {
                    setImageView(result.getAccountHeadpic(), binding.headPic);
                }

            }
        } else {
            showToast(msg);
        }
    }

    @Override
    public void updateUserRes(Object result, String msg, boolean isSuccess) {
        // The dialog from the submit button is closed first. Success then finishes the activity,
        // and failure keeps it open for another try.
        ProgressDlg.cancleDlg();
        if (isSuccess) {
            showToast(msg);
            finish();
        } else {
            showToast(msg);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
