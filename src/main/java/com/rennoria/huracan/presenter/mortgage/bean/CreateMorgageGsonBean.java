package com.rennoria.huracan.presenter.mortgage.bean;

import com.rennoria.huracan.data.bean.BaseGsonBean;

/**
 * Answer to submitting a mortgage: the stored mortgage.
 */
public class CreateMorgageGsonBean extends BaseGsonBean<GetMortgageVO> {
}
