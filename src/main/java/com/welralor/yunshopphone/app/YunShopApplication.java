/*
 * On startup, builds the Dagger component from the data and network modules. It also copies the
 * bundled lpr.key asset into the cache directory once, and exposes both through getters.
 */
package com.welralor.yunshopphone.app;

import android.app.Application;

import com.welralor.yunshopphone.inject.component.ApplicationComponents;
import com.welralor.yunshopphone.inject.component.DaggerApplicationComponents;
import com.welralor.yunshopphone.inject.module.DataModule;
import com.welralor.yunshopphone.inject.module.NetworkModule;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

public class YunShopApplication extends Application {
    ApplicationComponents mComponents;

    private File mLRPPath;

    @Override
    public void onCreate() {
        super.onCreate();
        mComponents = DaggerApplicationComponents.builder()
                .dataModule(new DataModule(this))
                .networkModule(new NetworkModule(this))
                .build();

        mLRPPath = new File(getCacheDir(), "lpr.key");
        // The asset is copied only when no cached file exists yet, so later launches reuse the
        // existing copy.
        if (!mLRPPath.exists()) {
            try {
                FileOutputStream fos = new FileOutputStream(mLRPPath);
                InputStream ins = getAssets().open("lpr.key");
                IOUtils.copy(ins, fos);
                fos.flush();
                fos.close();
                ins.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null until onCreate has run.
     */
    public ApplicationComponents getApplicationComponents() {
        return mComponents;
    }

    public File getLRPPath() {
        return mLRPPath;
    }
}
