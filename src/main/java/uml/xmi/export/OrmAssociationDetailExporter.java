/*
 * Writes the ORM settings of an association as an ormAssociationDetail node with its id and name.
 * Four integer properties are copied as integer attributes, followed by an optional collectionType
 * selection.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.ModelElement3;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class OrmAssociationDetailExporter extends ModelElementExporter
{
  public OrmAssociationDetailExporter()
  {
    super();
  }
  
  @Override
  protected void exportProperties(
      ModelElement3 modelElement, XmlElement xmlElement, ExportContext context)
  {
    xmlElement.setAttribute("xmi:type", "ormAssociationDetail");
    xmlElement.setAttribute("xmi:id", context.getElementId(modelElement));
    XmiPropertyIo.exportName(modelElement, xmlElement);
    
    // Set attributes
    
    xmlElement.setIntAttribute("fromLazyInitialzationOptions",
      modelElement.getModelPropertyAsInt("fromLazyInitializationOptions"));
      
    xmlElement.setIntAttribute("toLazyInitialzationOptions",
      modelElement.getModelPropertyAsInt("toLazyInitializationOptions"));
      
    xmlElement.setIntAttribute("cache",
      modelElement.getModelPropertyAsInt("cache"));
      
    xmlElement.setIntAttribute("persistable",
      modelElement.getModelPropertyAsInt("persistable"));
      
    String collectionType =
      modelElement.getModelPropertyAsStringSelection("collectionType");
    
    // collectionType is written only when it is neither null nor empty. The integer attributes
    // above are written on every call with whatever getModelPropertyAsInt returns.
    if (collectionType != null && !"".equals(collectionType))
      xmlElement.setAttribute("collectionType", collectionType);
    
    return;
  }
}
