/*
 * Supplies app-wide data objects to a Dagger graph: the module keeps the context passed at
 * construction and builds a database accessor and a Gson instance on request. Both methods are
 * marked singleton, so the component holds one of each.
 */
package com.welralor.yunshopphone.inject.module;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welralor.yunshopphone.database.DatabaseAccessor;
import com.welralor.yunshopphone.gson.BigDecimalAdapter;
import com.welralor.yunshopphone.gson.IntegerAdapter;
import com.welralor.yunshopphone.gson.LongAdapter;

import dagger.Module;
import dagger.Provides;

import java.math.BigDecimal;

import javax.inject.Singleton;

@Module
public class DataModule {

    /**
     * Set once by the constructor and handed to every DatabaseAccessor this module builds.
     */
    private Context mApplicationContext;

    public DataModule(Context context){
        this.mApplicationContext = context;
    }

    @Singleton
    @Provides
    public DatabaseAccessor databaseAccessor(){
        return new DatabaseAccessor(mApplicationContext);
    }

    @Singleton
    @Provides
    public Gson gson(){
        // Gson uses the registered adapters in place of its defaults for BigDecimal, Long and
        // Integer values, both when parsing and when writing.
        return new GsonBuilder().registerTypeAdapter(BigDecimal.class, new BigDecimalAdapter())
                .registerTypeAdapter(Long.class, new LongAdapter())
                .registerTypeAdapter(Integer.class, new IntegerAdapter())
                .create();
    }


}
