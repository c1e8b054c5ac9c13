/*
 * Writes an import's namespace and location attributes. The location depends on what the import
 * points at. An external document yields its recorded importLocation property, or its path when no
 * such element exists. A definitions model yields its own location.
 */
package v.xsd.writer;

import app.xmlnamespace.NamespaceManager;
import app.model.ModelElement3;
import app.model.DefinitionsModel;
import app.model.ImportDefinition;
import app.model.ExternalDocument;
import app.xml.XmlElement;

public class WsdlImportHandler extends ComponentWriter {

  @Override
  protected void writeAttributes(
      ModelElement3 element,
      XmlElement xml,
      NamespaceManager nm) {
     ImportDefinition importModel = (ImportDefinition) element;
     super.writeString(xml, "namespace", importModel.getNamespace());
     ModelElement3 did = importModel.getImportedDefinition();
     // Any other imported kind, including null, fails both instanceof tests and gets no location
     // attribute.
     if(did instanceof ExternalDocument) {
        ExternalDocument vs = (ExternalDocument) did;
        String path = null;
        ModelElement3 importLocationME = vs.getImportLocationElement();
        // The element carrying importLocation takes precedence; getPath is used only when
        // getImportLocationElement returns null.
        if(importLocationME != null) {
          path = importLocationME.getModelPropertyAsString(
              "importLocation");
        } else {
          path = vs.getPath();    
        }
        super.writeString(xml, "location", path);
     } else if (did instanceof DefinitionsModel) {
        DefinitionsModel dm = (DefinitionsModel) did;
        super.writeString(xml, "location",dm.getLocation());
     }
  }

}
