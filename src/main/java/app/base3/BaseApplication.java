/*
 * Sets up process-wide state for an Android app. When the base context is attached, it starts MMKV
 * storage and hands the app context to ViewExt. In onCreate, it starts network setup and registers
 * the shared loading, empty and error state components. attachBaseContext runs before onCreate, so
 * storage and the view context are ready before components register.
 */
package app.base3;

import android.app.Application;
import android.content.Context;

import com.tencent.mmkv.MMKV;

import components.ComponentsHolder;
import components.LoadingStateItem;
import components.DefaultEmptyStateItem;
import components.ErrorStateItem;
import app.network3.AppInitializer;
import org.dradanix.ioliya.base.ext.ViewExt;

/**
 * @Note: 基础application
 */
public abstract class BaseApplication extends Application {

    public static void registerModules(ComponentsHolder.ComponentRegistry registry) {
        //注册一些常用组件
        registry.register(new LoadingStateItem(), new DefaultEmptyStateItem(), new ErrorStateItem());
    }

    public final void initComponents(){
        AppInitializer.Companion.init(this);
        // Passes registerModules as the callback that receives the component registry to fill.
        ComponentsHolder.Companion.registerComponents(BaseApplication::registerModules);
    }

    @Override
    public void attachBaseContext(Context base) {
        MMKV.initialize(base);
        super.attachBaseContext(base);
        ViewExt.setAppContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initComponents();
    }
}
