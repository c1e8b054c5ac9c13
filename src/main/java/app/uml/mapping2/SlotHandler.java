/*
 * Imports a slot and its values. prepare resolves the handler for each "value" child and tells
 * each PinHandler among them to use "CompositeValueSpecification". createCore creates the "Slot",
 * imports its name and imports every value child as an owned element of the "values" property.
 * resolveReferences matches each value child by xmi:id with a value specification, creating one if
 * needed. It then copies the value text and type onto it and finally sets the defining feature.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.mapping2.AbstractElementMapper;
import app.model.ModelElementCollection;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Slot;
import app.model.ValueSpecification;
import app.xmi.importer.XmiImporter;
import xmi.model2.XmiPropertyIo;
import app.xmi.util.XmiUtil;
import app.xmi.util2.XmiValues;
import app.xml.XmlElement;
import java.util.Iterator;

public class SlotHandler extends AbstractElementMapper {

   @Override
   protected void prepare(XmlElement block, DiagramContext context) {
      final XmiImporter importer = context.getRepository();
      Iterator i = block.getChildren("value");
      if (i.hasNext()) {
         while (i.hasNext()) {
            final ElementBuilder handler =
               importer.resolveElement((XmlElement) i.next(), context);
            // Handlers of any other kind are left unchanged.
            if (handler instanceof PinHandler) {
               ((PinHandler) handler).setMetaclassName("CompositeValueSpecification");
            }
         }
      }
   }

   @Override
   protected ModelElement3 createCore(
      XmlElement block, ModelElement3 owner, ModelProperty link, DiagramContext context) {
      final ModelElement3 ut =
         createForHandle(block, "Slot",
            XmiPropertyIo.readAnchorName(block, context), context, owner, link, this);
      XmiPropertyIo.importName(block, ut, context);
      
      final XmiImporter importer = context.getRepository();
      Iterator i = block.getChildren("value");
      if (i.hasNext()) {
         // The "values" property is looked up once, and only when at least one value child exists.
         final ModelProperty property = ut.getModelPropertyByName("values");
         while (i.hasNext()) {
            // No owner element is passed; each value is attached only through the "values"
            // property.
            importer.resolveOwnedElement((XmlElement)i.next(), null, property, context);
         }
      }
      
      return ut;
   }

   @Override
   protected void resolveReferences(DiagramContext transientModel) {
     final XmlElement block = super.getHandle();
     
     // If the element is not a Slot, neither the values nor the defining feature are resolved.
     if (super.getElement() instanceof Slot) {
        final Slot slot = (Slot) super.getElement();
        
        // 1. Get the values
        Iterator i = block.getChildren("value");
        if (i != null && i.hasNext()) {
           final ModelElementCollection values = slot.getModelPropertyAsMetaModelElementCollection("values", true);
           while (i.hasNext()) {
              // 1. Load the value.
              final XmlElement valueBlock = (XmlElement) i.next();
              final String id = valueBlock.getAttribute("xmi:id", (String) null);
              // Value children without an xmi:id are skipped entirely.
              if (id != null) {
                 // 2. See if the value specification already exists.
                 ValueSpecification vs = (ValueSpecification) values.getMetaModelElementById(id);
                 // The slot's own values are searched first, then the whole model. A specification
                 // found in the model is not added to values in this method.
                 if (vs == null) {
                    final ModelElement3 modelElement = transientModel.findModel(id);
                    if (modelElement instanceof ValueSpecification) {
                       vs = (ValueSpecification) modelElement;
                    }
                 }
                 // When nothing matches, a CompositeValueSpecification is created with the same
                 // id, marked dirty and added to the slot's values.
                 if (vs == null) {
                    vs = (ValueSpecification) transientModel.getProject().getModelFactory().createWithId("CompositeValueSpecification",
                      id);
                    transientModel.markDirty(vs);
                    values.addMetaModelElement(vs);
                 }
                 
                 // 3. Set the details
                 String prop = XmiUtil.readString(valueBlock, "value", null, transientModel);
                 // The "value" read by readString takes precedence, and the element's text is the
                 // fallback. If both are null, the specification's value is left as it was.
                 if (prop == null) {
                   prop = XmiValues.getTextValue(valueBlock, null);
                 }
                 if (prop != null) {
                    vs.setValue(prop);
                 }
                 
                 // The type is set from the "type" read first. A resolvable extension type idref
                 // then overrides it: with type="A" and an extension idref "B" that both resolve,
                 // the final type is B.
                 prop = XmiUtil.readString(valueBlock, "type", null, transientModel);
                 if (prop != null) {
                    final ModelElement3 modelElement = transientModel.findModel(prop);
                    if (modelElement != null) {
                        vs.setType(modelElement);
                    }
                 }
                 
                 // Get the extended properties
                 final XmlElement ext = XmiUtil.getExtension(valueBlock);
                 if (ext != null) {
                    final XmlElement typeHandle = ext.getChild("type", 0);
                    if (typeHandle != null) {
                       prop = typeHandle.getAttribute("idref", (String) null);
                       if (prop != null) {
                          final ModelElement3 modelElement = transientModel.findModel(prop);
                          if (modelElement != null) {
                             vs.setType(modelElement);
                          }
                       }
                    }
                 }
              }
           }
        }

        // 2. Get the defining feature
        String fid = XmiUtil.readString(block, "definingFeature", null, transientModel);
        // A defining feature id that does not resolve leaves the slot's defining feature
        // unchanged.
        if (fid != null) {
           final ModelElement3 feature = transientModel.findModel(fid);
           if (feature != null) {
              slot.setDefiningFeature(feature);
           }
        }
     }
   }

}
