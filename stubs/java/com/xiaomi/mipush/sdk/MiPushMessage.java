// Stands in for Xiaomi push's MiPushMessage.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
}
