/*
 * Exports an interruptible activity region. The region's children, taken from the context, are
 * written as siblings under the region's parent node. Flow types are tagged "edge" and everything
 * else "node". The ids of children whose handlers are enabled are joined into the region's node
 * and interruptingEdge attributes.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.CallBehaviorProvider;
import app.model.ModelElement3;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class InterruptibleRegionExporter extends ModelElementExporter
  implements CallBehaviorProvider
{
  public InterruptibleRegionExporter()
  {
    super();
  }
  
  @Override
  protected void exportProperties(
    ModelElement3 modelElement, XmlElement xmlElement, ExportContext context)
  {
    xmlElement.setAttribute("xmi:type", "uml:InterruptibleActivityRegion");
    xmlElement.setAttribute("xmi:id", context.getElementId(modelElement));
    XmiPropertyIo.exportName(modelElement, xmlElement);
    
    int size;
    
    // Construct separate strings for node and edge ids to save in the
    // interrupting region's properties.
    
    StringBuffer nodeBuffer = new StringBuffer();
    StringBuffer edgeBuffer = new StringBuffer();
    XmlElement parent = xmlElement.getParent();
    
    // Use context to retrieve the children from the model.
    
    ModelElement3[] children = context.getChildren(modelElement);
    size = children == null ? 0 : children.length;
    
    for (int i = 0; i < size; i++){
      ModelElement3 child = children[i];
      String typeName = child.getModelType();
      String tag = null;
      StringBuffer buffer;
      
      // Only these three flow type names count as edges; any other type is treated as a node.
      if (typeName.equals("ActivityObjectFlow") ||
          typeName.equals("ControlFlow") ||
          typeName.equals("ObjectFlow")){
        tag = "edge";
        buffer = edgeBuffer;
      } else {
        tag = "node";
        buffer = nodeBuffer;
      }
      
      // export the child
      
      XmlElement childNode = parent.addChild(tag);
      // The child is exported whether or not its handler is enabled. Its id is added to the list
      // only afterwards, and only if the handler is enabled.
      super.exportOwnedElement(child, childNode, context);

      // if the child's handler is enabled, add its id to the buffer string
      
      app.xmi.export.ModelElementExporter exporter =
        context.getExporter().getElementHandler(child.getId());

      if (exporter != null && exporter.getEnabled()){
        // Ids are space separated without a leading space; for example, children A and then B give
        // "A B".
        if (buffer.length() > 0)
          buffer.append(" ");
        buffer.append(context.getElementId(child));
      }
    }
    
    // Each attribute is set only when at least one id was collected for it.
    if (nodeBuffer.length() > 0){
      xmlElement.setAttribute("node", nodeBuffer.toString());
    }
    
    if (edgeBuffer.length() > 0){
      xmlElement.setAttribute("interruptingEdge", edgeBuffer.toString());
    }
  }
}
