// Starts the hospital server replacement once for the whole test run (surefire listener, outside Robolectric's
// sandbox) and hands its addresses to the tests as the system properties hospital.baseUrl and hospital.wsUrl.
package server;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.io.File;
import java.nio.file.Files;

public class ServerListener extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        File dir = new File("target/server-data");
        dir.mkdirs();
        HospitalServer.main(new String[]{"--port", "0", "--ws-port", "0", "--data", dir.getPath()});
        String[] ready = new String(Files.readAllBytes(new File(dir, "ready").toPath())).trim().split("[ =]");
        System.setProperty("hospital.baseUrl", "http://127.0.0.1:" + ready[2]);
        System.setProperty("hospital.wsUrl", "ws://127.0.0.1:" + ready[4] + "/device/websocket/sick/");
        System.setProperty("hospital.data", dir.getAbsolutePath());
    }
}
