package com.rennoria.huracan.data.bean;

import com.rennoria.huracan.data.entity.BrandCategory;
import java.util.ArrayList;

/**
 * Answer carrying the sub-categories of a brand (series, years, models).
 */
public class ModelGsonBean extends BaseGsonBean<ArrayList<BrandCategory>> {
}
