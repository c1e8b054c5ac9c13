/*
 * Exports a sequence-diagram lifeline, or an actor drawn as one, as a uml:Lifeline node.
 * prepareElement passes the lifeline's activation and concurrent children to the exporter's
 * handleElement. It does the same for every Message or InteractionLifeLineLink attached at either
 * end. exportProperties writes the lifeline's own attributes, then writes attached messages and
 * connectors whose nodes are not yet created. It adds an ownedAttribute that the lifeline's
 * "represents" attribute points at and finishes with extension entries that differ for lifelines
 * and actors. Messages, connectors and the ownedAttribute are all appended to the parent of the
 * lifeline node, which they share.
 */
package uml.xmi.export;

import java.util.Iterator;

import app.melvobex.XmiExporter;
import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.ActionElement;
import app2.model.ActivationHolder;
import app.model.ActorElement;
import v.model.Association2;
import app.model.Classifier;
import app.model.Lifeline;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelLink;
import app.model.RelationshipEnd2;
import app.comment.CommentHelper;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class InteractionLifeLineHandler extends ModelElementExporter
  implements ActivationHolder, ModelLink
{
  public InteractionLifeLineHandler()
  {
    super();
  }
  
  @Override
  protected void prepareElement(ModelElement3 modelElement, ExportContext context)
  {
    super.prepareElement(modelElement, context);
    
    // handle activations if any
    
    XmiExporter exporter = context.getExporter();
    ModelElementCollection descendants;
    Iterator iterator;
    
    // Activations come from the composite "activations" property, and only elements of meta type
    // "Activation" are iterated. A null collection or a null iterator means there is nothing to
    // hand over.
    descendants = modelElement.getModelPropertyAsCompositeMetaModelElementCollection("activations");
    
    if (descendants != null){
      iterator = descendants.metaModelElementIterator("Activation");
      
      if (iterator != null){
        while (iterator.hasNext()){
          ModelElement3 descendant = (ModelElement3)iterator.next();
          exporter.handleElement(descendant, context);
        }
      }
    }
    
    // handle concurrents if any
      
    descendants = modelElement.getModelPropertyAsCompositeMetaModelElementCollection("concurrents");
        
    if (descendants != null){
      // Same pattern as the activations, filtered to the "Concurrent" meta type.
      iterator = descendants.metaModelElementIterator("Concurrent");
          
      if (iterator != null){
        while (iterator.hasNext()){
          ModelElement3 descendant = (ModelElement3)iterator.next();
          exporter.handleElement(descendant, context);
        }
      }
    }
    
    // Only classifiers carry relationship ends. Both the from-side and the to-side arrays are
    // scanned, so a message is found whichever end of it this lifeline is on.
    if (modelElement instanceof Classifier){
      RelationshipEnd2[] links;
      Association2 link;
      int size;

      links = ((Classifier)modelElement).toFromRelationshipEndArray();
      // A null array is treated as an empty one, so the loop does not run.
      size = links == null ? 0 : links.length;
      
      for (int i = 0; i < size; i++){
        link = links[i].getAssociation();
        // Associations of any other model type attached to the lifeline are ignored here.
        if ("Message".equals(link.getModelType()) ||
            "InteractionLifeLineLink".equals(link.getModelType()))
        {
          exporter.handleElement(link, context);
        }
      }
      
      // Repeats the same filter for the ends where this lifeline is the target.
      links = ((Classifier)modelElement).toToRelationshipEndArray();
      size = links == null ? 0 : links.length;
      
      for (int i = 0; i < size; i++){
        link = links[i].getAssociation();
        if ("Message".equals(link.getModelType()) ||
            "InteractionLifeLineLink".equals(link.getModelType()))
        {
          exporter.handleElement(link, context);
        }
      }
    }
  }
  
  @Override
  protected void exportProperties(
    ModelElement3 modelElement, XmlElement xmlElement, ExportContext context)
  {
    // writeLifelineProperties returns the node it was given, so nodeElement and xmlElement are the
    // same element from here on.
    XmlElement nodeElement = writeLifelineProperties(modelElement, xmlElement, context);
    
    if (modelElement instanceof Classifier){
      Classifier lifeline = (Classifier)modelElement;
      // Message and connector nodes not yet created are written next to the lifeline, once for
      // each end array.
      writeMessageEnds(lifeline.toFromRelationshipEndArray(), nodeElement, context);
      writeMessageEnds(lifeline.toToRelationshipEndArray(), nodeElement, context);
    }
    
    // write a UML element that represents the subject of the lifeline
    // as an attribute
    
    xmlElement.setAttribute("represents",
      context.getElementId(modelElement)+"_represents");
    
    // write an ownedAttribute element
    
    XmlElement parent = xmlElement.getParent();
    // The ownedAttribute goes on the parent, not on the lifeline node. Its id is the lifeline id
    // plus "_represents", the same value set in the represents attribute above; for example, id L1
    // gives L1_represents on both.
    XmlElement node = parent.addChild("ownedAttribute");
    node.setAttribute("xmi:id", context.getElementId(modelElement)+"_represents");
    node.setAttribute("name", CommentHelper.getName(modelElement));
    
    // Only Lifeline elements add their activations, concurrents and attribute links as extension
    // entries on the lifeline node and give the ownedAttribute a type.
    if (modelElement instanceof Lifeline){
      Lifeline lifeline = (Lifeline)modelElement;
      writeElementList(lifeline.getActivations(), "activation", nodeElement, context);
      writeElementList(lifeline.getConcurrents(), "concurrent", nodeElement, context);
      writeElementList(lifeline.getAttributeLinks(), "attributeLink", nodeElement, context);
      
      // A represented classifier becomes a type reference on the ownedAttribute. Without one, a
      // non-empty type name is kept only as a "type" extension entry of the ownedAttribute, and a
      // null or empty name writes nothing.
      ModelElement3 classifier = lifeline.getRepresentedClassifier();
      if (classifier != null){
        context.writeReference(classifier, node, "type", lifeline);
      } else {
        String typeName = lifeline.getTypeName();
        if (typeName != null && typeName.length() > 0){
          XmlElement extension = XmiPropertyWriter.getOrCreateExtension(node);
          extension.addChild("type").setAttribute("value", typeName);
        }
      }
    }
    
    // Model type "InteractionLifeLine" gets an empty "lifeline" marker, and "InteractionActor"
    // gets an "actor" entry with visibility, abstract, leaf and root flags. Any other model type
    // gets neither.
    XmlElement extension = XmiPropertyWriter.getOrCreateExtension(xmlElement);
    String typeName = modelElement.getModelType();
    
    if ("InteractionLifeLine".equals(typeName)){
      extension.addChild("lifeline");
    } else if ("InteractionActor".equals(typeName)){
      XmlElement actor = extension.addChild("actor");
      
      XmiPropertyIo.exportVisibility(modelElement, actor);
      XmiPropertyIo.exportBoolean(modelElement, actor, "abstract", "isAbstract");
      XmiPropertyIo.exportBoolean(modelElement, actor, "leaf", "isLeaf");
      XmiPropertyWriter.writeIsRoot(modelElement, actor);
      
      if (modelElement instanceof ActorElement){
        ActorElement actorInfo = (ActorElement)modelElement;
        // The businessModel child is added for every ActorElement, with whatever value
        // getBusinessModel returns.
        String businessModel = actorInfo.getBusinessModel();
        XmlElement childNode = actor.addChild("businessModel");
        childNode.setAttribute("xmi:value", businessModel);
      }
    }
    
    return;
  }

  /**
   * Sets the uml:Lifeline type, id, name and multiplicity, then records the active, stopped and
   * multiObject boolean properties in the extension. It returns the node passed in so the caller
   * can keep adding to it.
   */
  private XmlElement writeLifelineProperties(
    ModelElement3 modelElement, XmlElement xmlElement, ExportContext context)
  {
    XmlElement extension;
    
    xmlElement.setAttribute("xmi:type", "uml:Lifeline");
    xmlElement.setAttribute("xmi:id", context.getElementId(modelElement));
    XmiPropertyIo.exportName(modelElement, xmlElement);
    XmiPropertyIo.exportMultiplicity(modelElement, xmlElement, context, true);
    
    extension = XmiPropertyWriter.getOrCreateExtension(xmlElement);
    
    extension.addChild("active").setAttribute("xmi:value",
      modelElement.getModelPropertyAsBoolean("active"));
    extension.addChild("stopped").setAttribute("xmi:value",
      modelElement.getModelPropertyAsBoolean("stopped"));
    extension.addChild("multiObject").setAttribute("xmi:value",
      modelElement.getModelPropertyAsBoolean("multiObject"));
      
    // A composite multiplicityDetail element, when present, is exported nested inside its own
    // extension child.
    ModelElement3 details = 
      modelElement.getModelPropertyAsCompositeMetaModelElement("multiplicityDetail");
    
    if (details != null){
      XmlElement childNode = extension.addChild("multiplicityDetail");
      super.exportNestedElement(details, childNode, context);
    }
    
    return xmlElement;
  }
  
  /**
   * For each end, the association is written under the parent of the lifeline node when its
   * handler is missing or has not yet created its node. Elements the exporter flags as invalid are
   * written as linked elements. ActionElement associations become "message" children and
   * InteractionLifeLineLink associations become "ownedConnector" children; any other association
   * is skipped. A null or empty array returns at once.
   */
  private void writeMessageEnds(
    RelationshipEnd2[] array, XmlElement xmlElement, ExportContext context)
  {
    int size = array == null ? 0 : array.length;
    
    if (size <= 0) return;
    
    XmlElement parent = xmlElement.getParent();
    app.xmi.export.ModelElementExporter exporter = null;
    Association2 assoc = null;
    XmlElement messageNode;
    
    XmiExporter e = context.getExporter();
    
    // Export the messages and connectors whose nodes were not created yet
    
    for (int i = 0; i < size; i++){
      assoc = array[i].getAssociation();
      // The handler is looked up by association id. The isNodeCreated check keeps an element
      // already written elsewhere from being emitted a second time.
      exporter = e.getElementHandler(assoc.getId());
      if (exporter == null || !exporter.isNodeCreated()){
        if (e.isInvalidElement(assoc)){
          super.exportLinkedElement(assoc, parent, context);
        } else {
          if (assoc instanceof ActionElement)
            super.exportOwnedElement(assoc, parent.addChild("message"), context);
          else if ("InteractionLifeLineLink".equals(assoc.getModelType())){
            super.exportOwnedElement(assoc, parent.addChild("ownedConnector"), context);
          }
        }
      }
    }
  }
  
  /**
   * Writes each element of the list as a nested element under its own tag in the extension of the
   * given node. A null or empty list, or an empty array, writes nothing and does not create the
   * extension.
   */
  private void writeElementList(
    ModelElementCollection list, String tag, XmlElement xmlElement, ExportContext context)
  {
    if (list == null || list.metaModelElementCount() <= 0)
      return;
    
    ModelElement3[] array = list.toMetaModelElementArray();
    int size = array == null ? 0 : array.length;
    if (size <= 0) return;
    
    XmlElement extension = XmiPropertyWriter.getOrCreateExtension(xmlElement);
    
    for (int i = 0; i < size; i++){
      XmlElement childNode = extension.addChild(tag);
      exportNestedElement(array[i], childNode, context);
    }
  }
}
