/*
 * Holds one set of API domains, a default domain and a full list for both the internal and the
 * international group, as Gson fills it from JSON through the serialized names. It also travels
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel handle the
 * four fields in one fixed order, and CREATOR ties them together when the system rebuilds an
 * instance.
 */
package com.zentevel.dynamicdomain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiDomain implements Parcelable {

    /**
     * The JSON keys are spelled exactly as written in these annotations, so a field is only filled
     * when the incoming JSON uses that exact key; otherwise it stays null.
     */
    @SerializedName("defaultInternationalDoamin")
    private String defaultInternationalDomain;

    @SerializedName("allInternationalDoamin")
    private List<String> allInternationalDomain;

    @SerializedName("allInternalDoamin")
    private List<String> allInternalDomain;

    @SerializedName("defaultInternalDoamin")
    private String defaultInternalDomain;

    /**
     * Reads the fields in the same order writeToParcel writes them: international default,
     * international list, internal list, internal default. Changing the order on only one side
     * would put values into the wrong fields; a list written as null comes back as null.
     */
    protected ApiDomain(Parcel in) {
        defaultInternationalDomain = in.readString();
        allInternationalDomain = in.createStringArrayList();
        allInternalDomain = in.createStringArrayList();
        defaultInternalDomain = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(defaultInternationalDomain);
        dest.writeStringList(allInternationalDomain);
        dest.writeStringList(allInternalDomain);
        dest.writeString(defaultInternalDomain);
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings and string lists are written, with no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static field to turn a Parcel back into an ApiDomain and to allocate
     * arrays of them.
     */
    public static final Creator<ApiDomain> CREATOR = new Creator<ApiDomain>() {
        @Override
        public ApiDomain createFromParcel(Parcel in) {
            return new ApiDomain(in);
        }

        @Override
        public ApiDomain[] newArray(int size) {
            return new ApiDomain[size];
        }
    };

    public void setDefaultInternationalDomain(String defaultInternationalDomain) {
        this.defaultInternationalDomain = defaultInternationalDomain;
    }

    public String getDefaultInternationalDomain() {
        return defaultInternationalDomain;
    }

    public void setAllInternationalDomain(List<String> allInternationalDomain) {
        this.allInternationalDomain = allInternationalDomain;
    }

    public List<String> getAllInternationalDomain() {
        return allInternationalDomain;
    }

    public void setAllInternalDomain(List<String> allInternalDomain) {
        this.allInternalDomain = allInternalDomain;
    }

    public List<String> getAllInternalDomain() {
        return allInternalDomain;
    }

    public void setDefaultInternalDomain(String defaultInternalDomain) {
        this.defaultInternalDomain = defaultInternalDomain;
    }

    public String getDefaultInternalDomain() {
        return defaultInternalDomain;
    }

    @Override
    public String toString() {
        return "ApiDomain{" +
                "defaultInternationalDomain='" + defaultInternationalDomain + '\'' +
                ", allInternationalDomain=" + allInternationalDomain +
                ", allInternalDomain=" + allInternalDomain +
                ", defaultInternalDomain='" + defaultInternalDomain + '\'' +
                '}';
    }
}
