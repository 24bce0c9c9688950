// A plain stand-in for Alibaba cloud push's message type, written for this project.
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {
}
