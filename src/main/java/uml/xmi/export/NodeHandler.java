/*
 * Exports a deployment node as uml:Node. After the id, name, visibility and the abstract, leaf,
 * active and root flags, it writes the nested classifiers collected by UmlClassWriter. It then
 * writes the remaining children through writeNestedNodes, then the state children, placed into
 * regions that StateMachineBuilder finds or creates. writeNestedNodes skips associations and state
 * types so those are not written twice.
 */
package uml.xmi.export;

import java.util.Arrays;
import java.util.List;

import app.convert2.StateMachineBuilder;
import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.AssociationLink;
import app.model.ModelElement3;
import app2.model.NodeLike;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class NodeHandler extends ModelElementExporter
  implements NodeLike
{
  public NodeHandler()
  {
    super();
  }
  
  @Override
  protected void exportProperties(
    ModelElement3 modelElement, XmlElement xmlElement, ExportContext context)
  {
    xmlElement.setAttribute("xmi:type", "uml:Node");
    xmlElement.setAttribute("xmi:id", context.getElementId(modelElement));
    XmiPropertyIo.exportName(modelElement, xmlElement);
    XmiPropertyIo.exportVisibility(modelElement, xmlElement);
    
    XmiPropertyIo.exportBoolean(modelElement, xmlElement, "abstract", "isAbstract");
    XmiPropertyIo.exportBoolean(modelElement, xmlElement, "leaf", "isLeaf");
    XmiPropertyIo.exportBoolean(modelElement, xmlElement, "active", "isActive");
    XmiPropertyWriter.writeIsRoot(modelElement, xmlElement);
  
    AssociationLink[] links =
      UmlClassWriter.collectNestedClassifiers(context, modelElement, xmlElement);
  
    // The collected array is iterated without a null check, so collectNestedClassifiers must
    // return an array, possibly empty.
    for (AssociationLink link : links){
      XmlElement childNode = xmlElement.addChild("nestedClassifier");
      exportOwnedElement(link, childNode, context);
    }
    
    writeNestedNodes(modelElement, xmlElement, context);
    
    // Each child whose model type is one of the state type names is exported as a subvertex.
    // findOrCreateRegion picks the region node that child goes into.
    ModelElement3[] regions = context.getChildrenByTypes(modelElement, StateMachineBuilder.getStateTypeNames());
    
    if (regions != null && regions.length > 0){
      for (ModelElement3 region : regions){
        XmlElement region1 = 
          StateMachineBuilder.findOrCreateRegion(region, xmlElement, context);
        XmlElement childNode = region1.addChild("subvertex");
        exportOwnedElement(region, childNode, context);
      }
    }
    
    return;
  }
  
  /**
   * Returns at once when there are no children. The state type names are turned into a list once
   * per call for the contains check.
   */
  protected void writeNestedNodes(
    ModelElement3 modelElement, XmlElement xmlElement, ExportContext context)
  {
    ModelElement3[] children = context.getAllChildren(modelElement);
    
    int size = children == null ? 0 : children.length;
    if (size <= 0) return;
    
    List<String> stateTypes = Arrays.asList(StateMachineBuilder.getStateTypeNames());
    for (int i = 0; i < size; i++){
      ModelElement3 child = children[i];
      
      // Component children become deployment entries. Associations and states are skipped, as
      // exportProperties writes them as nested classifiers and subvertices; every other child from
      // getAllChildren becomes a nestedNode.
      if (child.getModelType().equals("Component")){
        XmlElement childNode = xmlElement.addChild("deployment");
        exportOwnedElement(child, childNode, context);
      } else if (!(child instanceof AssociationLink)
          && !stateTypes.contains(child.getModelType())){
        XmlElement childNode = xmlElement.addChild("nestedNode");
        exportOwnedElement(child, childNode, context);
      }
    }
    
    return;
  }
}
