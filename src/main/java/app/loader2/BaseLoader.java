/*
 * Base for the row loaders. It turns the raw column values of a Jackcess Row into ints, booleans
 * and strings. A column that is absent or holds an unexpected type falls back to 0 or false, so
 * subclasses can read optional columns without null checks.
 */
package app.loader2;

import com.healthmarketscience.jackcess.Row;

public abstract class BaseLoader
        implements RowLoader {
    /**
     * Accepts only Integer values and strings that parse as an int, so "42" gives 42. Anything
     * else, including null, a Short, a Long or the string "4.2", gives 0.
     */
    protected final int readInt(Row row, String columnName) {
        Object value = row.get(columnName);
        Integer number;
        if ((value instanceof Integer)) {
            number = (Integer) value;
        }
        else {
            number = null;
            if ((value instanceof String)) {
                try {
                    number = Integer.parseInt((String) value);
                } catch (Exception e) {
                    number = null;
                }
            }
        }

        if (number == null) {
            number = 0;
        }

        return number;
    }

    /**
     * A Boolean passes through and a nonzero Integer is true. Any String other than "0" is true,
     * so "false" also reads as true. Null and other types give false.
     */
    protected final boolean readBoolean(Row row, String columnName) {
        Object value = row.get(columnName);
        Boolean flag;
        if ((value instanceof Boolean)) {
            flag = (Boolean) value;
        }
        else {
            flag = null;
            if ((value instanceof Integer)) {
                flag = new Boolean(((Integer) value).intValue() != 0);
            }
            else {
                if ((value instanceof String)) {
                    try {
                        flag = new Boolean(!"0".equals(value));
                    } catch (Exception e) {
                        flag = null;
                    }
                }
            }
        }

        if (flag == null) {
            flag = new Boolean(false);
        }

        return flag.booleanValue();
    }

    protected final String readString(Row row, String columnName) {
        return row.getString(columnName);
    }
}
