package com.cn.mitebex.bluebird;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;

import org.xutils.x;

/**
 * Application base: keeps the application context for static callers and starts xUtils and
 * Fresco.
 */
public class BaseApp extends Application {

    /**
     * Holds the application context, which lives as long as the process, so the static field keeps
     * no screen alive.
     */
    private static Context mContext;

    /**
     * The application context; null until onCreate has run.
     */
    public static Context getmContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the libraries start, so getmContext() is non-null for anything that runs
        // after this line.
        mContext = getApplicationContext();
        // xUtils must be set up before any x.http() request.
        x.Ext.init(this);
        // Java-only memory chunks and transcoder, so Fresco needs no native code.
        ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER);
        builder.experiment().setNativeCodeDisabled(true);
        // Fresco must be initialized before any Drawee view is inflated, and onCreate runs before
        // any activity.
        Fresco.initialize(this, builder.build());
    }
}
