/*
 * Describes one database driver choice: its display name, JDBC driver class, a URL template with
 * <name> placeholders, the dialect class names offered, the integer type codes it supports, and an
 * optional regex for reading a URL back. ConnectionSettings builds a table of these drivers and
 * filters it with supportsType. getCode reports the first type code. Placeholder codes are derived
 * from the URL template lazily, on the first getPlaceholderTypes call, and then cached.
 */
package app.dbsettings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DatabaseDriver implements PlaceholderType {

	private String name;
	private String driverClass;
	private String urlTemplate;
	private String[] dialects;
	private final int[] parameterTypes;
	private int[] placeholderTypes;
	private String pattern;
	
	/**
	 * A single type code is wrapped into a one-element array; with this constructor and the other
	 * one without a pattern, the pattern stays null.
	 */
	public DatabaseDriver(String name, String driverClass, String urlTemplate, String[] dialects, int type) {
		this(name, driverClass, urlTemplate, dialects, new int[]{type});
	}
	
	public DatabaseDriver(String name, String driverClass, String urlTemplate, String[] dialects, int type, String pattern) {
		this(name, driverClass, urlTemplate, dialects, new int[]{type}, pattern);
	}

	public DatabaseDriver(String name, String driverClass, String urlTemplate, String[] dialects, int[] types) {
		this.name = name;
		this.driverClass = driverClass;
		this.urlTemplate = urlTemplate;
		this.dialects = dialects;
		this.parameterTypes = types;
	}
	
	public DatabaseDriver(String name, String driverClass, String urlTemplate, String[] dialects, int[] types,
                          String pattern) {
		this.name = name;
		this.driverClass = driverClass;
		this.urlTemplate = urlTemplate;
		this.dialects = dialects;
		this.parameterTypes = types;
		this.pattern = pattern;
	}
	
	public String getUrlTemplate() {
		return urlTemplate;
	}

	public String[] getDialects() {
		return dialects;
	}

	public String getDriverClass() {
		return driverClass;
	}

	public String getName() {
		return name;
	}
	
	/**
	 * Linear scan of the type codes: a driver built with {2, 1048576} answers true for 2 and for
	 * 1048576, and false for 8.
	 */
	public boolean supportsType( int type ) {
		for( int i = 0; i < parameterTypes.length; i++) {
			if (parameterTypes[i] == type) 
				return true;
		}
		return false;
	}

	/** The database type (DataType2.DB_TYPES) the driver is for: its first type, 0 where it has none. */
	public int getCode() {
		int[] types = getParameterTypes();
		// A null or empty type array gives 0 rather than failing; for {8, 2097152} the result is
		// 8.
		return types == null || types.length == 0 ? 0 : types[0];
	}

	public int getKindCode() {
		return getCode();
	}

	public int[] getParameterTypes() {
		return parameterTypes;
	}

	public String getPattern() {
		return pattern;
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
	}
	
	/**
	 * Parses only once, because even a template with no markers yields a non-null empty array;
	 * setPlaceholderTypes can preset or replace the cached value.
	 */
	public int[] getPlaceholderTypes() {
		if (placeholderTypes == null)
			parsePlaceholders();
		return placeholderTypes;
	}

	public void setPlaceholderTypes(int[] placeholderTypes) {
		this.placeholderTypes = placeholderTypes;
	}

	public void parsePlaceholders() {

		// Matches each <...> marker in the URL template; the single capture group holds the text
		// between the brackets.
		final Pattern placeholderPattern = Pattern.compile("<([^>]*)>");

		ArrayList cache = new ArrayList(3);
		Matcher m = placeholderPattern.matcher(urlTemplate);
		String s = null;
		
		while( m.find() ) {
			// The pattern has exactly one group, so this inner loop runs once per marker.
			int c = m.groupCount();
			if (c > 0) {
				for ( int i = 0 ; i < c; i++ ) {
					s = m.group(i + 1);
					// Names are matched case-sensitively, and several spellings share a code (port
					// and port_number, database_name and database_filepath, UNICODE and charset).
					// An unrecognised name adds nothing, so the result can be shorter than the
					// number of markers.
					if ( s.equals("host_name") ) { cache.add( new Integer( PlaceholderType.HOST_NAME ) ); continue; }
					if ( s.equals("port_number") || s.equals("port") ) { cache.add( new Integer( PlaceholderType.PORT_NUMBER ) ); continue; }
					if ( s.equals("database_name") || s.equals("database_filepath") ) {cache.add( new Integer( PlaceholderType.DATABASE_NAME ) ); continue; }
					if ( s.equals("oracle_service_name") ) { cache.add( new Integer( PlaceholderType.ORACLE_SERVICE_NAME ) ); continue; }
					if ( s.equals("server_name") ) { cache.add( new Integer( PlaceholderType.SERVER_NAME ) ); continue; }
					if ( s.equals("username") ) { cache.add( new Integer( PlaceholderType.USERNAME ) ); continue; }
					if ( s.equals("password") ) { cache.add( new Integer( PlaceholderType.PASSWORD ) ); continue; }
					if ( s.equals("UNICODE") || s.equals("charset") ) { cache.add( new Integer( PlaceholderType.CHARSET ) ); continue; }
					if ( s.equals("domain") ) {cache.add( new Integer( PlaceholderType.DOMAIN ) ); } 
				}
			}
		}
		placeholderTypes = new int[cache.size()];
		int idx = 0;
		for(Iterator it = cache.iterator(); it.hasNext();) {
			placeholderTypes[idx++] = ((Integer) it.next()).intValue();			
		}
	}
}
