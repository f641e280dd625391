/*
 * Process-wide registry of open activities: screens add and remove themselves, and onFinshAll
 * finishes every registered activity, optionally sparing one.
 */
package cn.zalvivio.smartcabinet.utils;

import android.app.Activity;

import java.util.ArrayList;

/**
 * 打开中的界面管理
 */
public class ActivityUtils {
    private static ActivityUtils instance = null;
    private final ArrayList<Activity> listActivity = new ArrayList<>();

    public static synchronized ActivityUtils getInstance() {
        if (instance == null) {
            instance = new ActivityUtils();
        }
        return instance;
    }

    public void onAdd(Activity activity) {
        listActivity.add(activity);
    }

    public void onRemove(Activity activity) {
        listActivity.remove(activity);
    }

    /**
     * 关闭全部界面
     */
    public void onFinshAll() {
        onFinshAll(null);
    }

    /**
     * 关闭除activity之外的全部界面
     */
    public void onFinshAll(Activity activity) {
        // Iterates over a copy so the list may change while activities finish; entries are
        // compared by identity, so a null argument spares none.
        for (Activity item : new ArrayList<>(listActivity)) {
            if (item != activity) {
                item.finish();
            }
        }
    }
}
