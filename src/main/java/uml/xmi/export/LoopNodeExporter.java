/*
 * Exports a loop node through the object node exporter under the tag "loopNode", then adds its
 * loop variables, the testedFirst flag and its child elements. The variables go under a single
 * "variables" extension entry, one nested "variable" each. The children are written directly
 * inside the loop node and tagged by kind.
 */
package uml.xmi.export;

import java.util.Iterator;

import app.xmi.export.ExportContext;
import app.xmi.export2.ObjectNodeExporter;
import app.model.ElementGroup;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelRelationship;
import app.model.NoteElement;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class LoopNodeExporter extends ObjectNodeExporter
{
  public LoopNodeExporter()
  {
    super("loopNode");
  }
  
  @Override
  protected void exportProperties(
    ModelElement3 modelElement, XmlElement xmlElement, ExportContext context)
  {
    super.exportProperties(modelElement, xmlElement, context);
    
    // write loop variables
  
    ModelElementCollection variables = modelElement.getModelPropertyAsCompositeMetaModelElementCollection("variables");
  
    // The variables wrapper is created only when the iterator yields at least one element, so an
    // empty collection leaves no empty entry.
    if (variables != null && variables.metaModelElementCount() > 0){
      Iterator iterator = variables.metaModelElementIterator();
      ModelElement3 obj;

      if (iterator != null && iterator.hasNext()){
        XmlElement extension = XmiPropertyWriter.getOrCreateExtension(xmlElement);
        XmlElement variableListNode = extension.addChild("variables");
  
        while (iterator.hasNext()){
          obj = (ModelElement3)iterator.next();
          XmlElement variableNode = variableListNode.addChild("variable");
          super.exportNestedElement(obj, variableNode, context);
        }
      }
    }
    
    // write property that indicates whether loop is tested first or last
    
    XmiPropertyIo.exportBoolean(modelElement, xmlElement, "testedFirst", "testedFirst");
    
    // write child elements
    
    int size;
    ModelElement3[] children = context.getChildren(modelElement);
    
    size = children == null ? 0 : children.length;
    
    for (int i = 0; i < size; i++){
      ModelElement3 child = children[i];
      String tag;
      
      // Relationships become "edge", notes "ownedComment", groups "group", and anything else
      // "node". The order of these checks decides the tag for an element that matches more than
      // one type.
      if (child instanceof ModelRelationship){
        tag = "edge";
      } else if (child instanceof NoteElement){
        tag = "ownedComment";
      } else if (child instanceof ElementGroup){
        tag = "group";
      } else {
        tag = "node";
      }
      
      // export the child
      
      XmlElement childNode = xmlElement.addChild(tag);
      // Unlike the interruptible region exporter, children here are nested inside the loop node
      // rather than added to its parent.
      exportOwnedElement(child, childNode, context);
    }
  }
}
