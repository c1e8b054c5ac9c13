/*
 * Extends the profile-based import to documents whose XMI extension block holds lists of elements,
 * connectors and diagrams. collectModelChildren appends, after the inherited model children, every
 * extension element and connector that carries a model reference. collectDiagrams prefers the
 * extension's diagram nodes and falls back to the parent's search only when there are none.
 * beginDiagram and endDiagram forward only nodes tagged "diagram" to the repository. A map of
 * ElementConverter objects keyed by string is kept for callers to store and fetch.
 */
package app.uml.diagram;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.diagram12.DiagramContext;
import app.bpmn.mapping.ElementConverter;
import app.xmi.DiagramElementMarker;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;
import app.xml.XmlNode;

public class ElementXmiImporter extends ProfileImporter implements DiagramElementMarker {
  /**
   * Raw map from key to ElementConverter; a missing key makes getMapper return null, and putting
   * an existing key replaces its converter.
   */
  private Map mappers = new HashMap();
  public void putMapper(String mapper, ElementConverter inMapper) {
    mappers.put(mapper, inMapper);
  }
  public ElementConverter getMapper(String mapper) {
    return (ElementConverter) mappers.get(mapper);
  }

  @Override
  public XmlElement[] collectModelChildren(XmlElement inRootNode) {
    // For an xmi:XMI document, the model children are looked up under its first uml:Model child.
    if(inRootNode.getTagName().equals("xmi:XMI"))
      inRootNode = inRootNode.getChild("uml:Model", 0);
    XmlElement[] outNodes = super.collectModelChildren(inRootNode);
    // When the parent finds no model children, the result is returned as is. Extension elements
    // and connectors are added only alongside at least one model child.
    if(outNodes == null || outNodes.length <= 0) return outNodes;
    Collection children = new ArrayList();
    int count = outNodes == null ? 0 : outNodes.length;
    for(int i = 0; i < count; i++) children.add(outNodes[i]);
    XmlNode parent = inRootNode.getParent();
    if(parent instanceof XmlElement) {
      XmlElement ext = XmiUtil.getExtension((XmlElement) parent);
      if(ext != null) {
        XmlElement list = ext.getChild("elements", 0);
        if(list != null) {
          Iterator elements = list.getChildren("element");
          while(elements.hasNext()) {
            XmlElement element = (XmlElement) elements.next();
            // Entries without a model reference are left out. The result keeps the order of
            // inherited children, then elements, then connectors.
            if(ElementConverter.hasModelRef(element)) children.add(element);
          }
        }
        list = ext.getChild("connectors", 0);
        if(list != null) {
          Iterator edges = list.getChildren("connector");
          while(edges.hasNext()) {
            XmlElement element = (XmlElement) edges.next();
            if(ElementConverter.hasModelRef(element)) children.add(element);
          }
        }
      }
    }
    outNodes = new XmlElement[children.size()];
    children.toArray(outNodes);
    return outNodes;
  }

  @Override
  public XmlElement[] collectDiagrams(XmlElement inRootNode, XmlElement inModelNode) {
    // A missing extension, a missing diagrams list, or an empty one all fall through to the
    // inherited lookup at the end.
    XmlElement extension = XmiUtil.getExtension(inRootNode);
    if(extension != null) {
      extension = extension.getChild("diagrams", 0);
      if(extension != null) {
        Iterator diagramNodes = extension.getChildren("diagram");
        if(diagramNodes.hasNext()) {
          Collection diagrams = new ArrayList();
          while(diagramNodes.hasNext())
            diagrams.add(diagramNodes.next());
          XmlElement[] outDiagrams = new XmlElement[diagrams.size()];
          diagrams.toArray(outDiagrams);
          return outDiagrams;
        }
      }
    }

    return super.collectDiagrams(inRootNode, inModelNode);
  }

  @Override
  public void beginDiagram(XmlElement inNode, DiagramContext context) {
    // Nodes with any other tag are ignored here, so only extension "diagram" nodes open and close
    // a repository diagram.
    if ("diagram".equals(inNode.getTagName()))
      context.getRepository().beginDiagram(inNode, context);
  }
  @Override
  public void endDiagram(XmlElement inNode, DiagramContext context) {
    if ("diagram".equals(inNode.getTagName()))
      context.getRepository().endDiagram(inNode, context);
  }
}
