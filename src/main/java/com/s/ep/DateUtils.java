/*
 * Validates and compares calendar dates limited to the years 2000 to 2099, given either as
 * two-digit year offsets or as three packed BCD bytes, and builds the current date in BCD.
 * compareBcdDates unpacks each byte into a decimal value and passes the result to compareDates.
 * compareDates restores full years, validates both dates through isValidDate's chain of year,
 * month and day-of-month checks, and then compares the fields. isParsableDate checks a string
 * strictly against one of the enum's patterns.
 */
package com.s.ep;

import com.s.er.ValidationException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public abstract class DateUtils {

    // Years are two-digit offsets from 2000; returns 1, -1 or 0.
    public static byte compareDates(int year1, int month1, int day1, int year2,
        int month2, int day2) throws ValidationException {
        // Adding 2000 before validation means only offsets 0 to 99 pass isValidYear; for example,
        // 24 becomes 2024, while 100 becomes 2100 and is rejected.
        year1 += 2000;
        year2 += 2000;
        if (!(isValidDate(year1, month1, day1) && isValidDate(year2, month2,
                day2))) {
            throw new ValidationException("Invalid Date provided for comparison");
        }
        // Fields are compared from most to least significant, so the first differing field
        // decides: (24,1,31) against (23,12,1) returns 1 on the year alone.
        if (year1 > year2) {
            return 1;
        }
        if (year1 < year2) {
            return -1;
        }
        if (month1 > month2) {
            return 1;
        }
        if (month1 < month2) {
            return -1;
        }
        if (day1 > day2) {
            return 1;
        }
        if (day1 < day2) {
            return -1;
        }
        return 0;
    }

    // Each date is three BCD bytes: YY, MM, DD.
    public static byte compareBcdDates(byte[] yyMMdd1, byte[] yyMMdd2) throws ValidationException {
        if (yyMMdd1 == null || yyMMdd2 == null || yyMMdd1.length != 3
            || yyMMdd2.length != 3) {
            throw new ValidationException("Invalid dates");
        }
        // The high nibble is the tens digit and the low nibble the units, so 0x24 yields 10*2+4 =
        // 24; masking after the shift discards the sign extension of negative bytes such as 0x99.
        int year1 = 10 * (yyMMdd1[0] >> 4 & 0xF) + (yyMMdd1[0] & 0xF);
        int month1 = 10 * (yyMMdd1[1] >> 4 & 0xF) + (yyMMdd1[1] & 0xF);
        int day1 = 10 * (yyMMdd1[2] >> 4 & 0xF) + (yyMMdd1[2] & 0xF);
        int year2 = 10 * (yyMMdd2[0] >> 4 & 0xF) + (yyMMdd2[0] & 0xF);
        int month2 = 10 * (yyMMdd2[1] >> 4 & 0xF) + (yyMMdd2[1] & 0xF);
        int day2 = 10 * (yyMMdd2[2] >> 4 & 0xF) + (yyMMdd2[2] & 0xF);
        return compareDates(year1, month1, day1, year2, month2, day2);
    }

    public static boolean isValidDate(int year, int month, int day) {
        boolean result = false;
        if (isValidYear(year) && isValidMonth(month) && isValidDayOfMonth(year,
                month, day)) {
            result = true;
        }
        return result;
    }

    public static boolean isLeapYear(int year) {
        boolean result = false;
        // 2024 is a leap year, 2100 is not, and 2000 is because it is divisible by 400.
        if (year % 4 == 0) {
            result = true;
            if (year % 100 == 0) {
                result = false;
                if (year % 400 == 0) {
                    result = true;
                }
            }
        }
        return result;
    }

    public static boolean isValidYear(int year) {
        boolean result = false;
        if (year >= 2000 && year <= 2099) {
            result = true;
        }
        return result;
    }

    public static boolean isValidMonth(int month) {
        boolean result = false;
        if (month > 0 && month <= 12) {
            result = true;
        }
        return result;
    }

    public static boolean isValidDay31(int day) {
        boolean result = false;
        if (day > 0 && day <= 31) {
            result = true;
        }
        return result;
    }

    public static boolean isValidDay30(int day) {
        boolean result = false;
        if (day > 0 && day <= 30) {
            result = true;
        }
        return result;
    }

    public static boolean isValidFebruaryDay(int day, int year) {
        boolean result = false;
        if (isLeapYear(year)) {
            if (day > 0 && day <= 29) {
                result = true;
            }
        } else {
            if (day > 0 && day <= 28) {
                result = true;
            }
        }
        return result;
    }

    public static boolean isValidDayOfMonth(int year, int month, int day) {
        boolean result = false;
        // A month outside 1 to 12 falls to the 30-day branch, so isValidDate checks the month
        // first; a 31-day month with a day above 31 also fails there.
        if ((month == 1 || month == 3 || month == 5 || month == 7 || month == 8
             || month == 10 || month == 12)
            && isValidDay31(day)) {
            result = true;
        } else if (month == 2) {
            // Day 29 is accepted in 2024 but rejected in 2023.
            result = isValidFebruaryDay(day, year);
        } else {
            if (isValidDay30(day)) {
                result = true;
            }
        }
        return result;
    }

    // Throws ParseException when the date does not strictly match the pattern.
    public static boolean isParsableDate(String date, DateFormatStyle format) throws ParseException, ValidationException {
        if (date == null || format == null) {
            throw new ValidationException("Date is Null");
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format.getPattern());
        // Without strict mode a month of 13 would roll into the next year instead of raising
        // ParseException.
        sdf.setLenient(false);
        sdf.parse(date);
        // The method never returns false; a failed match surfaces only as the exception.
        return (true);
    }

    public static byte[] currentDateBcd() throws ValidationException {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR) - 2000;
        if (year < 0) throw new ValidationException(" Year < 0");
        // Calendar.MONTH is zero-based, so January reads 0 and needs the +1.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // This packs a decimal YYMMDD integer: 7 March 2025 becomes 250307 before BCD conversion.
        int date = 10000 * year + 100 * month + day;
        return BcdUtils.intToBcd(date);
    }

    /**
     * These patterns go to SimpleDateFormat in isParsableDate: MMYY matches text such as "0325",
     * and YYMMDD matches text such as "250307".
     */
    public enum DateFormatStyle {
        MMYY("MMyy"),
        YYMMDD("yyMMdd");

        private String pattern;

        private DateFormatStyle(String pattern) {
            this.pattern = pattern;
        }

        public final String getPattern() {
            return pattern;
        }
    };
}
