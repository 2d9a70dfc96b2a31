/*
 * Parcelable creator for DomiPayInfo: it rebuilds an instance through the Parcel constructor and
 * allocates typed arrays of the requested size.
 */
package com.obmero.sdk.purchase.func;

import android.os.Parcel;
import android.os.Parcelable;

final class DomiPayInfoCreator implements Parcelable.Creator<DomiPayInfo> {

	@Override
	public DomiPayInfo createFromParcel(Parcel source) {
		return new DomiPayInfo(source);
	}

	@Override
	public DomiPayInfo[] newArray(int size) {
		return new DomiPayInfo[size];
	}

}
