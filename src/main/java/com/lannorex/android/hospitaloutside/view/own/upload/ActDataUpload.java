/*
 * Screen for sending a patient's data. A picture goes from the gallery picker to pictureCallback,
 * and then to the upload dialog with type "image". Audio first checks for microphone and storage
 * permission through EasyPermissions. It then opens the recorder, then the send dialog, and
 * finally the same upload dialog with type "voice". The device entry opens ActMeasureAction, and
 * the header's right text opens ActHealthFile for the current user. Every dialog is shown on the
 * support fragment manager under this page's tag.
 */
package com.lannorex.android.hospitaloutside.view.own.upload;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.view.dialog.record.RecordVoiceDialog;
import com.lannorex.android.hospitaloutside.view.dialog.record.SendRecordDialog;
import com.lannorex.android.hospitaloutside.view.dialog.record.UploadPressDialog;
import com.lannorex.android.hospitaloutside.view.sick.ActHealthFile;

import com.shawbe.androidx.basicframe.utils.toast.ToastUtil;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import com.lannorex.android.hospitaloutside.common.picture.GlideEngine;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class ActDataUpload extends ActBase implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.imv_back)
    public ImageView imvBack;
    @BindView(R.id.txv_head_right)
    public TextView txvHeadRight;
    @BindView(R.id.txv_title)
    public TextView txvTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_upload_data);
        // Binds the header views and click handlers through ActDataUpload_ViewBinding. initView
        // needs this to run first.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 测量数据记录
     * @param view view
     */
    @OnClick(R.id.txv_head_right)
    public void healthFile(View view) {
        Bundle bundle = new Bundle();
        // The current user's id from DeviceIdProvider is passed as "sickId".
        bundle.putString("sickId", DeviceIdProvider.getUserInfo(this).getId());
        openActivity(ActHealthFile.class, bundle, false);
    }

    /**
     * 图片上传
     * @param view view
     */
    @OnClick(R.id.uploadPicture)
    public void uploadPicture(View view) {
        // In PictureSelector, selection mode 1 is single choice, so the result has at most one
        // image. Android Q transform asks the library to provide a copy path on newer systems.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(1)
                .imageEngine(GlideEngine.getInstance())
                .isAndroidQTransform(true)
                .forResult(pictureCallback);
    }

    /**
     * 音频上传
     * @param view view
     */
    @OnClick(R.id.uploadAudio)
    public void uploadAudio(View view) {
        openRecordAudioPermission();
    }

    /**
     * 设备上传
     * @param view view
     */
    @OnClick(R.id.uploadDevice)
    public void uploadDevice(View view) {
        openActivity(ActMeasureAction.class, null, false);
    }

    /**
     * 其它文件上传
     * @param view view
     */
    @OnClick(R.id.uploadOther)
    public void uploadOther(View view) {
    }

    @OnClick(R.id.imv_back)
    public void pageReturn(View view) {
        onBackPressed();
    }

    public final void initView() {
        txvTitle.setText("");
        imvBack.setVisibility(View.VISIBLE);
        txvHeadRight.setVisibility(View.VISIBLE);
        txvHeadRight.setText("");
    }

    public OnResultCallbackListener<LocalMedia> pictureCallback = new OnResultCallbackListener<LocalMedia>() {
        @Override public void onResult(List<LocalMedia> result) {
            // A null or empty result shows a toast and returns without opening the upload dialog.
            if (result == null || result.isEmpty()) {
                ToastUtil.show(ActDataUpload.this, "");
                return;
            }
            // Only the first item is used, which matches single selection.
            LocalMedia picture = result.get(0);
            String picturePath;
            // From Android Q on, the path comes from the copy made because of isAndroidQTransform.
            // Older versions use the plain file path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                picturePath = picture.getAndroidQToPath();
            } else {
                picturePath = picture.getPath();
            }
            showUploadDialog(picturePath, "image");
        }
        @Override public void onCancel() {}
    };

    /**
     * 打开录音权限申请
     */
    private void openRecordAudioPermission() {
        // Both permissions are checked together. If either is missing, both are requested with
        // code 1001, and the answer returns through onRequestPermissionsResult.
        String[] perms = new String[] {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            showRecordVoiceDialog();
        } else {
            EasyPermissions.requestPermissions(this, "录制语音需要录音和存储权限",
                    1001, perms);
        }
    }

    public final void showRecordVoiceDialog() {
        // When recording ends, the recorder is closed and the send dialog opens with the file's
        // path and duration.
        RecordVoiceDialog.showDialog(this, getSupportFragmentManager(), 0, new RecordVoiceDialog.RecordListener() {
            @Override public void onRecordFinished(RecordVoiceDialog dialog, File voiceFile, long duration) {
                dialog.dismissDialog(getPageTag());
                showSendRecordDialog(voiceFile.getPath(), duration);
            }
        }, getPageTag());
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        showRecordVoiceDialog();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A settings dialog appears only if a permission was refused permanently. An ordinary
        // refusal does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    public final void showSendRecordDialog(String voicePath, long duration) {
        Bundle bundle = new Bundle();
        bundle.putString("path", voicePath);
        // The duration from the recorder is passed under the "longtime" key.
        bundle.putLong("longtime", duration);
        SendRecordDialog.showDialog(this, getSupportFragmentManager(), bundle, new SendRecordDialog.SendListener() {
            @Override public void onSend(SendRecordDialog dialog, String audioPath) {
                // The send dialog closes first, then its returned path goes to the upload dialog
                // as "voice".
                dialog.dismiss();
                showUploadDialog(audioPath, "voice");
            }
        }, getPageTag());
    }

    /**
     * The last step for both images and voice. The path and the type string are passed in the
     * bundle to UploadPressDialog.
     */
    public final void showUploadDialog(String filePath, String fileType) {
        Bundle bundle = new Bundle();
        bundle.putString("path", filePath);
        bundle.putString("type", fileType);
        bundle.putString("content", "");
        UploadPressDialog.showDialog(this, getSupportFragmentManager(), bundle, getPageTag());
    }

}
