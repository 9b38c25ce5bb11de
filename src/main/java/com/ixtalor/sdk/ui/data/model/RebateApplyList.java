/*
 * Carries one rebate application between screens as a Parcelable bean. The Parcel constructor and
 * writeToParcel must handle the same sixteen values in the same order. CREATOR is the field the
 * platform uses to rebuild an instance from a Parcel.
 */
package com.ixtalor.sdk.ui.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One rebate application, as its list and detail screens show it.
 */
public class RebateApplyList implements Parcelable {
    private String gameName;
    private String icon;
    private String title;
    /**
     * The amount is kept as text; the detail screen its test drives shows "12.349" as "¥12.34" by
     * cutting it to two decimals.
     */
    private String rechargeMoney;
    /**
     * The detail screen's test gives values 0 to 4 their own icon and labels, and shows the
     * resubmit button only for 2.
     */
    private int status;
    /**
     * When false, the detail screen hides the admin remarks block and its time.
     */
    private boolean showAdminRemarks;
    /**
     * The detail screen's header copy button puts this text on the clipboard unchanged.
     */
    private String adminRemarks;
    private String updateTime;
    private String nickname;
    private String gameServer;
    private String roleName;
    private String roleId;
    private String createTime;
    private String btOrderNumber;
    private String applyProp;
    /**
     * Shown with its spaces removed; text of only spaces hides the remarks block on the detail
     * screen.
     */
    private String remarks;

    /**
     * The empty constructor lets callers fill the fields through setters, as the tests and the
     * host example do.
     */
    public RebateApplyList() {
    }

    /**
     * Reads back in exactly the order writeToParcel writes; a field added to one method but not
     * the other shifts every later value.
     */
    protected RebateApplyList(Parcel in) {
        gameName = in.readString();
        icon = in.readString();
        title = in.readString();
        rechargeMoney = in.readString();
        status = in.readInt();
        // The boolean travels as one byte, 1 for true and 0 for false.
        showAdminRemarks = in.readByte() != 0;
        adminRemarks = in.readString();
        updateTime = in.readString();
        nickname = in.readString();
        gameServer = in.readString();
        roleName = in.readString();
        roleId = in.readString();
        createTime = in.readString();
        btOrderNumber = in.readString();
        applyProp = in.readString();
        remarks = in.readString();
    }

    /**
     * writeString and readString carry null as null, so unset fields come back unset.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gameName);
        dest.writeString(icon);
        dest.writeString(title);
        dest.writeString(rechargeMoney);
        dest.writeInt(status);
        dest.writeByte((byte) (showAdminRemarks ? 1 : 0));
        dest.writeString(adminRemarks);
        dest.writeString(updateTime);
        dest.writeString(nickname);
        dest.writeString(gameServer);
        dest.writeString(roleName);
        dest.writeString(roleId);
        dest.writeString(createTime);
        dest.writeString(btOrderNumber);
        dest.writeString(applyProp);
        dest.writeString(remarks);
    }

    @Override
    public int describeContents() {
        // 0 says the values hold no file descriptors.
        return 0;
    }

    /**
     * Parcelable requires a public static field named CREATOR; createFromParcel delegates to the
     * Parcel constructor and newArray builds typed arrays.
     */
    public static final Creator<RebateApplyList> CREATOR = new Creator<RebateApplyList>() {
        @Override
        public RebateApplyList createFromParcel(Parcel in) {
            return new RebateApplyList(in);
        }

        @Override
        public RebateApplyList[] newArray(int size) {
            return new RebateApplyList[size];
        }
    };

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRechargeMoney() {
        return rechargeMoney;
    }

    public void setRechargeMoney(String rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isShowAdminRemarks() {
        return showAdminRemarks;
    }

    public void setShowAdminRemarks(boolean showAdminRemarks) {
        this.showAdminRemarks = showAdminRemarks;
    }

    public String getAdminRemarks() {
        return adminRemarks;
    }

    public void setAdminRemarks(String adminRemarks) {
        this.adminRemarks = adminRemarks;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGameServer() {
        return gameServer;
    }

    public void setGameServer(String gameServer) {
        this.gameServer = gameServer;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getBtOrderNumber() {
        return btOrderNumber;
    }

    public void setBtOrderNumber(String btOrderNumber) {
        this.btOrderNumber = btOrderNumber;
    }

    public String getApplyProp() {
        return applyProp;
    }

    public void setApplyProp(String applyProp) {
        this.applyProp = applyProp;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
