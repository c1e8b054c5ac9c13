/*
 * Produces the jbosscmp-jdbc.xml text that maps entity beans onto database tables and columns.
 * buildContent writes a fixed header and a defaults block holding the datasource and its mapping,
 * then asks entitiesXml for one entity element per local bean of the ZenraVo set given through
 * setBeans. The setters must run before buildContent, and the text is built as one unindented
 * string that the inherited writeFile parses and saves formatted under fileName.
 */
package app.jboss;

import deploy.ant.AbstractBuildFile;
import app.zenravo.AttributeWrapper;
import app.zenravo.BeanWrapper;
import app.zenravo.ZenraVo;

/**
 * Generates the JBoss CMP JDBC descriptor.
 */
public class CmpJdbcDescriptor extends AbstractBuildFile {

	private String dataSource = null;
	private String datasourceMapping = null;
	private ZenraVo beans;

	private static final String XML_HEADER =
		"<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
		"<!DOCTYPE jbosscmp-jdbc PUBLIC \"-//JBoss//DTD JBOSSCMP-JDBC 3.0//EN\" \"http://www.jboss.org/j2ee/dtd/jbosscmp-jdbc_3_0.dtd\">";

	public String buildContent() {
		StringBuffer buffer = new StringBuffer();
		buffer.append( XML_HEADER );
		buffer.append( "<jbosscmp-jdbc>" );
		buffer.append( "<defaults>" );
		// StringBuffer.append of a null String writes the four letters null, so an unset
		// datasource or mapping still yields an element holding that text.
		buffer.append( "<datasource>" ).append( dataSource ).append( "</datasource>" );
		buffer.append( "<datasource-mapping>" ).append( datasourceMapping ).append( "</datasource-mapping>" );
		buffer.append( "</defaults>" );
		buffer.append( "<enterprise-beans>" );
		buffer.append( entitiesXml() );
		buffer.append( "</enterprise-beans>" );
		buffer.append( "</jbosscmp-jdbc>" );
		return buffer.toString();
	}

	/**
	 * Generates the entity xml.
	 */
	private String entitiesXml() {
		// Needs setBeans first. A null bean array gives an empty enterprise-beans element rather
		// than an error.
		BeanWrapper[] wr = beans.getLocalBeans();
		if( wr == null ) {
			return "";
		}
		StringBuffer b = new StringBuffer();
		int len = wr.length;
		for( int z = 0; z < len; z++ ) {
			b.append( "<entity>" );
			b.append( "<ejb-name>" ).append( wr[z].getName() ).append( "</ejb-name>" );
			// Without EJB detail only the entity name and field names are written; table, column
			// and type mappings are all skipped.
			boolean hasDetail = wr[z].hasEjbDetail();
			if( hasDetail ) {
				b.append( "<table-name>" ).append( wr[z].getDetailName() ).append( "</table-name>" );
			}
			//Fields
			AttributeWrapper[] attribs = wr[z].getAttributes();
			// A bean with no attribute array gets no cmp-field elements.
			int attribLen = attribs != null ? attribs.length : 0;
			for( int g = 0; g < attribLen; g++ ) {
				b.append( "<cmp-field>" );
				b.append( "<field-name>" ).append( attribs[g].getName() ).append( "</field-name>" );
				if( hasDetail ) {
					b.append( "<column-name>" ).append( attribs[g].getColumnName() ).append( "</column-name>" );
					//Types are only written when both are known.
					String jdbcType = attribs[g].getSqlTypeName();
					String sqlType = attribs[g].getSqlTypeDefinition();
					if( jdbcType != null && sqlType != null ) {
						b.append( "<jdbc-type>" ).append( jdbcType ).append( "</jdbc-type>" );
						b.append( "<sql-type>" ).append( sqlType ).append( "</sql-type>" );
					}
				}
				b.append( "</cmp-field>" );
			}
			b.append( "</entity>" );
		}
		return b.toString();
	}

	public void setDataSource( String dataSource ) {
		this.dataSource = dataSource;
	}

	public void setDatasourceMapping( String datasourceMapping ) {
		this.datasourceMapping = datasourceMapping;
	}

	public void setBeans( ZenraVo beans ) {
		this.beans = beans;
	}

	@Override
	public String fileName() {
		return "jbosscmp-jdbc.xml";
	}

}
