package com.brivivel.android.app.model;

/**
 * Description of this device, the parameter of the hub's {@code device.describe}.
 */
public class DeviceInfo {
    /**
     * All fields start null, and any left unset stay null.
     */
    public String model;
    public String manufacturer;
    public String osVersion;
    public String appVersion;
    public String locale;

    public DeviceInfo() {
    }
}
