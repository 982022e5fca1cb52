/*
 * Holds one cart line item read from a JSON object: merchant, commodity, quantity, picture and
 * unit price as strings, plus a check flag. createFromJson builds a new instance and fills it
 * through fromJson, which reads each field by its key.
 */
package com.pribebex.microgramlife.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * bean
 * 商户下的多个商品
 * Class: Cart
 */
public class Cart {
    public String merchant_id;     //商户id
    public String merchantName;      //商户名字
    public JSONArray commoditys;
    public String number;          //购买的数量
    public String id;              //购物车id
    public String commodity_id;    //商品id
    public String picture;         //图片
    public String commodityName;  //商品名字
    public String price;           //商品单价
    /**
     * Selection flag that starts false; neither JSON method reads or writes it.
     */
    public boolean check = false;

    /**
     * Every field is read with optString, so a missing key leaves an empty string instead of
     * throwing; check and commoditys are left untouched.
     */
    public void fromJson(JSONObject json){
        merchant_id = json.optString("merchant_id");
        merchantName = json.optString("merchantName");
        number = json.optString("number");
        id = json.optString("id");
        commodity_id = json.optString("commodity_id");
        picture = json.optString("picture");
        commodityName = json.optString("commodityName");
        price = json.optString("price");
    }
    public void toJson(){
        JSONObject json = new JSONObject();
        try {
            json.put("merchant_id", merchant_id);
            json.put("merchantName", merchantName);
            json.put("number", number);
            json.put("id", id);
            json.put("commodity_id", commodity_id);
            json.put("picture", picture);
            json.put("commodityName", commodityName);
            json.put("price", price);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Factory that returns a new Cart filled from the given object by fromJson.
     */
    public static Cart createFromJson(JSONObject json){
        Cart cart = new Cart();
        cart.fromJson(json);
        return cart;
    }
}
