/*
 * Reads UML 2 XMI documents, where the model is a uml:Model node and diagrams are uml:Diagram
 * children. Ids come from xmi:id or xmi.id, or from a plain id on jaltatorModel nodes, and
 * references come from xmi:idref or xmi.idref. collectModelChildren gathers owned members,
 * comments and rules plus any extension child models. When an xmi:XMI root has no model, it takes
 * the top-level uml:Package nodes instead. Node and structure imports, and the begin and end of
 * uml:Diagram nodes, are forwarded to the context's repository.
 */
package app.uml.diagram;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import io.uml.xmi.UmlXmiTags;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;

public class UmlXmiImporter extends BaseXmiImporter implements UmlXmiTags {
  public ElementRef readModelId(XmlElement inNode) {
    // A jaltatorModel node keeps its id in a plain "id" attribute instead of an XMI id attribute.
    if(inNode.getTagName().equals("jaltatorModel")) {
      return new ElementRef(inNode.getAttribute("id", (String)null));
    }
    else {
      String ref = inNode.getAttribute("xmi:id", (String)null);
      // An empty xmi:id counts as missing. For example, xmi:id="" with xmi.id="X1" yields X1.
      if(ref == null || ref.equals(""))
        ref = inNode.getAttribute("xmi.id", (String)null);
      return new ElementRef(ref);
    }
  }
  public ElementRef readIdRef(XmlElement inNode) {
    String ref = inNode.getAttribute("xmi:idref", (String)null);
    if(ref == null || ref.equals(""))
      ref = inNode.getAttributeValue("xmi.idref");
    return new ElementRef(ref);
  }
  public String readName(XmlElement inNode, DiagramContext inContext) {
    // The name attribute is read through XmiUtil with the context and a null default.
    return XmiUtil.readString(inNode, "name", null, inContext);
  }
  public XmlElement findModel(XmlElement inRootNode) {
    XmlElement root = inRootNode.getChild("uml:Model", 0);
    if(root != null) return root;
    if(inRootNode.getTagName().equals("xmi:XMI")) {
      root = inRootNode.getChild("uml:Model", 0);
      if(root != null) return root;
    }
    // With no uml:Model child, the given node itself is treated as the model.
    return inRootNode;
  }

  public XmlElement[] collectModelChildren(XmlElement inRootNode) {
    XmlElement root = inRootNode.getChild("uml:Model", 0);
    if(root != null) {
      Collection children = new ArrayList();
      // Children are collected tag by tag: all ownedMember first, then ownedComment, then
      // ownedRule, then the extension child models.
      String[] nodeNames = new String[] { "ownedMember", "ownedComment", "ownedRule" };
      for(int i = 0; i < nodeNames.length; i++) {
        Iterator childElements = root.getChildren(nodeNames[i]);
        while(childElements.hasNext()) children.add(childElements.next());
      }
      XmlElement ext = XmiUtil.getExtension(root);
      if(ext != null) {
        XmlElement childModels = ext.getChild("jaltatorChildModels", 0);
        if(childModels != null) {
          // Every child of jaltatorChildModels is taken, whatever its tag.
          Iterator childElements = childModels.getAllChildren();
          while(childElements.hasNext()) children.add(childElements.next());
        }
      }
      // A model with none of these children falls through and yields null rather than an empty
      // array.
      if(children.size() > 0) {
        XmlElement[] modelChildren = new XmlElement[children.size()];
        children.toArray(modelChildren);
        return modelChildren;
      }
    }
    else if(inRootNode.getTagName().equals("xmi:XMI")) {
      root = inRootNode.getChild("uml:Model", 0);
      if(root == null) {
        // Reached when the root is xmi:XMI with no uml:Model child; its top-level uml:Package
        // nodes become the model children.
        Iterator childElements = inRootNode.getChildren("uml:Package");
        if(childElements.hasNext()) {
          Collection children = new ArrayList();
          while(childElements.hasNext()) children.add(childElements.next());
          XmlElement[] modelChildren = new XmlElement[children.size()];
          children.toArray(modelChildren);
          return modelChildren;
        }
      }
      else
        inRootNode = root;
    }
    return null;
  }
  public XmlElement[] collectDiagrams(XmlElement inRootNode, XmlElement inModelNode) {
    XmlElement model = inModelNode;
    // A node with no diagrams of its own but exactly one uml:Model child is searched through that
    // child instead, e.g. when the document root is passed as the model.
    if(model.countChildren("uml:Diagram") == 0 && model.countChildren("uml:Model") == 1)
      model = model.getChild("uml:Model", 0);
    Iterator diagramNodes = model.getChildren("uml:Diagram");
    // No diagrams gives null, not an empty array.
    if(diagramNodes == null || !diagramNodes.hasNext()) return null;
    Collection diagrams = new ArrayList();
    while(diagramNodes.hasNext())
      diagrams.add(diagramNodes.next());
    XmlElement[] outDiagrams = new XmlElement[diagrams.size()];
    diagrams.toArray(outDiagrams);
    return outDiagrams;
  }

  /**
   * Bindings are left unhandled for this format.
   */
  public void ignoreBinding(XmlElement inNode, ModelElement3 inElement, DiagramContext inContext) {
  }

  public void importNode(XmlElement inNode, DiagramContext context) {
    context.getRepository().importNode(inNode, context);
  }
  public void importStructure(XmlElement inNode, DiagramContext context) {
    context.getRepository().importRelatedWith(inNode, (ModelElement3) null, (ModelProperty) null, context);
  }
  public void beginDiagram(XmlElement inNode, DiagramContext context) {
    // Only uml:Diagram nodes open and close a repository diagram; other tags pass without effect.
    if ("uml:Diagram".equals(inNode.getTagName()))
      context.getRepository().beginDiagram(inNode, context);
  }
  public void endDiagram(XmlElement inNode, DiagramContext context) {
    if ("uml:Diagram".equals(inNode.getTagName()))
      context.getRepository().endDiagram(inNode, context);
  }
}
