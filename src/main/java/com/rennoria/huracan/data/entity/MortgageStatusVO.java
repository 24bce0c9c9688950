package com.rennoria.huracan.data.entity;

/**
 * State of a mortgage.
 */
public class MortgageStatusVO extends StatusVO {
}
