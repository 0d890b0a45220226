package com.welralor.yunshopphone.app;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stubserver.YunShopServer;

/**
 * The start command (see README): starts the server stand-in and the app as Android does (the
 * manifest's application, then the launcher activity), then runs the steps given in -Dsteps
 * (separated by ';'): show | click ID_OR_TEXT | type ID_OR_TEXT TEXT | menu ID | back | wait [MS] |
 * pull ID up|down (up: from the bottom, the next page; down: from the top, reload).
 * After each step it prints the screen and toasts; "show" also writes target/start/N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        YunShopServer.start(80);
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
                case "type":
                    host.type(words[1], words.length > 2 ? words[2] : "");
                    break;
                case "menu":
                    host.menu(words[1]);
                    break;
                case "back":
                    host.back();
                    break;
                case "wait":
                    Thread.sleep(words.length > 1 ? Long.parseLong(words[1]) : 1000);
                    host.pass(words.length > 1 ? Long.parseLong(words[1]) : 1000);
                    break;
                case "pull":
                    host.pull(words[1], "up".equals(words[2]));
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
