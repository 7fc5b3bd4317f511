// Starts the hospital server replacement and a local MQTT broker (Debian's mosquitto) once for the whole run
// (surefire listener, outside Robolectric's sandbox), and hands their addresses to the tests and the start command
// as the system properties hospital.baseUrl, hospital.wsUrl and hospital.mqttUrl.
package server;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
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
        startBroker(dir);
    }

    private static void startBroker(File dir) throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        String mosquitto = new File("/usr/sbin/mosquitto").exists() ? "/usr/sbin/mosquitto" : "mosquitto";
        Process broker = new ProcessBuilder(mosquitto, "-p", String.valueOf(port))
                .redirectErrorStream(true).redirectOutput(new File(dir, "mosquitto.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(broker::destroy));
        for (int i = 0; i < 100; i++) {
            try (Socket s = new Socket("127.0.0.1", port)) {
                System.setProperty("hospital.mqttUrl", "tcp://127.0.0.1:" + port);
                return;
            } catch (java.io.IOException e) {
                Thread.sleep(50);
            }
        }
        throw new IllegalStateException("mosquitto did not start");
    }
}
