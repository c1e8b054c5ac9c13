package app.xmi3;

import java.util.Iterator;

import app.generator.AsyncCommand;
import app.model.ModelElement3;
import app.project.Project2;

/**
 * Writes the .tblxmi of a table that a bean's table refers to but that no bean of the set maps:
 * its columns (from the table's DBColumn children) and its primary key PK_&lt;table&gt;, which the
 * foreign keys of TableXmiWriter point at.
 */
public class TableXmlWriter extends AsyncCommand {
	private static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
	private Project2 database;
	private ModelElement3 table;

	public void setTable(ModelElement3 table) {
		this.table = table;
	}

	public void setDatabase(Project2 database) {
		this.database = database;
	}

	@Override
	public String getFileName() {
		return table.getName() + ".tblxmi";
	}

	public String toXml() {
		String name = table.getName();
		String db = database.getDatabaseName();
		String primaryKey = "PK_" + name;
		SqlTypeMap typeMap = SqlTypeMap.getInstance();
		StringBuffer bf = new StringBuffer(XML_HEADER);
		bf.append("<RDBSchema:RDBTable xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:RDBSchema=\"RDBSchema.xmi\" xmi:id=\"")
			.append(name).append("\" name=\"").append(name).append("\" primaryKey=\"").append(primaryKey).append("\">");
		bf.append("<database href=\"META-INF/backends/DBVA/").append(db).append(".dbxmi#").append(db).append("\"/>");
		bf.append("<schema href=\"META-INF/backends/DBVA/").append(db).append(".schxmi#").append(db).append("\"/>");
		StringBuffer keys = new StringBuffer();
		for (Iterator iter = table.childIterator("DBColumn"); iter.hasNext();) {
			ModelElement3 column = (ModelElement3) iter.next();
			SqlTypeInfo type = typeMap.getTypeInfo(column.getModelPropertyAsInt("type"));
			bf.append("<columns xmi:type=\"RDBSchema:RDBColumn\" xmi:id=\"").append(column.getName()).append("\" name=\"").append(column.getName()).append("\">");
			bf.append("<type xmi:type=\"RDBSchema:").append(type.getTypeName()).append("\" xmi:id=\"RDBSchema:").append(column.getName()).append("\">");
			bf.append("<originatingType xmi:type=\"RDBSchema:").append(type.getTypeName()).append("\" href=\"SQL92_Primitives.xmi#").append(type.getTypeId()).append("\"/>");
			bf.append("</type></columns>");
			if (column.getModelPropertyAsBoolean("primaryKey")) {
				keys.append(keys.length() > 0 ? " " : "").append(column.getName());
			}
		}
		bf.append("<namedGroup xmi:type=\"RDBSchema:SQLReference\" xmi:id=\"").append(primaryKey).append("\" name=\"").append(primaryKey)
			.append("\" members=\"").append(keys).append("\" constraint=\"SQLConstraint_").append(primaryKey).append("\"/>");
		bf.append("<constraints xmi:id=\"SQLConstraint_").append(primaryKey).append("\" name=\"").append(primaryKey)
			.append("\" type=\"PRIMARYKEY\" primaryKey=\"").append(primaryKey).append("\"/>");
		bf.append("</RDBSchema:RDBTable>");
		return bf.toString();
	}
}
