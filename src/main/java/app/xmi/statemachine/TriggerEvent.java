package app.xmi.statemachine;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.lifeline.ModelElementImporter;
import app.xmi.importer.XmiImporter;
import app.model.ModelElement3;
import app.model.ModelProperty;
import uml.metamodel.names.VisualParadigmDetector;
import app.uml.xmi.props.XmiPropertyReader;
import app.xml.XmlElement;
import app.xml.XmlNode;
import app.xml.XmlText;

/**
 * Class to handle the Trigger Event in a State Diagram.
 *
 *
 */
public class TriggerEvent extends ModelElementImporter {

  /** The correct name for the Trigger element */
  private String triggerName = "AnyTrigger";
  /** The correct name for the Event Type element */
  private String eventTypeName = "Event";

  /** Indicates if it is a trigger rather than an event */
  private boolean anyTrigger = true;

  public TriggerEvent() {
    super();
  }

  @Override
  protected void prepare(XmlElement xmlElement, DiagramContext builder) {
    /* Have to now determine if the Trigger Event should be an
       -- AnyTrigger
       -- CallTrigger
       -- ChangeTrigger
       -- MessageTrigger
       -- SignalTrigger
       -- TimeTrigger
     or an event.
     Events have a context of an Accept Event Action or Send Signal Action.
    */
    // Get context
    XmlNode ctx = xmlElement.getParent();
    // Only an element held in a "trigger" node whose parent is an accept event or send signal
    // action becomes an event; everything else stays a trigger.
    if (ctx != null && ctx.getName().equals("trigger")) {
      // An Accept Event Action or Send Signal Action context makes it an event
      XmlNode ctx2 = ctx.getParent();
      if (ctx2 != null && ("acceptEventAction".equals(ctx2.getName())
          || "sendSignalAction".equals(ctx2.getName()))) {
        anyTrigger = false;
      }
    }

    // prepare runs before createCore, so triggerName or eventTypeName must be settled here;
    // createCore and resolveReferences branch on the same flag.
    if (anyTrigger) {
      determineTriggerName(xmlElement, builder);
    }
    else {
      determineEventTypeName(xmlElement, builder);
    }
  }

  /**
   * Takes the XmlElement and builds a ModelElement.
   * The owner of the new ModelElement is {@code ownerModel}. The property is {@code modelProperty}
   *
   * @param xmlElement
   * @param ownerModel
   * @param modelProperty
   * @param builder
   */
  @Override
  protected ModelElement3 createCore(XmlElement xmlElement, ModelElement3 ownerModel, ModelProperty modelProperty, DiagramContext builder) {
    if (anyTrigger) {
      return createTriggerNode(xmlElement, ownerModel, modelProperty, builder);
    }
    else {
      return createEventNode(xmlElement, ownerModel, modelProperty, builder);
    }
  }

  @Override
  protected void resolveReferences(DiagramContext builder) {
    if (anyTrigger) {
      applyTriggerLinks(builder);
    }
    else {
      applyEventParameters(builder);
    }
  }

  /**
   * Determines the correct Trigger element based on the tagged name and property values.
   *
   * @param element
   * @param builder
   */
  private void determineTriggerName (XmlElement element, DiagramContext builder) {

    // Then should check the tag
    String s = element.getName();
    // The XMI tag decides the trigger type; unmatched tags stay "AnyTrigger" unless a Visual
    // Paradigm extension marks a message trigger.
    if (s.equals("Behavioral_Elements.State_Machines.CallEvent")) {
      triggerName = "CallTrigger";
    }
    else if (s.equals("Behavioral_Elements.State_Machines.ChangeEvent")) {
      triggerName = "ChangeTrigger";
    }
    else if (s.equals("Behavioral_Elements.State_Machines.TimeEvent")) {
      triggerName = "TimeTrigger";
    }
    else if (s.equals("Behavioral_Elements.State_Machines.SignalEvent")) {
      triggerName = "SignalTrigger";
    }
    else {
      // See if a property indicates the info
      Iterator it = element.getChildrenByName("XMI.extension");
      if (it != null) {
        boolean done = false;
        // Stops at the first Visual Paradigm extension; later extensions are ignored.
        while (!done && it.hasNext()) {
          XmlElement child = (XmlElement)it.next();
          if (VisualParadigmDetector.isVisualParadigm(child)) {
            done = true;
            // Has a visual paradigm child, check each property
            if (child.hasChild("messageTrigger")) {
              triggerName = "MessageTrigger";
            }
          }
        }
      }
    }

  }

  /**
   * Creates the appropriate model element based on the trigger name
   *
   * @param element
   * @param ownerModel
   * @param modelProperty
   * @param builder
   * @return
   */
  private ModelElement3 createTriggerNode (XmlElement element, ModelElement3 ownerModel, ModelProperty modelProperty, DiagramContext builder) {
    // The element type is the trigger name chosen in prepare.
    ModelElement3 me = createForHandle(element, triggerName, XmiPropertyReader.peekName(element), builder, ownerModel, modelProperty, this);

    // Get the name
    XmiPropertyReader.readName(element, me, builder);

    // Get ready for specific types
    if (triggerName.equals("ChangeTrigger")) {
      addChangeExpression(element, me, builder);
    }
    else if (triggerName.equals("TimeTrigger")) {
      addTimeTriggerDetails(element, me, builder);
    }

    return me;
  }

  /**
   * Apply links for triggers
   *
   * @param builder
   */
  private void applyTriggerLinks (DiagramContext builder) {
    // Call and signal triggers point to other elements, so they are linked in the reference pass
    // rather than during creation.
    if (triggerName.equals("CallTrigger")) {
      addCallTriggerOperation(builder);
    }
    else if (triggerName.equals("SignalTrigger")) {
      addSignalTriggerSignal(builder);
    }

  }

  /**
   * Adds a BooleanExpression from the change(event)
   *
   * @param element
   * @param me
   * @param builder
   */
  private void addChangeExpression (XmlElement element, ModelElement3 me, DiagramContext builder) {

    XmlElement ce = element.getChild("Behavioral_Elements.State_Machines.ChangeEvent.changeExpression", 0);

    if (ce != null) {
      // Data info
      XmlElement expressionEle = ce.getChild("Foundation.Data_Types.BooleanExpression", 0);
      if (expressionEle != null) {
        XmlElement bodyEle = expressionEle.getChild("Foundation.Data_Types.Expression.body", 0);
        if (bodyEle != null) {
          // NOw find the char data child
          XmlText ctd = bodyEle.getText(0);
          if (ctd != null) {
             String s = ctd.getData();
             if (s != null) {
               me.setModelPropertyAsString("changeExpression", s);
            }
          }
        }
      }

    }
  }

  /**
   * Adds the TimeExpression and determines if this is a relative time trigger
   *
   * @param element
   * @param me
   * @param builder
   */
  private void addTimeTriggerDetails (XmlElement element, ModelElement3 me, DiagramContext builder) {

    XmlElement ce = element.getChild("Behavioral_Elements.State_Machines.TimeEvent.when", 0);
    if (ce != null) {
      // Data info
      XmlElement expressionEle = ce.getChild("Foundation.Data_Types.TimeExpression", 0);
      if (expressionEle != null) {
        XmlElement bodyEle = expressionEle.getChild("Foundation.Data_Types.Expression.body", 0);
        if (bodyEle != null) {
          // Now find the character data
          XmlText ctd = bodyEle.getText(0);
          if (ctd != null) {
             String s = ctd.getData();
             if (s != null) {
               me.setModelPropertyAsString("when", s);
             }
          }
        }
      }
    }

    // Relative Trigger
    Iterator it = element.getChildrenByName("XMI.extension");
    if (it != null) {
      boolean done = false;
      while (!done && it.hasNext()) {
        XmlElement child = (XmlElement)it.next();
        if (VisualParadigmDetector.isVisualParadigm(child)) {
          done = true;
          // Has a visual paradigm child
          XmlElement child2 = child.getChild("timeTrigger", 0);
          if (child2 != null) {
            // The relative and firstTime children are read when they exist.
            XmlElement relativeEle = child2.getChild("relative", 0);
            if (relativeEle != null)
              me.setModelPropertyAsBoolean("relative", relativeEle.getBooleanAttribute("xmi.value"));
            relativeEle = child2.getChild("firstTime", 0);
            if (relativeEle != null)
              me.setModelPropertyAsBoolean("firstTime", relativeEle.getBooleanAttribute("xmi.value"));
          }
        }
      }
    }
  }

  /**
   * Adds the Call Trigger's Operation
   *
   * @param builder
   */
  private void addCallTriggerOperation (DiagramContext builder) {

    XmlElement element = super.getHandle();
    ModelElement3 me = super.getElement();

    Iterator it = element.getChildrenByName("XMI.extension");
    if (it != null) {
      boolean done = false;
      while (!done && it.hasNext()) {
        XmlElement child = (XmlElement)it.next();
        if (VisualParadigmDetector.isVisualParadigm(child)) {
          done = true;
          // Has a visual paradigm child
          XmlElement child2 = child.getChild("callTrigger", 0);
          if (child2 != null) {
            XmlElement operationEle = child2.getChild("operation", 0);
            if (operationEle != null) {
              // Left unset when the referenced operation id does not resolve.
              ModelElement3 id3 = builder.findModel(operationEle.getAttributeText("xmi.value"));
              if (id3 != null) {
                me.setModelPropertyAsMetaModelElement("operation", id3);
              }
            }
          }
        }
      }
    }
  }

  /**
   * Sets the signal for the Signal Trigger
   *
   * @param builder
   */
  private void addSignalTriggerSignal (DiagramContext builder) {
    XmlElement element = super.getHandle();
    ModelElement3 me = super.getElement();

    Iterator it = element.getChildrenByName("XMI.extension");
    if (it != null) {
      boolean done = false;
      while (!done && it.hasNext()) {
        XmlElement child = (XmlElement)it.next();
        if (VisualParadigmDetector.isVisualParadigm(child)) {
          done = true;
          // Has a visual paradigm child
          XmlElement child2 = child.getChild("signalTrigger", 0);
          if (child2 != null) {
            XmlElement operationEle = child2.getChild("signal", 0);
            if (operationEle != null) {
              // The signal is resolved by its xmi.value id and set only if found.
              ModelElement3 id3 = builder.findModel(operationEle.getAttributeText("xmi.value"));
              if (id3 != null) {
                me.setModelPropertyAsMetaModelElement("signal", id3);
              }
            }
          }
        }
      }
    }

  }

  /**
   * Determines the correct Event Type element based on the tagged name and property values.
   *
   * @param element
   * @param builder
   */
  private void determineEventTypeName (XmlElement element, DiagramContext builder) {

    // Then should check the tag
    String s = element.getName();
    if (s.equals("Behavioral_Elements.State_Machines.CallEvent")) {
      eventTypeName = "EventTypeCall";
    }
    else if (s.equals("Behavioral_Elements.State_Machines.ChangeEvent")) {
      eventTypeName = "EventTypeChange";
    }
    else if (s.equals("Behavioral_Elements.State_Machines.TimeEvent")) {
      eventTypeName = "EventTypeTime";
    }
    else if (s.equals("Behavioral_Elements.State_Machines.SignalEvent")) {
      eventTypeName = "EventTypeSignal";
    }
    else {
      // Unknown tags fall back to the generic "Event" type.
      eventTypeName = "Event";
    }

    // Add parameters if found
    addEventParameters(element, builder);

    // Handle second-level items
    linkEventTypes(element, builder);
  }

  /**
   * Creates the appropriate Values based on the Event name
   *
   * @param element
   * @param ownerModel
   * @param modelProperty
   * @param builder
   * @return
   */
  private ModelElement3 createEventNode (XmlElement element, ModelElement3 ownerModel, ModelProperty modelProperty, DiagramContext builder) {
    // Get both the event and eventType
    ModelElement3 me = createForHandle(element, eventTypeName, XmiPropertyReader.peekName(element), builder, ownerModel, modelProperty, this);

    // Get the name
    XmiPropertyReader.readName(element, me, builder);

    // For parameters, add a Parameter Node for each
    addEventParameterNodes(element, me, builder);

    // Only change and time events carry an extra expression.
    if (eventTypeName.equals("EventTypeChange")) {
      setChangeEventExpression(element, me, builder);
    }
    else if (eventTypeName.equals("EventTypeTime")) {
      setTimeEventWhen(element, me, builder);
    }

    // set event model properties
    setEventModelProperties(element, me, builder);

    return me;
  }

  /**
   * Apply links to the new Event (normally set to the eventtype)
   *
   * @param builder
   */
  private void applyEventParameters (DiagramContext builder) {
    // link the Event to the eventtype
    linkEventTypesToModel(builder);
  }

  /**
   * Add event parameters
   * Adds the parameters contained in the event
   * Fully adds the parameter
   *
   * @param element
   * @param builder
   */
  private void addEventParameters (XmlElement element, DiagramContext builder) {
    // Get the parameters
    XmlElement pEle = element.getChild("Behavioral_Elements.State_Machines.Event.parameter", 0);
    if (pEle != null) {
      Iterator it = pEle.getChildren();
      if (it != null) {
        XmiImporter repository = builder.getRepository();
        while (it.hasNext()) {
          XmlElement child = (XmlElement)it.next();
          // Add Parameter Node
          repository.resolveElement(child, builder);
        }
      }
    }
  }

  /**
   * Adds the event parameters for the event type derived from the Event XML element
   * Sets the parameters contained in the event
   *
   * @param element
   * @param builder
   */
  private void addEventParameterNodes (XmlElement element, ModelElement3 model, DiagramContext builder) {
    // Get the parameters
    XmlElement pEle = element.getChild("Behavioral_Elements.State_Machines.Event.parameter", 0);
    if (pEle != null) {
      Iterator it = pEle.getChildren();
      if (it != null) {
        XmiImporter repository = builder.getRepository();
        while (it.hasNext()) {
          XmlElement child = (XmlElement)it.next();
          // Add Parameter Node
          repository.resolveOwnedElement(child, model, null, builder);
        }
      }
    }
  }

  /**
   * Sets the change expression for the Change Event
   *
   * @param element
   * @param me
   * @param builder
   */
  private void setChangeEventExpression (XmlElement element, ModelElement3 me, DiagramContext builder) {

    XmlElement ce = element.getChild("Behavioral_Elements.State_Machines.ChangeEvent.changeExpression", 0);

    if (ce != null) {
      // Data info
      XmlElement expressionEle = ce.getChild("Foundation.Data_Types.BooleanExpression", 0);
      if (expressionEle != null) {
        XmlElement bodyEle = expressionEle.getChild("Foundation.Data_Types.Expression.body", 0);
        if (bodyEle != null) {
          // NOw find the char data child
          XmlText ctd = bodyEle.getText(0);
          if (ctd != null) {
             String s = ctd.getData();
             if (s != null) {
               me.setModelPropertyAsString("changeExpression", s);
            }
          }
        }
      }

    }
  }

  /**
   * Sets the Time Trigger value for the "when" property from the Time Event
   *
   * @param element
   * @param me
   * @param builder
   */
  private void setTimeEventWhen (XmlElement element, ModelElement3 me, DiagramContext builder) {

    XmlElement ce = element.getChild("Behavioral_Elements.State_Machines.TimeEvent.when", 0);
    if (ce != null) {
      // Data info
      XmlElement expressionEle = ce.getChild("Foundation.Data_Types.TimeExpression", 0);
      if (expressionEle != null) {
        XmlElement bodyEle = expressionEle.getChild("Foundation.Data_Types.Expression.body", 0);
        if (bodyEle != null) {
          // Now find the character data
          XmlText ctd = bodyEle.getText(0);
          if (ctd != null) {
             String s = ctd.getData();
             if (s != null) {
               me.setModelPropertyAsString("when", s);
             }
          }
        }
      }
    }
  }

  /**
   * Links the Event type based on 2nd-level items
   *
   * @param element
   * @param builder
   */
  private void linkEventTypes (XmlElement element, DiagramContext builder) {
    Iterator it = element.getChildrenByName("XMI.extension");
    if (it != null) {
      boolean done = false;
      // The loop stops at the first non-null extension, even if it is not from Visual Paradigm, so
      // a later one is never checked.
      while (!done && it.hasNext()) {
        XmlElement child = (XmlElement)it.next();

        if (child != null) {
          done = true;
          if (VisualParadigmDetector.isVisualParadigm(child)) {
            // Importer
            XmiImporter repository = builder.getRepository();

            // Probably have one or more items
            XmlElement child2 = child.getChild("event", 0);
            if (child2 != null) {
              // Have an event id
              XmlElement child3 = child2.getChild("eventType", 0);
              if (child3 != null) {
                // Only the first child of eventType is taken as the event type element.
                XmlElement child4 = child3.getChildAt(0);
                if (child4 != null) {
                  // Add the event type element
                  repository.resolveElement(child4, builder);
                }
              } // end if child3
            } // end if child2

            // Could be a signal link
            child2 = child.getChild("signalEvent", 0);
            if (child2 != null) {
              // Have a signal id
              XmlElement child3 = child2.getChild("signal", 0);
              if (child3 != null) {
                // Add Signal
                repository.resolveElement(child3, builder);
              }
            }

          }
        }
      }
    }
  }

  /**
   * Sets the EventType, expression and signal of the event
   *
   * @param element
   * @param builder
   */
  private void setEventModelProperties (XmlElement element, ModelElement3 modelElement, DiagramContext builder) {
   Iterator it = element.getChildrenByName("XMI.extension");
   // Unlike linkEventTypes, every Visual Paradigm extension is processed, not only the first.
   while (it != null && it.hasNext()) {
     XmlElement child = (XmlElement)it.next();
     if (VisualParadigmDetector.isVisualParadigm(child)) {
       XmiImporter repository = builder.getRepository();
       XmlElement child2 = child.getChild("event", 0);
       if (child2 != null) {
         XmlElement child3 = child2.getChild("eventType", 0);
         if (child3 != null) {
           XmlElement child4 = child3.getChildAt(0);
           if (child4 != null) {
             ModelProperty mec = modelElement.getModelPropertyByName("eventType");
             // The event type is created into the event's own "eventType" property; the property
             // is set only when an element results.
             ElementBuilder ec = repository.resolveOwnedElement(child4, null, mec, builder);
             if (ec != null ) {
               if (ec.getModelElement() != null) {
                 // Link the eventtype back to the event
                 modelElement.setModelPropertyAsCompositeMetaModelElement("eventType", ec.getModelElement());
                }
             }
          }
         }

         // child2 is known to be non-null here, so expression lives under the same "event" node.
         XmlElement expression = child2.getChild("expression",0);
         if (expression != null) {
           String value = expression.getAttribute("xmi.value");
           if (value != null)
             modelElement.setModelPropertyAsString("expression", value);
         }
       }

       XmlElement child1 = child.getChild("signalEvent", 0);
       if (child1 != null) {
         XmlElement child5 = child1.getChild("signal", 0);
         if (child5 != null) {
           ModelProperty mod = modelElement.getModelPropertyByName("signal");
           // The signal is resolved into the "signal" property; the returned builder is not
           // checked.
           repository.resolveOwnedElement(child5, null, mod, builder);
          }
        }
      }
   }
  }

  /**
   * Link this Event to the EventType read from the Event node.
   *
   * @param builder
   */
  private void linkEventTypesToModel (DiagramContext builder) {

    XmlElement element = super.getHandle();
    ModelElement3 modelElement = super.getElement();

    Iterator it = element.getChildrenByName("XMI.extension");
    if (it != null) {
      boolean done = false;
      while (!done && it.hasNext()) {
        XmlElement child = (XmlElement)it.next();
        if (child != null) {
          done = true;
          if (VisualParadigmDetector.isVisualParadigm(child)) {
            // Probably have one or more items
            XmlElement child2 = child.getChild("event", 0);

            if (child2 != null) {
              // Have an event id
              XmlElement child3 = child2.getChild("eventType", 0);
              if (child3 != null) {
                XmlElement child4 = child3.getChildAt(0);
                if (child4 != null) {
                  // Link eventtype to this node
                  ModelElement3 me2 = builder.findModel(child4.getAttribute("xmi.id"));
                  if (me2 != null) {
                    modelElement.setModelPropertyAsCompositeMetaModelElement("eventType", me2);
                  }
                }
              } // end if child3
            } // end if child2

            // Could be a signal link
            child2 = child.getChild("signalEvent", 0);
            if (child2 != null) {
              // Have a signal id
              XmlElement child3 = child2.getChild("signal", 0);
              if (child3 != null) {
                // Add Signal
                //Get the object referenced
                ModelElement3 me2 = builder.findModel(child3.getAttributeText("xmi.id"));
                if (me2 != null) {
                  modelElement.setModelPropertyAsMetaModelElement("signal", me2);
                }
              }
            }

          }
        }
      }
    }
  }
}
