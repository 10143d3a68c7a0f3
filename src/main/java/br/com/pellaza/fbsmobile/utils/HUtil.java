package br.com.pellaza.fbsmobile.utils;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Static helpers for number, text and date conversion. The pipe-separated lines exchanged with the
 * server carry numbers with '.' decimals and dates as ddMMyyyy or ddMMyyyyHHmmss, and an empty
 * field stands for a missing value. The private constructor blocks instantiation.
 */
public final class HUtil {

    private HUtil() {
    }

    /**
     * Formats with a DecimalFormat pattern and the default locale's separators, e.g.
     * "###,##0.00" turns 1234.5 into "1.234,50" under pt-BR. A null value or a bad pattern gives
     * "" instead of throwing, because several callers format first and test for null later.
     */
    public static String doubleToString(String pattern, Double v) {
        if (v == null) {
            return "";
        }
        try {
            return new DecimalFormat(pattern).format(v);
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * Same, for a number held as text such as a fiscal note number. Text that is not a number is
     * returned unchanged, and null or blank text gives "".
     */
    public static String doubleToString(String pattern, String v) {
        if (v == null || v.trim().isEmpty()) {
            return "";
        }
        try {
            return doubleToString(pattern, Double.valueOf(v.trim()));
        } catch (NumberFormatException e) {
            return v;
        }
    }

    /**
     * Never throws: null, blank and non-numeric text all give 0. SolCadastroService relies on this
     * when the send returns "Erro".
     */
    public static int toInteger(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * Null or blank text gives null. Other text that is not an integer throws
     * NumberFormatException, as a plain parse would.
     */
    public static Integer toIntegerNull(String s) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        return Integer.valueOf(s.trim());
    }

    /**
     * Reads a '.' decimal, so "1234.5" is 1234.5. Null or blank text gives 0, and other text that
     * is not a number throws NumberFormatException.
     */
    public static double toDoubleP(String s) {
        Double v = toDoublePNull(s);
        return v == null ? 0d : v;
    }

    /**
     * As toDoubleP, but null or blank text gives null.
     */
    public static Double toDoublePNull(String s) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        return Double.valueOf(s.trim());
    }

    /**
     * Null or blank text gives null, so an empty field of a line is stored as NULL. Any other
     * text, including the word "null", is returned as it is.
     */
    public static String toStringNull(String s) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        return s;
    }

    /**
     * SimpleDateFormat with the default locale. A null date gives "", so a line built from it
     * gets an empty field and never the word "null".
     */
    public static String dateToString(String fmt, Date d) {
        if (d == null) {
            return "";
        }
        return new SimpleDateFormat(fmt).format(d);
    }

    /**
     * Null, blank or unparsable text gives null. No checked exception is declared, so the
     * loadFromString methods can call it directly.
     */
    public static Date stringToDate(String fmt, String s) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat(fmt).parse(s.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The current instant, time of day included.
     */
    public static Date getHoje() {
        return new Date();
    }

    /**
     * The same day at 00:00:00.000. A null date gives null.
     */
    public static Date truncate(Date d) {
        if (d == null) {
            return null;
        }
        return inicioDia(d).getTime();
    }

    /**
     * Yesterday at 00:00:00.000.
     */
    public static Date getOntemInicio() {
        Calendar c = inicioDia(new Date());
        c.add(Calendar.DAY_OF_MONTH, -1);
        return c.getTime();
    }

    /**
     * Today at 23:59:59.999, the last instant of the day.
     */
    public static Date getHojeFimDia() {
        Calendar c = inicioDia(new Date());
        c.add(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MILLISECOND, -1);
        return c.getTime();
    }

    private static Calendar inicioDia(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /**
     * Seed for the image date kept in config.txt, written on first use and when the image
     * configuration is reset. It is a plain fixed date, 01/01/2000 00:00, earlier than
     * getDtInicioMobile, so a seeded date makes the next sync fetch only the images missing on the
     * device.
     */
    public static Date getDtInicio() {
        return stringToDate("ddMMyyyy", "01012000");
    }

    /**
     * A plain fixed date, 01/01/2001 00:00. An image date before it can only be the seed of
     * getDtInicio, since real dates come from the server clock.
     */
    public static Date getDtInicioMobile() {
        return stringToDate("ddMMyyyy", "01012001");
    }

    /**
     * Rounds half up to the given number of decimals, e.g. 9.999999999999998 with 2 gives 10.0.
     */
    public static Double arredondar(double value, int casas) {
        return arredondar(value, casas, RoundingMode.HALF_UP);
    }

    /**
     * BigDecimal.valueOf works on the shortest decimal text of the value, so 1.005 with 2 and
     * HALF_UP gives 1.01. NaN and infinities, e.g. from a zero price, are returned unchanged.
     */
    public static Double arredondar(double value, int casas, RoundingMode mode) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        return BigDecimal.valueOf(value).setScale(casas, mode).doubleValue();
    }

    /**
     * Left pads with '0' up to n characters, e.g. ("42", 5) gives "00042". Longer text is kept
     * whole. Null or empty text gives "", so an id the server has not returned yet shows blank.
     */
    public static String zeroEsquerda(String s, int n) {
        if (s == null || s.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = s.length(); i < n; i++) {
            sb.append('0');
        }
        return sb.append(s).toString();
    }

    /**
     * Splits each accented letter into base letter and combining mark, then drops the marks, e.g.
     * "São Paulo" gives "Sao Paulo". Null gives null.
     */
    public static String removeAcentos(String s) {
        if (s == null) {
            return null;
        }
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }

    /**
     * The value of R.string.name, or null when the name is null or no such string exists.
     */
    public static String getStringResourceByName(String name, Context ctx) {
        if (name == null) {
            return null;
        }
        int id = ctx.getResources().getIdentifier(name, "string", ctx.getPackageName());
        return id == 0 ? null : ctx.getString(id);
    }
}
