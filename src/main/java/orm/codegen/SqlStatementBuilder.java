/*
 * Builds single SQL statement strings (select, insert, update, delete, drop table and a comma-join
 * select), each ending in a semicolon and a newline. Values are always ? placeholders, and every
 * table and column name passes through quote. The constructor resolves a Hibernate Dialect once
 * from the connection at index i, and that dialect supplies the quote characters and the
 * drop-table syntax. The settings object is read on every quote call, so replacing it through
 * setSettings changes quoting for later statements but never the dialect.
 */
package orm.codegen;

import java.util.Properties;

import org.hibernate.dialect.Dialect;
import org.orm.ertodb.DDLGeneratorUtil;
import org.orm.ertodb.SQLReservedWordChecker;

import app.deploy.DialectConfigurer;
import app.dbsettings.GeneratorSettings;
import app.main.CodeTemplates;

public class SqlStatementBuilder implements CodeTemplates {

  private static final String NEWLINE = "\n";

  /**
   * Fixed in the constructor; setSettings does not rebuild it.
   */
  private Dialect dialect;

  private GeneratorSettings settings;

  public SqlStatementBuilder(GeneratorSettings settings, int i) {
    this.settings = settings;

    String dialect = null;

    // The dialect class name comes from a different settings source for each of the values 5, 1
    // and 6. For any other value it stays null, and Properties, being a Hashtable, then throws
    // NullPointerException on the put below.
    if (settings.getJavaVersion() == 5) {
      dialect = settings.getTemplateWriter().getConnectionProvider().getDefaultJDBCConnectionSetting(i).getDialect();
    } else if (settings.getJavaVersion() == 1) {
      dialect = new DialectConfigurer().buildFromConnectionInfo(settings.getXmlWriter().getRecordSet().getConnectionInfo(i)).getDialect();
    } else if (settings.getJavaVersion() == 6) {
      dialect = new DialectConfigurer().buildSettingsFromRecord(settings.getCodeWriter().getRecordSet().getRecord(i)).getDialect();
    }

    Properties properties = new Properties();
    properties.put("hibernate.dialect", dialect);

    // Hibernate builds the dialect instance from the hibernate.dialect property set just above.
    this.dialect = Dialect.getDialect(properties);
  }

  public void setSettings(GeneratorSettings settings) {
    this.settings = settings;
  }

  /**
   * 
   * @param table
   * @return SELECT * FROM <table>;
   */
  public String selectAll(String table) {
    StringBuffer stringBuffer = new StringBuffer();

    stringBuffer.append("select * from ");
    stringBuffer.append(quote(table));
    stringBuffer.append(';').append(NEWLINE);

    return stringBuffer.toString();
  }

  /**
   * 
   * @param table
   * @param columns
   * @return INSERT INTO <table> (<column1>, <column2>) VALUES (?, ?);
   */
  public String insert(String table, String[] columns) {
    // Only swaps the argument order for insertInto.
    return insertInto(columns, table);
  }

  /**
   * columnToUpdate fills the set clause and columnToCondition the where clause: update("t",
   * {"id"}, {"name"}) gives update t set name = ? where id = ?; without quoting.
   */
  public String update(String table, String[] columnToCondition, String[] columnToUpdate) {
    StringBuffer stringBuffer = new StringBuffer();

    stringBuffer.append("update ");
    stringBuffer.append(quote(table));
    stringBuffer.append(" set ");
    appendAssignments(stringBuffer, columnToUpdate);
    stringBuffer.append(" where ");
    appendAndConditions(stringBuffer, columnToCondition);
    stringBuffer.append(";").append(NEWLINE);

    return stringBuffer.toString();
  }

  /**
   * DELETE FROM table WHERE column = ?
   * 
   * @param table
   * @param column
   * @return
   */
  public String delete(String table, String[] column) {
    StringBuffer stringBuffer = new StringBuffer();

    stringBuffer.append("delete from ");
    stringBuffer.append(quote(table));
    stringBuffer.append(" where ");
    appendAndConditions(stringBuffer, column);
    stringBuffer.append(";").append(NEWLINE);
    return stringBuffer.toString();
  }
  
  public String dropTable(String table) {
    StringBuffer buf = new StringBuffer("drop table ");
    // The dialect decides where if exists goes, before or after the name, and its
    // cascade-constraints string follows the table name directly; a dialect that supports neither
    // position gives drop table t<cascade>; with no existence check.
    if (dialect.supportsIfExistsBeforeTableName()) {
      buf.append("if exists ");
    }
    buf.append(quote(table)).append( dialect.getCascadeConstraintsString() );
    if (dialect.supportsIfExistsAfterTableName()) {
      buf.append(" if exists");
    }
    buf.append(";").append(NEWLINE);
    return buf.toString();
  }

  /**
   * select c1, c2, c3 from t
   * 
   * @param columns
   * @param table
   * @return
   */
  public String selectColumns(String[] columns, String table) {
    StringBuffer stringBuffer = new StringBuffer();

    stringBuffer.append("select ");
    for (int i = 0; i < columns.length; i++) {
      if (i > 0) {
        stringBuffer.append(", ");
      }
      stringBuffer.append(quote(columns[i]));
    }
    stringBuffer.append(" from ");
    stringBuffer.append(quote(table));
    stringBuffer.append(';').append(NEWLINE);

    return stringBuffer.toString();
  }

  /**
   * insert into t (c1, c2, c3) values (?, ?, ?)
   * 
   * @param columns
   * @param table
   * @return
   */
  public String insertInto(String[] columns, String table) {
    StringBuffer stringBuffer = new StringBuffer();

    stringBuffer.append("insert into ");
    stringBuffer.append(quote(table));
    stringBuffer.append(" (");
    for (int i = 0; i < columns.length; i++) {
      if (i > 0) {
        stringBuffer.append(", ");
      }
      stringBuffer.append(quote(columns[i]));
    }
    stringBuffer.append(") values (");
    // The loop counts down, but only the count matters: n columns give n placeholders, so {"a",
    // "b"} produces insert into t (a, b) values (?, ?); and an empty array gives () values ().
    for (int i = columns.length - 1; i >= 0; i--) {
      stringBuffer.append("?");
      if (i > 0) {
        stringBuffer.append(", ");
      }
    }
    stringBuffer.append(");").append(NEWLINE);

    return stringBuffer.toString();
  }

  /**
   * update t set c1 = ? where c2 = ?
   * 
   * @param to
   * @param table
   * @param from
   * @return
   */
  public String updateSet(String[] to, String table, String[] from) {
    // Same statement as update, with the arguments ordered as set columns, table, then condition
    // columns.
    StringBuffer stringBuffer = new StringBuffer();

    stringBuffer.append("update ");
    stringBuffer.append(quote(table));
    stringBuffer.append(" set ");
    appendAssignments(stringBuffer, to);
    stringBuffer.append(" where ");
    appendAndConditions(stringBuffer, from);
    stringBuffer.append(";").append(NEWLINE);

    return stringBuffer.toString();
  }

  /**
   * delete from t where c = ?
   * 
   * @param column
   * @param table
   * @return
   */
  public String deleteWhere(String[] column, String table) {
    StringBuffer stringBuffer = new StringBuffer();

    stringBuffer.append("delete from ");
    stringBuffer.append(quote(table));
    stringBuffer.append(" where ");
    appendAndConditions(stringBuffer, column);
    stringBuffer.append(';').append(NEWLINE);

    return stringBuffer.toString();
  }

  /**
   * select t1.c1, t2.c1, t2.c2 from t1, t2 where t1.c1 = t2.c1
   * 
   * @param tables
   * @param columns
   * @param leftColumns
   * @param rightColumns
   * @return
   */
  public String selectJoin(String[] tables, String[] columns, String[] leftColumns, String[] rightColumns) {
    StringBuffer stringBuffer = new StringBuffer();

    stringBuffer.append("select ");
    for (int i = 0; i < columns.length; i++) {
      if (i > 0) {
        stringBuffer.append(", ");
      }
      stringBuffer.append(quote(columns[i]));
    }
    stringBuffer.append(" from ");
    for (int i = 0; i < tables.length; i++) {
      if (i > 0) {
        stringBuffer.append(", ");
      }
      stringBuffer.append(quote(tables[i]));
    }
    // Left and right columns pair by index, so rightColumns must be at least as long as
    // leftColumns; a null or empty leftColumns omits the where clause, leaving a plain cross join.
    if (leftColumns != null && leftColumns.length > 0) {
      stringBuffer.append(" where ");
      for (int i = 0; i < leftColumns.length; i++) {
        if (i > 0) {
          stringBuffer.append(" and ");
        }
        stringBuffer.append(quote(leftColumns[i]));
        stringBuffer.append(" = ");
        stringBuffer.append(quote(rightColumns[i]));
      }
    }
    stringBuffer.append(';').append(NEWLINE);

    return stringBuffer.toString();
  }

  private void appendAndConditions(StringBuffer stringBuffer, String[] column) {
    // Every condition compares against a placeholder, so the caller binds one value per column in
    // array order.
    for (int i = 0; i < column.length; i++) {
      if (i > 0) {
        stringBuffer.append(" and ");
      }
      stringBuffer.append(quote(column[i]));
      stringBuffer.append(" = ?");
    }
  }

  private void appendAssignments(StringBuffer stringBuffer, String[] column) {
    for (int i = 0; i < column.length; i++) {
      if (i > 0) {
        stringBuffer.append(", ");
      }
      stringBuffer.append(quote(column[i]));
      stringBuffer.append(" = ?");
    }
  }

  // setting 2 never quotes, 0 quotes only reserved words and invalid names, any other value always quotes
  private String quote(String column) {
    if (settings.getJdkVersionOrDefault() == 2) {
      return column;
    } else if (settings.getJdkVersionOrDefault() != 0 || SQLReservedWordChecker.getInstance().isReservedWord(column)
        || !DDLGeneratorUtil.isValidSQLName(column)) {
      // A trailing .* stays outside the quotes, so t.* becomes <open>t<close>.*
      if (column.endsWith(".*")) {
        return dialect.openQuote() + column.substring(0, column.length() - 2) + dialect.closeQuote() + ".*";
      }
      // Quotes each dotted segment separately: with double-quote characters a.b first becomes
      // "a.b", and the replacement turns the dot into ".", giving "a"."b".
      return (dialect.openQuote() + column + dialect.closeQuote()).replaceAll("\\.", dialect.closeQuote() + "\\." + dialect.openQuote());
    } else {
      return column;
    }
  }

}
