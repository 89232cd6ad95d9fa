/*
 * Holds three nullable strings that Android can pass between components by writing them into a
 * Parcel and rebuilding them from it.
 */
package com.solnelix.aiis2.model

import android.os.Parcel
import android.os.Parcelable

class DataRequest(
    var usex: String?,
    var bukti: String?,
    var code: String?
) : Parcelable {

    /**
     * Writes the fields in the same order that createFromParcel reads them back, so changing one
     * order without the other would swap the values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(usex)
        parcel.writeString(bukti)
        parcel.writeString(code)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataRequest> {
        override fun createFromParcel(parcel: Parcel): DataRequest {
            return DataRequest(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<DataRequest?> {
            return arrayOfNulls(size)
        }
    }
}
