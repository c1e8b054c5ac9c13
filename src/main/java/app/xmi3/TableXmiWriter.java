/*
 * Writes one table XMI document for the bean passed to setTable, with links to the database and
 * schema files named by setDatabase; both setters must be called before getFileName and toXml.
 * toXml emits the attribute columns, then the columns that reference other elements, then the
 * primary key group and its constraint, then one foreign key group per referenced parent. The two
 * optional parts return null when empty and are skipped.
 */
package app.xmi3;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import app.zenravo.AttributeWrapper;
import app.zenravo.BeanWrapper;
import app.zenravo.ZenraVo;
import app.project.Project2;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.Relationship2;
import app.generator.AsyncCommand;

public class TableXmiWriter extends AsyncCommand {
	private static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
	private Project2 database;
	private ZenraVo schema;
	private BeanWrapper table;

	@Override
	public String getFileName() {
		return table.getDetailName() + ".tblxmi";
	}

	public String toXml() {

		StringBuffer bf = new StringBuffer();
		String tableName = table.getDetailName();

		bf.append(XML_HEADER);
		bf.append(
			"<RDBSchema:RDBTable xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:RDBSchema=\"RDBSchema.xmi\" xmi:id=\"" + tableName + "\" name=\""
				+ table.getDetailName() + "\" primaryKey=\"PK_" + tableName + "\">");
		// Both hrefs use the project's database name for the file and for the fragment id: SHOP
		// gives META-INF/backends/DBVA/SHOP.dbxmi#SHOP.
		bf.append("<database href=\"META-INF/backends/DBVA/" + database.getDatabaseName() + ".dbxmi#" + database.getDatabaseName() + "\"/>");
		bf.append("<schema href=\"META-INF/backends/DBVA/" + database.getDatabaseName() + ".schxmi#" + database.getDatabaseName() + "\"/>");

		bf.append(columnsXml());
		// referencedColumnsXml and foreignKeysXml return null rather than an empty string when
		// nothing qualifies, so each result is checked before it is appended.
		String colXml = referencedColumnsXml();
		if (colXml != null) bf.append(colXml);
		bf.append(constraintsXml());
		String refXml = foreignKeysXml();
		if (refXml != null) bf.append(refXml);

		bf.append("</RDBSchema:RDBTable>");

		return bf.toString();
	}

	private String columnsXml() {
		SqlTypeMap typeMap = SqlTypeMap.getInstance();
		StringBuffer bf = new StringBuffer();
		AttributeWrapper[] atwArray = table.getAttributes();
		for (int i = 0; i < atwArray.length; i++) {
			AttributeWrapper atw = atwArray[i];
			bf.append(
				"<columns xmi:type=\"RDBSchema:RDBColumn\" xmi:id=\""
					+ atw.getColumnName()
					+ "\" name=\""
					+ atw.getColumnName()
					+ "\">");
			// Every attribute's type code must have an entry in SqlTypeMap. Otherwise getTypeInfo
			// returns null, the chained call throws NullPointerException, and no document is
			// produced.
			String sqlType = typeMap.getTypeInfo(atw.getSqlType()).getTypeName();
			String primitiveId = typeMap.getTypeInfo(atw.getSqlType()).getTypeId();
			bf.append(
				"<type xmi:type=\"RDBSchema:" + sqlType + "\" xmi:id=\"RDBSchema:" + atw.getColumnName() + "\">");
			bf.append(
				"<originatingType xmi:type=\"RDBSchema:"
					+ sqlType
					+ "\" href=\"SQL92_Primitives.xmi#"
					+ primitiveId
					+ "\"/>");
			bf.append("</type>");
			bf.append("</columns>");
		}
		return bf.toString();
	}

	private String constraintsXml() {
		StringBuffer bf = new StringBuffer();
		String primaryKey = "PK_" + table.getDetailName();
		bf.append(
			"<namedGroup xmi:type=\"RDBSchema:SQLReference\" xmi:id=\""
				+ primaryKey
				+ "\" name=\""
				+ primaryKey
				+ "\" members=\"");

		// count only decides the separators, so primary key columns ID and CODE give members="ID
		// CODE"; with no primary key attribute the list is empty.
		int count = 0;
		AttributeWrapper atw;
		AttributeWrapper[] atwArray = table.getAttributes();
		for (int i = 0; i < atwArray.length; i++) {
			atw = atwArray[i];
			if (atw.isPrimaryKey()) {
				if (count > 0) bf.append(" ");
				bf.append(atw.getColumnName());
				count++;
			}
		}
		bf.append("\" constraint=\"SQLConstraint_" + primaryKey + "\"");

		// The namedGroup tag is still open here. With relationships it gets one referenceByKey
		// child per relationship, each pointing at FK_ plus this table's detail name in the from
		// classifier's file, and then a closing tag; otherwise it is self-closed.
		Relationship2[] relationshipArray = ((Classifier)table.getEjbDetail()).toFromRelationshipArray();
		if (relationshipArray.length > 0) {
			bf.append(">");
			for (int i = 0; i < relationshipArray.length; i++) {
				Classifier entity2 = relationshipArray[i].getFromClassifier();
				bf.append(
					"<referenceByKey href=\""
						+ "META-INF/backends/DBVA/"
						+ entity2.getName()
						+ ".tblxmi#"
						+ "FK_"
						+ table.getDetailName()
						+ "\"/>");
			}
			bf.append("</namedGroup>");
		} else
			bf.append("/>");

		// The primary key constraint is written whether or not any attribute is a primary key.
		bf.append(
			" <constraints xmi:id=\""
				+ "SQLConstraint_"
				+ primaryKey
				+ "\" name=\""
				+ primaryKey
				+ "\" type=\"PRIMARYKEY\" primaryKey=\""
				+ primaryKey
				+ "\"/>");

		return bf.toString();
	}

	/**
	 * Walks the detail element's DBColumn children and writes a column only for those whose
	 * refColumn property is set. The type code comes from the child's type property, not from an
	 * attribute wrapper. Returns null when no child qualifies.
	 */
	private String referencedColumnsXml() {
		ModelElement3 dbTable = table.getEjbDetail();
		SqlTypeMap typeMap = SqlTypeMap.getInstance();
		StringBuffer bf = new StringBuffer();
		int rcCount = 0;
		Iterator iter = dbTable.childIterator("DBColumn");
		while (iter.hasNext()) {
			ModelElement3 dbColumn = (ModelElement3) iter.next();
			if (dbColumn != null) {
				ModelElement3 oRefColumn = dbColumn.getModelPropertyAsMetaModelElement("refColumn");
				if (oRefColumn != null) {
					rcCount++;
					bf.append(
						"<columns xmi:type=\"RDBSchema:RDBColumn\" xmi:id=\""
							+ dbColumn.getName()
							+ "\" name=\""
							+ dbColumn.getName()
							+ "\">");
					String sqlType = typeMap.getTypeInfo(dbColumn.getModelPropertyAsInt("type")).getTypeName();
					String primitiveId = typeMap.getTypeInfo(dbColumn.getModelPropertyAsInt("type")).getTypeId();
					bf.append(
						"<type xmi:type=\"RDBSchema:"
							+ sqlType
							+ "\" xmi:id=\"RDBSchema:"
							+ dbColumn.getName()
							+ "\">");
					bf.append(
						"<originatingType xmi:type=\"RDBSchema:"
							+ sqlType
							+ "\" href=\"SQL92_Primitives.xmi#"
							+ primitiveId
							+ "\"/>");
					bf.append("</type>");
					bf.append("</columns>");
				}
			}
		}

		if (rcCount > 0)
			return bf.toString();
		else
			return null;
	}

	private String foreignKeysXml() {
		ModelElement3 dbColumn, oRefColumn;
		ModelParent oRefParent;
		ArrayList columnArrayList;

		Hashtable refParentKeys = new Hashtable(); /* hashtable key=ModelElement(parent)
															 value=ArrayList of ModelElement(dbColumn)
												    */
		Iterator iter = table.getEjbDetail().childIterator("DBColumn");
		// Columns A and B that both refer to columns under parent P end up in one list keyed by P,
		// in child iteration order.
		while (iter.hasNext()) {
			dbColumn = (ModelElement3) iter.next();
			if (dbColumn != null) {
				oRefColumn = dbColumn.getModelPropertyAsMetaModelElement("refColumn");
				if (oRefColumn != null) {
					oRefParent = oRefColumn.getParent();
					if ((columnArrayList = (ArrayList) refParentKeys.get(oRefParent)) != null)
						columnArrayList.add(dbColumn);
					else {
						columnArrayList = new ArrayList();
						columnArrayList.add(dbColumn);
						refParentKeys.put(oRefParent, columnArrayList);
					}
				}
			}
		}

		StringBuffer bf = new StringBuffer();
		int rcCount = 0;
		// Hashtable enumeration order is not defined, so the order of the foreign key groups can
		// differ between runs, while the member order inside a group follows the child iteration.
		for (Enumeration enu = refParentKeys.keys(); enu.hasMoreElements();) {
			// The key read back here is the referenced parent. Its name forms both ids, so parent
			// P yields FK_P with members "A B", targeting P.tblxmi#PK_P.
			oRefColumn = (ModelElement3) enu.nextElement();
			String foreignKey = "FK_" + oRefColumn.getName();
			bf.append(
				"<namedGroup xmi:type=\"RDBSchema:RDBReferenceByKey\" xmi:id=\""
					+ foreignKey
					+ "\" name=\""
					+ foreignKey
					+ "\" members=\"");
			columnArrayList = (ArrayList) refParentKeys.get(oRefColumn);
			int itemCount = 0;
			for (Iterator iter2 = columnArrayList.iterator(); iter2.hasNext();) {
				dbColumn = (ModelElement3) iter2.next();
				if (itemCount != 0) bf.append(" ");
				bf.append(dbColumn.getName());
				itemCount++;
			}
			bf.append("\" constraint=\"SQLConstraint_" + foreignKey + "\">");
			bf.append(
				"<target href=\""
					+ "META-INF/backends/DBVA/"
					+ oRefColumn.getName()
					+ ".tblxmi#PK_"
					+ oRefColumn.getName()
					+ "\"/>");
			bf.append("</namedGroup>");
			bf.append(
				"<constraints xmi:id=\""
					+ "SQLConstraint_"
					+ foreignKey
					+ "\" name=\""
					+ foreignKey
					+ "\" type=\"FOREIGNKEY\" referenceByKey=\""
					+ foreignKey
					+ "\"/>");
			rcCount++;
		}

		if (rcCount > 0)
			return bf.toString();
		else
			return null;
	}

	public void setTable(BeanWrapper table) {
		this.table = table;
	}
	public void setDatabase(Project2 database) {
		this.database = database;
	}
	public void setSchema(ZenraVo schema) {
		this.schema = schema;
	}
}
