/*
 * Reads every row of %Dictionary.TriggerDefinition in _Order order and turns each into a Trigger
 * whose comment holds a rebuilt CREATE TRIGGER statement. readTrigger() must set name, table,
 * event and time before calling buildSql(), because buildSql() reads those values back from the
 * Trigger to form the header line.
 */
package db.triggers;

import java.sql.ResultSet;
import java.sql.SQLException;

import app.dbsettings.DatabaseSettings;
import app.jdbc.DatabaseConnection;
import app.model13.Database2;
import app.model13.Trigger;
import app.util.Logger;

public class CacheTriggerLoader extends TriggerLoaderBase {
/**
 * Column labels of %Dictionary.TriggerDefinition, used by readTrigger() and buildSql().
 */
public static final String NAME_FIELD = "Name";
public static final String PARENT_FIELD = "parent";
public static final String EVENT_FIELD = "Event";
public static final String TIME_FIELD = "_Time";
public static final String OLD_TABLE_FIELD = "OldTable";
public static final String NEW_TABLE_FIELD = "NewTable";
public static final String LANGUAGE_FIELD = "_Language";
public static final String CODE_FIELD = "Code";

public CacheTriggerLoader(Database2 schema, DatabaseSettings session, DatabaseConnection connections) {
    super(schema, session, connections);
}

@Override
protected void load(String schema1) {
    try {
        ResultSet query = connections.createStatement().executeQuery("SELECT * FROM %Dictionary.TriggerDefinition ORDER BY _Order");
        try {
            while (query.next()) {
                schema.addTrigger(readTrigger(schema, query));
            }
        } finally {
            close(query);
        }
    } catch (SQLException e) {
        Logger.logError(e);
    }
}

public static Trigger readTrigger(Database2 schema, ResultSet rs) throws SQLException {
    Trigger trigger = new Trigger(schema);
    trigger.setName(rs.getString(NAME_FIELD));
    trigger.setTable(stripSchema(rs.getString(PARENT_FIELD)));
    trigger.setEvent(rs.getString(EVENT_FIELD));
    trigger.setType(rs.getString(TIME_FIELD));
    buildSql(trigger, rs);
    return trigger;
}
/**
 * Keeps the text after the last dot, so "Sample.Person" gives "Person". Null, a name without a
 * dot, or one ending in a dot such as "Sample." is returned unchanged.
 */
public static String stripSchema(String table) {
    if (table == null) return table;
    int index = table.lastIndexOf('.');
    return (index >= 0 && index < table.length() - 1)
            ? table.substring(index + 1)
            : table;
}

public static void buildSql(Trigger trigger, ResultSet rs) throws SQLException {
    StringBuffer sb = new StringBuffer(40);
    sb.append("CREATE TRIGGER ");
    sb.append(trigger.getName());
    sb.append(' ');
    sb.append(trigger.getType());
    sb.append(' ');
    sb.append(trigger.getEvent());
    sb.append(" ON ");
    sb.append(trigger.getTable());
    sb.append('\n');
    // Rows whose language is "cache" get their code wrapped in a LANGUAGE OBJECTSCRIPT block. Any
    // other language gets an optional REFERENCING clause instead; for example, OldTable "o" with
    // an empty NewTable gives "REFERENCING OLD ROW o ".
    boolean isObjectScript = "cache".equals(rs.getString(LANGUAGE_FIELD));
    if (!isObjectScript) {
        String oldTable = rs.getString(OLD_TABLE_FIELD);
        String newTable = rs.getString(NEW_TABLE_FIELD);
        // Null aliases count as empty, so the REFERENCING clause is written only when at least one
        // alias is present.
        if (oldTable == null) oldTable = "";
        if (newTable == null) newTable = "";
        if (!"".equals(oldTable) || !"".equals(newTable)) {
            sb.append("REFERENCING ");
            if (!"".equals(oldTable)) {
                sb.append("OLD ROW ");
                sb.append(oldTable);
                sb.append(' ');
            }
            if (!"".equals(newTable)) {
                sb.append("NEW ROW ");
                sb.append(newTable);
            }
            sb.append('\n');
        }
    } else {
        sb.append("LANGUAGE OBJECTSCRIPT {\n");
    }
    sb.append(rs.getString(CODE_FIELD));
    if (isObjectScript) sb.append("\n}");
    trigger.setComment(sb.toString());
}
}
