/*
 * Imports signal events and signal triggers. prepare looks at the extension and chooses a
 * metaclass name, and resolveName returns that choice. resolveReferences links the created element
 * to the Signal named by the block's "signal" child.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.Event;
import app.model.ModelElement3;
import app.model.Signal;
import app.model.SignalEvent;
import app.model.SignalTrigger;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;

public class SignalEventHandler extends Event {

  /**
   * Set by prepare and read by resolveName; it stays null when the extension has neither an
   * "event" nor a "trigger" child.
   */
  private String typeName2 = null;

  @Override
  protected String resolveName(XmlElement block, DiagramContext context) {
    // A block that passes isValid becomes a SignalTrigger whatever prepare recorded.
    if (isValid(block, context)) {
      return "SignalTrigger";
    }

    if (typeName2 != null) {
      return typeName2;
    }
    // The default applies when isValid fails and typeName2 is still null.
    return "EventTypeSignal";
  }

  @Override
  protected void prepare(XmlElement block, DiagramContext context) {
    super.prepare(block, context);

    final XmlElement ext = XmiUtil.getExtension(block);
    if (ext != null) {
      // "event" is checked first, so a block with both children is treated as "EventTypeSignal".
      if (ext.hasChild("event")) {
        typeName2 = "EventTypeSignal";
      }
      else if (ext.hasChild("trigger")) {
        typeName2 = "SignalTrigger";
      }
    }
  }
  
  @Override
  protected void resolveReferences(DiagramContext context) {
    final XmlElement handle = super.getHandle();
    final ModelElement3 element = super.getElement();

    // Unlike the other handlers, the reference is read from a direct child using the "xmi:idref"
    // attribute, not from the extension.
    XmlElement signalHandle = handle.getChild("signal", 0);
    if (signalHandle != null) {
      final String id = signalHandle.getAttribute("xmi:idref", (String) null);
      if (id != null) {
        final ModelElement3 modelElement = context.findModel(id);
        // The signal is set only for SignalEvent or SignalTrigger elements and only when the id
        // resolves to a Signal; in any other case the element is left unchanged.
        if (modelElement instanceof Signal) {
          if (element instanceof SignalEvent) {
            ((SignalEvent) element).setSignal((Signal) modelElement);
          }
          else if (element instanceof SignalTrigger) {
            ((SignalTrigger) element).setSignal((Signal) modelElement);
          }
        }
      }
    }
  }

}
