package com.galsatix.vpn.bean;

/**
 * A plan as ShopFragment caches it in the preferences ("is_shop"): ShopMo's fields, without its
 * derived values.
 */
public class ShopDeail {
    public int id = -1;
    public String name = "";
    public String price = "";
    public int type = -1;
    public String auto_renew = "";
    public String content = "";
    public String auto_reset_bandwidth = "";
    public int status = -1;
    public String tip = "";
    private int is_top = 0;
    public int can_num = 0;
    public int sort = 0;

    public int is_top() {
        return is_top;
    }

    public void set_top(int is_top) {
        this.is_top = is_top;
    }
}
