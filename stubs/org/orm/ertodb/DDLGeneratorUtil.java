/*
 * Stand-in for the ORM runtime's DDLGeneratorUtil (org.orm.ertodb), which no registry serves: only the
 * members this project calls. Names in DDL and mappings: whether a name needs quoting, quoting it in a
 * dialect's quotes, and the generator and the key (sequence or table) of a generated primary key.
 */
package org.orm.ertodb;

import org.hibernate.dialect.Dialect;

public class DDLGeneratorUtil {

    /** The column that a hilo generator's table keeps its next high value in. */
    private static final String DEFAULT_ID_TABLE_COLUMN = "next_hi";

    /** The table that a hilo generator uses when no key is given. */
    private static final String DEFAULT_ID_TABLE = "hibernate_unique_key";

    /** A derived sequence key is this prefix and the table name. */
    private static final String SEQUENCE_PREFIX = "SEQ_";

    /** A letter or underscore, then letters, digits and underscores. */
    public static boolean isValidSQLName(String name) {
        if (name == null || name.length() == 0) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            boolean ok = c == '_' || (c < 128 && Character.isLetter(c)) || (i > 0 && c >= '0' && c <= '9');
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    /**
     * Quote mode 0 quotes reserved words and names that are not valid SQL names, mode 1 quotes every
     * name, any other mode none. A name already in the dialect's quotes is kept.
     */
    public static String quoteName(String name, Dialect dialect, int quoteMode) {
        if (name == null || name.length() == 0) {
            return name;
        }
        boolean quote = quoteMode == 1 || (quoteMode == 0
                && (SQLReservedWordChecker.getInstance().isReservedWord(name) || !isValidSQLName(name)));
        if (!quote) {
            return name;
        }
        char open = dialect.openQuote();
        char close = dialect.closeQuote();
        if (name.length() > 1 && name.charAt(0) == open && name.charAt(name.length() - 1) == close) {
            return name;
        }
        return open + name + close;
    }

    /** The name, after its schema and a dot where there is a schema, each quoted as the mode says. */
    public static String getQualifiedName(String schema, String name, Dialect dialect, int quoteMode) {
        String quoted = quoteName(name, dialect, quoteMode);
        if (schema == null || schema.length() == 0) {
            return quoted;
        }
        return quoteName(schema, dialect, quoteMode) + "." + quoted;
    }

    /**
     * The generator that a key's generator name stands for: "native" becomes the dialect's own, an
     * identity column where it has them (and the key is a number), else a sequence, else a hilo table.
     */
    public static String getIDGenerator(String idGenerator, Dialect dialect, int sqlType) {
        if (!"native".equals(idGenerator)) {
            return idGenerator;
        }
        if (dialect.supportsIdentityColumns() && isNumber(sqlType)) {
            return "identity";
        }
        if (dialect.supportsSequences()) {
            return "sequence";
        }
        return "hilo";
    }

    private static boolean isNumber(int sqlType) {
        switch (sqlType) {
            case java.sql.Types.TINYINT:
            case java.sql.Types.SMALLINT:
            case java.sql.Types.INTEGER:
            case java.sql.Types.BIGINT:
            case java.sql.Types.NUMERIC:
            case java.sql.Types.DECIMAL:
                return true;
            default:
                return false;
        }
    }

    /**
     * The sequence or table that a generator keeps its values in: the key given, else for a sequence
     * ("sequence", "seqhilo") SEQ_ and the table name, for "hilo" the default hilo table, and for any
     * other generator an empty key (it uses none). The schema is not added: callers qualify the key.
     */
    public static String getIDGeneratorKey(String schema, String tableName, String generator, String key) {
        if (key != null && key.length() > 0) {
            return key;
        }
        if ("sequence".equals(generator) || "seqhilo".equals(generator)) {
            return SEQUENCE_PREFIX + tableName;
        }
        if ("hilo".equals(generator)) {
            return DEFAULT_ID_TABLE;
        }
        return "";
    }

    public static String getDefaultIDTableColumnName() {
        return DEFAULT_ID_TABLE_COLUMN;
    }
}
