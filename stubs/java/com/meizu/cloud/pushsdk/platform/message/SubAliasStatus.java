// Stands in for Meizu push's SubAliasStatus.
package com.meizu.cloud.pushsdk.platform.message;

public class SubAliasStatus {
}
