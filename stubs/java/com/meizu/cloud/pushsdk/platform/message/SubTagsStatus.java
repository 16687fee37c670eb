// Stands in for Meizu push's SubTagsStatus.
package com.meizu.cloud.pushsdk.platform.message;

public class SubTagsStatus {
}
