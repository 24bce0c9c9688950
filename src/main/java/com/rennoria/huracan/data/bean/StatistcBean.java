/*
 * Models a response of success, errorCode and errorMessage around a HomePageVO payload, which in
 * turn pairs a DataBean of four int counters with a list of PictureVO entries. Everything is plain
 * getters and setters; the only behaviour is toString. Each level prints its own fields and calls
 * the toString of the level below, so logging the outer bean prints the whole tree, including each
 * PictureVO's own string form.
 */
package com.rennoria.huracan.data.bean;

import com.rennoria.huracan.data.entity.PictureVO;

import java.util.List;

public class StatistcBean {
    private int success;
    private int errorCode;
    private String errorMessage;
    private HomePageVO data;

    /**
     * Concatenating data calls HomePageVO.toString, so this output grows with the length of the
     * banner list.
     */
    @Override
    public String toString() {
        return "StatistcBean{" +
                "success=" + success +
                ", errorCode=" + errorCode +
                ", errorMessage='" + errorMessage + '\'' +
                ", data=" + data +
                '}';
    }

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public HomePageVO getData() {
        return data;
    }

    public void setData(HomePageVO data) {
        this.data = data;
    }

    /**
     * Declared as a non-static inner class, so every HomePageVO instance belongs to an enclosing
     * StatistcBean and must be created through one, for example outer.new HomePageVO().
     */
    public class HomePageVO {
        private DataBean basicStatistics;
        private List<PictureVO> banners;

        @Override
        public String toString() {
            // A null basicStatistics or banners prints as the text null rather than failing, since
            // string concatenation turns a null reference into that word.
            return "HomePageVO{" +
                    "basicStatistics=" + basicStatistics +
                    ", banners=" + banners +
                    '}';
        }

        public DataBean getBasicStatistics() {
            return basicStatistics;
        }

        public void setBasicStatistics(DataBean basicStatistics) {
            this.basicStatistics = basicStatistics;
        }

        public List<PictureVO> getBanners() {
            return banners;
        }

        public void setBanners(List<PictureVO> banners) {
            this.banners = banners;
        }
    }

    /**
     * Static, unlike HomePageVO, so it can be created without an outer instance; its counters are
     * primitive ints and read 0 when never set.
     */
    public static class DataBean {
        private int onlineItemNum;
        private int soldOutItemNumInCurrentMonth;
        private int soldOutItemNumInCurrentWeek;
        private int allItemNum;

        @Override
        public String toString() {
            return "DataBean{" +
                    "onlineItemNum=" + onlineItemNum +
                    ", soldOutItemNumInCurrentMonth=" + soldOutItemNumInCurrentMonth +
                    ", soldOutItemNumInCurrentWeek=" + soldOutItemNumInCurrentWeek +
                    ", allItemNum=" + allItemNum +
                    '}';
        }

        public int getOnlineItemNum() {
            return onlineItemNum;
        }

        public void setOnlineItemNum(int onlineItemNum) {
            this.onlineItemNum = onlineItemNum;
        }

        public int getSoldOutItemNumInCurrentMonth() {
            return soldOutItemNumInCurrentMonth;
        }

        public void setSoldOutItemNumInCurrentMonth(int soldOutItemNumInCurrentMonth) {
            this.soldOutItemNumInCurrentMonth = soldOutItemNumInCurrentMonth;
        }

        public int getSoldOutItemNumInCurrentWeek() {
            return soldOutItemNumInCurrentWeek;
        }

        public void setSoldOutItemNumInCurrentWeek(int soldOutItemNumInCurrentWeek) {
            this.soldOutItemNumInCurrentWeek = soldOutItemNumInCurrentWeek;
        }

        public int getAllItemNum() {
            return allItemNum;
        }

        public void setAllItemNum(int allItemNum) {
            this.allItemNum = allItemNum;
        }
    }
}
