package com.rennoria.huracan.data.bean;

import com.rennoria.huracan.data.entity.CityInfo;
import java.util.List;
import java.util.Map;

/**
 * Answer carrying the valuation cities grouped by first letter.
 */
public class EvaCityListBean extends BaseGsonBean<Map<String, List<CityInfo>>> {
}
