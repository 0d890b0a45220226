package com.welralor.yunshopphone.app;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stubserver.YunShopServer;

/**
 * The start command (see README): starts the server stand-in and the app as Android does (the
 * manifest's application, then the launcher activity), then runs the steps given in -Dsteps
 * (separated by ';'): show | click ID_OR_TEXT | longclick ID_OR_TEXT | type ID_OR_TEXT TEXT | menu ID |
 * pull ID top|bottom | back | wait [MS] | frame.
 * After each step it prints the screen and toasts; "show" also writes target/start/N.png. "wait" lets
 * the time pass for the app's clock too; "frame" gives the camera's next preview frame.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The app logs every HTTP body in debug builds; the screens are what this prints.
        java.util.logging.Logger.getLogger("okhttp3.OkHttpClient").setLevel(java.util.logging.Level.WARNING);
        YunShopServer.start(443);
        if (System.getProperty("qualifiers") != null) {
            // -Dqualifiers=h800dp: a taller screen than Robolectric's 320x470dp, so that long lists show whole
            RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers"));
        }
        AppHost host = new AppHost();
        host.launch();
        int shot = 0;
        print(host, "start");
        host.screenshot(new File("target/start/" + shot++ + ".png"));
        for (String step : System.getProperty("steps", "").split(";")) {
            String[] words = step.trim().split("\\s+", 3);
            switch (words[0]) {
                case "show":
                    File file = new File("target/start/" + shot++ + ".png");
                    host.screenshot(file);
                    System.out.println("screenshot: " + file);
                    break;
                case "click":
                    host.click(step.trim().substring(6).trim());
                    break;
                case "longclick":
                    host.longClick(step.trim().substring(10).trim());
                    break;
                case "type":
                    host.type(words[1], words.length > 2 ? words[2] : "");
                    break;
                case "menu":
                    host.menu(words[1]);
                    break;
                case "pull":
                    host.pull(words[1], "bottom".equals(words.length > 2 ? words[2] : "top")
                            ? SwipyRefreshLayoutDirection.BOTTOM : SwipyRefreshLayoutDirection.TOP);
                    break;
                case "back":
                    host.back();
                    break;
                case "wait":
                    long ms = words.length > 1 ? Long.parseLong(words[1]) : 1000;
                    Thread.sleep(Math.min(ms, 2000));
                    host.pass(ms);
                    break;
                case "frame":
                    host.frame();
                    break;
                case "":
                    continue;
                default:
                    throw new IllegalArgumentException("unknown step: " + step);
            }
            print(host, step.trim());
        }
    }

    private static void print(AppHost host, String step) {
        System.out.println("\n>>> " + step);
        for (String toast : host.toasts()) {
            System.out.println("  toast: " + toast);
        }
        System.out.print(host.describe());
    }
}
