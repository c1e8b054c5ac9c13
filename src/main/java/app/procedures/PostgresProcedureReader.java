/*
 * Reads the functions of a PostgreSQL schema from pg_proc and related catalogs, building each
 * Procedure with its parameters, return type and a generated CREATE FUNCTION text. readRoutines
 * drives the work: per row it parses the argument arrays and hands them to addParameters, which
 * turns oids into type names through a lazily created PgTypeInfoLookup. It then calls
 * buildFunctionSql, which reads the parameters and type checks just added.
 */
package app.procedures;

import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringTokenizer;
import java.util.Vector;

import app.model.DataType2;
import app.types.DataTypes;
import app.dbsettings.DatabaseSettings;
import app.util.Logger;
import app.jdbc.DatabaseConnection;
import app.jdbc.PreparedStatementWrapper;
import app.model13.Database2;
import app.model13.Parameter2;
import app.model13.Procedure;

public class PostgresProcedureReader extends ProcedureLoader {

    public PostgresProcedureReader(Database2 database, DatabaseSettings settings, DatabaseConnection connection) {
        super(database, settings, connection);
    }

    /**
     * Replaces the inherited loading with a single catalog query for the schema.
     */
    @Override
    protected void loadProcedures(String schemaName) {
        readRoutines(schemaName);
    }

    private void readRoutines(String schemaName) {
        ResultSet rs = null;
        PreparedStatementWrapper ps = null;
        try {
            // pg_description is joined on the namespace oid, and the left join keeps rows that
            // have no such description.
            ps = this.connection.prepareStatement(
                "select * from pg_proc sp, pg_namespace np " +
                "LEFT JOIN pg_description d ON (np.oid=d.objoid), " +
                "pg_language l " +
                "where np.nspname = ? and np.oid = sp.pronamespace and " +
                "sp.prolang = l.oid");
            ps.bindString(1, schemaName);
            rs = ps.executeQuery();
            // An exception on any row ends the loop; procedures already added to the schema stay
            // there.
            while(rs.next()) {
                Procedure procedure = new Procedure(this.schema);
                procedure.setName(rs.getString("proname"));
                procedure.setSource(schemaName);
                // As in ProcedureLoader, the arg count holds the procedure type, 2 (returns a
                // result), and the return type holds the description.
                procedure.setArgCount(2);
                procedure.setReturnType(rs.getString("description"));
                // The procedure is registered before its parameters are filled in; the later steps
                // change the same object.
                this.schema.addProcedure(procedure);

                String argmodestr = rs.getString("proargmodes");
                String argnamestr = rs.getString("proargnames");
                String allargtypestr = rs.getString("proallargtypes"); //oids of all args
                String argtypestr = rs.getString("proargtypes");     //oids of input args
                int retType = rs.getInt("prorettype");

                String[] argmodes = null;
                if (argmodestr != null) {
                    argmodes = parseArray( argmodestr );
                }
                String[] argnames = parseArray( argnamestr );
                // proallargtypes lists every argument, out ones included, and is null when all are
                // inputs; proargtypes then lists only the inputs, for example "23 25".
                String[]  argtypes = ( allargtypestr == null )? parseArray( argtypestr ) : parseArray( allargtypestr );

                addParameters(procedure, argmodes, argnames, argtypes, retType);

                String functionSql = buildFunctionSql(procedure, rs.getString("prosrc"), rs.getString("lanname"));
                procedure.setRemarks( functionSql );

            }

        } catch(Exception e) {
            Logger.log(e);
        }
        finally {
            if (rs != null) {
                try { rs.close(); }
                catch (SQLException e) { Logger.log(e); }
            }
            if (ps != null) {
                try { ps.close(); }
                catch (SQLException e) { Logger.log(e); }
            }
        }

    }

    /**
     * Builds a CREATE FUNCTION statement from the function's parameters,
     * its source (pg_proc.prosrc) and its language name.
     */
    public static String buildFunctionSql(Procedure procedure, String pgprocSrc, String lanName) {
        // Without source the procedure's remarks are set to null.
        if (pgprocSrc == null) return null;

        StringBuffer buffer = new StringBuffer( 30 + (pgprocSrc.length() ) );

        buffer.append("CREATE FUNCTION " );
        buffer.append(procedure.getName());
        buffer.append("(");
        Vector parameters = procedure.getParameters();
        if (parameters != null) {
            for (int pc = 0; pc < parameters.size(); pc++) {
                if (pc != 0) buffer.append(", ");
                Parameter2 parameter = (Parameter2) parameters.get(pc);
                buffer.append(parameter.getName());
                buffer.append(' ');
                buffer.append(parameter.getDataType());
            }
        }

        buffer.append(")");
        buffer.append( " RETURNS ");
        Vector returnTypes  = procedure.getTypeChecks();
        // Only the first type check is used; if none was recorded, as when addParameters saw
        // argument modes, nothing follows RETURNS.
        if (returnTypes != null && returnTypes.size() > 0)
            buffer.append( ((Parameter2) returnTypes.get(0)).getDataType());

        buffer.append( " AS '");
        // The source is embedded between single quotes, with any quotes it contains doubled.
        buffer.append( pgprocSrc.replace("'", "''") );
        buffer.append("' ");

        buffer.append("LANGUAGE ");
        buffer.append(lanName);

        // For example, a function add with parameters a and b of type int4, return type int4,
        // source "select $1+$2" and language sql gives CREATE FUNCTION add(a int4, b int4) RETURNS
        // int4 AS 'select $1+$2' LANGUAGE sql.
        return buffer.toString();
    }

    /**
     * Handles both array text forms: "{i,o,b}" loses its braces and commas to give [i, o, b], and
     * "23 25" splits on spaces to [23, 25]. Null input gives null.
     */
    private String[] parseArray(String s){
        Vector v = new Vector();

        if( s == null ) return null;

        s = s.replaceAll("\\{|\\}", "");
        s = s.replaceAll(",", " ");
        StringTokenizer stk = new StringTokenizer(s, " ");
        while(stk.hasMoreElements()) v.add((String) stk.nextElement());

        return (String[]) v.toArray(new String[v.size()]);
    }

    /**
     * Everything is already set in readRoutines, so there are no per-procedure details left to
     * load.
     */
    @Override
    protected void loadDetails(Procedure procedure) {
    }

    private void addParameters(Procedure procedure, String[] modes, String[] names, String[] types, int retType)  {
        try {
            if (modes != null) {
                // Each argument takes its mode, name and type oid from the three arrays at the
                // same index.
                for (int ii = 0, maxII = modes.length; ii < maxII; ii++) {
                    String mode = modes[ii];
                    String name = names[ii];
                    int typeOid = Integer.parseInt(types[ii]);
                    int pos = -1;
                    // "b" maps to in-out, "o" to out, and any other mode, "i" included, to in.
                    if ( mode.equals("b") )
                        pos =  DatabaseMetaData.procedureColumnInOut;
                    else if ( mode.equals("o") )
                        pos =  DatabaseMetaData.procedureColumnOut;
                    else
                        pos =  DatabaseMetaData.procedureColumnIn;
                   Parameter2 parameter = createParameter( name, typeOid, pos );

                    procedure.addParameter(parameter);
                }
            } else {
                // Without modes all arguments are inputs, and the return type is kept as a type
                // check named ReturnVal at position 5, the JDBC procedureColumnReturn value.
                Parameter2 parameter = new Parameter2(this.schema);
                String dtype = null;
                String typeName = lookupPgTypeName( this.connection.getConnection(), retType );
                parameter.setName("ReturnVal");
                parameter.setPosition(5);
                Integer sqlType = lookupSqlType( this.connection.getConnection(), retType );

                DataType2 dataType = null;
                // The data type is tried by type name, then by SQL type code, then as int4; only
                // with a result is the parameter recorded as a type check.
                dataType = DataTypes.lookup(256, typeName, 0, 0);

                if (dataType == null) dataType = DataTypes.lookupByCode(sqlType.intValue());
                if (dataType == null) dataType = DataTypes.lookup(256, "int4", 0, 0);
                if (dataType != null) parameter.setDataType(dataType.getSqlName());
                parameter.setPrecision(sqlType.intValue());
                // This overwrites the SQL name set above, so the stored data type is the
                // PostgreSQL type name.
                parameter.setDataType(typeName);
                if (dataType != null) procedure.addTypeCheck(parameter);

                // Input parameters come only from names; without proargnames none are added.
                if (names != null) {
                    for (int ii = 0, maxII = names.length; ii < maxII; ii++) {
                        procedure.addParameter(createParameter( names[ii], Integer.parseInt( types[ ii ] ), DatabaseMetaData.procedureColumnIn ) );
                    }
                }
            }
        } catch(Exception e) {
            // Any failure, such as a missing name or an unparsable oid, hands over to the
            // inherited parameter loading; parameters already added stay on the procedure.
            super.loadParameters(procedure);
        }
    }

    /**
     * Lookup failures are logged and leave the type name null or the precision unset instead of
     * stopping the parameter from being built.
     */
    public Parameter2 createParameter(String pname, int typeOid, int position )  {
        Parameter2 parameter = new Parameter2(this.schema);
        parameter.setName( pname  );
        String typeName  = null;
        try {
             typeName  = lookupPgTypeName( this.connection.getConnection(), typeOid );
        } catch(Exception e) {
            Logger.log(e);
        }
        DataType2 dataType = DataTypes.lookup(256, typeName, 0, 0);
        if (dataType != null) parameter.setDataType(dataType.getSqlName());

        try {
            Integer sqlType = lookupSqlType( this.connection.getConnection(), typeOid );
            // The precision field carries the java.sql.Types code of the type.
            parameter.setPrecision( sqlType.intValue() );
        } catch(Exception e) {
            Logger.log(e);
        }

        // As in addParameters, the PostgreSQL type name replaces the SQL name set above, and the
        // position field takes the direction constant passed in.
        parameter.setDataType(typeName);
        parameter.setPosition(position);

        return parameter;
    }



    /*
     * Type lookups go through driver specific TypeInfo methods, resolved by reflection.
     */

    private PgTypeInfoLookup typeInfoLookup = null;

    /**
     * Created on first use; later calls reuse it whatever connection they pass.
     */
    private PgTypeInfoLookup getTypeInfoLookup(Connection con ) {
        if (typeInfoLookup == null)
            typeInfoLookup = new PgTypeInfoLookup( con );
        return typeInfoLookup;
    }


    private String lookupPgTypeName(Connection con, int oid  )
        throws IllegalArgumentException, IllegalAccessException, InvocationTargetException, SecurityException, NoSuchMethodException {

        return getTypeInfoLookup( con ).getPgTypeName( oid  );
    }

    private Integer lookupSqlType(Connection con, int oid  )
        throws IllegalArgumentException, IllegalAccessException, InvocationTargetException, SecurityException, NoSuchMethodException {

         return getTypeInfoLookup( con ).getSqlType( oid  );

    }

}
