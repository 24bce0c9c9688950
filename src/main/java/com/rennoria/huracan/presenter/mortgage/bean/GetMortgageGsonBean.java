package com.rennoria.huracan.presenter.mortgage.bean;

import com.rennoria.huracan.data.bean.BaseGsonBean;

/**
 * Answer carrying a mortgage to be edited.
 */
public class GetMortgageGsonBean extends BaseGsonBean<GetMortgageVO> {
}
