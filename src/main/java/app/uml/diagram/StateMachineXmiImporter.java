/*
 * Extends the XMI 1.1 handler for documents whose model root also holds a UML:StateMachine or
 * UML:ActivityModel. collectModelChildren appends those nodes to the inherited children and
 * remembers the root. importNode and importStructure then route them to the state-machine visitors
 * or to StateMachineImporter, and send every other node to the repository. registerDocument
 * depends on that remembered root. It reads EANoteLink entries from the XMI.extensions child of
 * the root's parent, draws an Anchor connector between each note's diagram element and the
 * matching element at the other end, and then lets the inherited registration run.
 */
package app.uml.diagram;

import java.util.Iterator;

import ea.statemachine.StateMachineImporter;
import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.ElementBuilder;
import app.xmi.DiagramElementMarker;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.project.Project2;
import app.util.Logger;
import app.xml.XmlElement;

public class StateMachineXmiImporter extends Xmi11Handler implements DiagramElementMarker {
  /**
   * Set only by collectModelChildren; while it is null, registerDocument creates no anchors.
   */
  private XmlElement rootElement;
  @Override
  public ElementRef readModelId(XmlElement inNode) {
    ElementRef ref = super.readModelId(inNode);
    // A stereotype whose inherited id is not valid is identified by its name attribute instead.
    if(!ref.isValid() && inNode.getTagName().equals("UML:Stereotype"))
      ref = new ElementRef(inNode.getAttribute("name", (String) null));
    return ref;
  }
  @Override
  public XmlElement[] collectModelChildren(XmlElement inRootNode) {
    XmlElement[] children = super.collectModelChildren(inRootNode);
    int count = children == null ? 0 : children.length;
    // Remembered for registerDocument, which must therefore run after this method on the same
    // instance.
    rootElement = inRootNode;
    XmlElement stateMachine = inRootNode.getChild("UML:StateMachine", 0);
    XmlElement activityModel = inRootNode.getChild("UML:ActivityModel", 0);
    // Both special nodes go after the inherited children, state machine first. With 3 inherited
    // children the array has 5 entries, with the state machine at index 3 and the activity model
    // at 4.
    if(stateMachine != null && activityModel != null) {
      XmlElement[] outChildren = new XmlElement[count + 2];
      // children may be null; count is then 0 and the result holds only the appended nodes.
      if(children != null)
        System.arraycopy(children, 0, outChildren, 0, count);
      outChildren[count] = stateMachine;
      outChildren[count+1] = activityModel;
      return outChildren;
    }
    if(stateMachine != null) {
      XmlElement[] outChildren = new XmlElement[count + 1];
      if(children != null)
        System.arraycopy(children, 0, outChildren, 0, count);
      outChildren[count] = stateMachine;
      return outChildren;
    }
    if(activityModel != null) {
      XmlElement[] outChildren = new XmlElement[count + 1];
      if(children != null)
        System.arraycopy(children, 0, outChildren, 0, count);
      outChildren[count] = activityModel;
      return outChildren;
    }
    // With neither node present, the inherited array is returned unchanged and may be null.
    return children;
  }
  @Override
  public void importNode(XmlElement inNode, DiagramContext inContext) {
    // importNode and importStructure dispatch on the same two tags but call different entry
    // points: visitStateMachine or importSubElements here, visitStateMachineDefault or
    // importSubElementsDetached in importStructure.
    if("UML:StateMachine".equals(inNode.getTagName()))
      visitStateMachine(inNode, inContext);
    else if("UML:ActivityModel".equals(inNode.getTagName()))
      StateMachineImporter.importSubElements(inNode, inContext);
    else
      inContext.getRepository().importNode(inNode, inContext);
  }
  @Override
  public void importStructure(XmlElement inNode, DiagramContext inContext) {
    if("UML:StateMachine".equals(inNode.getTagName()))
      visitStateMachineDefault(inNode, inContext);
    else if("UML:ActivityModel".equals(inNode.getTagName()))
      StateMachineImporter.importSubElementsDetached(inNode, inContext);
    else
      inContext.getRepository().importRelatedWith(inNode, (ModelElement3) null, (ModelProperty) null, inContext);
  }
  @Override
  public void registerDocument(Project2 inProject, DiagramContext context) {
    try {
      // connect notes and their linked elements with Anchor connectors
      if(rootElement != null) {
        XmlElement parent = rootElement.getParent();
        if(parent != null)
          parent = parent.getChild("XMI.extensions", 0);
        if(parent != null) {
          Iterator noteLinks = parent.getChildren("EANoteLink");
          if(noteLinks != null) {
            while(noteLinks.hasNext()) {
              XmlElement link = (XmlElement) noteLinks.next();
              String source = link.getAttribute("source", (String) null);
              String target = link.getAttribute("target", (String) null);
              // A link missing either end name is skipped.
              if(source == null || target == null) continue;
              ElementBuilder sourceBuilder = context.findElementByName(source);
              ElementBuilder targetBuilder = context.findElementByName(target);
              // Both names must resolve to builders that hold an element; otherwise the link is
              // skipped.
              if(sourceBuilder == null || targetBuilder == null || sourceBuilder.getElement() == null || targetBuilder.getElement() == null) continue;
              DiagramElementBuilder[] targets, sources;
              DiagramElementBuilder[] handlers = sourceBuilder.getHandlers();
              // Each end also needs at least one diagram element handler; a side with none ends
              // processing of this link.
              if(handlers != null && handlers.length > 0) sources = handlers; else continue;
              handlers = targetBuilder.getHandlers();
              if(handlers != null && handlers.length > 0) targets = handlers; else continue;
              DiagramElement source2 = null, target2 = null, first;
              // Whichever end is a NOTE supplies its first diagram element as the fixed end. If
              // the source is not a note, the target's first element is fixed and the source side
              // is searched instead.
              if(sourceBuilder.getElement().getModelType().equals("NOTE")) {
                first = sources[0].getElement();
                handlers = targets;
                source2 = first;
              }
              else {
                first = targets[0].getElement();
                handlers = sources;
                target2 = first;
              }
              if(first != null) {
                DiagramElement element = null;
                // Picks the first handler on the other side whose element has the same getModel()
                // object as the fixed element. For example, with note handler n1 and class
                // handlers c1 and c2, if only c2 shares n1's model, the anchor joins n1 and c2.
                for(int i = 0, count = handlers.length; element == null && i < count; i++) {
                  DiagramElement current = handlers[i].getElement();
                  if(first.getModel() != null && first.getModel() == current.getModel())
                    element = current;
                }
                // Fills whichever end the note branch left empty. If nothing matched it stays null
                // and no anchor is made.
                if(source2 == null)
                  source2 = element;
                else
                  target2 = element;
              }
              if(source2 != null && target2 != null && source2.getModel() != null) {
                // The anchor connector is made on the source element's diagram; either end may be
                // a node or a connector.
                Connector anchor = (Connector) source2.getDiagram().createElement("Anchor");
                if(source2 instanceof DiagramNode)
                  anchor.setSource((DiagramNode) source2);
                else
                  anchor.setSource((Connector) source2);
                if(target2 instanceof DiagramNode)
                  anchor.setTarget((DiagramNode) target2);
                else
                  anchor.setTarget((Connector) target2);
              }

            }
          }
        }
      }
    }
    catch(Exception e) {
      // An exception stops processing of the remaining links, but the inherited registration below
      // still runs.
      Logger.error(e);
    }
    super.registerDocument(inProject, context);
  }
}
