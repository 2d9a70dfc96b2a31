package com.welsatra.card.vip.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A goods category tab: its id and name, the row layout of its goods, whether it shows the sort
 * bar ("1"), its sub-categories, and the ad entry and scene context of its list.
 */
public class HomeTabBean implements Parcelable {
    private String tabId;
    private String name;
    private int layout;
    private String isSortBox;
    private String context;
    private String adEntryId;
    private List<HomeTabBean> subList;
    /** A local entry's icon, such as the "more" cell of a category grid. */
    private int iconRes;

    public HomeTabBean() {
    }

    protected HomeTabBean(Parcel in) {
        tabId = in.readString();
        name = in.readString();
        layout = in.readInt();
        isSortBox = in.readString();
        context = in.readString();
        adEntryId = in.readString();
        subList = in.createTypedArrayList(CREATOR);
    }

    public static final Creator<HomeTabBean> CREATOR = new Creator<HomeTabBean>() {
        @Override
        public HomeTabBean createFromParcel(Parcel in) {
            return new HomeTabBean(in);
        }

        @Override
        public HomeTabBean[] newArray(int size) {
            return new HomeTabBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tabId);
        dest.writeString(name);
        dest.writeInt(layout);
        dest.writeString(isSortBox);
        dest.writeString(context);
        dest.writeString(adEntryId);
        dest.writeTypedList(subList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTabId() {
        return tabId;
    }

    public String getName() {
        return name;
    }

    public int getLayout() {
        return layout;
    }

    public String getIsSortBox() {
        return isSortBox;
    }

    public String getContext() {
        return context;
    }

    public String getAdEntryId() {
        return adEntryId;
    }

    /** The sub-categories; an empty list when there are none. */
    public List<HomeTabBean> getSubList() {
        return subList == null ? new ArrayList<>() : subList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getIconRes() {
        return iconRes;
    }
}
