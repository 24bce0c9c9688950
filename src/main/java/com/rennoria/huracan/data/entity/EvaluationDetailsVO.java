/*
 * Groups the result of an evaluation that needs no personal price: a default condition, a list of
 * EvalPriceVo rows, a discharge standard, a model price and a link to a detailed report.
 */
package com.rennoria.huracan.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 普通的装载车况级别的实体，不需要个人估价.
 */
public class EvaluationDetailsVO implements Serializable{

	private String defaultCarcondition;
	/**
	 * The list reference is stored and returned as is, so a change made through either side shows
	 * up here. In toString each row prints through Object.toString, since EvalPriceVo has no
	 * override.
	 */
	private List<EvalPriceVo> evalPriceList;
	private String dischargeStandard;
	private String modelPrice;
	private String detailReportUrl;

	@Override
	public String toString() {
		return "EvaluationDetailsVO{" +
				"defaultCarcondition='" + defaultCarcondition + '\'' +
				", evalPriceList=" + evalPriceList +
				", dischargeStandard='" + dischargeStandard + '\'' +
				", modelPrice='" + modelPrice + '\'' +
				", detailReportUrl='" + detailReportUrl + '\'' +
				'}';
	}

	public String getDefaultCarcondition() {
		return defaultCarcondition;
	}

	public void setDefaultCarcondition(String defaultCarcondition) {
		this.defaultCarcondition = defaultCarcondition;
	}

	public List<EvalPriceVo> getEvalPriceList() {
		return evalPriceList;
	}

	public void setEvalPriceList(List<EvalPriceVo> evalPriceList) {
		this.evalPriceList = evalPriceList;
	}

	public String getDischargeStandard() {
		return dischargeStandard;
	}

	public void setDischargeStandard(String dischargeStandard) {
		this.dischargeStandard = dischargeStandard;
	}

	public String getModelPrice() {
		return modelPrice;
	}

	public void setModelPrice(String modelPrice) {
		this.modelPrice = modelPrice;
	}

	public String getDetailReportUrl() {
		return detailReportUrl;
	}

	public void setDetailReportUrl(String detailReportUrl) {
		this.detailReportUrl = detailReportUrl;
	}
	
}
