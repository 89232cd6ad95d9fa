/*
 * Holds app-wide constants: the fallback server URL, the connectivity-check switch, the
 * no-connection message and two request codes.
 */
package com.solnelix.aiis2.helper;

public class GlobalVar {

    public static final String DEFAULT_BASE_URL = "https://server.example/aiis2_android/";
    public static final Boolean MANDATORY_CHECK_INET = false;
    public static final String MESSAGE_NO_INTERNET_CONNECTION = "Cek koneksi internet anda";
    public static final Integer BARANG_MASUK_REQUEST_CODE = 101;
    public static final Integer BARANG_KELUAR_REQUEST_CODE = 102;

}
