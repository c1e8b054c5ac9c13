/*
 * Imports a DBIndex. createCore builds it with its name and imports its extension properties.
 * resolveReferences adds the listed columns and passes the extension again to
 * PropertyExporter.applyProperties. Column links come from a "columns" child whose "column"
 * children carry xmi.idref values.
 */
package app.xmi.uml;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.property.PropertyExporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.Column;
import app2.model.ElementCreator;
import app.model.IndexElement;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import model.typeref.TypeReferenceHelper;
import io.uml.xmi.XmiTagNames;

/**
 * XMI importer handler for Index.
 */
public class IndexHandler extends ModelElementImporter  implements ElementCreator, XmiTagNames {

	protected void prepare(XmlElement element, DiagramContext context) {
		// no prepare
	}
	
   @Override
   protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty feature, DiagramContext context) {
      ModelElement3 diaElement = createForHandle(handle, "DBIndex", UseCaseXmiReader.readName(handle), context, parent, feature, this);
      UseCaseXmiReader.importName(handle, diaElement, context);

      XmlElement features = TypeReferenceHelper.getExtension(handle);
      if (features != null) {
         PropertyExporter.importProperties(handle, features, diaElement, context);
      }

      return diaElement;
   }

	protected void resolveReferences(DiagramContext ctx) {
		XmlElement handle = getHandle();
		// The cast requires the element built in createCore to be an IndexElement.
		IndexElement diaElement = (IndexElement) getElement();

		linkColumns(diaElement, handle, ctx);
		XmlElement features = TypeReferenceHelper.getExtension(handle);
		if (features != null) {
			PropertyExporter.applyProperties(handle, features, diaElement, ctx);
		}
	}

	private void linkColumns(IndexElement idx, XmlElement handle, DiagramContext ctx) {
		XmlElement columns = handle.getChild("columns", 0);
		if(columns != null ) {
			Iterator cols = columns.getChildren("column");
			// Each column child whose xmi.idref is non-empty and resolves to a Column is appended
			// in document order; ids that are blank, unknown, or name something other than a
			// Column are skipped.
			if(cols != null && cols.hasNext() ) {
				while (cols.hasNext()) {
					XmlElement col = (XmlElement) cols.next();
					String id = col.getValue("xmi.idref");
					if(id != null && ! "".equals(id)) {
						ModelElement3 column = ctx.findModel(id);
						if(column != null && column instanceof Column) {
							idx.getColumns(true).addColumn((Column) column);
						}
					}
				}
			}
		}
	}
}
