/*
 * Copies a ConnectionSettings object to and from XML attributes. writeConfig adds a PHPHibernate
 * child under the node it is given and writes every setting onto that child. readConfig reads the
 * same attribute names from whichever node it is handed, so a caller reading back passes the
 * PHPHibernate element, not the parent that writeConfig received. Booleans and the framework
 * number go through typed attribute setters and come back through typed getters.
 */
package app.dbsettings;

import app.project.Project2;
import app.xml.XmlElement;

public class ConfigSerializer {

	private Project2 store;
	
	public ConfigSerializer(Project2 store) {
		this.store = store;
	}
	
	public void writeConfig(XmlElement projectNode, ConnectionSettings settings) {
		
		XmlElement node = projectNode.createChild("PHPHibernate");

		node.setAttribute("DNS", settings.getDns());
		node.setAttribute("AdapterPath", settings.getAdapterPath());		
		node.setAttribute("Dialect", settings.getDialect());
		node.setAttribute("AdapterDriver", settings.getAdapterDriver());
		node.setAttribute("AdapterClass", settings.getAdapterClass());		
		node.setAttribute("SrcFolder",settings.getSrcFolder());
		node.setAttribute("CompiledFolder", settings.getCompiledFolder());
		node.setAttribute("AutoFlush", settings.isAutoFlush());
		node.setAttribute("QuoteIdentifier", settings.isQuoteIdentifier());
		// The framework code is stored with the integer setter, and readConfig reads it back with
		// getIntAttribute.
		node.setIntAttribute("Framework", settings.getFramework());
	}
	
	public void readConfig(XmlElement projectNode, ConnectionSettings settings) {
		settings.setDns(projectNode.getAttribute("DNS"));
		settings.setAdapterPath(projectNode.getAttribute("AdapterPath"));		
		settings.setDialect(projectNode.getAttribute("Dialect"));
		settings.setAdapterDriver(projectNode.getAttribute("AdapterDriver"));
		settings.setAdapterClass(projectNode.getAttribute("AdapterClass"));
		// Folders and framework are read only when the attribute is present, so XML without them
		// keeps the defaults ConnectionSettings starts with: "classes", "compiled" and framework
		// 1.
		if (projectNode.hasAttribute("SrcFolder")) {
			settings.setSrcFolder( projectNode.getAttribute("SrcFolder") );
		}
		if (projectNode.hasAttribute("CompiledFolder")) {
			settings.setCompiledFolder( projectNode.getAttribute("CompiledFolder") );
		}
		if (projectNode.hasAttribute("Framework")) {
			settings.setFramework( projectNode.getIntAttribute("Framework") );
		}		
		
		settings.setAutoFlush(projectNode.getBooleanAttribute("AutoFlush"));
		settings.setQuoteIdentifier(projectNode.getBooleanAttribute("QuoteIdentifier"));
	}
}
