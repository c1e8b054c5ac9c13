package app.xmi3;

import app.generator.AsyncCommand;
import app.project.Project2;
import app.zenravo.AttributeWrapper;
import app.zenravo.BeanWrapper;
import app.zenravo.ZenraVo;

/**
 * Writes the backend map file Map.mapxmi: the ejb-jar mapped to the database, and for each local
 * bean its entity (ejb-jar.xml#ContainerManagedEntity_&lt;bean&gt;) mapped to its table, each CMP
 * attribute to its column in that table's .tblxmi.
 */
public class MappingXmlWriter extends AsyncCommand {
	private static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
	private static final String BACKEND = "META-INF/backends/DBVA/";
	private ZenraVo tables;
	private Project2 database;

	public void setTables(ZenraVo tables) {
		this.tables = tables;
	}

	public void setDatabase(Project2 database) {
		this.database = database;
	}

	@Override
	public String getFileName() {
		return "Map.mapxmi";
	}

	public String toXml() {
		String name = database.getDatabaseName();
		StringBuffer bf = new StringBuffer(XML_HEADER);
		bf.append("<ejbrdbmapping:EjbRdbDocumentRoot xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:ejbrdbmapping=\"ejbrdbmapping.xmi\" xmlns:ejb=\"ejb.xmi\" xmlns:RDBSchema=\"RDBSchema.xmi\" xmi:id=\"EjbRdbDocumentRoot_1\" topToBottom=\"true\">");
		bf.append("<inputs xmi:type=\"ejb:EJBJar\" href=\"META-INF/ejb-jar.xml#ejb-jar_1\"/>");
		bf.append("<outputs xmi:type=\"RDBSchema:RDBDatabase\" href=\"").append(BACKEND).append(name).append(".dbxmi#").append(name).append("\"/>");
		BeanWrapper[] beans = tables.getLocalBeans();
		for (int i = 0; i < beans.length; i++) {
			String bean = beans[i].getName();
			String table = beans[i].getDetailName();
			bf.append("<nested xmi:type=\"ejbrdbmapping:RDBEjbMapper\" xmi:id=\"RDBEjbMapper_").append(bean).append("\">");
			bf.append("<inputs xmi:type=\"ejb:ContainerManagedEntity\" href=\"META-INF/ejb-jar.xml#ContainerManagedEntity_").append(bean).append("\"/>");
			bf.append("<outputs xmi:type=\"RDBSchema:RDBTable\" href=\"").append(BACKEND).append(table).append(".tblxmi#").append(table).append("\"/>");
			AttributeWrapper[] attributes = beans[i].getAttributes();
			for (int j = 0; j < attributes.length; j++) {
				bf.append("<nested xmi:id=\"").append(bean).append('_').append(attributes[j].getName()).append("\">");
				bf.append("<inputs xmi:type=\"ejb:CMPAttribute\" name=\"").append(attributes[j].getName()).append("\"/>");
				bf.append("<outputs xmi:type=\"RDBSchema:RDBColumn\" href=\"").append(BACKEND).append(table).append(".tblxmi#")
					.append(attributes[j].getColumnName()).append("\"/>");
				bf.append("</nested>");
			}
			bf.append("</nested>");
		}
		bf.append("</ejbrdbmapping:EjbRdbDocumentRoot>");
		return bf.toString();
	}
}
