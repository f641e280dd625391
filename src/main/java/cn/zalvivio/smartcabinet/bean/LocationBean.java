/*
 * Holds one place name and whether it is marked selected in a list.
 */
package cn.zalvivio.smartcabinet.bean;

public class LocationBean {

    public String name;
    public boolean isSelect;

    public LocationBean(String name) {
        this.name = name;
        this.isSelect = false;
    }

}
