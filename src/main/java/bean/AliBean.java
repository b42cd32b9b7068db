/*
 * Holds one mutable string, info, set and read through accessors.
 */
package bean;

public class AliBean {
    String info;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
