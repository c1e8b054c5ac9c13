/*
 * Renders a collection whose elements are a composite class. It writes an opening tag with name,
 * lazy and table attributes, then the key, an optional index, and a composite-element block.
 * Inside that block, each DocElement member is rendered by an HbmMappingWriter. The lazy rules
 * match CollectionMapping, except that there is no locked-module check.
 */
package mapping.xml;

import java.util.Iterator;

import app.dbsettings.GeneratorSettings;
import app.model.DocElement;
import app.model.Group;
import app.model.Item;
import app.model.Module2;
import app.model.Options;
import v.orm.CodeWriter;

public class CompositeElementMapping extends XmlMappingBase {
	private HbmMappingWriter delegate;
	private final MappingDialect resolver;
	private final GeneratorSettings config;
	/**
	 * Passed to SqlNameQuoter.formatSqlName for the key and index columns.
	 */
	private int quoteMode;

	public CompositeElementMapping(GeneratorSettings config, MappingDialect resolver) {
		this.config = config;
		this.resolver = resolver;
		this.quoteMode = config.getJdkVersionOrDefault();
		this.delegate = createDelegate(config, resolver);
	}

	protected HbmMappingWriter createDelegate(GeneratorSettings settings, MappingDialect dialect) {
		// The delegate is always built with its third argument set to true.
		return new HbmMappingWriter(settings, dialect, true);
	}

	public String renderCompositeElement(Module2 module, Options options, int mode, int startLevel) {
		StringBuffer buffer = new StringBuffer();

		appendIndent(startLevel, buffer);
		String name = CodeWriter.removePrefix(config, resolver.formatTypeName(options.getPropertyName()));
		String collectionType = options.getCollectionType();
		final String lazy;
		// An Array gets no lazy attribute. Fetch 1 gives "true", and fetch 2 gives "extra", or
		// "true" when the Java version setting is 1. Every other fetch value gives "false".
		if (collectionType.equals("Array")) {
			lazy = null;
		} else if (options.getFetch() == 1) {
			lazy = "true";
		} else if (options.getFetch() == 2) {
			if (config.getJavaVersion() == 1) {
				lazy = "true";
			} else {
				lazy = "extra";
			}
		} else {
			lazy = "false";
		}
		String lazyAttr = lazy == null ? "" : " lazy=\"" + lazy + "\"";

		buffer.append("<").append(collectionType.toLowerCase()).append(" name=\"")//
				.append(name).append("\"").append(lazyAttr)//
				.append(" table=\"")//
				.append(options.getTableName()).append("\"").append(">");
		buffer.append(config.getLineSeparator());

		appendKey(options.getKeyColumns(), options, buffer);

		// Only indexed types (neither Bag nor Set) get an index element, and its type attribute is
		// written only when an index type is set.
		if (isNotBagOrSet(collectionType)) {
			buffer.append(config.getLineSeparator());

			buffer.append("\t<index column=\"");
			buffer.append(SqlNameQuoter.formatSqlName(options.getIndexColumn(), quoteMode)).append("\"");

			if (options.getIndexType() != null) {
				buffer.append(" type=\"");
				buffer.append(options.getIndexType());
				buffer.append("\"");
			}

			buffer.append("/>");
		}

		buffer.append(config.getLineSeparator());

		Group group = options.getGroup();
		// With package a.b and simple name Line this gives "a.b.Line"; a null package gives just
		// "Line".
		String qualifiedName = (group.getPackageName() != null ? group.getPackageName() + "." : "")
				+ group.getSimpleName();

		buffer.append("\t<composite-element class=\"").append(resolver.qualifyName(qualifiedName, config)).append("\">");

		buffer.append(config.getLineSeparator());

		if (options.getMemberCount() > 0) {
			Iterator iterator = options.getMemberIterator();

			while (iterator.hasNext()) {
				int childLevel = startLevel + 1;
				Item item = (Item) iterator.next();

				// Only DocElement members are written. Each one is prefixed by one tab plus
				// childLevel tabs, so a startLevel of 0 gives two tabs.
				if (item instanceof DocElement) {
					buffer.append("\t");
					appendIndent(childLevel, buffer);
					buffer.append(delegate.writeMapping(module, (DocElement) item, mode));

					buffer.append(config.getLineSeparator());
				} 
			}
		}

		buffer.append("\t</composite-element>");
		buffer.append(config.getLineSeparator());
		buffer.append("</" + collectionType.toLowerCase() + ">");

		return buffer.toString();
	}

	/**
	 * Writes startLevel tab characters; zero or a negative level writes none.
	 */
	public void appendIndent(int startLevel, StringBuffer buffer) {
		for (int i = 0; i < startLevel; i++) {
			buffer.append('\t');
		}
	}

	private boolean isNotBagOrSet(String collectionType) {
		return !collectionType.equals("Bag") && !collectionType.equals("Set");
	}

	/**
	 * Works like CollectionMapping's key writer but never writes property-ref, and not-null does
	 * not depend on the inverse flag. An empty array writes nothing, and not-null is omitted when
	 * the Java version setting is 1.
	 */
	private void appendKey(String[] keys, Options options, StringBuffer buffer) {
		isNotBagOrSet(options.getCollectionType());

		if (keys.length == 1) {
			buffer.append("\t<key column=\"" + SqlNameQuoter.formatSqlName(keys[0], quoteMode) + "\"");

			if (config.getJavaVersion() != 1) {
				buffer.append(" not-null=\"" + !options.isNullable() + "\"");
			}

			buffer.append("/>");
		} else if (keys.length > 1) {
			buffer.append("\t<key");
			if (config.getJavaVersion() != 1) {
				buffer.append(" not-null=\"").append(!options.isNullable()).append("\"");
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
}
