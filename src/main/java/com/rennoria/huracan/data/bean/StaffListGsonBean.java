package com.rennoria.huracan.data.bean;

import com.rennoria.huracan.data.entity.ClerkVO;
import com.rennoria.huracan.data.entity.PageVO;

/**
 * Answer carrying a page of staff.
 */
public class StaffListGsonBean extends BaseGsonBean<PageVO<ClerkVO>> {
}
