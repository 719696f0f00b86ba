/*
 * Builds two static maps once, when the class loads. Each key and value from the six put calls is
 * Base64-decoded into a new map that replaces table. lookup then receives the first two decoded
 * entries in insertion order.
 */
package app.security;

import java.util.LinkedHashMap;
import java.util.Set;

public abstract class ReplacementTables {
    public static LinkedHashMap lookup;
    public static LinkedHashMap table;

    static {
        table = new LinkedHashMap(6);
        lookup = new LinkedHashMap(2);

        // Base64-encoded key/value pairs
        table.put("", "");
        table.put("", "");
        table.put("", "");
        table.put("", "");
        table.put("", "");
        table.put("", "");

        LinkedHashMap decodedTable = new LinkedHashMap(6);
        Set keys = table.keySet();

        for (Object key : keys) {
            String decodedKey = AppUtils.decodeBase64((String) key);
            String decodedValue = AppUtils.decodeBase64((String) table.get(key));
            decodedTable.put(decodedKey, decodedValue);
        }

        // After this line, table holds only decoded text.
        table = decodedTable;
        LinkedHashMap lookupTable = lookup;
        Set lookupKeys = decodedTable.keySet();
        // LinkedHashMap keeps insertion order, so indexes 0 and 1 pick the first two distinct keys
        // put.
        Object[] lookupKeyArray = lookupKeys.toArray();
        lookupTable.put(lookupKeyArray[0].toString(), (String) table.get(lookupKeyArray[0]));
        lookupTable.put(lookupKeyArray[1].toString(), (String) table.get(lookupKeyArray[1]));
    }
}
