package com.rennoria.huracan.data.entity;

/**
 * Created by the brand and city pickers, which put nothing in it.
 */
public class AddressInfo {
}
