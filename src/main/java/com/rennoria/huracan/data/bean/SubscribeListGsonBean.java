package com.rennoria.huracan.data.bean;

import com.rennoria.huracan.data.entity.SubscribeBean;
import java.util.List;

/**
 * Answer carrying the subscriptions.
 */
public class SubscribeListGsonBean extends BaseGsonBean<List<SubscribeBean>> {
}
