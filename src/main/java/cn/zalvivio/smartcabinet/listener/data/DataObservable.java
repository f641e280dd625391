package cn.zalvivio.smartcabinet.listener.data;

import java.util.ArrayList;

public class DataObservable {
    private static DataObservable instance = null;
    private ArrayList<DataObserver> listData = new ArrayList<>();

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
            int index = listData.indexOf(observer);
            if (index == -1) {
                throw new IllegalStateException("Observer " + observer + " was not registered.");
            }
            listData.remove(index);
        }
    }

    public void onDeviceInfoUpdated() {
        for (int i = 0; i < listData.size(); i++) {
            listData.get(i).onDeviceInfoUpdated();
        }
    }

    public void onCfgInfoUpdated() {
        for (int i = 0; i < listData.size(); i++) {
            listData.get(i).onCfgInfoUpdated();
        }
    }

    public void onPlanInfoUpdated() {
        for (int i = 0; i < listData.size(); i++) {
            listData.get(i).onPlanInfoUpdated();
        }
    }

    public void onStatisticalInfoUpdated() {
        for (int i = 0; i < listData.size(); i++) {
            listData.get(i).onStatisticalInfoUpdated();
        }
    }

    public void onDeviceInfoListUpdated() {
        for (int i = 0; i < listData.size(); i++) {
            listData.get(i).onDeviceInfoListUpdated();
        }
    }

    public void onWorkInfoUpdated() {
        for (int i = 0; i < listData.size(); i++) {
            listData.get(i).onWorkInfoUpdated();
        }
    }


}
