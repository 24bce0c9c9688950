package com.rennoria.huracan.data.bean;

import com.rennoria.huracan.data.entity.BrandVO;
import java.util.List;
import java.util.Map;

/**
 * Answer carrying the valuation brands grouped by first letter.
 */
public class BrandGsonBean extends BaseGsonBean<Map<String, List<BrandVO>>> {
}
