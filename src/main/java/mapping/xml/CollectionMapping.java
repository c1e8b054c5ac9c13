/*
 * Builds the XML mapping element for a collection property described by a TableSpec. A
 * multiplicity code of 1 gives a one-to-many body, a code above 1 gives a many-to-many body with a
 * join table, and any other code gives an empty string. render hands off to buildCollection, which
 * first settles the lazy attribute. It then writes the opening tag with name, cascade, inverse and
 * ordering attributes, and then the cache, key, index and target-class children in that order.
 * appendKey, appendCacheUsage and indexType fill in the nested elements, while cascadeStyle and
 * isSingleCardinality come from XmlMappingBase.
 */
package mapping.xml;

import app.dbsettings.GeneratorSettings;
import app.ddl2.OrmUtils;
import app.model.Module2;
import app.model.TableSpec;
import v.orm.CodeWriter;

public class CollectionMapping extends XmlMappingBase {
	private final GeneratorSettings config;
	private final MappingDialect resolver;
	/**
	 * When true, the element name is the formatted property name; when false it becomes "ORM_"
	 * followed by the capitalized name.
	 */
	private final boolean plainNames;
	/**
	 * Passed to SqlNameQuoter.formatSqlName for every table and column name written here: 0 quotes
	 * only reserved or invalid SQL names, 1 quotes every name, and other values leave names as
	 * they are.
	 */
	private final int quoteMode;

	public CollectionMapping(GeneratorSettings config, MappingDialect resolver, boolean plainNames) {
		this.config = config;
		this.resolver = resolver;
		this.plainNames = plainNames;
		this.quoteMode = config.getJdkVersionOrDefault();
	}

	public String render(Module2 module, TableSpec spec) {
		return buildCollection(module, spec);
	}

	private String buildCollection(Module2 module, TableSpec spec) {
		// A kind of 1 selects the one-to-many branch and anything above 1 the many-to-many branch;
		// 0 or a negative code matches neither, so the method returns "".
		int kind = OrmUtils.getMultiplicityType(spec.getMultiplicity());
		StringBuffer buffer = new StringBuffer();
		String name = CodeWriter.removePrefix(config, resolver.formatTypeName(spec.getPropertyName()));
		String collectionType = spec.getCollectionType();
		String lazy;
		// The checks run in this order: a locked module forces "false" before anything else, and
		// an Array gets no lazy attribute at all. Fetch 1 gives "true", and fetch 2 gives "extra"
		// unless the Java version setting is 1, where it falls back to "true". For example, an
		// unlocked List with fetch 2 and Java version 2 yields lazy="extra".
		if (module.isLocked()) {
			lazy = "false";
		} else if (collectionType.equals("Array")) {
			lazy = null;
		} else if (spec.getFetch() == 1) {
			lazy = "true";
		} else if (spec.getFetch() == 2) {
			if (config.getJavaVersion() == 1) {
				lazy = "true";
			} else {
				lazy = "extra";
			}
		} else {
			lazy = "false";
		}
		// A null lazy value leaves the attribute out entirely rather than writing lazy="null".
		String lazyAttr = lazy == null ? "" : " lazy=\"" + lazy + "\"";

		if (kind == 1) {
			// one to many
			String emptyValue = "";
			final String inverseAttr;
			// inverse="true" is written only for an inverse Bag or Set; an inverse List or Map
			// still gets inverse="false".
			if (isInverseBagOrSet(spec)) {
				inverseAttr = " inverse=\"" + "true" + "\"";
			} else {
				inverseAttr = " inverse=\"" + "false" + "\"";
			}

			String orderAttr = "";
			// Order columns are joined with ", ", so columns a and b yield order-by="a, b".
			if (spec.getOrderColumnCount() > 0) {
				String orderText = " order-by=\"" + spec.getOrderColumn(0);

				for (int i = 1; i < spec.getOrderColumnCount(); i++) {
					orderText = orderText + ", " + spec.getOrderColumn(i);
				}

				orderAttr = orderText + "\"";
			}

			String fetchAttr = "";
			// The fetch and batch-size attributes appear only when set, and the batch size is
			// written as a plain int.
			if (spec.getFetchText() != null) {
				String fetchText = " fetch=\"" + spec.getFetchText();
				fetchAttr = fetchText + "\"";
			}
			String batchAttr = "";
			if (spec.getBatchSize() != null) {
				String batchText = " batch-size=\"" + spec.getBatchSize().intValue();
				batchAttr = batchText + "\"";
			}

			if (plainNames) {
				buffer.append("<").append(collectionType.toLowerCase()).append(" name=\"").append(name).append("\"")
						.append(lazyAttr).append(" cascade=\"").append(cascadeStyle(spec, resolver)).append("\"")
						.append(inverseAttr).append(orderAttr).append(fetchAttr).append(batchAttr).append(">");
			} else {
				buffer.append("<").append(collectionType.toLowerCase()).append(" name=\"").append("ORM_")
						.append(CodeWriter.capitalizeIfNotAcronym(name)).append("\"").append(lazyAttr)//
						.append(" cascade=\"").append(cascadeStyle(spec, resolver)).append("\"").append(inverseAttr)
						.append(orderAttr).append(fetchAttr).append(batchAttr).append(">");
			}
			buffer.append(config.getLineSeparator());
			// The cache element goes directly after the opening tag and before the key; when
			// appendCacheUsage writes nothing, an empty line is left.
			appendCacheUsage(spec, buffer);
			buffer.append(config.getLineSeparator());
			appendKey(spec.getKeyColumns(), spec, buffer);
			// Only indexed types (neither Bag nor Set) get an index element, with a quoted column
			// and the type from indexType.
			if (isNotBagOrSet(collectionType)) {
				buffer.append(config.getLineSeparator());
				buffer.append("\t<index column=\""
						+ SqlNameQuoter.formatSqlName(spec.getIndexColumn(), quoteMode) + "\"" + " type=\""
						+ indexType(spec) + "\"/>");
			}
			buffer.append(config.getLineSeparator());
			buffer.append("\t<one-to-many class=\"").append(resolver.qualifyName(spec.getTargetClass(), config))
					.append("\"/>");
			buffer.append(config.getLineSeparator());
			buffer.append("</" + collectionType.toLowerCase() + ">");
		} else if (kind > 1) {
			// many to many
			if (plainNames) {
				buffer.append("<").append(collectionType.toLowerCase()).append(" name=\"").append(name)
						.append("\" table=\"").append(SqlNameQuoter.formatSqlName(spec.getTable(), quoteMode))
						.append("\"");
				// The schema attribute is written only when a schema is set, and it is not passed
				// through the quoter.
				if (spec.getSchema() != null) {
					buffer.append(" schema=\"");
					buffer.append(spec.getSchema());
					buffer.append("\"");
				}
				buffer.append(lazyAttr);
				buffer.append(" cascade=\"").append(cascadeStyle(spec, resolver)).append("\"");
			} else {
				buffer.append("<").append(collectionType.toLowerCase()).append(" name=\"").append("ORM_")
						.append(CodeWriter.capitalizeIfNotAcronym(name)).append("\" table=\"")
						.append(SqlNameQuoter.formatSqlName(spec.getTable(), quoteMode)).append("\"");
				if (spec.getSchema() != null) {
					buffer.append(" schema=\"");
					buffer.append(spec.getSchema());
					buffer.append("\"");
				}
				buffer.append(lazyAttr).append(" cascade=\"").append(cascadeStyle(spec, resolver)).append("\"");
			}
			// In this branch the inverse attribute is written only when the inverse mode is 0, and
			// its value comes from the same Bag/Set test as above.
			if (spec.getInverseMode() == 0) {
				buffer.append(" inverse=\"");
				buffer.append(isInverseBagOrSet(spec));
				buffer.append("\"");
			}
			if (spec.getOrderColumnCount() > 0) {
				String orderBy = " order-by=\"" + spec.getOrderColumn(0);

				for (int i = 1; i < spec.getOrderColumnCount(); i++) {
					orderBy = orderBy + ", " + spec.getOrderColumn(i);
				}

				buffer.append(orderBy + "\"");
			}
			// Unlike the one-to-many branch, this tag carries no fetch or batch-size attribute,
			// and no cache element follows it.
			buffer.append(">");
			buffer.append(config.getLineSeparator());

			appendKey(spec.getKeyColumns(), spec, buffer);
			if (isNotBagOrSet(collectionType)) {
				buffer.append(config.getLineSeparator());
				buffer.append(
						"\t<index column=\"" + SqlNameQuoter.formatSqlName(spec.getIndexColumn(), quoteMode)
								+ "\"" + " type=\"" + indexType(spec) + "\"/>");
			}
			buffer.append(config.getLineSeparator());
			buffer.append("\t<many-to-many");

			// A single key column is written as the column attribute of many-to-many, and several
			// columns become nested column elements. A key count of 0 writes neither.
			if (spec.getKeyCount() == 1) {
				buffer.append(" column=\"").append(SqlNameQuoter.formatSqlName(spec.getColumnName(0), quoteMode))
						.append("\"");
			}
			buffer.append(" class=\"").append(resolver.qualifyName(spec.getTargetClass(), config)).append("\">");
			buffer.append(config.getLineSeparator());
			if (spec.getKeyCount() > 1) {
				for (int i = 0; i < spec.getKeyCount(); i++) {
					buffer.append("\t\t<column name=\"")
							.append(SqlNameQuoter.formatSqlName(spec.getColumnName(i), quoteMode)).append("\"/>");

					buffer.append(config.getLineSeparator());
				}
			}
			buffer.append("\t</many-to-many>");
			buffer.append(config.getLineSeparator());
			buffer.append("</" + collectionType.toLowerCase() + ">");
		}

		return buffer.toString();
	}

	/**
	 * The comparison is exact and case-sensitive, so "Array", "List" and "Map" all count as
	 * indexed.
	 */
	private boolean isNotBagOrSet(String collectionType) {
		return !collectionType.equals("Bag") && !collectionType.equals("Set");
	}

	/**
	 * One key column gives a self-closing key with a column attribute, and several give a key with
	 * nested column elements. An empty array writes nothing. not-null is the negation of
	 * isNullable and is omitted when the Java version setting is 1.
	 */
	private void appendKey(String[] keys, TableSpec spec, StringBuffer buffer) {
		boolean notBagOrSet = isNotBagOrSet(spec.getCollectionType());

		if (keys.length == 1) {
			buffer.append(
					"\t<key column=\"" + SqlNameQuoter.formatSqlName(keys[0], quoteMode) + "\"");
			if (config.getJavaVersion() != 1) {
				buffer.append(" not-null=\"" + !spec.isNullable() + "\"");
			}

			// A blank or whitespace-only property-ref is ignored; for a single-column key it is
			// also dropped at Java version 1.
			if (spec.getPropertyRef() != null && spec.getPropertyRef().trim().length() > 0
					&& config.getJavaVersion() != 1) {
				buffer.append(" property-ref=\"").append(spec.getPropertyRef()).append("\"");
			}
			buffer.append("/>");
		} else if (keys.length > 1) {
			buffer.append("\t<key");
			// For a multi-column key, not-null is also left out when the collection is an indexed
			// type marked inverse.
			if ((!(notBagOrSet && spec.isInverse())) && config.getJavaVersion() != 1) {
				buffer.append(" not-null=\"").append(!spec.isNullable()).append("\"");
			}

			// Unlike the single-column case, property-ref here is written whatever the Java
			// version setting.
			if (spec.getPropertyRef() != null && spec.getPropertyRef().trim().length() > 0) {
				buffer.append(" property-ref=\"").append(spec.getPropertyRef()).append("\"");
			}

			buffer.append(">");
			buffer.append(config.getLineSeparator());

			for (int i = 0; i < keys.length; i++) {
				buffer.append("\t\t<column name=\"")
						.append(SqlNameQuoter.formatSqlName(keys[i], quoteMode))
						.append("\"");

				buffer.append("/>");
				buffer.append(config.getLineSeparator());
			}

			buffer.append("\t</key>");
		}
	}

	private boolean isInverseBagOrSet(TableSpec spec) {
		return (spec.isInverse()) && (spec.getCollectionType().equals("Bag")//
				|| spec.getCollectionType().equals("Set"));
	}

	/**
	 * Returns the spec's index type unchanged; subclasses can override this to supply a different
	 * type name.
	 */
	protected String indexType(TableSpec spec) {
		return spec.getIndexType();
	}

	protected void appendCacheUsage(TableSpec spec, StringBuffer buffer) {
		// Nothing is written unless both the timestamp mode and the cache usage are nonzero. Codes
		// 1 to 4 map to the four strategy names, and any other nonzero code writes usage="".
		if (config.getTimestampMode() != 0 && spec.getCacheUsage() != 0) {
			buffer.append("\t<cache usage=\"");

			switch (spec.getCacheUsage()) {
			case 1:
				buffer.append("transactional");
				break;
			case 2:
				buffer.append("read-write");
				break;
			case 3:
				buffer.append("nonstrict-read-write");
				break;
			case 4:
				buffer.append("read-only");
				break;
			default:
				break;
			}

			buffer.append("\"/>");
		}
	}

	/**
	 * Returns true only for the six listed type names, and false for null or any other name.
	 */
	protected boolean isNumericType(String type) {
		if (type != null && (type.equals("integer") || type.equals("long")//
				|| type.equals("short") || type.equals("byte") || type.equals("float") || type.equals("double"))) {
			return true;
		} else {
			return false;
		}
	}
}
