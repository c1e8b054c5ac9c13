/*
 * Writes one private PHP field for a DocElement, preceded by a comment block of mapping tags. The
 * first line starts with "@orm" and gives the column and SQL type for non-static elements, or a
 * "has"/"composed_of" relation for static ones. A second "@dbva" line adds id, partial-table,
 * array and fk/inverse options. The settings are stored on each generate call so writeAnnotations
 * can read them. The tables set through setTables are static and shared by all instances, and are
 * searched for partial-table columns. The context must be a PhpWriterContext.
 */
package app.codegen.php;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.ddl2.OrmUtils;
import app.model.DocElement;
import app.model.ElementInfo;
import app.model.Item;
import app.model.Operation2;
import app.types.DataTypes;
import mapping.xml.SqlNameQuoter;
import v.orm.ChainedGenerator;
import v.orm.CodeWriter;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import v.sqlmap.SqlTypeMap;

public class PhpFieldGenerator extends ChainedGenerator {

	/**
	 * Token written as id(assigned) and also compared against the element's author to detect
	 * assigned ids.
	 */
	private static final String ASSIGNED_ID="assigned";


	/**
	 * Token written as id(autogenerate) for non-static ids without a sequence.
	 */
	private static final String AUTOGENERATE_ID="autogenerate";

	/**
	 * Assigned at the start of generate; writeAnnotations reads it, so it is only valid once
	 * generate has run.
	 */
	private GeneratorSettings config=null;

	/**
	 * Static, so setTables on any instance changes the lookup for every instance.
	 */
	static private Operation2[] tables=null;

	public PhpFieldGenerator() {
	}

	/**
	 * Writes the annotated field declaration.
	 */
	@Override
	public void generate(GeneratorSettings config, Item item,
			OrmAdapter adapter, Placeholder context, ExtendedOptions options) {

		this.config=config;

		PhpCodeWriter writer = ((PhpWriterContext) context).getWriter();
		DocElement docElement  = (DocElement) item;

		writeAnnotations(docElement,writer);

		// add name of field
		writer.write("private $", true);
		// The PHP field name is the uncapitalized property name, matching what the annotations
		// describe.
		writer.writeInline(CodeWriter.uncapitalize(docElement.getProperties()));
		writer.writeRaw(";");
		writer.writeNewLine();
	}

	/**
	 * Sets "view"
	 * @param tables
	 */
	public void setTables(Operation2[] tables) {
		PhpFieldGenerator.tables = tables;
	}

	/**
	 * Finds partial table for field. If there is no such view field, or it is
	 * deprecated, it returns null.
	 * 
	 * @param fieldName
	 * @return
	 */
	private ElementInfo findPartialTable(String fieldName) {
		// The first matching column across all tables wins; deprecated columns are skipped, and
		// null tables or no match give null.
		if (tables != null) {
			for (int i = 0; i < tables.length; i++) {
				ElementInfo[] columns = tables[i].getElements();
				for (int j = 0; j < columns.length; j++) {
					if (columns[j].getName().equals(fieldName)
							&& (!columns[j].isDeprecated())) {
						return columns[j];
					}
				}
			}
		}
		return null;
	}

	/**
	 * Generates annotations for field.
	 * @param docElement
	 * @param writer
	 */
	private void writeAnnotations(DocElement docElement, PhpCodeWriter writer) {

		// GENERATE STANDARD ANNOTATIONS
		StringBuffer fieldLine = new StringBuffer();
		fieldLine.append("@orm ");

		// process static and non-static elements
		if (!docElement.isStatic()) {
			// Only the first column is written, even when the element has several.
			if (docElement.getColumnCount()>0) {
				fieldLine.append(SqlNameQuoter.formatSqlName(docElement.getColumn(0),
						config.getJdkVersion()));
				fieldLine.append(" ");
			}

			if (docElement.getFullName() != null)
            {
                // The full type name is mapped to a type code, which the shared SqlTypeMap turns
                // into an SQL type name.
                int typeId = DataTypes.forType(docElement.getFullName()).getTypeCode();
                fieldLine.append( SqlTypeMap.getInstance().getTypeName(new Integer(typeId)) );
            }
		}
		else {
			String relationshipType;
			// "Composited" maps to composed_of and anything else to has; the multiplicity is
			// always written as "one".
			if( "Composited".equals(docElement.getRelationType()))
				relationshipType = "composed_of";
			else
				relationshipType = "has";
			
			fieldLine.append(relationshipType+" ");
			
			fieldLine.append("one ");
			String targetClass = docElement.getTargetClass();
			// The package is stripped, so a.b.Target becomes Target; with dotIndex > 0, a name
			// starting with its only dot stays whole.
			int dotIndex = targetClass.lastIndexOf('.');
			if( dotIndex > 0 )
				targetClass = targetClass.substring(dotIndex+1,targetClass.length());
			fieldLine.append(targetClass);
			if (docElement.isInverse()) {
				fieldLine.append(" inverse(");
				fieldLine.append(CodeWriter.uncapitalize(docElement.getMappedBy()));
				fieldLine.append(")");
			}
		}

		//process partial tables
		ElementInfo partTableField = findPartialTable(docElement.getProperties());
		// start the @dbva line only if something follows
		if (docElement.isPublic() || docElement.isStatic() || docElement.isArray()  || partTableField != null) {
			// The @dbva line is started only under the same four conditions that add content
			// below, so no empty tag line is written.
			fieldLine.append("\n");
			fieldLine.append("@dbva ");
		}
		
		//process id
		if (docElement.isPublic()) {
			// Check if the ID is assigned.
			fieldLine.append("id");
			// An author of "assigned" gives id(assigned); otherwise autogenerate is added only for
			// non-static elements with no non-blank sequence name, else a bare "id".
			if ((docElement.getAuthor() != null)
					&& docElement.getAuthor().equals(ASSIGNED_ID)) {
				fieldLine.append("(");
				fieldLine.append(ASSIGNED_ID);
				fieldLine.append(")");
			} else {
				boolean sequenceSpecified = (docElement.getSequenceName() != null)
						&& (!docElement.getSequenceName().trim().equals(""));

				if ((!docElement.isStatic()) && (!sequenceSpecified)) {
					fieldLine.append("(");
					fieldLine.append(AUTOGENERATE_ID);
					fieldLine.append(")");
				}
			}
			fieldLine.append(" ");
		}
		// process partial table
		if (partTableField != null) {
			fieldLine.append("partialTable(");
			// Backticks are removed from the owning table's name.
			fieldLine.append(partTableField.getParent().getName().replaceAll("`", ""));
			fieldLine.append(") ");
		}

		//process array
		if (docElement.isArray()) {
			fieldLine.append("array(");
			fieldLine.append("keyColumn(");
			String[] keyColumns=docElement.getKeyColumns();
			// Key columns are joined by commas with none trailing, e.g. {a, b} gives
			// keyColumn(a,b).
			for( int i=0; i < keyColumns.length; i++ ) {
				fieldLine.append(keyColumns[i]);
				if(i!=keyColumns.length-1)
					fieldLine.append(",");
			}
			fieldLine.append("),");
			fieldLine.append("index(");
			fieldLine.append(docElement.getIndexName());
            int typeId = DataTypes.forType(docElement.getIndexType()).getTypeCode();
            String indexTypeName = SqlTypeMap.getInstance().getTypeName(new Integer(typeId));
			fieldLine.append(",");
			fieldLine.append(indexTypeName);
			fieldLine.append("),");
			fieldLine.append(docElement.getCascadeOption());
			fieldLine.append(") ");
		}

		//process key
		if (docElement.isStatic()) {
			// check if it is single-valued
			int typeCode = OrmUtils.getMultiplicityType(docElement.getTypeName());

			// A non-zero inverse mode with multiplicity code at most 1 writes inverse(columns)
			// only for mode 1 and nothing for other modes; all other static elements get
			// fk(columns).
			if ((docElement.getInverseMode() != 0) &&
				(typeCode <= 1)) {
				// get inversion information from the element
				if (docElement.getInverseMode() == 1) {
					// collect columns of this relationship
					fieldLine.append("inverse(");
					for (int i = 0; i < docElement.getColumnCount(); i++) {
						fieldLine.append(docElement.getColumn(i));
						if (i != docElement.getColumnCount()-1) {
							fieldLine.append(",");
						}
					}
					fieldLine.append(") ");
				}
			} else {
				fieldLine.append("fk(");
				for (int i = 0; i < docElement.getColumnCount(); i++) {
					fieldLine.append(docElement.getColumn(i));
					if (i != docElement.getColumnCount()-1) {
						fieldLine.append(",");
					}
				}
				fieldLine.append(") ");
			}
		} 
		// The whole buffer, including its embedded newline, is emitted as one comment above the
		// field.
		writer.emitComment(fieldLine.toString());
	}
}
