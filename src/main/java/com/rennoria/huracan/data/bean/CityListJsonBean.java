package com.rennoria.huracan.data.bean;

import com.rennoria.huracan.data.entity.RegionInfo;
import java.util.List;
import java.util.Map;

/**
 * Answer carrying the cities grouped by first letter.
 */
public class CityListJsonBean extends BaseGsonBean<Map<String, List<RegionInfo>>> {
}
