/*
 * Holds the list of valuation series for one brand, carried as the data of a BaseGsonBean answer,
 * with each series a plain id-and-name bean.
 */
package com.rennoria.huracan.data.bean;

import java.util.List;

/**
 * Answer carrying the valuation series of a brand.
 */
public class SeriesGsonBean extends BaseGsonBean<List<SeriesGsonBean.SeriesVO>> {
    /**
     * A series.
     */
    public static class SeriesVO {
        /**
         * Boxed, so a missing id is null rather than 0.
         */
        private Integer seriesId;
        private String seriesName;

        public Integer getSeriesId() {
            return seriesId;
        }

        public void setSeriesId(Integer seriesId) {
            this.seriesId = seriesId;
        }

        public String getSeriesName() {
            return seriesName;
        }

        public void setSeriesName(String seriesName) {
            this.seriesName = seriesName;
        }
    }
}
