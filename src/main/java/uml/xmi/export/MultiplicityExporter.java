/*
 * Writes a multiplicity element as a node of type multiplicity with its id and name. It also
 * carries the ordered and unique boolean properties, each exported under the same name it has in
 * the model.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.ModelElement3;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class MultiplicityExporter extends ModelElementExporter
{
  public MultiplicityExporter()
  {
    super();
  }
  
  @Override
  protected void exportProperties(
      ModelElement3 modelElement, XmlElement xmlElement, ExportContext context)
  {
    xmlElement.setAttribute("xmi:id", context.getElementId(modelElement));
    xmlElement.setAttribute("xmi:type", "multiplicity");
    XmiPropertyIo.exportName(modelElement, xmlElement);
  
    XmiPropertyIo.exportBoolean(modelElement, xmlElement, "ordered", "ordered");
    XmiPropertyIo.exportBoolean(modelElement, xmlElement, "unique", "unique");
    
    return;
  }
}
