/*
 * Stand-in for the channel SDK's recharge order; it keeps what the plug-in sets.
 */
package com.ixtalor.sdk.open.data;

public class OrderBody {
    private String productName;
    private String productDesc;
    private int productPrice;
    private String gameServerId;
    private String gameServerName;
    private String roleId;
    private String roleName;
    private String cpNumber;

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductPrice(int productPrice) {
        this.productPrice = productPrice;
    }

    public void setGameServerId(String gameServerId) {
        this.gameServerId = gameServerId;
    }

    public void setGameServerName(String gameServerName) {
        this.gameServerName = gameServerName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setCpNumber(String cpNumber) {
        this.cpNumber = cpNumber;
    }

    @Override
    public String toString() {
        return "OrderBody{productName=" + productName
                + ", productDesc=" + productDesc
                + ", productPrice=" + productPrice
                + ", gameServerId=" + gameServerId
                + ", gameServerName=" + gameServerName
                + ", roleId=" + roleId
                + ", roleName=" + roleName
                + ", cpNumber=" + cpNumber + "}";
    }
}
