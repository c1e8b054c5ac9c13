/*
 * Reverses one table or catalog object of the model from a live JDBC connection, reading its
 * columns, primary key, foreign keys and indexes in that order and only then attaching the
 * collected columns to the object. The order carries data forward: the primary key name found by
 * readTable lets readIndices skip the key's own index, and the foreign key column lists filled by
 * readForeignKeys let it drop indexes that only back a foreign key. Subclasses adapt the reading
 * through overridable hooks; the quoting, rule conversion, unquoting and callback hooks do nothing
 * or return their input here.
 */
package app.dbmeta;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.hibernate.dialect.SQLiteDialect;
import org.orm.ertodb.DDLGeneratorUtil;

import app.util.Logger;
import app.jdbc.DatabaseConnection;
import app.jdbc.PreparedStatementWrapper;
import app.jdbc.StatementWrapper;
import app.model13.Catalog;
import app.model13.Column;
import app.model13.ColumnDef;
import app.model13.Database2;
import app.model13.Schema;
import app.model13.Synonym;
import app.model13.Table2;

public class SchemaReader extends BaseReader
{
	public SchemaReader(Database2 database, Schema schema, DatabaseConnection connection)
	{
		super(database, schema, connection);
	}
	
	@Override
	public void read()
	{
		// The schema that holds the table (the model's catalog) is passed on as the schema pattern
		// of every metadata call below.
		readTable(object.getCatalog());
	}
	
	/**
	 * Applied to each foreign key's UPDATE_RULE and DELETE_RULE value before it is stored;
	 * returned unchanged here.
	 */
	public short convertRule(short rule)
	{
		return rule;
	}
	
	@Override
	public void onColumnRead(Column column) 
	{
	}

	protected String quoteIdentifier(String name)
	{
		return name;
	}
	
	/**
	 * Used for the name given to getColumns, while quoteSqlName is used inside generated SELECT
	 * text, so subclasses can quote the two differently.
	 */
	protected String metadataName(String name)
	{
		return quoteIdentifier(name);
	}
	
	protected String quoteSqlName(String name)
	{
		return quoteIdentifier(name);
	}

	/**
	 * db is passed as the schema pattern of the metadata calls and prefixed to the table name in
	 * probe queries. Any SQLException that escapes, including a rethrown probe failure, is logged
	 * at the end and stops the read before any column is attached to the object.
	 */
	protected void readTable(String db)
	{
		try
		{
			ResultSet rs = null;
			Vector<Column> columns = new Vector<Column>();
			
			Logger.debug("Getting columns information...");
			long nPhase = System.currentTimeMillis();
			
			if (object instanceof Catalog)
				rs = connection.getMetaData().getColumns(null, db, ((Catalog)object).getName(), null);
			else
				rs = connection.getMetaData().getColumns(null, db, metadataName(object.getTableName()), null);

			Logger.debug("done on " + (System.currentTimeMillis() - nPhase) + " ms");
			
			// Each column receives its 1-based order in the getColumns result through
			// setPrecision.
			int i = 1;
			try
			{
				while (rs.next())
				{
					Column column = createColumn(rs, object);
					column.setPrecision(i++);
					columns.add(column);
				}
			}
			finally
			{
				rs.close();
			}

			Logger.debug("Getting primary key...");
			nPhase = System.currentTimeMillis();
			
			rs = null;
			// The primary key lookup is skipped only for a Synonym under SQLiteDialect; rs then
			// stays null and no key columns are read.
			if (!(object instanceof Synonym) || !((Object) database.getDialect() instanceof SQLiteDialect))
			{
				if (object instanceof Catalog)
					rs = connection.getMetaData().getPrimaryKeys(null, db, ((Catalog)object).getName());
				else
					rs = connection.getMetaData().getPrimaryKeys(null, db, quoteIdentifier(object.getTableName()));
			}
			ArrayList<Column> keyFields = new ArrayList<Column>(3);
			String pkName = null;
			
			if (rs != null)
			{
				try
				{
					while (rs.next())
					{
						String colName = rs.getString("COLUMN_NAME");
						
						// Every row of one key carries the same PK_NAME, so the first one is kept.
						if (pkName == null)
							pkName = rs.getString("PK_NAME");
						
						Column column = findColumn(columns, colName, database.getVersion() == 262144);
						if (column != null)
						{
							column.setNullable(false);
							keyFields.add(column);
							// primary key flag
							column.setFlags(column.getFlags() | 1);
							String sDefault = column.getDefaultValue();
							// The longer suffix is tested first because a default ending in "()
							// identity" also ends in " identity"; e.g. "int() identity" loses 11
							// characters to become "int", and "bigint identity" loses 9 to become
							// "bigint".
							if (sDefault.endsWith("() identity"))
							{
								column.setCollation("identity", true);
								column.setDefaultValue(sDefault.substring(0, sDefault.length() - 11));
							}
							else if (sDefault.endsWith(" identity"))
							{
								column.setCollation("identity", true);
								column.setDefaultValue(sDefault.substring(0, sDefault.length() - 9));
							}
							else if (sDefault.equals("uniqueidentifier"))
							{
								column.setCollation("guid", true);
							}
							else if (!database.getDialect().supportsIdentityColumns())
							{
								// Without identity columns in the dialect, the choice rests only
								// on whether the column length allows a native generator.
								if (supportsNativeGenerator(column.getLength()))
									column.setCollation("native", false);
								else
									column.setCollation("assigned", false);
							}
							else
							{
								// Otherwise the column is probed by selecting it from the table
								// and asking the result set metadata whether it auto-increments.
								StatementWrapper stmt = connection.createStatement();
								ResultSet rs2 = null;

								try
								{
									String sql = null, sql2 = null;
									try
									{
										// The first attempt qualifies the table with db; on any
										// failure a second attempt uses the bare table name, and
										// if that fails too both statements are logged and the
										// SQLException leaves readTable.
										String tableName = database.getDialect().openQuote() + quoteSqlName(object.getTableName()) + database.getDialect().closeQuote();
										if (db != null && db.length() > 0)
											tableName = database.getDialect().openQuote() + db + database.getDialect().closeQuote() + "." + tableName;
										sql = "select " + database.getDialect().openQuote() + 
											column.getName() + database.getDialect().closeQuote() + " from " + 
											tableName;
										if (database.getDialect().supportsLimit())
										{
											sql = database.getDialect().getLimitString(sql, 0, 1);
											// The limit string is run without bound parameters, so
											// each '?' is replaced by 1; with offset 0 this asks
											// for one row.
											sql = sql.replace('?', '1');
										}
										rs2 = stmt.executeQuery(sql);
									}
									catch (Exception ex)
									{
										sql2 = "select " + database.getDialect().openQuote() + 
											column.getName() + database.getDialect().closeQuote() + " from " + 
											database.getDialect().openQuote() + quoteSqlName(object.getTableName()) + database.getDialect().closeQuote();
										if (database.getDialect().supportsLimit())
										{
											sql2 = database.getDialect().getLimitString(sql2, 0, 1);
											sql2 = sql2.replace('?', '1');
										}
										try
										{
											rs2 = stmt.executeQuery(sql2);
										}
										catch (SQLException ex2)
										{
											Logger.error("Error executing SQL: '" + sql + "' and '" + sql2 + "'");
											String type = object instanceof Synonym ? "View" : "Table";
											Logger.error(type + ": " + object.getTableName() + ",  Column: " + column.getName());
											throw ex2;
										}
									}
									// Only the metadata of the single selected column is needed,
									// so no rows are read from rs2.
									if (rs2.getMetaData().isAutoIncrement(1))
									{
										if (database.getVersion() == 256)
											column.setCollation("native", true);
										else
											column.setCollation("identity", true);
										onColumnRead(column);
									}
									else if (supportsNativeGenerator(column.getLength()))
									{
										column.setCollation("native", false);
										if (database.getVersion() == 33554432)
											onColumnRead(column);
									}
									else
										column.setCollation("assigned", false);
								}
								finally
								{
									// rs2 stays null when both probes fail, hence the check; the
									// statement is closed in every case.
									if (rs2 != null)
										rs2.close();
									stmt.close();
								}
							}
							if ("identity".equals(column.getCollation()) || "native".equals(column.getCollation()))
							{
								onGeneratedColumn(column);
							}
							
							// KEY_SEQ is the column's 1-based place within the primary key.
							column.setPosition(rs.getShort("KEY_SEQ"));
						}
					}
						
				}
				finally
				{
					rs.close();
				}
			}
			
			if (pkName != null)
			{
				if (database.getVersion() != 2 && 
					database.getVersion() != 1048576 &&
					database.getVersion() != 16777216 &&
					database.getVersion() != 4096 &&
					database.getVersion() != 8388608)
				{
					object.setPrimaryKeyName(pkName);
				}
			}
			
			// In a composite key every column is set to assigned; a column already marked identity
			// keeps that only when the version is 2 or 1048576.
			if (keyFields.size() > 1)
			{
				for (Column column : keyFields)
				{
					if (!(database.getVersion() == 2 || database.getVersion() == 1048576) ||
						!"identity".equals(column.getCollation()))
					{
						column.setCollation("assigned", false);
					}
				}
			}
			
			Logger.debug("done on " + (System.currentTimeMillis() - nPhase) + " ms");
			Logger.debug("Getting foreign key...");
			nPhase = System.currentTimeMillis();
			
			Hashtable<String, List<String>> foreignKeys = new Hashtable<String, List<String>>();
			
			// Synonyms get no foreign keys, leaving the map empty for readIndices.
			if (!(object instanceof Synonym)) 
			{
				readForeignKeys(foreignKeys, db, columns);
			}
			
			Logger.debug("done on " + (System.currentTimeMillis() - nPhase));
			Logger.debug("Getting indices...");
			nPhase = System.currentTimeMillis();
			
			readIndices(db, foreignKeys, columns, pkName);
			
			Logger.debug("done on " + (System.currentTimeMillis() - nPhase));
			
			// Columns are attached only after all flags and generators have been set.
			for (Column column : columns)
			{
				object.addColumn(column);
			}
		}
		catch (SQLException e)
		{
			Logger.exception(e);
		}
	}

	protected void onGeneratedColumn(Column column) 
	{
		
	}

	/**
	 * Marks each column that appears in an imported key, attaches a ColumnDef for the referenced
	 * column and records the key's local column names by foreign key name in the given map. Each
	 * row has its own try, so a failing row is logged at debug level and skipped; a failing query
	 * logs one error and returns with whatever was collected.
	 */
	protected void readForeignKeys(Map<String, List<String>> foreignKeys, String db,
			Vector<Column> columns) throws SQLException 
	{
		ResultSet rs = null;
		try
		{
			rs = queryImportedKeys(db);
			while (rs.next())
			{
				try
				{
					String colName = rs.getString("FKCOLUMN_NAME");
					Column column = findColumn(columns, colName);
					
					if (column != null)
					{
						// foreign key flag
						column.setFlags(column.getFlags() | 2);
					
						String tableName = rs.getString("PKTABLE_NAME");
						String schemeName = rs.getString("PKTABLE_SCHEM");
						String referenceColumnName = rs.getString("PKCOLUMN_NAME");
						short position = rs.getShort("KEY_SEQ");
						String fkName = rs.getString("FK_NAME");
						short update_rule = convertRule(rs.getShort("UPDATE_RULE"));
						short delete_rule = convertRule(rs.getShort("DELETE_RULE"));
						
						column.addColumnDef(new ColumnDef(schemeName, tableName, referenceColumnName, position, fkName, update_rule, delete_rule));
						if (fkName != null)
						{
							List<String> names = foreignKeys.get(fkName);
							if (names == null)
							{
								names = new ArrayList<String>();
								foreignKeys.put(fkName, names);
							}
							// Rows may arrive out of KEY_SEQ order, so the list is padded with
							// nulls up to the position; e.g. rows with KEY_SEQ 2 then 1 give
							// [null, B] and then [A, B].
							while (names.size() < position)
								names.add(null);
							names.set(position - 1, colName);
						}
						
						// A column in both the primary key and a foreign key is set to assigned,
						// overriding any identity or native choice made in readTable.
						if (column.isPrimaryKey())
							column.setCollation("assigned", true);
					}
				}
				catch (Throwable t)
				{
					Logger.debug(t);
				}
			}
		}
		catch (Throwable t)
		{
			Logger.error("Cannot get the key from db, ignore");
			Logger.debug(t);
		}
		finally
		{
			if (rs != null)
				rs.close();
		}
	}

	/**
	 * Kept separate so subclasses can replace the imported-key query; the table name goes through
	 * quoteIdentifier.
	 */
	protected ResultSet queryImportedKeys(String db) throws SQLException 
	{
		return connection.getMetaData().getImportedKeys(null, db, quoteIdentifier(object.getTableName()));
	}

	/**
	 * Builds Table2 index objects from getIndexInfo rows, placing each column by ORDINAL_POSITION,
	 * then drops the primary key index and indexes matching a foreign key, turns qualifying
	 * single-column unique indexes into column flags and adds the rest to the object. A failing
	 * metadata call is logged and leaves the object without new indexes.
	 */
	protected void readIndices(String db,
			Map<String, List<String>> _foreignKeys, Vector<Column> columns, String pkName) 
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
				// For these versions (PostgreSQL's 256 among them: its metadata matches the plain
				// name) the name is passed unquoted; others quote it through DDLGeneratorUtil.
				boolean skipQuoting = database.getVersion() == 2 || database.getVersion() == 1048576 || 
						database.getVersion() == 16777216 || database.getVersion() == 256 ||
						database.getVersion() == 16384 || database.getVersion() == 8 ||
						database.getVersion() == 2097152;
				
				String name = skipQuoting ? quoteIdentifier(object.getTableName()) : 
						DDLGeneratorUtil.quoteName(quoteIdentifier(object.getTableName()), database.getDialect(), 1);
				try
				{
					// unique=false asks for all indexes, not only unique ones; approximate=false
					// asks for exact values.
					rs = connection.getMetaData().getIndexInfo(null, db, name, false, false);
				}
				catch (Throwable tc)
				{
					Logger.error("Cannot reverse index of table \"" + quoteIdentifier(object.getTableName()) + "\"");
					Logger.debug(tc);
				}
			}
			
			try
			{
				Set<Table2> reverseIndices = new HashSet<Table2>();
				Map<Table2, List<String>> reverseColumnNames = new HashMap<Table2, List<String>>();
				
				while (rs != null && rs.next())
				{
					String indexName = rs.getString("INDEX_NAME");
					String colName = rs.getString("COLUMN_NAME");
					short type = rs.getShort("TYPE");
					int position = rs.getInt("ORDINAL_POSITION");
					String filterCondition = rs.getString("FILTER_CONDITION");
					boolean unique = !rs.getBoolean("NON_UNIQUE");
					
					// Statistic rows of getIndexInfo have no column name and are skipped.
					if (colName != null)
					{
						Column column = findColumn(columns, stripNameQuotes(colName));
	
						// The index name is normalized before the primary key check and grouping,
						// so parts of one index and the key compare by the same name.
						if (database.getVersion() == 512 || database.getVersion() == 4194304)
						{
							indexName = lookupConstraintName(indexName);
						}
						else if (database.getVersion() == 32)
						{
							indexName = indexBaseName(indexName);
						}
						
						if (pkName != null && pkName.equals(indexName))
							continue;
						
						Table2 index = indices.get(indexName);
						if (index == null)
						{
							index = new Table2(database);
							index.setName(indexName);
							index.setUnique(unique);
							index.setClustered(type == DatabaseMetaData.tableIndexClustered);
							index.setFilterCondition(filterCondition);
							indices.put(indexName, index);
							reverseColumnNames.put(index, new ArrayList<String>());
						}
	
						List<String> columnNames = reverseColumnNames.get(index);
						
						Vector<Column> indexColumns = index.getColumns();
						
						// Positions are 1-based and may arrive out of order, so both lists are
						// padded with nulls before the slot is filled.
						while (indexColumns.size() < position)
						{
							indexColumns.add(null);
							columnNames.add(null);
						}
						
						indexColumns.set(position - 1, column);
						columnNames.set(position - 1, colName);
						
						// A column name that matches no read column leaves a null in the list and
						// marks the index for rebuilding as text.
						if (column == null)
						{
							Logger.error("[Reverse DB] Index column not found: " + colName);
							//Fix index columns, reversed from DB
							reverseIndices.add(index);
						}
					}
				}
				
				// Such an index loses its column objects and keeps the raw names as text; e.g.
				// names A and B become "A, B". With no columns left it never takes the flag
				// shortcut below and is added as an index.
				for (Table2 index : reverseIndices)
				{
					List<String> columnNames = reverseColumnNames.get(index);
					StringBuffer buffer = new StringBuffer();
					for (int i = 0; i < columnNames.size(); i++)
					{
						if (i > 0)
							buffer.append(", ");
						buffer.append(columnNames.get(i));
					}
					
					index.getColumns().clear();
					index.setColumnText(buffer.toString());
				}
			}
			finally
			{
				if (rs != null)
					rs.close();
			}
			
			// An index named like a foreign key with the same column names in the same order only
			// backs that key and is dropped; e.g. foreign key FK_A on [A_ID] removes index FK_A on
			// [A_ID].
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
				// A unique single-column index with no column text, or text equal to its column
				// name, is expressed only by the column's flags and not added as an index.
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

	/**
	 * Removes one pair of surrounding double quotes so quoted names from getIndexInfo match column
	 * names; e.g. "Id" becomes Id.
	 */
	private String stripNameQuotes(String name)
	{
		if (name != null && name.startsWith("\"") && name.endsWith("\""))
			return name.substring(1, name.length() - 1);
		return name;
	}

	@Override
	public String unquoteString(String name)
	{
		return name;
	}

	/**
	 * Removes the SYS_IDX_ prefix together with the final character, then cuts at the last
	 * underscore; e.g. SYS_IDX_FK_ORDER_46 becomes FK_ORDER_4 and then FK_ORDER, and IDX_A_12
	 * becomes IDX_A. A name with no underscore left is kept whole.
	 */
	private String indexBaseName(String indexName) 
	{
		String name = indexName;
		if (name.startsWith("SYS_IDX_"))
		{
			name = name.substring("SYS_IDX_".length(), name.length() - 1);
		}
		int idx = name.lastIndexOf('_');
		if (idx != -1) 
		{
			name = name.substring(0, idx);
		}
		return name;
	}

	/**
	 * Maps an index name, matched as a conglomerate name, to the constraint whose key uses it by
	 * joining SYS.SYSCONSTRAINTS, SYS.SYSKEYS and SYS.SYSCONGLOMERATES. If several rows match the
	 * last one wins; with no match or an SQLException the index name is returned unchanged, and
	 * close errors are only logged at debug level.
	 */
	private String lookupConstraintName(String indexName)
	{
		String name = indexName;
		ResultSet rs = null;
		PreparedStatementWrapper ps = null;
		String sql = 
			"SELECT CON.CONSTRAINTNAME FROM SYS.SYSCONSTRAINTS CON, SYS.SYSKEYS KEYS, SYS.SYSCONGLOMERATES RATE " +
			"where CON.CONSTRAINTID = KEYS.CONSTRAINTID AND KEYS.CONGLOMERATEID = RATE.CONGLOMERATEID AND " +
			"RATE.CONGLOMERATENAME = ?";
		try
		{
			ps = connection.prepareStatement(sql);
			ps.bindString(1, indexName);
			rs = ps.executeQuery();
			while (rs.next())
			{
				name = rs.getString("CONSTRAINTNAME");
			}
		}
		catch (SQLException e)
		{
			Logger.debug(e);
		}
		finally
		{
			if (ps != null)
			{
				try
				{
					ps.close();
				}
				catch (SQLException se)
				{
					Logger.debug(se);
				}
			}
			if (rs != null) 
			{
				try
				{
					rs.close();
				}
				catch (SQLException se)
				{
					Logger.debug(se);
				}
			}
		}
		return name;
	}
}
