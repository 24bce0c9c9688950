package com.rennoria.huracan.data.bean;

/**
 * Answer to deleting a car; data tells whether it was deleted.
 */
public class DeleteCarGsonBean extends GetCodeGsonBean {
}
