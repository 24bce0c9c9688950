/*
 * Holds one price row of an evaluation: a condition label plus seven dealer and individual buy and
 * sell prices. Each value is kept as a String exactly as it was set, with no parsing, formatting
 * or checks between the values. EvaluationDetailsVO gathers these rows into its evalPriceList.
 */
package com.rennoria.huracan.data.entity;

@SuppressWarnings("unused")
public class EvalPriceVo {

	/**
	 * Label of the condition this row's prices belong to; it is stored as given, so any matching
	 * against EvaluationDetailsVO's default condition is left to callers.
	 */
	private String condition;
	/**
	 * As Strings, the prices keep whatever unit and format the source used, so a value such as
	 * "12.5" must be parsed by the caller before any arithmetic.
	 */
	private String dealerLowBuyPrice;
	private String dealerBuyPrice;
	private String individualLowSoldPrice;
	private String individualPrice;
	private String dealerLowSoldPrice;
	private String dealerPrice;
	private String dealerHighSoldPrice;

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public String getDealerLowBuyPrice() {
		return dealerLowBuyPrice;
	}

	public void setDealerLowBuyPrice(String dealerLowBuyPrice) {
		this.dealerLowBuyPrice = dealerLowBuyPrice;
	}

	public String getDealerBuyPrice() {
		return dealerBuyPrice;
	}

	public void setDealerBuyPrice(String dealerBuyPrice) {
		this.dealerBuyPrice = dealerBuyPrice;
	}

	public String getIndividualLowSoldPrice() {
		return individualLowSoldPrice;
	}

	public void setIndividualLowSoldPrice(String individualLowSoldPrice) {
		this.individualLowSoldPrice = individualLowSoldPrice;
	}

	public String getIndividualPrice() {
		return individualPrice;
	}

	public void setIndividualPrice(String individualPrice) {
		this.individualPrice = individualPrice;
	}

	public String getDealerLowSoldPrice() {
		return dealerLowSoldPrice;
	}

	public void setDealerLowSoldPrice(String dealerLowSoldPrice) {
		this.dealerLowSoldPrice = dealerLowSoldPrice;
	}

	public String getDealerPrice() {
		return dealerPrice;
	}

	public void setDealerPrice(String dealerPrice) {
		this.dealerPrice = dealerPrice;
	}

	public String getDealerHighSoldPrice() {
		return dealerHighSoldPrice;
	}

	public void setDealerHighSoldPrice(String dealerHighSoldPrice) {
		this.dealerHighSoldPrice = dealerHighSoldPrice;
	}
}
