/*
 * Adds a mortgageId field, read and written through a plain getter and setter, to every borrower
 * field it inherits from MortgageContract.
 */
package com.rennoria.huracan.presenter.mortgage.ro;

import com.rennoria.huracan.presenter.mortgage.vo.MortgageContract;

/**
 * The borrower as sent with a mortgage.
 */
public class MortgageContractRO extends MortgageContract {
    private Long mortgageId;

    public Long getMortgageId() {
        return mortgageId;
    }

    public void setMortgageId(Long mortgageId) {
        this.mortgageId = mortgageId;
    }
}
