/*
 * Groups the four strings used to share an item: a title, body text, a summary picture URL and a
 * redirect URL, each set and read through plain accessors.
 */
package com.rennoria.huracan.data.entity;

/**
 * This class does not implement Serializable, unlike most entities in this package, so serializing
 * an instance directly with Java serialization throws NotSerializableException.
 */
public class ShareItemSummaryVO {

    private String shareTitle;
    private String shareContent;
    private String shareSummaryPictureUrl;
    private String shareRedirectUrl;

    @Override
    public String toString() {
        // Each string is shown in single quotes, so a null URL prints as 'null'.
        return "ShareItemSummaryVO{" +
               "shareTitle='" + shareTitle + '\'' +
               ", shareContent='" + shareContent + '\'' +
               ", shareSummaryPictureUrl='" + shareSummaryPictureUrl + '\'' +
               ", shareRedirectUrl='" + shareRedirectUrl + '\'' +
               '}';
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareSummaryPictureUrl() {
        return shareSummaryPictureUrl;
    }

    public void setShareSummaryPictureUrl(String shareSummaryPictureUrl) {
        this.shareSummaryPictureUrl = shareSummaryPictureUrl;
    }

    public String getShareRedirectUrl() {
        return shareRedirectUrl;
    }

    public void setShareRedirectUrl(String shareRedirectUrl) {
        this.shareRedirectUrl = shareRedirectUrl;
    }
}
