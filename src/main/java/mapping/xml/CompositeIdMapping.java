/*
 * Builds a composite-id element from a list of DocElements, each becoming a key-property or a
 * key-many-to-one. When the lock mode is 1, many-to-one parts are not written inside the id. They
 * are collected and written after it by renderManyToOne as many-to-one elements with insert and
 * update turned off.
 */
package mapping.xml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.dbsettings.GeneratorSettings;
import app.model.DocElement;
import v.orm.CodeWriter;

public class CompositeIdMapping extends XmlMappingBase {
	protected final GeneratorSettings config;
	protected final MappingDialect resolver;

	public CompositeIdMapping(GeneratorSettings config, MappingDialect resolver) {
		this.config = config;
		this.resolver = resolver;
	}

	/**
	 * Every list entry must be a DocElement. An empty list yields an empty composite-id element.
	 */
	public String renderCompositeId(List list) {
		StringBuffer buffer = new StringBuffer();
		List manyToOneKeys = new ArrayList();
		buffer.append("<composite-id>").append(config.getLineSeparator());

		for (Iterator i = list.iterator(); i.hasNext();) {
			DocElement pair = (DocElement) i.next();
			// When the first column name is null, the element's own name is used as the column.
			String columName = pair.getColumnName(0);

			if (columName == null) {
				columName = pair.getName();
			}

			if (pair.isManyToOne()) {
				// Lock mode 1 defers this part to renderManyToOne instead of writing a
				// key-many-to-one.
				if (config.getLockMode() != 1) {
					String name;

					// The "ORM_" form is used only for an association when max depth is 0 and the
					// multiplicity is not single. For example, multiplicity "*" gives "ORM_" plus
					// the capitalized, prefix-stripped name.
					if (pair.isAssociation() //
							&& config.getMaxDepth() == 0 && !isSingleCardinality(pair.getMultiplicityName())) {
						name = "ORM_" + CodeWriter.capitalizeIfNotAcronym(CodeWriter.removePrefix(config, pair.getName()));
					} else {
						name = CodeWriter.removePrefix(config, resolver.formatTypeName(pair.getName()));
					}

					buffer.append("\t<key-many-to-one name=\"").append(name).append("\" ");

					// A single column is written on the element itself.
					if (pair.getColumnCount() == 1) {
						buffer.append("column=\"").append(columName).append("\" ");
					}

					buffer.append("class=\"" + resolver.qualifyName(pair.getTargetClass(), config) + "\"");
					buffer.append(">");
					buffer.append(config.getLineSeparator());

					// <column name="GroupID1" index="GroupIndex1"/>
					// when the key spans more than 1 column
					if (pair.getColumnCount() > 1) {
						// The index attribute is added only where an index name exists; these
						// column names are not passed through SqlNameQuoter.
						for (int j = 0; j < pair.getColumnCount(); j++) {
							buffer.append("\t\t<column name=\"").append(pair.getColumnName(j)).append("\"");

							if (pair.getIndexName(j) != null) {
								buffer.append(" index=\"").append(pair.getIndexName(j)).append("\"");
							}

							buffer.append("/>");
							buffer.append(config.getLineSeparator());
						}
					}

					buffer.append("\t</key-many-to-one>");
				} else {
					manyToOneKeys.add(pair);
				}
			} else {
				// The key-property name and type both come from the dialect, and the type is
				// requested with false as its last argument.
				String name = CodeWriter.removePrefix(config, resolver.getPropertyName(pair));

				// <key-property name="Id" column="GoupID" type=""/>
				buffer.append("\t<key-property name=\"").append(name).append("\" ");
				buffer.append("column=\"").append(columName).append("\" ");

				buffer.append("type=\"" + resolver.getTypeName(pair, config, false) + "\"");

				buffer.append("/>");
			}

			buffer.append(config.getLineSeparator());
		}

		buffer.append("</composite-id>");

		// Deferred many-to-one parts follow the closing tag on a new line.
		if (manyToOneKeys.size() > 0) {
			buffer.append(config.getLineSeparator());
			buffer.append(renderManyToOne(manyToOneKeys));
		}

		return buffer.toString();
	}

	/**
	 * Each part becomes a many-to-one with insert and update set to false, so Hibernate reads the
	 * association but does not write its columns through it.
	 */
	protected String renderManyToOne(List list) {
		StringBuffer buffer = new StringBuffer();
		int size = list.size();

		for (int i = 0; i < size; i++) {
			DocElement pair = (DocElement) list.get(i);
			String columName = pair.getColumnName(0);

			if (columName == null) {
				columName = pair.getName();
			}

			String name;

			if (pair.isAssociation()
					&& config.getMaxDepth() == 0 && !isSingleCardinality(pair.getMultiplicityName())) {
				// Unlike key-many-to-one, the name here is neither prefix-stripped nor formatted
				// by the dialect.
				name = "ORM_" + CodeWriter.capitalizeIfNotAcronym(pair.getName());
			} else {
				name = pair.getName();
			}

			buffer.append("<many-to-one name=\"").append(name).append("\" ");
			// With one column, the column and optional index go on the element itself; with
			// several, nested column elements follow.
			if (pair.getColumnCount() == 1) {
				buffer.append("column=\"").append(columName).append("\" ");

				if (pair.getIndexName(0) != null) {
					buffer.append(" index=\"").append(pair.getIndexName(0)).append("\" ");
				}
			}

			buffer.append("class=\"" + resolver.qualifyName(pair.getTargetClass(), config) + "\"");
			buffer.append(" insert=\"false\" update=\"false\"");
			buffer.append(">");
			buffer.append(config.getLineSeparator());

			if (pair.getColumnCount() > 1) {
				for (int j = 0; j < pair.getColumnCount(); j++) {
					buffer.append("\t<column name=\"").append(pair.getColumnName(j)).append("\"");

					if (pair.getIndexName(j) != null) {
						buffer.append(" index=\"").append(pair.getIndexName(j)).append("\"");
					}

					buffer.append("/>");
					buffer.append(config.getLineSeparator());
				}
			}

			buffer.append("</many-to-one>");
			buffer.append(config.getLineSeparator());
		}

		return buffer.toString();
	}
}
