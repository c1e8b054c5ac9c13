/*
 * Creates a BPAssignment element from XMI and fills it in two passes. createCore copies the name
 * and reads the extension: the from and to values, the assignTime enumeration, and the remaining
 * properties through importProperties. resolveReferences later passes the same extension to
 * applyProperties. Without an extension, only the name is set.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.xmi.property.PropertyExporter;
import app.xmi.util.XmiUtil;
import app.model.Assignment;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;
import xmi.model2.XmiPropertyIo;

public class BPAssignmentHandler extends AbstractElementMapper implements Declarable, XmiTagNames {

   @Override
   protected void prepare(XmlElement handle, DiagramContext dc) {
   }

   @Override
   protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner, ModelProperty prop, DiagramContext dc) {
      Assignment assignment = (Assignment)createForHandle(handle, "BPAssignment", XmiPropertyIo.readAnchorName(handle, dc), dc, owner, prop, this);

      XmiPropertyIo.importName(handle, assignment, dc);

      final XmlElement exl = XmiUtil.getExtension(handle);
      if (exl != null) {
         XmlElement el = exl.getChild("from", 0);
         if (el != null) {
            String value = el.getAttribute("value", (String)null);
            // A from or to child without a value attribute leaves that value unset.
            if (value != null) {
               assignment.setFromValue(value);
            }
         }
         el = exl.getChild("to", 0);
         if (el != null) {
            String value = el.getAttribute("value", (String)null);
            if (value != null) {
               assignment.setToValue(value);
            }
         }
         // The parallel arrays pair each assignTime name with a number by position: "Start" with 0
         // and "End" with 1.
         final String[] saAssignTime = {"Start", "End"};
         final int[] snAssignTime = {0, 1};
         TaskMapper.copyEnumProperty(assignment, "assignTime", exl, "assignTime", saAssignTime, snAssignTime);

         PropertyExporter.importProperties(handle, exl, assignment, dc);
      }
      return assignment;
   }

   @Override
   protected void resolveReferences(DiagramContext dc) {
      final ModelElement3 element = super.getElement();
      final XmlElement handle = super.getHandle();

      final XmlElement exl = XmiUtil.getExtension(handle);
      // Applying properties is deferred to this pass, after createCore has run.
      if (exl != null) {
         PropertyExporter.applyProperties(handle, exl, element, dc);
      }
   }
}
