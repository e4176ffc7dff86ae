/*
 * Lenient readers for org.json data. Each typed getter reads a key with opt, returns a value
 * already of the wanted type as is, converts other numbers, parses strings, and gives null for
 * anything else, including a missing key. a(JSONObject), a(JSONArray) and a(Object) turn a JSON
 * tree into nested Map and List objects recursively, and b(JSONArray) turns an array into a list
 * of strings. A JSONException from get is rethrown unchecked through sneakyThrow in the map and
 * string-list helpers, while the list helper declares it.
 */
package com.kakao.adfit.kuid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt__StringNumberConversionsJVMKt;
import kotlin.text.StringsKt__StringNumberConversionsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class t {
    /**
     * Recursion step: nested objects and arrays are converted, and anything else (strings,
     * numbers, booleans, JSONObject.NULL) is kept as is.
     */
    private static final Object a(Object obj) throws JSONException {
        if (obj instanceof JSONObject) {
            return a((JSONObject) obj);
        }
        return obj instanceof JSONArray ? a((JSONArray) obj) : obj;
    }

    public static final Float b(JSONObject jSONObject, String key) {
        // opt returns null for a missing key, which fails every instanceof check below and yields
        // null.
        Object opt = jSONObject.opt(key);
        if (opt instanceof Float) {
            return (Float) opt;
        }
        if (opt instanceof Number) {
            // Other numbers narrow to float: a Double 0.1 becomes the nearest float, and a large
            // Long loses its low digits.
            return Float.valueOf(((Number) opt).floatValue());
        }
        if (!(opt instanceof String)) {
            return null;
        }
        try {
            // Strings are screened before parsing so invalid text gives null; the catch is a
            // second guard for a parse that still fails.
            if (!StringsKt__StringNumberConversionsJVMKt.isValidFloat$StringsKt__StringNumberConversionsJVMKt((String) opt)) {
                return null;
            }
            return Float.valueOf(Float.parseFloat((String) opt));
        } catch (NumberFormatException unused) {
            return null;
        }
    }

    public static final Integer c(JSONObject jSONObject, String key) {
        Object obj;
        Object opt = jSONObject.opt(key);
        if (opt instanceof Integer) {
            obj = opt;
        } else {
            obj = null;
            if (opt instanceof Number) {
                // intValue truncates and wraps: 3.9 gives 3, and a Long 4294967297 gives 1.
                obj = Integer.valueOf(((Number) opt).intValue());
            } else if (opt instanceof String) {
                // toIntOrNull gives null for text that is not a whole number or does not fit an
                // int, e.g. "12.5" or "3000000000".
                obj = StringsKt__StringNumberConversionsKt.toIntOrNull((String) opt);
            }
        }
        return (Integer) obj;
    }

    public static final Long d(JSONObject jSONObject, String key) {
        Object obj;
        Object opt = jSONObject.opt(key);
        if (opt instanceof Long) {
            obj = opt;
        } else {
            obj = null;
            if (opt instanceof Number) {
                // A Double truncates toward zero: 2.7 gives 2 and −2.7 gives −2.
                obj = Long.valueOf(((Number) opt).longValue());
            } else if (opt instanceof String) {
                obj = StringsKt__StringNumberConversionsKt.toLongOrNull((String) opt);
            }
        }
        return (Long) obj;
    }

    public static final String e(JSONObject jSONObject, String key) {
        Object opt = jSONObject.opt(key);
        // Any other value, numbers included, comes back as its toString text, so a JSON null reads
        // as the text "null"; only a missing key gives null.
        if (opt instanceof String) {
            return (String) opt;
        }
        if (opt == null) {
            return null;
        }
        return opt.toString();
    }

    public static final Boolean a(JSONObject jSONObject, String key) {
        Object opt = jSONObject.opt(key);
        // Only real booleans and the words true or false in any letter case are accepted; a number
        // such as 1 gives null.
        if (opt instanceof Boolean) {
            return (Boolean) opt;
        }
        if (opt instanceof String) {
            if (((String) opt).equalsIgnoreCase("true")) {
                return Boolean.TRUE;
            }
            if (((String) opt).equalsIgnoreCase("false")) {
                return Boolean.FALSE;
            }
            return null;
        }
        return null;
    }

    public static final Map a(JSONObject jSONObject) {
        try {
            // The result is a HashMap, so the object's key order is not kept.
            HashMap hashMap = new HashMap(jSONObject.length());
            Iterator<String> keys = jSONObject.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                String str = next;
                // get throws JSONException, which the catch below rethrows unchecked so callers
                // need not declare it.
                Object obj = jSONObject.get(str);
                hashMap.put(str, a(obj));
            }
            return hashMap;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public static final List a(JSONArray jSONArray) throws JSONException {
        ArrayList arrayList = new ArrayList(jSONArray.length());
        int i = 0;
        // length holds the last index; an empty array gives −1 and returns the empty list.
        int length = jSONArray.length() - 1;
        if (length < 0) {
            return arrayList;
        }
        while (true) {
            int i2 = i + 1;
            Object obj = jSONArray.get(i);
            // i always equals the list's size here, so adding at i appends.
            arrayList.add(i, a(obj));
            if (i2 > length) {
                return arrayList;
            }
            i = i2;
        }
    }

    public static final List b(JSONArray jSONArray) {
        try {
            ArrayList arrayList = new ArrayList(jSONArray.length());
            int i = 0;
            int length = jSONArray.length() - 1;
            if (length < 0) {
                return arrayList;
            }
            while (true) {
                int i2 = i + 1;
                Object value = jSONArray.get(i);
                // Each element is stored as its toString text, e.g. 5 as "5" and a nested object
                // as its JSON text; the empty string covers a null value or null text.
                String str = "";
                if (value != null) {
                    String obj = value.toString();
                    if (obj != null) {
                        str = obj;
                    }
                }
                arrayList.add(i, str);
                if (i2 > length) {
                    return arrayList;
                }
                i = i2;
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception is thrown unchanged;
        // the RuntimeException return type only lets callers write throw and never yields a value.
        throw (T) thrown;
    }
}
