package com.rennoria.huracan.data.entity;

/**
 * State of a car.
 */
public class ItemStatusVO extends StatusVO {
}
