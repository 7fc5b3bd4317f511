package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.lannorex.android.hospitaloutside.MainActivity;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.ServerSupport;
import com.lannorex.android.hospitaloutside.basis.device.TempBindService;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import com.lannorex.android.hospitaloutside.basis.mqtt.MqttBindService;
import com.lannorex.android.hospitaloutside.basis.signs.SignsBindService;
import com.lannorex.android.hospitaloutside.im.IMBindService;
import com.lannorex.android.hospitaloutside.view.system.ActStart;
import com.lannorex.android.hospitaloutside.view2.system.login.ActLoginFirst;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import org.eclipse.paho.android.service.MqttService;

/**
 * The start command (README): runs the app in its host, Robolectric, against the server replacement and the
 * MQTT broker. It launches ActStart, lets the splash pass, then logs in with the seed account as a person would;
 * for each screen shown it prints the activity and writes target/start/NN-Name.png. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private int shots;

    @Test
    public void start() throws Exception {
        ServerSupport.useServer();

        Activity main = follow(show(Robolectric.buildActivity(ActStart.class).setup().get()));
        showTabs(main);

        // FrgOwn sends a logged-out user to ActLoginFirst; from there, the ID card login
        Activity first = show(Robolectric.buildActivity(ActLoginFirst.class).setup().get());
        first.findViewById(R.id.txv_id_card_login).performClick();
        Activity idCard = follow(first);
        ((EditText) idCard.findViewById(R.id.edt_job_no)).setText(System.getProperty("start.idCard", "330106195501011234"));
        ((EditText) idCard.findViewById(R.id.edt_password)).setText(System.getProperty("start.password", "123456"));
        ((CheckBox) idCard.findViewById(R.id.checkBox)).setChecked(true);
        idCard.findViewById(R.id.btn_id_card_login).performClick();
        // Android creates a bound service at its first bind: the logged-in MainActivity's, once the token is stored
        ServerSupport.idleUntil(() -> !DeviceIdProvider.isNotLogin(idCard));
        ServerSupport.hostServices(IMBindService.class, SignsBindService.class, TempBindService.class,
                MqttBindService.class, MqttService.class);
        showTabs(follow(idCard));
    }

    /** Waits for the screen that the given one starts, and starts it as Android would. */
    private Activity follow(Activity from) throws Exception {
        Intent next = null;
        for (int i = 0; i < 1000 && next == null; i++) {
            idle();
            next = shadowOf(from).getNextStartedActivity();
            if (next == null) Thread.sleep(10);
        }
        if (next == null) throw new IllegalStateException(from.getClass().getSimpleName() + " started nothing");
        Class<? extends Activity> c = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return show(Robolectric.buildActivity(c, next).setup().get());
    }

    private void showTabs(Activity main) throws Exception {
        TabLayout tabs = ((MainActivity) main).tabLayout;
        for (int i = 1; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            show(main);
        }
        tabs.getTabAt(0).select();
    }

    private Activity show(Activity a) throws Exception {
        for (int i = 0; i < 100; i++) {
            idle();
            Thread.sleep(20);
        }
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        File dir = new File("target/start");
        dir.mkdirs();
        File png = new File(dir, String.format("%02d-%s.png", ++shots, a.getClass().getSimpleName()));
        try (FileOutputStream o = new FileOutputStream(png)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        String tab = a instanceof MainActivity ? " (tab " + ((MainActivity) a).tabLayout.getSelectedTabPosition() + ")" : "";
        System.out.println("screen: " + a.getClass().getName() + tab + " -> " + png);
        return a;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
