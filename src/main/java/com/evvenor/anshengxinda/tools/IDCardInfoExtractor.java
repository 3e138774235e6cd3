/*
 * Parses birth date, gender and age from an ID number in the constructor and keeps them in final
 * fields for the getters. A 15-character number is read at its fixed offsets with a 1900 century;
 * any other length is read with the 18-character layout, so the input must already be validated or
 * parsing throws.
 */
package com.evvenor.anshengxinda.tools;

import java.util.Calendar;

/**
 * 从（已校验的）身份证号码读出出生日期、性别和周岁年龄。
 * 18 位：第 7-14 位为出生日期，第 17 位奇数为男、偶数为女；15 位：第 7-12 位为 19 年的 yyMMdd，最后一位定性别。
 */
public class IDCardInfoExtractor {

    private final int year;
    private final int month;
    private final int day;
    private final String gender;
    private final int age;

    public IDCardInfoExtractor(String idCard) {
        int genderDigit;
        if (idCard.length() == 15) {
            year = 1900 + Integer.parseInt(idCard.substring(6, 8));
            month = Integer.parseInt(idCard.substring(8, 10));
            day = Integer.parseInt(idCard.substring(10, 12));
            // Index 14 is the 15th and last character of the old format.
            genderDigit = idCard.charAt(14) - '0';
        } else {
            year = Integer.parseInt(idCard.substring(6, 10));
            month = Integer.parseInt(idCard.substring(10, 12));
            day = Integer.parseInt(idCard.substring(12, 14));
            // Index 16 is the 17th character; the 18th is the check character and can be X, so it
            // is not used here.
            genderDigit = idCard.charAt(16) - '0';
        }
        // Odd means 男 and even 女: a 3 gives 男, a 4 gives 女.
        gender = genderDigit % 2 == 1 ? "男" : "女";

        // 周岁：今年减出生年，今年生日还没到再减 1
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the + 1 to compare with the 1-12 month from the
        // number.
        int nowMonth = now.get(Calendar.MONTH) + 1;
        int nowDay = now.get(Calendar.DAY_OF_MONTH);
        int years = now.get(Calendar.YEAR) - year;
        // Birth month 8, day 15, and today month 8, day 14: same month, earlier day, so the year
        // difference drops by one.
        if (nowMonth < month || (nowMonth == month && nowDay < day)) {
            years--;
        }
        age = years;
    }

    /** 出生年 */
    public int getYear() {
        return year;
    }

    /** 出生月（1-12） */
    public int getMonth() {
        return month;
    }

    /** 出生日 */
    public int getDay() {
        return day;
    }

    /** 性别：男 或 女 */
    public String getGender() {
        return gender;
    }

    /** 周岁年龄 */
    public int getAge() {
        return age;
    }
}
