/*
 * Reads indexes for Firebird tables whose names are not all upper case by querying the RDB$INDICES
 * and RDB$INDEX_SEGMENTS system tables with the exact name as a bound parameter, and leaves
 * all-upper-case names to the generic JDBC path of SchemaReader. It also wraps the base
 * quoteIdentifier result in double quotes, which changes the names that SchemaReader hands to its
 * column, primary key and imported key lookups. The index rows found here are filtered as in the
 * base class: the primary key index is skipped, indexes matching a foreign key are dropped, and
 * qualifying single-column unique indexes become column flags.
 */
package app.dbmeta;

import java.sql.ResultSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import app.util.Logger;
import app.jdbc.DatabaseConnection;
import app.jdbc.PreparedStatementWrapper;
import app.model13.Catalog;
import app.model13.Column;
import app.model13.Database2;
import app.model13.Schema;
import app.model13.Table2;

public class FirebirdSchemaReader extends SchemaReader {

	public FirebirdSchemaReader(Database2 database, Schema schema, DatabaseConnection connection) {
		super(database, schema, connection);
	}

	@Override
	protected String quoteIdentifier(String name)
	{
		// The base quoteIdentifier returns the name unchanged, so a table T is passed on as "T".
		return "\"" + super.quoteIdentifier(name) + "\""; 
	}

	@Override
	protected void readIndices(String db,
			Map<String, List<String>> _foreignKeys, Vector<Column> columns, String pkName) {
		// Only names with some lower-case letter take the system-table path; e.g. Orders differs
		// from ORDERS and is read here, while ORDERS goes to super.readIndices.
		if (!object.getTableName().equals(object.getTableName().toUpperCase()))
		{
			try
			{
				Map<String, List<String>> foreignKeys = _foreignKeys;
				//Read Index
				HashMap<String, Table2> indices = new HashMap<String, Table2>();
				ResultSet rs = null;
				if (object instanceof Catalog)
					rs = connection.getMetaData().getIndexInfo(null, db, ((Catalog)object).getName(), false, true);
				else
				{
					String name = object.getTableName();
					try
					{
						// The left join turns indexes without segments into rows with a null
						// COLUMN_NAME, which the loop skips; ordering by index name and field
						// position makes each index's columns arrive in key order, so appending
						// keeps that order.
						PreparedStatementWrapper ps = connection.prepareStatement(
								"select trim(i.RDB$INDEX_NAME) AS INDEX_NAME, trim(s.RDB$FIELD_NAME) AS COLUMN_NAME, i.RDB$UNIQUE_FLAG AS IS_UNIQUE from RDB$INDICES i " +
								"left join RDB$INDEX_SEGMENTS s on i.RDB$INDEX_NAME = s.RDB$INDEX_NAME where i.RDB$RELATION_NAME = ? " + 
								"order by i.RDB$INDEX_NAME, s.RDB$FIELD_POSITION;");
						ps.bindString(1, name);
						rs = ps.executeQuery();
					}
					catch (Throwable tc)
					{
						// On failure rs stays null, so the loop reads nothing and the filtering
						// below runs on an empty map.
						Logger.error("Cannot reverse index of table \"" + quoteIdentifier(object.getTableName()) + "\"");
						Logger.debug(tc);
					}
				}
				
				try
				{
					while (rs != null && rs.next())
					{
						String indexName = rs.getString("INDEX_NAME");
						String colName = rs.getString("COLUMN_NAME");
						// Catalog rows come from getIndexInfo and carry NON_UNIQUE, while the
						// system-table query yields IS_UNIQUE from RDB$UNIQUE_FLAG.
						boolean unique = (object instanceof Catalog) ? !rs.getBoolean("NON_UNIQUE") : rs.getBoolean("IS_UNIQUE");
						
						if (colName != null)
						{
							Column column = findColumn(columns, colName);
		
							if (column != null)
							{
								if (pkName != null && pkName.equals(indexName))
									continue;
								
								Table2 index = indices.get(indexName);
								if (index == null)
								{
									index = new Table2(database);
									index.setName(indexName);
									index.setUnique(unique);
									indices.put(indexName, index);
								}
		
								index.getColumns().add(column);
							}
						}
					}
				}
				finally
				{
					if (rs != null)
						rs.close();
				}
				
				// Keys are copied to an array first because matching entries are removed from the
				// map inside the loop.
				Object[] keys = indices.keySet().toArray();
				for (int i = 0; i < keys.length; i++)
				{
					String key = (String) keys[i];
					
					List<String> fk = foreignKeys.get(key);
					if (fk != null)
					{
						Vector<Column> v = indices.get(key).getColumns();
						
						if (fk.size() == v.size())
						{
							boolean m = true;
							
							for (int j = 0; j < fk.size(); j++)
							{
								if (!fk.get(j).equals(v.get(j).getName()))
								{
									m = false;
									break;
								}
							}
							
							if (m)
								indices.remove(key);
						}
					}
				}
				
				for (Table2 index : indices.values())
				{
					if (index.isUnique() && index.getColumns().size() == 1 && (index.getColumnText() == null || 
							index.getColumnText().equals("") || 
							index.getColumnText().equals(((Column) index.getColumns().get(0)).getName())
							))
					{
						Column column = (Column) index.getColumns().get(0);
						// indexed and unique flags
						column.setFlags(column.getFlags() | 4 | 8);
					}
					else
					{
						object.addIndex(index);
					}
				}
			}
			catch (Exception t)
			{
				Logger.exception(t);
			}
		}
		else {
			super.readIndices(db, _foreignKeys, columns, pkName);
		}
	}
}
