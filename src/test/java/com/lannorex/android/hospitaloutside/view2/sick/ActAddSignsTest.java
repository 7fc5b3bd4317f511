/*
 * Opens the daily-record hub with the signed-up user as the member, and checks its type list,
 * adding a custom type and the two upload paths. The hub's list is six built-in types followed by
 * the labels the server holds for the member, so a label submitted before open() appears last.
 * Uploads are started by calling the activity's photo callback and sendVoice directly, skipping
 * the picker and recorder; each shows an UploadPressDialog that awaitUpload follows until its ring
 * is full and it has closed. The server's upload records are read back at the end to check that
 * both files arrived for the member.
 */
package com.lannorex.android.hospitaloutside.view2.sick;

import static com.lannorex.android.hospitaloutside.ServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.ServerSupport;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import com.lannorex.android.hospitaloutside.model.bean.login.LoginInfo;
import com.lannorex.android.hospitaloutside.model.bean.sick.UploadRecord;
import com.lannorex.android.hospitaloutside.model.bean.upload.MeasureLabel;
import com.lannorex.android.hospitaloutside.view.dialog.EditDialog;
import com.lannorex.android.hospitaloutside.view.dialog.record.SendRecordDialog;
import com.lannorex.android.hospitaloutside.view.dialog.record.UploadPressDialog;
import com.lannorex.android.hospitaloutside.view2.sick.adapter.AddSignsAdapter;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.api.HospitalApi;

/** The daily-record hub, adding a custom type, uploading a photo or a voice note from it. */
@RunWith(RobolectricTestRunner.class)
public class ActAddSignsTest {
    private LoginInfo login;
    private String sickId;

    @Before
    public void setUp() throws Exception {
        ServerSupport.useServer();
        login = ServerSupport.signUp(ServerSupport.newPhone(), "pw1");
        // The account's own user id is the member whose records the hub shows.
        sickId = login.getUser().getId();
        DeviceIdProvider.saveToken(RuntimeEnvironment.getApplication(), login.getAccess_token());
    }

    private ActAddSigns open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActAddSigns.class)
                .putExtra("sickId", sickId).putExtra("sickName", "张三");
        ActAddSigns act = Robolectric.buildActivity(ActAddSigns.class, intent).setup().get();
        // The list is filled asynchronously, so open() returns only once it has items.
        idleUntil(() -> act.signsAdapter.getItemCount() > 0);
        return act;
    }

    private static List<String> names(ActAddSigns act) {
        List<String> l = new ArrayList<>();
        for (MeasureLabel m : act.signsAdapter.items) l.add(m.getConfigContent());
        return l;
    }

    /** Waits for the progress ring to fill, then for the dialog to close. */
    private static void awaitUpload(FragmentManager fm) throws Exception {
        // The dialog is added by a pending transaction, so that transaction is executed before the
        // dialog is looked up by tag.
        fm.executePendingTransactions();
        UploadPressDialog d = (UploadPressDialog) fm.findFragmentByTag(UploadPressDialog.class.getName());
        // Waits for press to read 100, then idles two seconds so the dialog's dismissal runs
        // before the next step.
        idleUntil(() -> d.viewPress.press == 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private void addType(ActAddSigns act, String name) {
        // Two seconds are idled first so earlier posted work, such as a previous add, has run
        // before the header button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        act.txvHeadRight.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditDialog dialog = (EditDialog) act.getSupportFragmentManager().findFragmentByTag(EditDialog.class.getName());
        assertEquals("创建标签", dialog.txvConfirmTitle.getText().toString());
        dialog.edtText.setText(name);
        // The confirm is not awaited here; callers wait for the list or the toast they expect.
        dialog.btnConfirm.performClick();
    }

    @Test
    public void hubShowsLocalAndServerLabelsAndOpensTheForm() throws Exception {
        // A label named 体重 is stored on the server before the hub opens, so it shows after the
        // built-in ones.
        HospitalApi.submitSigns(sickId, "体重", login.getAccess_token()).blockingFirst();
        ActAddSigns act = open();
        assertEquals("日常记录", act.txvTitle.getText().toString());
        assertEquals(List.of("体温", "心率", "血压", "呼吸", "血糖", "血氧饱和", "体重"), names(act));

        act.recyclerView.measure(1080, 1920);
        // Measuring and laying out gives the list real bounds, so a view holder is bound at
        // position 2.
        act.recyclerView.layout(0, 0, 1080, 1920);
        ((AddSignsAdapter.ViewHolder) act.recyclerView.findViewHolderForAdapterPosition(2)).cardType.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ActSignsUpload.class.getName(), next.getComponent().getClassName());
        // Position 2 in the list above is 血压, whose configKey is passed to the form as is.
        assertEquals("sbp,dbp", next.getStringExtra("configKey"));
        assertEquals(sickId, next.getStringExtra("sickId"));
    }

    @Test
    public void addedTypeAppearsAndDuplicatesOrBlanksAreRefused() throws Exception {
        ActAddSigns act = open();
        // A new account starts with only the six built-in types.
        assertEquals(6, act.signsAdapter.getItemCount());
        addType(act, "腰围");
        idleUntil(() -> act.signsAdapter.getItemCount() == 7);
        // The new type is appended after the built-in ones.
        assertEquals("腰围", names(act).get(6));

        addType(act, "腰围");
        idleUntil(() -> "该类型已存在".equals(ShadowToast.getTextOfLatestToast()));
        addType(act, " ");
        idleUntil(() -> "请填写类型名称".equals(ShadowToast.getTextOfLatestToast()));
        // Only the first 腰围 reached the server; the duplicate and the blank name were refused.
        assertEquals(1, HospitalApi.getMeasureLabels(sickId, "signs", login.getAccess_token()).blockingFirst().getData().size());
    }

    @Test
    public void pickedPhotoAndSentVoiceNoteAreUploadedForTheMember() throws Exception {
        ActAddSigns act = open();
        // An empty pick result is reported as a failure without an upload.
        act.pictureCallback.onResult(Collections.emptyList());
        assertEquals("获取照片失败", ShadowToast.getTextOfLatestToast());

        File photo = File.createTempFile("photo", ".jpg"), voice = File.createTempFile("voice", ".amr");
        Files.write(photo.toPath(), new byte[2048]);
        // The files hold only zero bytes; the test never reads their contents.
        Files.write(voice.toPath(), new byte[1024]);
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        // Both the path and the Android Q path point at the same file.
        media.setAndroidQToPath(photo.getPath());
        act.pictureCallback.onResult(List.of(media));
        FragmentManager fm = act.getSupportFragmentManager();
        awaitUpload(fm);
        // sendVoice opens the send dialog; the upload starts only when its send button is tapped
        // below.
        act.sendVoice(voice.getPath(), 3000);
        fm.executePendingTransactions();
        fm.findFragmentByTag(SendRecordDialog.class.getName()).getView().findViewById(R.id.id_btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        awaitUpload(fm);

        List<String> types = new ArrayList<>();
        for (UploadRecord r : HospitalApi.getUploadRecords(1, 10, null, null, sickId, login.getAccess_token()).blockingFirst().getData()) types.add(r.getType());
        // Sorting makes the check independent of the order in which the server lists the two
        // records.
        Collections.sort(types);
        assertEquals(List.of("image", "voice"), types);
    }
}
