/*
 * Maps JDBC codes from java.sql.Types to short type names. These are held in a Hashtable that the
 * private constructor fills once for a single, lazily created instance.
 */
package v.sqlmap;

import java.sql.Types;
import java.util.Hashtable;

public class SqlTypeMap {

	private Hashtable typeNames = new Hashtable();
	static private SqlTypeMap instance;

	static public SqlTypeMap getInstance() {
		if( instance == null ) {
			instance = new SqlTypeMap();
		}
		return instance;
	}

	private SqlTypeMap() {
		// Several codes share a name: FLOAT and DOUBLE give "float", the four integer sizes give
		// "int", and CHAR and VARCHAR give "char".
		typeNames.put( new Integer( Types.BIT ), "bit" );

		typeNames.put( new Integer( Types.FLOAT ), "float" );
		typeNames.put( new Integer( Types.DOUBLE ), "float" );

		typeNames.put( new Integer( Types.TINYINT ), "int" );
		typeNames.put( new Integer( Types.SMALLINT ), "int" );
		typeNames.put( new Integer( Types.INTEGER ), "int" );
		typeNames.put( new Integer( Types.BIGINT ), "int" );

		typeNames.put( new Integer( Types.NUMERIC ), "decimal" );

		typeNames.put( new Integer( Types.DATE ), "date" );
		typeNames.put( new Integer( Types.TIME ), "time" );
		typeNames.put( new Integer( Types.TIMESTAMP ), "datetime" );

		typeNames.put( new Integer( Types.BLOB ), "blob" );
		typeNames.put( new Integer( Types.VARCHAR ), "char" );
		typeNames.put( new Integer( Types.CLOB ), "clob" );
		typeNames.put( new Integer( Types.CHAR ), "char" );
	}

	/**
	 * Codes without an entry, such as Types.LONGVARCHAR, yield "char". A null argument makes
	 * Hashtable.get throw NullPointerException.
	 */
	public String getTypeName( Integer p_SqlType ) {
		String result = (String) typeNames.get( p_SqlType );
		if( result == null ) {
			result = "char";
		}
		return result;
	}
}
