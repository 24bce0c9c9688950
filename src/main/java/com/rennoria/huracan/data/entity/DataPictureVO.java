package com.rennoria.huracan.data.entity;

import java.util.List;

/**
 * 采集图片
 */
public class DataPictureVO {

    /** 图片链接 **/
    public String pictureUrl;
    /** 某属性类型名称 **/
    public String pictureDirectory;

    /** 图片上传状态 true=已上传,false=未上传 **/
    public Boolean isUploadSuccess;
    /** 图片是否已经上传 **/
    public Boolean isUploaded;

    /**
     * Prints isUploaded before isUploadSuccess, the reverse of the field order, so anyone reading
     * the logs should match values by name, not by position.
     */
    @Override
    public String toString() {
        return "DataPictureVO{" +
                "pictureUrl='" + pictureUrl + '\'' +
                ", pictureDirectory='" + pictureDirectory + '\'' +
                ", isUploaded=" + isUploaded +
                ", isUploadSuccess=" + isUploadSuccess +
                '}';
    }

    /**
     * Marks the slot of every queued photo as uploaded but failed, starting at slot next, and
     * empties the queue so a later selection starts a new chain. Returns the slot after the last
     * one marked.
     */
    public static int failPendingUploads(List<String> queue, List<DataPictureVO> slots, int next) {
        for (int i = 0; i < queue.size(); i++) {
            slots.get(next).setUploaded(true);
            slots.get(next).setUploadSuccess(false);
            next++;
        }
        queue.clear();
        return next;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getPictureDirectory() {
        return pictureDirectory;
    }

    public void setPictureDirectory(String pictureDirectory) {
        this.pictureDirectory = pictureDirectory;
    }

    /**
     * A Boolean can be null as well as true or false, and unboxing a null into a boolean throws.
     */
    public Boolean getUploadSuccess() {
        return isUploadSuccess;
    }

    public void setUploadSuccess(Boolean uploadSuccess) {
        isUploadSuccess = uploadSuccess;
    }

    public Boolean getUploaded() {
        return isUploaded;
    }

    public void setUploaded(Boolean uploaded) {
        isUploaded = uploaded;
    }
}
