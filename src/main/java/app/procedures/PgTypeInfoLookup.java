/*
 * Resolves PostgreSQL type names and java.sql.Types codes for type oids by calling driver methods
 * through reflection. The constructor picks one target object and two Method handles once, and
 * both lookups invoke those handles on that target, so the driver classes are never referenced
 * directly.
 */
package app.procedures;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;

import app.util.Logger;

/**
 * Looks up PostgreSQL type names and SQL types through the driver's
 * type info methods, resolved by reflection.
 */
class PgTypeInfoLookup {

    public PgTypeInfoLookup(Connection con) {

        try {
            DatabaseMetaData dmeta = con.getMetaData();
            // Drivers of version 8.4 or later, such as 8.4 or 9.0 but not 8.3, are first tried
            // through the connection's getTypeInfo() object and the TypeInfo interface loaded with
            // the connection's class loader.
            if( dmeta.getDriverMajorVersion() >= 9 ||
            (  dmeta.getDriverMajorVersion() == 8 && dmeta.getDriverMinorVersion() >= 4 ))
            {
                try {
                    Object pgconn = con.getClass().getMethod("getTypeInfo"  , new Class[]{ }).invoke(con, new Object[]{});

                    Class p8interface = Class.forName("org.postgresql.core.TypeInfo", true,  con.getClass().getClassLoader()  );

                    Method h_pgTypeMethod = p8interface.getMethod("getPGType"  , new Class[]{  int.class });
                     Method h_spgTypeMethod = p8interface.getMethod("getSQLType"  , new Class[]{  int.class });

                     this.h_pgTypeMethod = h_pgTypeMethod;
                     this.h_sqlTypeMethod= h_spgTypeMethod;
                     this.typeInfo = pgconn;
                     // Returning here skips the fallback below, so the handles found on the
                     // TypeInfo path are kept.
                     return;
                }catch(java.lang.ClassNotFoundException e) {
                    Logger.log(e);
                }catch(IllegalArgumentException e) {
                    Logger.log(e);
                }catch(IllegalAccessException e) {
                    Logger.log(e);
                }catch(InvocationTargetException e) {
                    Logger.log(e);
                }catch(SecurityException e) {
                    Logger.log(e);
                }catch(NoSuchMethodException e) {
                    Logger.log(e);
                }
            }
        } catch(SQLException e) {
            Logger.log(e);
        }

        // Reached for older drivers or when the TypeInfo path failed: the methods are looked up on
        // the connection's own class and invoked on the connection. If this lookup fails too, the
        // fields stay null.
        try {
            this.h_pgTypeMethod = con.getClass().getMethod("getPGType"  , new Class[]{   int.class });
            this.h_sqlTypeMethod = con.getClass().getMethod("getSQLType"  , new Class[]{  int.class });
            this.typeInfo = con;
        }catch(SecurityException e) {
            Logger.log(e);
        }catch(NoSuchMethodException e) {
            Logger.log(e);
        }
    }


    public String getPgTypeName(int oid ) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException, SecurityException {
        // The oid is boxed so that Method.invoke can pass it to the int parameter.
        return (String) h_pgTypeMethod.invoke( this.typeInfo,   new Integer( oid   )   );
    }

    /**
     * @return sql type (from java.sql.Types) for the given type oid.
     */

    final Integer getSqlType(int oid  )
        throws IllegalArgumentException, IllegalAccessException, InvocationTargetException, SecurityException {

        Integer sqlType  = (Integer) h_sqlTypeMethod.invoke( this.typeInfo,   new Integer( oid   )   );

        return sqlType;

    }

   /**
    * typeInfo is the object both handles are invoked on: either the TypeInfo instance or the
    * connection itself.
    */
   private Object typeInfo = null;
   private Method h_pgTypeMethod = null;
   private Method h_sqlTypeMethod= null;

}
