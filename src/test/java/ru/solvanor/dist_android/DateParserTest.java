/*
 * Checks DateParser's two label helpers on timestamps in yyyy-MM-dd'T'HH:mm:ss form. Timestamps
 * built from the current clock hit the today, yesterday and few-days cases on any run, while fixed
 * old dates come back as dd.MM.yyyy and an unparsable string as a dash.
 */
package ru.solvanor.dist_android;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.junit.Test;

/** The "last visit" labels that the trade point lists show are computed by DateParser. */
public class DateParserTest {

    private static String daysAgo(int days) {
        // The long literal makes the product a long, so the day count is never multiplied in int;
        // daysAgo(3) goes back 259,200,000 ms.
        Date date = new Date(System.currentTimeMillis() - days * 86_400_000L);
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).format(date);
    }

    @Test
    public void pastDateCountNamesTodayYesterdayAndDays() {
        assertEquals("Сегодня", DateParser.getPastDateCount(daysAgo(0)));
        assertEquals("Вчера", DateParser.getPastDateCount(daysAgo(1)));
        assertEquals("3 д.", DateParser.getPastDateCount(daysAgo(3)));
        assertEquals("01.02.2020", DateParser.getPastDateCount("2020-02-01T10:00:00"));
        assertEquals("-", DateParser.getPastDateCount("not a date"));
    }

    @Test
    public void reformatDateCutsTheTimeAndNamesToday() {
        assertEquals("Сегодня", DateParser.reformatDate(daysAgo(0)));
        assertEquals("31.12.2019", DateParser.reformatDate("2019-12-31T23:59:59"));
    }
}
