package com.rennoria.huracan.presenter.web;

/**
 * Answer of the IP location service: content.point.x is the longitude, y the latitude.
 */
public class LocationVO {
    private Content content;

    public Content getContent() {
        return content;
    }

    /**
     * Where the IP is.
     */
    public static class Content {
        private Point point;

        public Point getPoint() {
            return point;
        }
    }

    /**
     * Longitude (x) and latitude (y).
     */
    public static class Point {
        private String x;
        private String y;

        public String getX() {
            return x;
        }

        public String getY() {
            return y;
        }
    }
}
