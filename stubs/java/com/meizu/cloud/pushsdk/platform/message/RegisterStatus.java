// Stands in for Meizu push's RegisterStatus.
package com.meizu.cloud.pushsdk.platform.message;

public class RegisterStatus {
}
