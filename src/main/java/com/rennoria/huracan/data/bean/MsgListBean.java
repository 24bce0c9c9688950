package com.rennoria.huracan.data.bean;

import com.rennoria.huracan.data.entity.NoticeVO;

/**
 * Answer carrying a page of messages of one group.
 */
public class MsgListBean extends BaseGsonBean<NoticeVO> {
}
