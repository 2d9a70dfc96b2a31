package com.obmero.sdk.purchase;

import com.base.IPublic;

/**
 * What the game asks to buy: the item, its own order id and the character that pays. A price of 0
 * leaves the price to the server's catalog.
 */
public class DomiSDKPaymentInfo implements IPublic {

    private String itemID;
    private String cpOrderID;
    private String sdkOrderID;
    private String price;
    private String currency;
    private String characterName;
    private String characterID;
    private String serverID;
    private String serverName;
    private String region;

    public DomiSDKPaymentInfo(String itemID, String cpOrderID, long price, String currency, String characterName,
                              String characterID, String serverID, String serverName) {
        this.itemID = itemID;
        this.cpOrderID = cpOrderID;
        this.price = String.valueOf(price);
        this.currency = currency;
        this.characterName = characterName;
        this.characterID = characterID;
        this.serverID = serverID;
        this.serverName = serverName;
    }

    public String getItemID() {
        return itemID;
    }

    public String getCpOrderID() {
        return cpOrderID;
    }

    public String getSdkOrderID() {
        return sdkOrderID;
    }

    public String getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCharacterName() {
        return characterName;
    }

    public String getCharacterID() {
        return characterID;
    }

    public void setCharacterID(String characterID) {
        this.characterID = characterID;
    }

    public String getServerID() {
        return serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    @Override
    public String toString() {
        return "DomiSDKPaymentInfo{itemID='" + itemID + "', cpOrderID='" + cpOrderID + "', sdkOrderID='" + sdkOrderID
                + "', price='" + price + "', currency='" + currency + "', characterID='" + characterID + "', region='" + region + "'}";
    }
}
