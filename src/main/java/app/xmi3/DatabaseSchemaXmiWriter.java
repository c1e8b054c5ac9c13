/*
 * Builds a database schema XMI document from the local beans of the model passed to setSchema,
 * which must be called before toXml. It writes a fixed database element whose tableGroup lists the
 * table ids, then one table element per bean with its columns. tableGroup and tablesXml walk the
 * same array in the same order and build ids with the same RDBTable_ prefix, so each id in the
 * list names a table written below.
 */
package app.xmi3;

import app.zenravo.AttributeWrapper;
import app.zenravo.BeanWrapper;
import app.zenravo.ZenraVo;
import app.generator.AsyncCommand;

public class DatabaseSchemaXmiWriter extends AsyncCommand {
	private static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

	private ZenraVo schema;

	public DatabaseSchemaXmiWriter() {
		super();
	}

	public String toXml() {
		StringBuffer bf = new StringBuffer();
		bf.append(XML_HEADER);
		bf.append(
			"<xmi:XMI xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:RDBSchema=\"RDBSchema.xmi\">");
		// The database name is a fixed literal. The tableGroup attribute lists the id of
		// each table written below.
		bf.append(
			"<RDBSchema:RDBDatabase xmi:id=\"RDBDatabase_1\" name=\"TopDownDB\" tableGroup=\"" + tableGroup() + "\">");
		bf.append("<dataTypeSet href=\"UDBV7_Primitives.xmi#SQLPrimitives_1\"/>");
		bf.append("</RDBSchema:RDBDatabase>");

		bf.append(tablesXml());

		bf.append("</xmi:XMI>");
		return bf.toString();
	}

	/**
	 * Joins the ids with single spaces and no trailing space: beans X and Y give "RDBTable_X
	 * RDBTable_Y", and a null array leaves the attribute empty.
	 */
	private String tableGroup() {
		BeanWrapper[] beans = schema.getLocalBeans();
		StringBuffer bf = new StringBuffer();
		if (beans != null) {
			for (int i = 0; i < beans.length; i++) {
				if (i > 0)
					bf.append(' ');
				bf.append("RDBTable_");
				bf.append(beans[i].getDetailName());
			}
		}
		return bf.toString();
	}

	private String tablesXml() {
		BeanWrapper[] beans = schema.getLocalBeans();
		if (beans != null) {
			int size = beans.length;
			StringBuffer bf = new StringBuffer();
			for (int i = 0; i < size; i++) {
				String table = beans[i].getDetailName();
				bf.append("<RDBSchema:RDBTable xmi:id=\"RDBTable_");
				bf.append(table);
				bf.append("\" name=\"");
				bf.append(table);
				bf.append("\" primaryKey=\"");
				bf.append(table);
				bf.append("_PRIMARYKEY\" database=\"RDBDatabase_1\">");
				bf.append("<namedGroup xmi:type=\"RDBSchema:SQLReference\" xmi:id=\"");
				bf.append(table);
				bf.append("_PRIMARYKEY\" members=\"------RDBColumn_1\" table=\"RDBTable_");
				bf.append(table);
				bf.append("\" constraint=\"Constraint_");
				bf.append(table);
				bf.append("_\"/>");
				// Each attribute becomes a columns element whose id is the table name, an
				// underscore and the column name, so two tables that share a column name still get
				// distinct ids.
				AttributeWrapper[] attributes = beans[i].getAttributes();
				for (int j = 0; j < attributes.length; j++) {
					String columnName = attributes[j].getColumnName();
					bf.append("<columns xmi:id=\"");
					bf.append(table);
					bf.append("_");
					bf.append(columnName);
					bf.append("\" name=\"");
					bf.append(columnName);
					bf.append("\">");
					bf.append("</columns>");
				}
				bf.append("</RDBSchema:RDBTable>");
			}
			return bf.toString();
		} else
			return "";
	}

	public void setSchema(ZenraVo schema) {
		this.schema = schema;
	}
	@Override
	public String getFileName() {
		return "schema.dbxmi";
	}
}
