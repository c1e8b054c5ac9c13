/*
 * Creates a BPAssociation connection and later attaches it to the classifiers named in its
 * extension. createCore copies the name, the identifiers through TaskMapper, the direction
 * enumeration and the extension properties. resolveReferences resolves the from and to idrefs,
 * sets both ends, and only then applies the extension properties.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.xmi.property.PropertyExporter;
import app.xmi.util.XmiUtil;
import app.report.ImportError;
import app.model.Classifier;
import app.model.Declarable;
import app.model.DirectedConnection;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Relationship2;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;
import xmi.model2.XmiPropertyIo;

public class BPAssociationHandler extends AbstractElementMapper implements Declarable, XmiTagNames {

   @Override
   protected void prepare(XmlElement handle, DiagramContext dc) {
   }

   @Override
   protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner, ModelProperty prop, DiagramContext dc) {
      DirectedConnection connection = (DirectedConnection)createForHandle(handle, "BPAssociation", XmiPropertyIo.readAnchorName(handle, dc), dc, owner, prop, this);

      XmiPropertyIo.importName(handle, connection, dc);

      final XmlElement exl = XmiUtil.getExtension(handle);
      if (exl != null) {
         TaskMapper.mapIdentifiers(connection, exl, dc);
         // Names map to numbers by position: "None" 0, "To" 1, "From" 2, "Both" 3.
         final String[] saDirection = {"None", "To", "From", "Both"};
         final int[] snDirection = {0, 1, 2, 3};
         TaskMapper.copyEnumProperty(connection, "direction", exl, "direction", saDirection, snDirection);

         PropertyExporter.importProperties(handle, exl, connection, dc);
      }
      return connection;
   }

   @Override
   protected void resolveReferences(DiagramContext dc) {
      final Relationship2 connection = (Relationship2)super.getElement();
      final XmlElement handle = super.getHandle();

      Classifier end1 = null;
      Classifier end2 = null;
      final XmlElement exl = XmiUtil.getExtension(handle);
      if (exl != null) {
         // Each end comes from the idref attribute of the from or to child. A missing id, or one
         // not resolving to a Classifier, leaves that end null.
         XmlElement el1 = exl.getChild("from", 0);
         if (el1 != null) {
            String href = el1.getAttribute("idref", (String)null);
            if (href != null) {
               ModelElement3 element = dc.findModel(href);
               if (element instanceof Classifier) {
                  end1 = (Classifier)element;
               }
            }
         }
         el1 = exl.getChild("to", 0);
         if (el1 != null) {
            String href = el1.getAttribute("idref", (String)null);
            if (href != null) {
               ModelElement3 element = dc.findModel(href);
               if (element instanceof Classifier) {
                  end2 = (Classifier)element;
               }
            }
         }
      }

      // Both ends are set unconditionally, null for an unresolved one, before the check below
      // reads them back.
      connection.setSource(end1);
      connection.setTarget(end2);

      // An element with a missing end is deleted, and its properties are not applied.
      if (connection.getSource() == null || connection.getTarget() == null) {
         dc.findElement(new ImportError(connection, dc.getProject().getSession(), handle));
         connection.delete(null);
         return;
      }

      if (exl != null) {
         PropertyExporter.applyProperties(handle, exl, connection, dc);
      }
   }
}
