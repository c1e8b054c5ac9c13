/*
 * Imports UML state machine events, taking the model type from the XMI tag name: CallEvent,
 * ChangeEvent, TimeEvent and SignalEvent map to their own event types, and any other tag maps to
 * plain "Event". prepare records that type in a field, resolves the event parameters and, for
 * signal events, the signal found in the tool extension. createCore creates the event with that
 * type, attaches the parameters as owned elements and reads the change expression, the when
 * expression or the signal, depending on the type. resolveReferences links the signal by id for
 * signal events. Both later methods depend on prepare having set eventType for the same element.
 */
package xmi.behavior;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.xmi.importer.XmiImporter;
import app.xml.XmlElement;
import app.xml.XmlText2;
import xmi.element.ModelElementImporter;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.uml.xmi.props.XmiPropertyReader;
import app2.detect.ExtensionDetector;

public class EventHandler extends ModelElementImporter {
   // Model type to create, chosen from the XMI tag in prepare()
   private String eventType = "Event";

   @Override
   protected void prepare(XmlElement element, DiagramContext context) {
      // The type is reset on every call so a value chosen earlier does not carry over if the
      // instance is reused; a tag such as "Behavioral_Elements.State_Machines.Event" matches no
      // branch and stays "Event".
      this.eventType = "Event";
      String topElementName = element.getName();
      if (topElementName.equals("Behavioral_Elements.State_Machines.CallEvent")) {
         this.eventType = "EventTypeCall";
      } else if (topElementName.equals("Behavioral_Elements.State_Machines.ChangeEvent")) {
         this.eventType = "EventTypeChange";
      } else if (topElementName.equals("Behavioral_Elements.State_Machines.TimeEvent")) {
         this.eventType = "EventTypeTime";
      } else if (topElementName.equals("Behavioral_Elements.State_Machines.SignalEvent")) {
         this.eventType = "EventTypeSignal";
      }

      // Parameters are resolved for every event type, while the signal pass runs only for signal
      // events.
      this.readEventParameters(element, context);
      if (this.eventType.equals("EventTypeSignal")) {
         this.readSignalTriggers(element, context);
      }

   }

   @Override
   protected ModelElement3 createCore(XmlElement element, ModelElement3 container, ModelProperty property, DiagramContext context) {
      ModelElement3 event = this.createModelElement(element, this.eventType, XmiPropertyReader.peekName(element), context, container, property, this);
      XmiPropertyReader.readName(element, event, context);
      this.buildEventParameters(element, event, context);
      // At most one of the three type-specific readers runs; call events and plain events get only
      // their name and parameters.
      if (this.eventType.equals("EventTypeChange")) {
         this.readChangeExpression(element, event, context);
      } else if (this.eventType.equals("EventTypeTime")) {
         this.readWhenExpression(element, event, context);
      } else if (this.eventType.equals("EventTypeSignal")) {
         this.linkSignalTrigger(element, event, context);
      }

      return event;
   }

   @Override
   protected void resolveReferences(DiagramContext context) {
      // Only signal events have a reference to resolve here.
      if (this.eventType.equals("EventTypeSignal")) {
         this.linkSignal(context);
      }

   }

   /**
    * Passes each child of the first Event.parameter element to resolveElement; a missing wrapper
    * or iterator means nothing happens.
    */
   private void readEventParameters(XmlElement element, DiagramContext context) {
      XmlElement parameterMapElement = element.getChild("Behavioral_Elements.State_Machines.Event.parameter", 0);
      if (parameterMapElement != null) {
         Iterator parameterMapItor = parameterMapElement.childIterator();
         if (parameterMapItor != null) {
            XmiImporter importer = context.getRepository();

            while(parameterMapItor.hasNext()) {
               importer.resolveElement((XmlElement)parameterMapItor.next(), context);
            }
         }
      }

   }

   /**
    * Resolves the same parameter children again, this time as owned elements of the event with no
    * property.
    */
   private void buildEventParameters(XmlElement element, ModelElement3 event, DiagramContext context) {
      XmlElement parameterMapElement = element.getChild("Behavioral_Elements.State_Machines.Event.parameter", 0);
      if (parameterMapElement != null) {
         Iterator parameterMapItor = parameterMapElement.childIterator();
         if (parameterMapItor != null) {
            XmiImporter importer = context.getRepository();

            while(parameterMapItor.hasNext()) {
               importer.resolveOwnedElement((XmlElement)parameterMapItor.next(), event, (ModelProperty)null, context);
            }
         }
      }

   }

   /**
    * Follows changeExpression, then BooleanExpression, then Expression.body, and stores the first
    * text node of the body as "changeExpression"; if any level is missing, the method stops and
    * leaves the property unset.
    */
   private void readChangeExpression(XmlElement element, ModelElement3 event, DiagramContext context) {
      XmlElement changeExpressionElement = element.getChild("Behavioral_Elements.State_Machines.ChangeEvent.changeExpression", 0);
      if (changeExpressionElement != null) {
         // The expression is read from inside the changeExpression wrapper.
         changeExpressionElement = changeExpressionElement.getChild("Foundation.Data_Types.BooleanExpression", 0);
         if (changeExpressionElement != null) {
            XmlElement changeExpressionBodyElement = changeExpressionElement.getChild("Foundation.Data_Types.Expression.body", 0);
            if (changeExpressionBodyElement != null) {
               XmlText2 changeExpressionBodyText = changeExpressionBodyElement.textAt(0);
               if (changeExpressionBodyText != null) {
                  String expression = changeExpressionBodyText.getText();
                  if (expression != null) {
                     event.setModelPropertyAsString("changeExpression", expression);
                  }
               }
            }
         }
      }

   }

   /**
    * Same path shape as the change expression, but through TimeEvent.when and TimeExpression,
    * storing the body text as "when".
    */
   private void readWhenExpression(XmlElement element, ModelElement3 event, DiagramContext context) {
      XmlElement whenElement = element.getChild("Behavioral_Elements.State_Machines.TimeEvent.when", 0);
      if (whenElement != null) {
         whenElement = whenElement.getChild("Foundation.Data_Types.TimeExpression", 0);
         if (whenElement != null) {
            XmlElement whenBodyElement = whenElement.getChild("Foundation.Data_Types.Expression.body", 0);
            if (whenBodyElement != null) {
               XmlText2 whenBodyText = whenBodyElement.textAt(0);
               if (whenBodyText != null) {
                  String expression = whenBodyText.getText();
                  if (expression != null) {
                     event.setModelPropertyAsString("when", expression);
                  }
               }
            }
         }
      }

   }

   /**
    * Scans the XMI.extension children and uses only the first one ExtensionDetector accepts as a
    * tool extension; alreadyAdded ends the loop after that one even if it holds no signal.
    */
   private void readSignalTriggers(XmlElement element, DiagramContext context) {
      Iterator extnsns = element.childrenNamed("XMI.extension");
      if (extnsns != null) {
         boolean alreadyAdded = false;

         while(!alreadyAdded && extnsns.hasNext()) {
            XmlElement extnsn = (XmlElement)extnsns.next();
            if (ExtensionDetector.isToolExtension(extnsn)) {
               alreadyAdded = true;
               // The signal is looked for under signalTrigger/signal, and if signalTrigger exists
               // without it, under signalEvent/signal on the extension. Without a signalTrigger
               // child neither path is tried, even when signalEvent is present.
               XmlElement signal = extnsn.getChild("signalTrigger", 0);
               XmlElement signal_spec = null;
               if (signal != null) {
                  signal_spec = signal.getChild("signal", 0);
                  if (signal_spec == null) {
                     signal_spec = extnsn.getChild("signalEvent", 0);
                     if (signal_spec != null) {
                        signal_spec = signal_spec.getChild("signal", 0);
                     }
                  }
               }

               if (signal_spec != null) {
                  XmiImporter importer = context.getRepository();
                  importer.resolveElement(signal_spec, context);
               }
            }
         }
      }

   }

   /**
    * Repeats the extension search of readSignalTriggers, but resolves the signal element it finds
    * as the value of the event's "signal" property, with no owner.
    */
   private void linkSignalTrigger(XmlElement element, ModelElement3 event, DiagramContext context) {
      Iterator extnsns = element.childrenNamed("XMI.extension");
      if (extnsns != null) {
         boolean alreadyAdded = false;

         while(!alreadyAdded && extnsns.hasNext()) {
            XmlElement extnsn = (XmlElement)extnsns.next();
            if (ExtensionDetector.isToolExtension(extnsn)) {
               alreadyAdded = true;
               XmlElement signal = extnsn.getChild("signalTrigger", 0);
               XmlElement signal_spec = null;
               if (signal != null) {
                  signal_spec = signal.getChild("signal", 0);
                  if (signal_spec == null) {
                     signal_spec = extnsn.getChild("signalEvent", 0);
                     if (signal_spec != null) {
                        signal_spec = signal_spec.getChild("signal", 0);
                     }
                  }
               }

               if (signal_spec != null) {
                  XmiImporter importer = context.getRepository();
                  importer.resolveOwnedElement(signal_spec, (ModelElement3)null, event.getModelPropertyByName("signal"), context);
               }
            }
         }
      }

   }

   /**
    * Runs the same search a third time, here only to read the signal element's xmi.id, look it up
    * with findModel and set the result as the event's "signal" reference.
    */
   private void linkSignal(DiagramContext context) {
      XmlElement element = super.getHandle();
      ModelElement3 event = super.getCreated();
      Iterator extnsns = element.childrenNamed("XMI.extension");
      if (extnsns != null) {
         boolean alreadyAdded = false;

         // Only the first tool extension is used
         scanExtensions:
         while(true) {
            XmlElement extnsn;
            XmlElement signal_spec;
            // The inner loop skips extensions that are not tool extensions. The outer do-while
            // goes round again when the first tool extension has no signal, and the alreadyAdded
            // test then exits through the label. After a signal is handled, control returns to the
            // top and exits the same way, so at most one signal is set.
            do {
               do {
                  if (alreadyAdded || !extnsns.hasNext()) {
                     break scanExtensions;
                  }

                  extnsn = (XmlElement)extnsns.next();
               } while(!ExtensionDetector.isToolExtension(extnsn));

               alreadyAdded = true;
               XmlElement signal = extnsn.getChild("signalTrigger", 0);
               signal_spec = null;
               if (signal != null) {
                  signal_spec = signal.getChild("signal", 0);
                  if (signal_spec == null) {
                     signal_spec = extnsn.getChild("signalEvent", 0);
                     if (signal_spec != null) {
                        signal_spec = signal_spec.getChild("signal", 0);
                     }
                  }
               }
            } while(signal_spec == null);

            String signal_id = signal_spec.readAttribute("xmi.id");
            ModelElement3 signal_model = context.findModel(signal_id);
            // An id that findModel cannot resolve leaves the signal unset.
            if (signal_model != null) {
               event.setModelPropertyAsMetaModelElement("signal", signal_model);
            }
         }
      }

   }
}
