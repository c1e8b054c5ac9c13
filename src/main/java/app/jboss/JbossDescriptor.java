/*
 * Produces jboss.xml, which binds each bean of the ZenraVo set given through setBeans to its JNDI
 * names. buildContent writes the header, a fixed unauthenticated principal and one
 * enterprise-beans element filled by three helpers in turn: entity entries from the local beans,
 * session entries from the remote beans and message-driven entries from the local-remote beans.
 * Each helper returns an empty string when its bean array is null, so a missing group simply drops
 * out.
 */
package app.jboss;

import deploy.ant.AbstractBuildFile;
import app.zenravo.BeanWrapper;
import app.zenravo.ZenraVo;

/**
 * Generates the JBoss deployment descriptor.
 */
public class JbossDescriptor extends AbstractBuildFile {

	private static final String XML_HEADER =
		"<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
		"<!DOCTYPE jboss PUBLIC \"-//JBoss//DTD JBOSS 3.0//EN\" \"http://www.jboss.org/j2ee/dtd/jboss_3_0.dtd\">";
	private ZenraVo beans;

	public void setBeans( ZenraVo beans ) {
		this.beans = beans;
	}

	public String buildContent() {
		StringBuffer buffer = new StringBuffer();
		buffer.append( XML_HEADER );
		buffer.append( "<jboss>" );
		// The unauthenticated principal is always the literal nobody; no setter changes it.
		buffer.append( "<unauthenticated-principal>nobody</unauthenticated-principal>" );
		buffer.append( "<enterprise-beans>" );
		buffer.append( entityXml() );
		buffer.append( sessionXml() );
		buffer.append( messageDrivenXml() );
		buffer.append( "</enterprise-beans>" );
		buffer.append( "</jboss>" );
		return buffer.toString();
	}

	private String messageDrivenXml() {
		BeanWrapper[] wr = beans.getLocalRemoteBeans();
		if( wr != null ) {
			int len = wr.length;
			StringBuffer ret = new StringBuffer();
			for( int z = 0; z < len; z++ ) {
				ret.append( "<message-driven>" );
				ret.append( "<ejb-name>" ).append( wr[z].getName() ).append( "</ejb-name>" );
				// Every message-driven entry takes its destination from getJndiOrBeanName and gets
				// the same Standard Message Driven Bean configuration name.
				ret.append( "<destination-jndi-name>" ).append( wr[z].getJndiOrBeanName() ).append( "</destination-jndi-name>" );
				ret.append( "<configuration-name>" ).append( "Standard Message Driven Bean" ).append( "</configuration-name>" );
				ret.append( "</message-driven>" );
			}
			return ret.toString();
		} else {
			return "";
		}
	}

	private String sessionXml() {
		BeanWrapper[] wr = beans.getRemoteBeans();
		if( wr != null ) {
			int len = wr.length;
			StringBuffer ret = new StringBuffer();
			for( int z = 0; z < len; z++ ) {
				ret.append( "<session>" );
				ret.append( "<ejb-name>" ).append( wr[z].getName() ).append( "</ejb-name>" );
				//<local-jndi-name> element only displayed if there's a local interface
				if( wr[z].hasRemote() ) {
					ret.append( "<jndi-name>" ).append( wr[z].getJndiName() ).append( "</jndi-name>" );
				}
				if( wr[z].hasLocal() ) {
					ret.append( "<local-jndi-name>" ).append( wr[z].getJndiLocalName() ).append( "</local-jndi-name>" );
				}
				// A bean with both interfaces ends up with both names, jndi-name first; a bean
				// with neither gets only its ejb-name.
				ret.append( "</session>" );
			}
			return ret.toString();
		} else {
			return "";
		}
	}

	private String entityXml() {
		BeanWrapper[] wr = beans.getLocalBeans();
		if( wr != null ) {
			int len = wr.length;
			StringBuffer ret = new StringBuffer();
			for( int z = 0; z < len; z++ ) {
				ret.append( "<entity>" );
				ret.append( "<ejb-name>" ).append( wr[z].getName() ).append( "</ejb-name>" );
				// Entities follow the same rule as sessions: jndi-name only with a remote
				// interface and local-jndi-name only with a local one.
				if( wr[z].hasRemote() ) {
					ret.append( "<jndi-name>" ).append( wr[z].getJndiName() ).append( "</jndi-name>" );
				}
				if( wr[z].hasLocal() ) {
					ret.append( "<local-jndi-name>" ).append( wr[z].getJndiLocalName() ).append( "</local-jndi-name>" );
				}
				ret.append( "</entity>" );
			}
			return ret.toString();
		} else {
			return "";
		}
	}

	@Override
	public String fileName() {
		return "jboss.xml";
	}

}
