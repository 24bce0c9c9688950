package com.rennoria.huracan.data.entity;

/**
 * State of a loan.
 */
public class LoanStatusVO extends StatusVO {
}
