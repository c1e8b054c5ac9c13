/*
 * Produces a JBoss datasource descriptor with a single local-tx-datasource built from the five
 * values given through the setters. buildContent writes a fixed comment header and then the
 * elements in a set order. fileName derives the descriptor's name from the JNDI name, so
 * setJndiName must be called before the inherited writeFile uses it.
 */
package app.jboss;

import deploy.ant.AbstractBuildFile;

/**
 * Generates the JBoss datasource descriptor.
 */
public class DatasourceDescriptor extends AbstractBuildFile {

	private String connectionUrl = null;
	private String driverClass = null;
	private String jndiName = null;
	private String userName = null;
	private String password = null;

	private static final String XML_HEADER =
		"<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
		"<!-- ===================================================================== -->" +
		"<!--                                                                       -->" +
		"<!--  JBoss Server Configuration                                           -->" +
		"<!--                                                                       -->" +
		"<!-- ===================================================================== -->" +
		"<!-- ==================================================================== -->" +
		"<!--  Datasource config \t\t\t\t\t\t\t\t                   -->" +
		"<!-- ==================================================================== -->";

	public String buildContent() {
		StringBuffer buffer = new StringBuffer();
		buffer.append( XML_HEADER );
		buffer.append( "<datasources>" );
		buffer.append( "<local-tx-datasource>" );
		buffer.append( "<jndi-name>" ).append( jndiName ).append( "</jndi-name>" );
		buffer.append( "<connection-url>" ).append( connectionUrl ).append( "</connection-url>" );
		buffer.append( "<driver-class>" ).append( driverClass ).append( "</driver-class>" );
		buffer.append( "<user-name>" ).append( userName ).append( "</user-name>" );
		buffer.append( "<password>" ).append( password ).append( "</password>" );
		buffer.append( "</local-tx-datasource>" );
		buffer.append( "</datasources>" );
		return buffer.toString();
	}

	public void setConnectionUrl( String connectionUrl ) {
		this.connectionUrl = connectionUrl;
	}

	public void setDriverClass( String driverClass ) {
		this.driverClass = driverClass;
	}

	public void setJndiName( String jndiName ) {
		this.jndiName = jndiName;
	}

	public void setPassword( String password ) {
		this.password = password;
	}

	public void setUserName( String userName ) {
		this.userName = userName;
	}

	/**
	 * Derives the file name from the JNDI name.
	 */
	@Override
	public String fileName() {
		// Throws NullPointerException when no JNDI name was set. Each slash becomes an underscore,
		// so the name stays a single file in the target directory.
		String result = jndiName.replaceAll( "/", "_" );
		//Optionally remove the trailing "ds"
		if( result.toLowerCase().endsWith( "ds" ) ) {
			// The test lowercases only a copy, so the removed two characters may be ds, DS, Ds or
			// dS while the rest keeps its case.
			result = result.substring( 0, result.length() - 2 );
		}
		// Example: jdbc/MyDS becomes jdbc_MyDS, loses its last two characters to give jdbc_My, and
		// the file is jdbc_My-ds.xml.
		return result + "-ds.xml";
	}

}
