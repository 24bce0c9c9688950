package com.rennoria.huracan.data.bean;

import com.rennoria.huracan.data.entity.MsgVO;
import java.util.ArrayList;

/**
 * Answer carrying the message groups.
 */
public class MsgGsonBean extends BaseGsonBean<ArrayList<MsgVO>> {
}
