/*
 * Parcelable with no state: writeToParcel writes nothing and the creator builds a new instance
 * without reading, so the two sides stay in step and a round trip yields an empty object.
 */
package com.valrira.mmce.bean;

import android.os.Parcel;
import android.os.Parcelable;

// ModulesBeanParcelable 的章节项；应用未读取任何字段
public class ChaptersEntityParcelable implements Parcelable {

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<ChaptersEntityParcelable> CREATOR = new Creator<ChaptersEntityParcelable>() {

        @Override
        public ChaptersEntityParcelable createFromParcel(Parcel source) {
            return new ChaptersEntityParcelable();
        }

        @Override
        public ChaptersEntityParcelable[] newArray(int size) {
            // Returns an array of the requested size, filled with nulls.
            return new ChaptersEntityParcelable[size];
        }
    };
}
