/*
 * A mutable bundle of six values describing a file to upload, all set at once by the only
 * constructor and each changeable afterwards through its setter. Nothing is validated, so null
 * strings and any numbers are kept exactly as given.
 */
package com.zalviren.carbon.model.entity;

/**
 * Where an upload belongs on the server: the owner's type and id, and the purpose of the file.
 */
public class FileUploadMetaDataHolder {

    private int typeId;
    private String ownerType;
    private long ownerId;
    private String fileName;
    private String mimeType;
    private String purpose;

    /**
     * Arguments are stored in the order given; fileName, mimeType and purpose are three adjacent
     * String parameters, so swapping two of them still compiles and silently stores the wrong
     * values.
     */
    public FileUploadMetaDataHolder(int typeId, String ownerType, long ownerId, String fileName, String mimeType, String purpose) {
        this.typeId = typeId;
        this.ownerType = ownerType;
        this.ownerId = ownerId;
        this.fileName = fileName;
        this.mimeType = mimeType;
        this.purpose = purpose;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(String ownerType) {
        this.ownerType = ownerType;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }
}
