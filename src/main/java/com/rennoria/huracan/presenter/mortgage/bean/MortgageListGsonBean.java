package com.rennoria.huracan.presenter.mortgage.bean;

import com.rennoria.huracan.data.bean.BaseGsonBean;

/**
 * Answer carrying a page of mortgages.
 */
public class MortgageListGsonBean extends BaseGsonBean<MortgageListBean> {
}
