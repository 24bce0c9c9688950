package com.rennoria.huracan.data.entity;

/**
 * State of a pledge.
 */
public class CollateralStatusVO extends StatusVO {
}
