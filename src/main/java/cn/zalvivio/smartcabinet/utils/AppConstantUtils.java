/*
 * Compile-time switches for logging and a watcher mode.
 */
package cn.zalvivio.smartcabinet.utils;

public class AppConstantUtils {
	//是否打印log
    public static final boolean isShowLog=true;
    public static final boolean isWatcher=false;
}
