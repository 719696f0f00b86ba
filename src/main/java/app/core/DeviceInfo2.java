package app.core;

import androidx.annotation.NonNull;

/**
 * Process-wide holder of device identifiers. Every field is static, so all callers share one copy
 * through INSTANCE. Values start empty, except code, which starts as "0".
 */
public final class DeviceInfo2 {
    public static final DeviceInfo2 INSTANCE = new DeviceInfo2();
    public static String oaid = "";
    public static String imei = "";
    public static String gaid = "";
    public static String udid = "";
    public static String serial = "";
    public static String model = "";
    public static String version = "";
    public static String code = "0";
    public static String DEVICE_ID_KEY = "sm_box_device_id";

    public static String getImei() {
        return imei;
    }

    public static String getUdid() {
        return udid;
    }

    public static String getModel() {
        return model;
    }

    public static String getCode() {
        return code;
    }

    public static String getSerial() {
        return serial;
    }

    public static String getDeviceIdKey() {
        return DEVICE_ID_KEY;
    }

    public static String getVersion() {
        return version;
    }

    public static String getGaid() {
        return gaid;
    }

    /**
     * OAID is stored in oaid, not in gaid. getOaid and getGaid return separate values.
     */
    public static String getOaid() {
        return oaid;
    }

    public final void setUdid(@NonNull String value) {
        udid = value;
    }

    public final void setModel(@NonNull String value) {
        model = value;
    }

    public final void setCode(@NonNull String value) {
        code = value;
    }

    public final void setVersion(@NonNull String value) {
        version = value;
    }

    public final void setSerial(@NonNull String value) {
        serial = value;
    }

    public final void setGaid(@NonNull String value) {
        gaid = value;
    }

    /**
     * Writes the field that getOaid reads, leaving gaid unchanged.
     */
    public final void setOaid(@NonNull String value) {
        oaid = value;
    }

    public final void setImei(@NonNull String value) {
        imei = value;
    }
}
