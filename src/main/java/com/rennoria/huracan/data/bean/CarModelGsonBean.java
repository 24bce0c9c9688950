package com.rennoria.huracan.data.bean;

import com.rennoria.huracan.data.entity.CarModelVO;
import java.util.List;
import java.util.Map;

/**
 * Answer carrying the models of a series grouped by year.
 */
public class CarModelGsonBean extends BaseGsonBean<Map<String, List<CarModelVO>>> {
}
