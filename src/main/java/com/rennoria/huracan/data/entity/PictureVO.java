package com.rennoria.huracan.data.entity;

/**
 * A banner on the home page.
 */
public class PictureVO extends BannerVO {
}
