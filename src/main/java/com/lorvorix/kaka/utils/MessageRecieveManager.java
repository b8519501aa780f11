/*
 * Shared message codes: int values for image capture or pick and for progress show or remove, plus
 * four update and upload action strings. IMAGE_CAPTURE equals Constant.gps_isopen_second_shopping.
 */
package com.lorvorix.kaka.utils;

public class MessageRecieveManager
{
    public static final int IMAGE_CAPTURE = 10;
    public static final int IMAGE_PICK = 11;
    public static final int REMOVE_PROGRESS = 1;
    public static final int SHOW_PROGRESS = 0;
    public static final String UPDATE_FAIL_ACTION = "UpdateVersionService.UPDATE_FAIL_ACTION";
    public static final String UPDATE_SUCCESS_ACTION = "UpdateVersionService.UPDATE_SUCCESS_ACTION";
    public static final String UPLOAD_FAIL_ACTION = "UpdateVersionService.UPLOAD_FAIL_ACTION";
    public static final String UPLOAD_SUCCESS_ACTION = "UpdateVersionService.UPLOAD_SUCCESS_ACTION";
}
