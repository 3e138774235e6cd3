/*
 * Checks Chinese resident ID numbers by length. A 15-character number must be all digits with a
 * real birth date in the 1900s; every other length goes to the 18-character check, which also
 * verifies the final check character from a weighted sum of the first 17 digits. Both paths share
 * one date check that rejects dates before 1900 or after now.
 */
package com.evvenor.anshengxinda.tools;

import java.util.Calendar;

/**
 * 居民身份证号码校验（GB 11643）：18 位号码校验格式、出生日期和校验码；15 位旧号码校验格式和出生日期
 */
public class IDCardValidator {

    /** 前 17 位的加权因子 */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /** 加权和除以 11 的余数对应的校验码 */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /** 15 位或 18 位身份证号码是否有效 */
    public boolean isValidatedAllIdCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        if (idCard.length() == 15) {
            return isValidate15IdCard(idCard);
        }
        // Any length other than 15 fails the 18-character pattern, so 16 or 17 characters return
        // false.
        return isValidate18IdCard(idCard);
    }

    /** 18 位：前 17 位数字，出生日期有效，最后一位校验码正确（x 按 X 处理） */
    private boolean isValidate18IdCard(String idCard) {
        // The pattern also guarantees digits before parseInt, so no NumberFormatException can
        // occur below.
        if (!idCard.matches("^\\d{17}[\\dXx]$")) {
            return false;
        }
        int year = Integer.parseInt(idCard.substring(6, 10));
        int month = Integer.parseInt(idCard.substring(10, 12));
        int day = Integer.parseInt(idCard.substring(12, 14));
        if (!isValidDate(year, month, day)) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Each digit times its weight, so a first digit of 1 adds 7.
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // sum % 11 indexes the table, so remainder 2 demands X; toUpperCase lets a lowercase x
        // match.
        return CHECK_CODES[sum % 11] == Character.toUpperCase(idCard.charAt(17));
    }

    /** 15 位：全是数字，出生日期（19 年 yyMMdd）有效 */
    private boolean isValidate15IdCard(String idCard) {
        if (!idCard.matches("^\\d{15}$")) {
            return false;
        }
        int year = 1900 + Integer.parseInt(idCard.substring(6, 8));
        int month = Integer.parseInt(idCard.substring(8, 10));
        int day = Integer.parseInt(idCard.substring(10, 12));
        return isValidDate(year, month, day);
    }

    /** 日期真实存在，年份不早于 1900，且不晚于今天 */
    private boolean isValidDate(int year, int month, int day) {
        if (year < 1900 || month < 1 || month > 12 || day < 1) {
            return false;
        }
        Calendar birth = Calendar.getInstance();
        // clear() drops the current time of day, so the comparison below uses midnight of the
        // birth date.
        birth.clear();
        // Day 1 is set first so getActualMaximum measures the intended month; setting 31 in a
        // shorter month would roll over into the next one.
        birth.set(year, month - 1, 1);
        // Month 2 of a leap year allows 29 and other years 28.
        if (day > birth.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return false;
        }
        birth.set(Calendar.DAY_OF_MONTH, day);
        // after() is strict, so a birth date of today still passes.
        return !birth.after(Calendar.getInstance());
    }
}
