/*
 * Imports an expansion node. createCore builds an ExpansionNode element with its upper bound,
 * ordering, flags, visibility, name and type information. resolveReferences later links its
 * parameter and inStates and applies the type read earlier. The TypeReference returned by
 * readTypeInfo is held in a field between the two calls so it can be applied in resolveReferences.
 */
package xmi.behavior;

import java.util.Iterator;

import app.model.CallBehaviorProvider;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import xmi.element.ModelElementImporter;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.uml.xmi.props.XmiPropertyReader;
import importer.core.TypeReference;
import importer.util.ImportUtils;
import uml.metamodel.names.ExtensionTags;

public class ExpansionNodeReader extends ModelElementImporter
            implements CallBehaviorProvider, ExtensionTags {
   /**
    * Type information read in createCore; null means there is nothing to apply in
    * resolveReferences.
    */
   private TypeReference typeRef2;

   @Override
   protected void prepare(XmlElement handle, DiagramContext context) {
   }

   @Override
   protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty prop, DiagramContext context) {
      ModelElement3 element = createForHandle(handle,
                                            "ExpansionNode",
                                            XmiPropertyReader.peekName(handle),
                                            context,
                                            parent,
                                            prop,
                                            this);
      // These are plain attributes of the handle, not nested XMI children; an empty or absent
      // value leaves the property unset.
      String text = handle.getAttribute("upperBound");
      if (text != null && !text.equals("")) {
         element.setModelPropertyAsString("upperBound", text);
      }
      text = handle.getAttribute("ordering");
      if (text != null && !text.equals("")) {
         // Ordering maps FIFO to 0, unordered to 1, ordered to 2 and LIFO to 3. The comparison is
         // case-sensitive, and any other text leaves orderingKind unset.
         if ("FIFO".equals(text)) {
            element.setModelPropertyAsInt("orderingKind", 0);
         }
         else if ("LIFO".equals(text)) {
            element.setModelPropertyAsInt("orderingKind", 3);
         }
         else if ("ordered".equals(text)) {
            element.setModelPropertyAsInt("orderingKind", 2);
        }
        else if ("unordered".equals(text)) {
            element.setModelPropertyAsInt("orderingKind", 1);
         }
      }
      XmiPropertyReader.readBooleanProperty(handle, 
                                            element,
                                            "mustIsolate", 
                                            "mustIsolate");
      XmiPropertyReader.readBooleanProperty(handle,
                                            element,
                                            "isLeaf",
                                            "leaf");
      XmiPropertyReader.readVisibility(handle, element);
      XmiPropertyReader.readName(handle, element, context);
      // readTypeInfo receives the element and the type property name; its result is applied only
      // later, in resolveReferences.
      typeRef2 = ImportUtils.readTypeInfo(handle, element, "type", context);
      return element;
   }


   @Override
   protected void resolveReferences(DiagramContext context) {
      XmlElement handle = getHandle();
      ModelElement3 element = getElement();
      // A non-empty parameter id is looked up, and whatever findModel returns is stored as the
      // parameter.
      String refId = handle.getAttributeValue("parameter");
      if (refId != null && !refId.equals("")) {
         element.setModelPropertyAsMetaModelElement("parameter", context.findModel(refId));
      }
      XmlElement list = handle.getChild("inStates", 0);
      if (list != null) {
        Iterator iter = list.childIterator();
        // An inStates tag without children leaves the collection untouched. Otherwise any existing
        // entries are kept, resolved states are appended, and the list is written back.
        if (iter != null && iter.hasNext()) {
           ModelElementCollection states = element.getModelPropertyAsMetaModelElementCollection("inStates");
            if (states == null) {
               states = new ModelElementList();
            }
            while (iter.hasNext()) {
               XmlElement ref = (XmlElement) iter.next();
               // Each state reference uses xmi.idref, and empty ids are skipped before lookup.
               refId = ref.getAttributeValue("xmi.idref");
               if (refId != null && !refId.equals("")) {
                  // Ids that resolve to no imported element are skipped.
                  ModelElement3 state = context.findModel(refId);
                  if (state != null) {
                     states.addMetaModelElement(state);
                  }
               }
            }
            element.setModelPropertyAsMetaModelElementCollection("inStates", states);
        }
      }
      // Applies the type captured in createCore.
      if (typeRef2 != null) {
         ImportUtils.applyTypeInfo(element, "type", typeRef2, context);
      }
   }
}
