package com.rennoria.huracan.data.entity;

/**
 * A brand, series, year or model offered for choosing.
 */
public class BrandCategory extends BrandCategoryVO {
}
