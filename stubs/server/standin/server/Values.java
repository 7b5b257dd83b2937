// Stand-in for the app's backend (REST server): value helpers shared by the store and the
// handlers — reading JSON members, parsing the dates the app sends, and comparing a stored value
// with a filter value as the backend's list filters do.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Values {

    /** The form the app's Gson reads and writes (App: "yyyy-MM-dd'T'HH:mm:ss", no zone). */
    static final DateTimeFormatter CANONICAL = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private static final Pattern SEED_DAY = Pattern.compile("@today([+-]\\d+)?(?:T(\\d\\d:\\d\\d:\\d\\d))?");
    private static final Pattern ISO = Pattern.compile(
            "(\\d{4}-\\d\\d-\\d\\d)(?:[T ](\\d\\d:\\d\\d(?::\\d\\d)?)(?:\\.\\d+)?(Z|[+-]\\d\\d:?\\d\\d)?)?");
    private static final Pattern DOTTED = Pattern.compile("(\\d\\d)\\.(\\d\\d)\\.(\\d{4})(?: (\\d\\d:\\d\\d(?::\\d\\d)?))?");
    /** Gson's default date form, used by clients built without a date pattern. */
    private static final String GSON_DEFAULT = "MMM d, yyyy h:mm:ss a";

    private Values() {
    }

    static JsonElement get(JsonObject o, String key) {
        if (o == null) return null;
        JsonElement e = o.get(key);
        if (e != null) return e;
        for (Map.Entry<String, JsonElement> en : o.entrySet()) {
            if (en.getKey().equalsIgnoreCase(key)) return en.getValue();
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    static long num(JsonObject o, String key) {
        return num(get(o, key));
    }

    static long num(JsonElement e) {
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return 0;
        try {
            return (long) Double.parseDouble(e.getAsString());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static double dbl(JsonObject o, String key) {
        JsonElement e = get(o, key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return 0;
        try {
            return Double.parseDouble(e.getAsString());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e != null && e.isJsonPrimitive() && "true".equalsIgnoreCase(e.getAsString());
    }

    /**
     * Logins are phone numbers, typed through a mask: two logins are the same when their digits
     * are, or when one adds a country code in front of the other's (at least nine) digits.
     */
    static boolean samePhone(String a, String b) {
        if (a == null || b == null) return false;
        if (a.trim().equalsIgnoreCase(b.trim())) return true;
        String x = a.replaceAll("\\D", "");
        String y = b.replaceAll("\\D", "");
        if (x.isEmpty() || y.isEmpty()) return false;
        String longer = x.length() >= y.length() ? x : y;
        String shorter = longer == x ? y : x;
        return longer.equals(shorter) || (shorter.length() >= 9 && longer.endsWith(shorter));
    }

    static long parseLong(String s) {
        if (s == null) return 0;
        try {
            return (long) Double.parseDouble(s.trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static String now() {
        return LocalDateTime.now().withNano(0).format(CANONICAL);
    }

    /** Reads a date in any of the forms the app sends; null when the text is not a date. */
    static LocalDateTime date(String s) {
        if (s == null) return null;
        s = s.trim();
        Matcher m = ISO.matcher(s);
        if (m.matches()) {
            LocalDate day = LocalDate.parse(m.group(1));
            if (m.group(2) == null) return day.atStartOfDay();
            String t = m.group(2).length() == 5 ? m.group(2) + ":00" : m.group(2);
            LocalDateTime local = LocalDateTime.of(day, java.time.LocalTime.parse(t));
            if (m.group(3) == null) return local;
            String zone = m.group(3).equals("Z") ? "Z"
                    : m.group(3).length() == 5 ? m.group(3).substring(0, 3) + ":" + m.group(3).substring(3) : m.group(3);
            return local.atOffset(java.time.ZoneOffset.of(zone)).atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime();
        }
        m = DOTTED.matcher(s);
        if (m.matches()) {
            LocalDate day = LocalDate.of(Integer.parseInt(m.group(3)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(1)));
            if (m.group(4) == null) return day.atStartOfDay();
            String t = m.group(4).length() == 5 ? m.group(4) + ":00" : m.group(4);
            return LocalDateTime.of(day, java.time.LocalTime.parse(t));
        }
        if (s.length() > 12 && Character.isLetter(s.charAt(0))) {
            ParsePosition pos = new ParsePosition(0);
            Date d = new SimpleDateFormat(GSON_DEFAULT, Locale.US).parse(s, pos);
            if (d != null && pos.getIndex() == s.length()) {
                return LocalDateTime.ofInstant(d.toInstant(), ZoneId.systemDefault());
            }
        }
        return null;
    }

    static boolean hasTime(String s) {
        return s != null && (s.contains("T") || s.contains(":"));
    }

    /**
     * Turns the seed's relative days ("@today", "@today-3T10:00:00") into real dates, so the seed
     * stays current whatever day it is loaded.
     */
    static JsonElement seedValue(JsonElement e) {
        if (e == null) return null;
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                out.add(en.getKey(), seedValue(en.getValue()));
            }
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) out.add(seedValue(x));
            return out;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = SEED_DAY.matcher(e.getAsString());
            if (m.matches()) {
                LocalDate day = LocalDate.now().plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1)));
                String time = m.group(2) == null ? "00:00:00" : m.group(2);
                return new JsonPrimitive(day + "T" + time);
            }
        }
        return e;
    }

    /** A date the app posted in another form is kept in the form its Gson reads back. */
    static JsonElement canonicalDate(JsonElement e) {
        if (e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            boolean dateLike = (s.length() > 19 && Character.isDigit(s.charAt(0)) && s.charAt(4) == '-' && s.charAt(10) == 'T')
                    || (s.length() > 12 && Character.isLetter(s.charAt(0)) && (s.endsWith("AM") || s.endsWith("PM")));
            if (dateLike) {
                LocalDateTime d = date(s);
                if (d != null) return new JsonPrimitive(d.format(CANONICAL));
            }
        }
        return e;
    }

    /** A stored date with the offset of the local zone added ("2020-05-10T12:00:00+06:00"). */
    static JsonElement withZone(JsonElement e) {
        LocalDateTime d = e != null && e.isJsonPrimitive() ? date(e.getAsString()) : null;
        if (d == null) return e;
        return new JsonPrimitive(d.atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")));
    }

    /**
     * Compares a stored value with a filter value: "=", "!=", "<", "<=", ">", ">=", "contains".
     * Numbers compare as numbers, booleans as booleans, dates as dates (a filter value without a
     * time covers the whole day), anything else as text ignoring case. A list matches when one of
     * its members does.
     */
    static boolean matches(JsonElement field, String op, String value) {
        String o = op == null ? "=" : op.trim();
        if (field != null && field.isJsonArray()) {
            for (JsonElement x : field.getAsJsonArray()) {
                if (matches(x, o, value)) return !o.equals("!=") && !o.equalsIgnoreCase("notEqual");
            }
            return o.equals("!=") || o.equalsIgnoreCase("notEqual");
        }
        if (field == null || field.isJsonNull() || !field.isJsonPrimitive()) {
            boolean nullValue = value == null || value.isEmpty() || value.equalsIgnoreCase("null");
            if (isEq(o)) return nullValue;
            if (isNe(o)) return !nullValue;
            return false;
        }
        String s = field.getAsString();
        if (value == null) return isNe(o);
        if (value.isEmpty() && !isEq(o) && !isNe(o)) return true; // an empty bound does not limit
        if (o.equalsIgnoreCase("contains") || o.equalsIgnoreCase("like")) {
            return s.toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT));
        }
        int c;
        JsonPrimitive p = field.getAsJsonPrimitive();
        LocalDateTime fd;
        LocalDateTime vd;
        if (p.isBoolean() || value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false")) {
            c = Boolean.compare(Boolean.parseBoolean(s), Boolean.parseBoolean(value));
        } else if (isNumber(s) && isNumber(value)) {
            c = new java.math.BigDecimal(s).compareTo(new java.math.BigDecimal(value));
        } else if ((fd = date(s)) != null && (vd = date(value)) != null) {
            if (!hasTime(value)) {
                LocalDate fday = fd.toLocalDate();
                c = fday.compareTo(vd.toLocalDate());
            } else {
                c = fd.compareTo(vd);
            }
        } else {
            c = s.compareToIgnoreCase(value);
        }
        if (isEq(o)) return c == 0;
        if (isNe(o)) return c != 0;
        switch (o) {
            case "<":
            case "lessThan":
                return c < 0;
            case "<=":
            case "lessThanOrEqual":
                return c <= 0;
            case ">":
            case "greaterThan":
                return c > 0;
            case ">=":
            case "greaterThanOrEqual":
                return c >= 0;
            default:
                return false;
        }
    }

    private static boolean isEq(String o) {
        return o.equals("=") || o.equals("==") || o.equalsIgnoreCase("equal") || o.equalsIgnoreCase("eq");
    }

    private static boolean isNe(String o) {
        return o.equals("!=") || o.equals("<>") || o.equalsIgnoreCase("notEqual");
    }

    static boolean isNumber(String s) {
        if (s == null || s.isEmpty()) return false;
        try {
            new java.math.BigDecimal(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Orders two stored values the way the filters compare them. */
    static int compare(JsonElement a, JsonElement b) {
        boolean an = a == null || a.isJsonNull() || !a.isJsonPrimitive();
        boolean bn = b == null || b.isJsonNull() || !b.isJsonPrimitive();
        if (an || bn) return an == bn ? 0 : an ? -1 : 1;
        String x = a.getAsString();
        String y = b.getAsString();
        if (isNumber(x) && isNumber(y)) return new java.math.BigDecimal(x).compareTo(new java.math.BigDecimal(y));
        LocalDateTime dx = date(x);
        LocalDateTime dy = date(y);
        if (dx != null && dy != null) return dx.compareTo(dy);
        return x.compareToIgnoreCase(y);
    }

    /** True when the stored date lies within [from, to]; a bound without a time covers its day. */
    static boolean inPeriod(String stored, String from, String to) {
        LocalDateTime d = date(stored);
        if (d == null) return false;
        if (from != null && !from.isEmpty() && date(from) != null && !matches(new JsonPrimitive(stored), ">=", from)) return false;
        return to == null || to.isEmpty() || date(to) == null || matches(new JsonPrimitive(stored), "<=", to);
    }
}
