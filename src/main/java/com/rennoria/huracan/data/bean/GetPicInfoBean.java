package com.rennoria.huracan.data.bean;

import com.rennoria.huracan.data.entity.ItemPictureDesVO;
import java.util.ArrayList;

/**
 * Answer carrying the pictures of one car.
 */
public class GetPicInfoBean extends BaseGsonBean<ArrayList<ItemPictureDesVO>> {
}
