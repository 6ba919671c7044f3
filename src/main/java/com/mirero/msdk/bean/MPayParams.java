/*
 * Game payment input. MSDK.pay turns it into text form fields for the server order request. It
 * also becomes the base of the JSON given to the adapter.
 */
package com.mirero.msdk.bean;

/**
 * 游戏的支付参数
 */
public class MPayParams {
    /**
     * Sent as decimal text, for example 600 gives "600"; count is sent the same way.
     */
    private int money;              /* int               -- 金额*/
    private String productId;       /* String            -- 商品ID*/
    private String productName;     /* String            -- 商品名*/
    private String productDesc;     /* String            -- 商品描述*/
    private int count;              /* int               -- 数量*/
    /**
     * Passed through unchanged under the key extString in both the order request and the adapter
     * JSON.
     */
    private String extString;       /* String            -- 透传参数*/

    public int getMoney() { return money; }

    public void setMoney(int money) { this.money = money; }

    public String getProductId() { return productId; }

    public void setProductId(String productId) { this.productId = productId; }

    public String getProductName() { return productName; }

    public void setProductName(String productName) { this.productName = productName; }

    public String getProductDesc() { return productDesc; }

    public void setProductDesc(String productDesc) { this.productDesc = productDesc; }

    public int getCount() { return count; }

    public void setCount(int count) { this.count = count; }

    public String getExtString() { return extString; }

    public void setExtString(String extString) { this.extString = extString; }
}
