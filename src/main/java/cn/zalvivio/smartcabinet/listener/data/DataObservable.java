/*
 * Process-wide registry of DataObserver instances with one broadcast method per DataObserver
 * callback. Each broadcast calls that callback on every registered observer in registration order,
 * on the caller's thread. Register and unregister throw on null, and also throw on an observer
 * already present or not present, so each observer must be added once and removed once.
 */
package cn.zalvivio.smartcabinet.listener.data;

import java.util.concurrent.CopyOnWriteArrayList;

public class DataObservable {
    private static DataObservable instance = null;
    /**
     * Copy on write: each notification walks a snapshot, so an observer that registers or
     * unregisters meanwhile, on any thread, neither shifts nor skips the others.
     */
    private CopyOnWriteArrayList<DataObserver> listData = new CopyOnWriteArrayList<>();

    public static synchronized DataObservable getInstance() {
        if (instance == null) {
            instance = new DataObservable();
        }
        return instance;
    }

    public void registerObserver(DataObserver observer) {
        if (observer == null) {
            throw new IllegalArgumentException("The observer is null.");
        }
        // The lock makes the contains-then-add check atomic against other register and unregister
        // calls; without it two threads could both add the same observer.
        synchronized (listData) {
            if (listData.contains(observer)) {
                throw new IllegalStateException("Observer " + observer + " is already registered.");
            }
            listData.add(observer);
        }
    }

    public void unregisterObserver(DataObserver observer) {
        if (observer == null) {
            throw new IllegalArgumentException("The observer is null.");
        }
        synchronized (listData) {
            // Lookup uses equals, so an equal but distinct observer object counts as the
            // registered one.
            int index = listData.indexOf(observer);
            if (index == -1) {
                throw new IllegalStateException("Observer " + observer + " was not registered.");
            }
            listData.remove(index);
        }
    }

    public void onDeviceInfoUpdated() {
        // An exception thrown by one observer ends the loop, so observers after it miss this
        // update.
        for (DataObserver observer : listData) {
            observer.onDeviceInfoUpdated();
        }
    }

    public void onCfgInfoUpdated() {
        for (DataObserver observer : listData) {
            observer.onCfgInfoUpdated();
        }
    }

    public void onPlanInfoUpdated() {
        for (DataObserver observer : listData) {
            observer.onPlanInfoUpdated();
        }
    }

    public void onStatisticalInfoUpdated() {
        for (DataObserver observer : listData) {
            observer.onStatisticalInfoUpdated();
        }
    }

    public void onDeviceInfoListUpdated() {
        for (DataObserver observer : listData) {
            observer.onDeviceInfoListUpdated();
        }
    }

    public void onWorkInfoUpdated() {
        for (DataObserver observer : listData) {
            observer.onWorkInfoUpdated();
        }
    }


}
