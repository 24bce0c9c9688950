/*
 * Empty Serializable base class that fixes its own serialVersionUID at 1.
 */
package com.rennoria.huracan.data.event;

import java.io.Serializable;

public class SuperBean implements Serializable {
	protected static final long serialVersionUID = 1L;
}
