/*
 * Writes Java code details of a parameter as a javaParameterCodeDetail node carrying its id and
 * the javaFinal, byReference and params boolean properties. Each property is exported under the
 * same attribute name it has in the model.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.ModelElement3;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class JavaParameterCodeDetailExporter extends ModelElementExporter
{
  public JavaParameterCodeDetailExporter()
  {
    super();
  }
  
  @Override
  protected void exportProperties(
    ModelElement3 modelElement, XmlElement xmlElement, ExportContext context)
  {
    xmlElement.setAttribute("xmi:type", "javaParameterCodeDetail");
    xmlElement.setAttribute("xmi:id", context.getElementId(modelElement));
    
    XmiPropertyIo.exportBoolean(modelElement, xmlElement, "javaFinal", "javaFinal");
    XmiPropertyIo.exportBoolean(modelElement, xmlElement, "byReference", "byReference");
    XmiPropertyIo.exportBoolean(modelElement, xmlElement, "params", "params");
  }
}
