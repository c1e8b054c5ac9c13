/*
 * Imports a DBTrigger with its name, then reads two optional entries, schema and createStatement,
 * from the element's XMI extension, each holding its text in a value attribute.
 */
package app.xmi.uml;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.DBTrigger;
import app2.model.ElementCreator;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import model.typeref.TypeReferenceHelper;
import io.uml.xmi.XmiTagNames;

/**
 * XMI importer handler for DBTrigger.
 * <pre>
 * XMI.extension
 * ( schema
 * , createStatement
 * )
 * </pre>
 */
public class TriggerHandler extends ModelElementImporter  implements ElementCreator, XmiTagNames {

	protected void prepare(XmlElement element, DiagramContext context) {
		// no prepare
	}

   @Override
   protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty feature, DiagramContext context) {
      DBTrigger diaElement = (DBTrigger) createForHandle(handle, "DBTrigger", UseCaseXmiReader.readName(handle), context, parent, feature, this);
      UseCaseXmiReader.importName(handle, diaElement, context);

      XmlElement features = TypeReferenceHelper.getExtension(handle);
      if (features != null) {
         // Each entry is applied only when the extension exists, the child is present and its
         // value attribute is set, so a missing entry keeps the trigger's current schema or create
         // statement. The two entries are independent of each other.
         XmlElement schema = features.getChild("schema", 0);
			if(schema != null ) {
				String schemaName = schema.getAttribute("value", null);
				if(schemaName != null )
					diaElement.setSchema(schemaName);
			}
         XmlElement createStatement = features.getChild("createStatement", 0);
			if(createStatement != null ) {
				String createText = createStatement.getAttribute("value", null);
				if(createText != null )
					diaElement.setCreateStatement(createText);
			}
      }

      return diaElement;
   }

	/**
	 * There are no references to resolve, because everything is read from the element itself in
	 * createCore.
	 */
	protected void resolveReferences(DiagramContext ctx) {
   }
}
