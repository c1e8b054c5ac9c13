/*
 * Turns the sample rows of a TableList into SQL insert strings, one per row, in table order.
 * buildInserts builds each table's prefix once from applyCase, qualifiedTableName and joinColumns,
 * then appends each row's values. Quoting of every name follows the settings'
 * getJdkVersionOrDefault value through quoteIfNeeded. For SQL Server tables whose id type is
 * native or identity, the inserts are wrapped in SET IDENTITY_INSERT ON and OFF statements.
 */
package app.deploy;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.dialect.Dialect;
import org.hibernate.dialect.SQLServerDialect;
import org.orm.ertodb.DDLGeneratorUtil;
import org.orm.ertodb.SQLReservedWordChecker;

import app.dbsettings.GeneratorSettings;
import ddl.model.ColumnValue;
import ddl.model.RowDefinition;
import ddl.model.TableDefinition;
import ddl.model.TableList;

public class InsertStatementBuilder {
	public InsertStatementBuilder() {
		// NOOP
	}
	
	public String[] buildInserts(TableList tableList, GeneratorSettings settings, Dialect dialect){
		List result = new ArrayList();
		TableDefinition[] tableDefs = tableList.getTables();
		for (int i=0; i<tableDefs.length; i++){
			StringBuffer sb = new StringBuffer();
			TableDefinition tableDef = tableDefs[i];
			// Tables with no column names or no rows yield no statements at all, not even the
			// identity toggles.
			if (tableDef.getColumnNames() == null || tableDef.getRows() == null || tableDef.getRows().length == 0) continue;
			
			//
			// MSSQL allows inserting to autoincrement fields
			// IF identity_insert is set to ON for the table
			//
			boolean setIdentityInsertOn = false;
			if (dialect instanceof SQLServerDialect) {
				String idType = tableDef.getExtraDdl();
				// Only getExtraDdl values exactly equal to native or identity enable the toggle;
				// calling equals on the literal keeps a null value from throwing.
				if ("native".equals(idType) || "identity".equals(idType)) setIdentityInsertOn = true;
			}
			if (setIdentityInsertOn) result.add("SET IDENTITY_INSERT " + qualifiedTableName(dialect, tableDef, settings.getJdkVersionOrDefault()) + " ON");
			
			//insert into col(a, b, c, d) values(1, 'A', 'B', 'C');			
			sb.append(applyCase("insert into ", settings));
			
			sb.append(qualifiedTableName(dialect, tableDef, settings.getJdkVersionOrDefault()));
			
			sb.append('(');
			sb.append(joinColumns(dialect, tableDef, ", ", settings.getJdkVersionOrDefault()));
			sb.append(") ").append(applyCase("values ", settings)).append("(");

			// The prefix is frozen here and copied into a fresh buffer for each row, so each row's
			// values start after the same open parenthesis.
			String insertStatement = sb.toString();
			
			RowDefinition[] rows = tableDef.getRows();
			for (int r=0; r<rows.length; r++){
				RowDefinition rowDef = rows[r];
				sb = new StringBuffer(insertStatement);
				//insert into col(a, b, c, d) values(1, 'A', 'B', 'C');
				ColumnValue[] colValues = rowDef.getColumnValues();
				for (int c=0; c<colValues.length; c++){
					ColumnValue colValue = colValues[c];
					if (c>0){
						sb.append(", ");
					}
					sb.append(colValue.toSqlValue(dialect));
				}
				// Rows shorter than the column list are padded with null: columns a, b, c and a
				// row with values 1 and 2 give values (1, 2, null). The c>0 test drops the leading
				// comma when a row has no values at all.
				for (int c=colValues.length; c<tableDef.getColumnNames().length; c++){
					sb.append(c>0 ? ", null" : "null");
				}
				sb.append(")");
				result.add(sb.toString());	
			}
			// The OFF statement follows the table's last insert, so identity insertion is switched
			// off again before the next table's statements.
			if (setIdentityInsertOn) result.add("SET IDENTITY_INSERT " + qualifiedTableName(dialect, tableDef, settings.getJdkVersionOrDefault()) + " OFF");
			
		}
		return (String[]) result.toArray(new String[result.size()]);
	}

	/**
	 * Only the keyword text passed in is affected: upper case when isUseJpa is true, lower case
	 * otherwise.
	 */
	public String applyCase(final String s, final GeneratorSettings settings) {
		return settings.isUseJpa() ? s.toUpperCase() : s.toLowerCase();
	}
	
	private String qualifiedTableName(Dialect dialect, TableDefinition tableDef, int namingOption){
		StringBuffer sb = new StringBuffer(quoteIfNeeded(dialect, namingOption, tableDef.getName())  );
		// Add schema name, if any
		if (tableDef.getComment() != null && tableDef.getComment().trim().length() > 0){
			sb.insert(0, quoteIfNeeded(dialect, namingOption, tableDef.getComment()) + ".");
		}
		return sb.toString();
	}
	
	/**
	 * Option 1 quotes every name, option 0 quotes only names the checker reports as reserved or as
	 * not valid SQL names, and any other value leaves names unquoted; the quote characters come
	 * from the dialect.
	 */
	private String quoteIfNeeded(Dialect dialect, int namingOption, String name){		
		String s = name;
		//
		// Always quote in naming option 1
		//
		if (namingOption == 1 || (namingOption == 0 && (SQLReservedWordChecker.getInstance().isReservedWord(name) || !DDLGeneratorUtil.isValidSQLName(name))) ) {
			s = new StringBuffer().append(dialect.openQuote()).append(name).append(dialect.closeQuote()).toString();
		}
		return s;
	}
	
	private String joinColumns(Dialect dialect, TableDefinition tableDef, String delim, int namingOption){
		StringBuffer sb = new StringBuffer();
		int count = 0;
		String[] columns = tableDef.getColumnNames();
		for (int i=0; i<columns.length; i++){
			String colName = columns[i];
			if (count>0){
				sb.append(delim);
			}
			sb.append(quoteIfNeeded(dialect, namingOption, colName));
			count++;
		}
		return sb.toString();
	}
	
	
}
