package com.rennoria.huracan.data.bean;

import com.rennoria.huracan.data.entity.BrandCategory;
import java.util.List;
import java.util.Map;

/**
 * Answer carrying the brands grouped by first letter.
 */
public class BrandItemGsonBean extends BaseGsonBean<Map<String, List<BrandCategory>>> {
}
