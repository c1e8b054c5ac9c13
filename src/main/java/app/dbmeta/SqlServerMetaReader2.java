package app.dbmeta;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import app.util.Logger;
import app.jdbc.DatabaseConnection;
import app.jdbc.PreparedStatementWrapper;
import app.model13.Column;
import app.model13.ColumnDef;
import app.model13.Database2;
import app.model13.Schema;
import app.model13.Table2;

/**
 * SqlServerMetaReader2 reads SQL Server metadata, including
 * indices and foreign keys.
 */
public class SqlServerMetaReader2 extends SchemaReader
{
    /**
     * Creates a new SqlServerMetaReader2 instance with specified database,
     * schema, and connection settings.
     * 
     * @param database Target Database2 instance for metadata
     * @param schema Target Schema for metadata
     * @param connection Active database connection
     */
    public SqlServerMetaReader2(Database2 database, Schema schema, 
                              DatabaseConnection connection)
    {
        super(database, schema, connection);
    }
    
    /**
     * Strips single quotes from a string, handling escaped quotes.
     * 
     * @param s String to strip quotes from
     * @return String with quotes removed
     */
    @Override
    public String stripQuotes(String s)
    {
        // Null and empty input come back unchanged, so callers get the same reference back.
        if(s == null || s.length() <= 0)
            return s;
            
        // Only a value wrapped in quotes at both ends is unwrapped; a single "'" stays as it is.
        if(s.length() > 1 && s.startsWith("'") && s.endsWith("'"))
        {
            // Inner doubled quotes become single after the outer pair is removed, e.g. 'it''s'
            // gives it's.
            s = s.substring(1, s.length() - 1);
            s = s.replaceAll("''", "'");
        }
        
        return s;
    }
    
    /**
     * Reads the indices of the schema's table and registers them,
     * or marks the column itself for single-column unique indices.
     * 
     * @param schema Schema name
     * @param indices Map of index information
     * @param cols Vector of columns
     * @param tableName Table name
     */
    @Override
    protected void readIndices(String schema, Map<String, List<String>> indices, Vector<Column> cols, String tableName)
    {
        ResultSet rs = null;
        try
        {
            // Bits 64 and 2048 of sysindexes.status are filtered out and bit 2 marks uniqueness;
            // the schema name is embedded as a literal with its quotes doubled.
            String sql = "select id, indid, name, 'unique' = "
                + "case when (status & 2) <> 0 then 'Yes' else 'No' end"
                + " from sysindexes"
                + " where (status & 64) = 0 and (status & 2048) = 0"
                + " and object_name(id) = '" + String.valueOf(this.schema.getSchemaName()).replace("'", "''") + "'";
            rs = this.connection.createStatement().executeQuery(sql);
            while(rs.next())
            {
                // Each index row is modelled as a Table2: temporary holds the unique flag and
                // locked holds whether it is clustered.
                Table2 table = new Table2(this.database);
                table.setName(rs.getString("name"));
                table.setTemporary(rs.getString("unique").equalsIgnoreCase("Yes"));
                int id = rs.getInt("id");
                int indid = rs.getInt("indid");
                // An indid of 1 is the clustered index.
                table.setLocked((indid==1));// clustered
                int kcnt=1;
                // index_col is probed with key positions 1, 2, 3 and so on until it yields no row
                // or a NULL name, which ends the key list.
                while(true)
                {
                    // A new statement is prepared on every probe and is closed once the probe is done.
                    PreparedStatementWrapper pstmt = this.connection.prepareStatement(
                        "select 'name' = index_col(object_name(?), ?, ?)");
                    try
                    {
                        pstmt.bindInt(1, id);
                        pstmt.bindInt(2, indid);
                        pstmt.bindInt(3, kcnt++);
                        ResultSet rs2 = pstmt.executeQuery();
                        if(!rs2.next())
                            break;
                        String colname = rs2.getString("name");
                        if(rs2.wasNull())
                            break;
                        // Key columns not found in cols are skipped, so the index may hold fewer
                        // columns than the database reports.
                        Column col = findColumn(cols, colname);
                        if(col != null)
                            table.getColumns().add(col);
                    }
                    finally
                    {
                        pstmt.close();
                    }
                }
                // A unique one-column index that is unnamed or named after its column is folded
                // into column flags 4 and 8 instead of being added to the schema.
                if(table.isTemporary() && table.getColumns().size() == 1
                   && (table.getName() == null
                      || table.getName().equals("") 
                      || table.getName().equals(((Column)(table.getColumns().get(0))).getName())))
                {
                    // a unique index on a single column is recorded on the column itself
                    Column col = (Column)(table.getColumns().get(0));
                    col.setFlags(col.getFlags() | 4 | 8);
                }
                else
                    this.schema.addTable(table);
            }
        }
        catch(Throwable t)
        {
            // Any failure ends the scan quietly after printing the stack trace; indices already
            // added stay in the schema.
            t.printStackTrace();
        }
        finally
        {
            try
            {
                if(rs != null)
                    rs.getStatement().close();
            }
            catch(SQLException e)
            {
                Logger.log(e);
            }
        }
    }
    
    /**
     * Reads foreign keys of a table, looking up key names in the
     * SQL Server system tables where the driver returns none.
     *
     * @param keys Map to store foreign key mappings
     * @param tableName Current table name
     * @param columns Vector of columns in the table
     * @throws SQLException if a database access error occurs
     */
    @Override
    protected void readForeignKeys(Map keys, String tableName, Vector columns) 
        throws SQLException
    {
        ResultSet rs = null;
        try
        {
            // Closed in the finally block below even if iterating the rows fails.
            rs = queryImportedKeys(tableName);
            
            while(rs.next())
            {
                // A failing row is logged and skipped so the remaining keys are still read.
                try
                {
                    String fkCol = rs.getString("FKCOLUMN_NAME");
                    Column column = findColumn(columns, fkCol);
                    // Keys on columns outside the given list are ignored.
                    if(column == null)
                    {
                        continue;
                    }
                    // Flag 2 marks the column as a foreign key, and is set before the key name is
                    // resolved.
                    column.setFlags(column.getFlags() | 2);                
                    String pkTable = rs.getString("PKTABLE_NAME");
                    String pkOwner = rs.getString("PKTABLE_SCHEM");                 
                    String pkCol = rs.getString("PKCOLUMN_NAME");
                    short seqNr = rs.getShort("KEY_SEQ");
                    String keyName = rs.getString("FK_NAME");
                    
                    // The fokeyN column is selected by KEY_SEQ, so seqNr 2 reads fokey2; the table
                    // is matched by the schema's name.
                    if(keyName == null) // if the returned name is null, look it up.
                    {
                        PreparedStatementWrapper ps = this.connection.prepareStatement(
                            "select o.name as FK_NAME "
                            + "from sysreferences r "
                            + "left join syscolumns c on c.id = r.tableid and c.colid = r.fokey" + seqNr + " "
                            + "left join sysobjects o on r.constrid = o.id "
                            + "left join sysobjects o2 on r.tableid = o2.id "
                            + "where c.name = ? and o2.name = ?");
                        ps.bindString(1, fkCol);
                        ps.bindString(2, this.schema.getSchemaName());
                        ResultSet rs2 = ps.executeQuery();
                        if(rs2.next())
                            keyName = rs2.getString("FK_NAME");
                        rs2.close();
                        ps.close();
                    }
                    
                    short updRule = convertRule(rs.getShort("UPDATE_RULE"));
                    short delRule = convertRule(rs.getShort("DELETE_RULE"));
                    
                    // A ColumnDef is added even when no key name could be found.
                    column.addColumnDef(new ColumnDef(
                        pkOwner, pkTable, pkCol, seqNr, keyName, updRule, delRule));
                    
                    // Only named keys are recorded, and a later row with the same name replaces
                    // the earlier column.
                    if(keyName != null)
                        keys.put(keyName, fkCol);
                    if(column.isPrimaryKey())
                        column.setCollation("assigned", true);
                }
                catch(Throwable t)
                {
                    Logger.log(t);
                }
            }   
        }
        catch(Throwable t)
        {
            // Failure to query the keys at all is logged as a warning and not rethrown.
            Logger.warn("Cannot get the key from db, ignore");
            Logger.log(t);
        }
        finally
        {
            // Only this close can throw the declared SQLException.
            if(rs != null)
                rs.close();
        }
    }
}
