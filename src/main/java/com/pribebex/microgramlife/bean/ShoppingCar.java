/*
 * Groups one shop's Cart items with a check flag, type and id; the constructor starts cartList
 * empty.
 */
package com.pribebex.microgramlife.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * bean
 *
 * Class: ShoppingCar
 */
public class ShoppingCar {
    public String shopName;
    public boolean check = false;
    public int type = 0;
    public List<Cart> cartList;
    public String id;
    public ShoppingCar () {
        cartList = new ArrayList<Cart>();
    }
}
