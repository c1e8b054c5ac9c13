/*
 * Reads an XML element by its xsi:type attribute, choosing the builder factory registered for that
 * type in read mode.
 */
package alvotor.mapping;

import app.alvotor.importer.ModelImporter;
import app.model.ModelElement3;
import app.model.importer.AlvoTorBuilder;
import app.model.importer.BuilderFactory;
import app.xml.XmlElement;

public class AlvoTorReader extends AlvoTorMapperBase {
	
	public AlvoTorReader(AlvoTorVersion version) {
		super(version, true);
	}

	public final AlvoTorBuilder readElement(XmlElement element, ModelElement3 modelElement, ModelImporter importer) {
		
		// A missing xsi:type, or one with no registered factory, returns null instead of a
		// builder, and callers must handle that.
		String type = element.getAttribute("xsi:type", (String) null);
		
		if (type != null) {
			BuilderFactory f = readers.get(type);

			if (f != null) {
				return f.createBuilder(element, modelElement, importer);
			}
		}
		
		return null;
	}
}
