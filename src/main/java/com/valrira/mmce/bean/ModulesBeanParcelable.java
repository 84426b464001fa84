/*
 * Carries a module's id, name and chapter list across Android Parcel boundaries. writeToParcel and
 * the Parcel constructor work as a pair: fields are written as chapters, name, id and must be read
 * back in that same order, so adding a field means changing both places together.
 */
package com.valrira.mmce.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ModulesBeanParcelable implements Parcelable {
	public List<ChaptersEntityParcelable> chapters;

	public String name;

	public String id;

	public List<ChaptersEntityParcelable> getChapters() {
		return chapters;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setChapters(List<ChaptersEntityParcelable> chapters) {
		this.chapters = chapters;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public int describeContents() {
		// Returning 0 declares that the flattened form holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(chapters);
		dest.writeString(name);
		dest.writeString(id);
	}

	public static final Creator<ModulesBeanParcelable>	CREATOR	= new Creator<ModulesBeanParcelable>() {
																
																@Override
																public ModulesBeanParcelable createFromParcel(
																												Parcel source) {
																	return new ModulesBeanParcelable(source);
																}
																
																@Override
																public ModulesBeanParcelable[] newArray(int size) {
																	return new ModulesBeanParcelable[size];
																}
															};
	
	public ModulesBeanParcelable(Parcel in) {
		// readList fills a list it is handed rather than returning one, so the list is created
		// first; the class loader lets Parcel rebuild each ChaptersEntityParcelable element.
		chapters = new ArrayList<ChaptersEntityParcelable>();
		in.readList(chapters, ChaptersEntityParcelable.class.getClassLoader());
		name = in.readString();
		id = in.readString();
	}

	public ModulesBeanParcelable() {

	}
}
