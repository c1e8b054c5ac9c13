/*
 * Renders a component element for a SimpleItem, indented by tab depth. Nested SimpleItems recurse
 * one level deeper, and each DocElement member is handed to an HbmMappingWriter, with its lazy
 * attributes removed. Members of any other kind are skipped.
 */
package mapping.xml;

import java.util.Iterator;

import app.dbsettings.GeneratorSettings;
import app.model.DocElement;
import app.model.Group;
import app.model.Item;
import app.model.Module2;
import app.model.SimpleItem;

public class ComponentMapping extends XmlMappingBase {
	private HbmMappingWriter delegate;
	private final MappingDialect resolver;
	private final GeneratorSettings config;

	public ComponentMapping(GeneratorSettings settings, MappingDialect dialect, boolean useOpt) {
		this.config = settings;
		this.resolver = dialect;
		// createDelegate runs inside the constructor, so an override runs before the subclass's
		// own fields are initialized.
		this.delegate = createDelegate(settings, dialect, useOpt);
	}

	protected HbmMappingWriter createDelegate(GeneratorSettings settings, MappingDialect dialect, boolean useOpt) {
		return new HbmMappingWriter(settings, dialect, useOpt);
	}

	public String renderComponent(Module2 module, SimpleItem clazz, int mode, int startLevel) {
		StringBuffer buffer = new StringBuffer();
		appendIndent(startLevel, buffer);
		buffer.append("<component");
		buffer.append(" name=\"");
		buffer.append(resolver.formatTypeName(clazz.getName()));
		buffer.append("\"");

		final Group group = clazz.getGroup();
		// With package a.b and simple name Name this gives "a.b.Name", and a null package gives
		// just "Name", before the dialect qualifies it.
		final String qualifiedName = (group.getPackageName() == null ? "" : group.getPackageName() + ".")
				+ group.getSimpleName();

		buffer.append(" class=\"");
		buffer.append(resolver.qualifyName(qualifiedName, config));
		buffer.append("\"");

		buffer.append(" update=\"true\" insert=\"true\"");
		buffer.append(">\n");

		if (clazz.getMemberCount() > 0) {
			final Iterator iterator = clazz.getMemberIterator();

			while (iterator.hasNext()) {
				// A nested component writes its own indentation through the recursive call, while
				// a DocElement mapping gets its indentation added here.
				int childLevel = startLevel + 1;
				Item item = (Item) iterator.next();

				if (item instanceof SimpleItem) {
					buffer.append(renderComponent(module, (SimpleItem) item, mode, childLevel));
					buffer.append('\n');
				} else if (item instanceof DocElement) {
					appendIndent(childLevel, buffer);
					String mapping = delegate.writeMapping(module, (DocElement) item, mode);
					// properties inside a component carry no lazy attribute
					buffer.append(mapping.replaceAll("lazy=\".*?\"", ""));
					buffer.append('\n');
				} 
			}
		}

		appendIndent(startLevel, buffer);
		buffer.append("</component>");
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
}
