/*
 * Writes a parameter node as a uml:ActivityParameterNode. The object-node exporter writes the
 * shared properties first, then this adds the isControlType flag and a direction attribute.
 */
package uml.xmi.export;

import app.model.ModelElement3;
import app.model.ParameterNode;

public class ActivityParameterNodeWriter extends app.xmi.export2.ObjectNodeExporter {

  public ActivityParameterNodeWriter() {
    super("uml:ActivityParameterNode");
  }

  @Override
  protected void exportProperties(ModelElement3 element, app.xml.XmlElement xml,
    app.xmi.export.ExportContext context) {
    
    ParameterNode node = (ParameterNode) element;
    super.exportProperties(node,xml,context);
    xml.setAttribute("isControlType",node.isControlType());
    int dir = node.getDirection();
    // Direction 1 gives apDirInput and 2 gives apDirOutput. Any other value leaves the direction
    // attribute off.
    if (dir == 1) {
      xml.setAttribute("direction","apDirInput");
    } else if (dir == 2) {
      xml.setAttribute("direction","apDirOutput");
    }
  }
}
