/*
 * Mutable record of a storage location: a name, a path, and two long sizes, total and available.
 * Unlike most beans here, every field has both a getter and a setter, so the object can be filled
 * one field at a time.
 */
package com.valrira.mmce.bean;

public class StorageBean {

    public String storageName;
    public String storagePath;
    public long totalSize;
    /**
     * Nothing here keeps avaSize at or below totalSize; callers that compute a used share must
     * check it.
     */
    public long avaSize;

    public String getStorageName() {
        return storageName;
    }

    public void setStorageName(String storageName) {
        this.storageName = storageName;
    }

    public String getStoragePath() {
        return storagePath;
    }

    public void setStoragePath(String storagePath) {
        this.storagePath = storagePath;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getAvaSize() {
        return avaSize;
    }

    public void setAvaSize(long avaSize) {
        this.avaSize = avaSize;
    }
}
