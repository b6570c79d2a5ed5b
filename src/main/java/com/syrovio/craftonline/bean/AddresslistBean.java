/*
 * Address record that can be sent through an Android Parcel, written and read back field by field.
 */
package com.syrovio.craftonline.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AddresslistBean implements Parcelable {

    public String uid;
    public String id;
    public String name;
    public String province;
    public String city;
    /**
     * A new object starts with an empty district instead of null, but a parcel round trip restores
     * whatever was written, including null.
     */
    public String district="";
    public String mobile;
    public String address;
    public String email;
    public String tel;
    public String youbian;
    public int is_default;

    public AddresslistBean() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content mask is zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeString(this.mobile);
        dest.writeString(this.address);
        dest.writeString(this.email);
        dest.writeString(this.tel);
        dest.writeString(this.youbian);
        dest.writeInt(this.is_default);
    }

    /**
     * Reads in exactly the write order; a mismatch would shift every later field onto the wrong
     * value.
     */
    protected AddresslistBean(Parcel in) {
        this.uid = in.readString();
        this.id = in.readString();
        this.name = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.mobile = in.readString();
        this.address = in.readString();
        this.email = in.readString();
        this.tel = in.readString();
        this.youbian = in.readString();
        this.is_default = in.readInt();
    }

    /**
     * CREATOR is the static field the Parcelable mechanism looks up to rebuild single instances
     * and arrays.
     */
    public static final Creator<AddresslistBean> CREATOR = new Creator<AddresslistBean>() {
        @Override
        public AddresslistBean createFromParcel(Parcel source) {
            return new AddresslistBean(source);
        }

        @Override
        public AddresslistBean[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new AddresslistBean[size];
        }
    };
}
