/*
 * Date helpers for calendar screens, built on the ThreeTen backport: a 42-cell month grid, a
 * seven-day week list and pattern formatting. The month grid reads the shared static selectedDate,
 * so callers must set it before calling daysInMonthArray, or it throws NullPointerException.
 */
package id.co.gardetix.emhrmobile.utils;

import java.util.ArrayList;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import org.threeten.bp.YearMonth;
import org.threeten.bp.format.DateTimeFormatter;

public class CalendarUtils {
    public static LocalDate selectedDate;

    /**
     * Only the month length comes from date; the first weekday, the year and the month all come
     * from selectedDate.
     */
    public static ArrayList<LocalDate> daysInMonthArray(LocalDate date) {
        ArrayList<LocalDate> daysInMonthArray = new ArrayList<>();
        YearMonth yearMonth = YearMonth.from(date);

        int daysInMonth = yearMonth.lengthOfMonth();

        LocalDate firstOfTheMonth = CalendarUtils.selectedDate.withDayOfMonth(1);
        // getValue runs from 1 for Monday to 7 for Sunday, and it equals the number of leading
        // null cells.
        int dayOfWeek = firstOfTheMonth.getDayOfWeek().getValue();

        for (int i=1; i <= 42; i++) {
            // Example: a 30-day month whose first is a Wednesday gives dayOfWeek 3, so cells 1–3
            // are null, cells 4–33 hold days 1–30 and cells 34–42 are null.
            if ( i <= dayOfWeek || i > daysInMonth + dayOfWeek) {
                daysInMonthArray.add(null);
            } else {
                daysInMonthArray.add(LocalDate.of(CalendarUtils.selectedDate.getYear(), CalendarUtils.selectedDate.getMonth(), i-dayOfWeek));
            }
        }
        return daysInMonthArray;
    }

    public static ArrayList<LocalDate> daysInWeekArray(LocalDate date) {
        ArrayList<LocalDate> days = new ArrayList<>();
        LocalDate current = sundayForDate(date);
        LocalDate endDate = current.plusWeeks(1);

        while (current.isBefore(endDate)) {
            days.add(current);
            current = current.plusDays(1);
        }

        return days;
    }

    /**
     * Steps back one day at a time, at most six days, and returns the nearest Monday on or before
     * current. A Sunday input yields the date six days earlier, so daysInWeekArray runs from
     * Monday to Sunday.
     */
    public static LocalDate sundayForDate(LocalDate current) {
        LocalDate oneWeekAgo = current.minusWeeks(1);

        while (current.isAfter(oneWeekAgo)) {
            if (current.getDayOfWeek() == DayOfWeek.MONDAY) {
                return current;
            }

            current = current.minusDays(1);
        }

        return null;
    }

    public static String formattedDate(LocalDate date, String format) {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(format);
        return date.format(formatter);
    }
    public static String formattedTime(LocalTime time, String format) {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(format);
        return time.format(formatter);
    }
}
