/*
 * Imports a use-case Extend relationship. createCore creates the Extend element with its name and
 * boolean-expression condition. resolveReferences then links base, extension and extension point,
 * which all need findModel to locate other elements. getDisplayName and getLabel answer with the
 * raw idref of the base and of the extension, not with names. findReferenceId is the shared helper
 * that reads the first child's xmi.idref under a given tag.
 */
package xmi.behavior;

import app.model.Classifier;
import app.model.ExtendElement;
import app.model.ModelElement3;
import app.model.ModelProperty;
import xmi.element.ModelElementImporter;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.diagram12.NameResolver;
import app.uml.xmi.props.XmiPropertyReader;
import app.melvobex.XmiFormatUtils;

public class ExtendReader extends ModelElementImporter
          implements NameResolver {

   public String getDisplayName(XmlElement handle, DiagramContext context) {
        // Returns null when the base tag is absent, empty or has no xmi.idref.
        return findReferenceId(handle, "Behavioral_Elements.Use_Cases.Extend.base");
   }

   public String getLabel(XmlElement handle, DiagramContext context) {
       // Returns null when the extension tag is absent, empty or has no xmi.idref.
       return findReferenceId(handle, "Behavioral_Elements.Use_Cases.Extend.extension");
   }

   @Override
   protected void prepare(XmlElement handle, DiagramContext context) {
   }

   @Override
   protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, 
                    ModelProperty prop, DiagramContext context) {
      ModelElement3 ret = createForHandle(handle,
                                            "Extend",
                                            XmiPropertyReader.peekName(handle),
                                            context,
                                            parent,
                                            prop,
                                            this);
      XmiPropertyReader.readName(handle, ret, context);
      // Only the condition is read here; links that depend on other elements wait for
      // resolveReferences.
      readCondition(handle, ret);
      return ret;
   }

   /**
    * Base is cast to ExtendElement, so the element created for Extend must be of that type.
    */
   private void linkBaseAndExtension(XmlElement handle, ModelElement3 base, DiagramContext context) {
      ExtendElement extend = (ExtendElement) base;
      String baseid = findReferenceId(handle, "Behavioral_Elements.Use_Cases.Extend.base");
      String extensionid = findReferenceId(handle, "Behavioral_Elements.Use_Cases.Extend.extension");
      // Both ids must be present, otherwise neither link is set. Each found element is then linked
      // only if it is a Classifier, so the other link can still be set.
      if (baseid != null && extensionid != null) {
         ModelElement3 basecase = context.findModel(baseid);
         if (basecase != null && basecase instanceof Classifier) {
            extend.setBase((Classifier) basecase);
         }
         ModelElement3 extensionCase = context.findModel(extensionid);
         if (extensionCase != null && extensionCase instanceof Classifier) {
            extend.setExtension((Classifier) extensionCase);
         }
      }
   }

   private String findReferenceId(XmlElement handle, String id) {
      XmlElement base= handle.getChild(id, 0);
      // The childCount check avoids calling childAt(0) on an empty tag. Only the first child
      // counts, so any further references are ignored.
      if (base != null && base.childCount() > 0) {
            XmlElement child = base.childAt(0);
            if (child != null) {
               return child.getAttributeWithDefault("xmi.idref",  null);
            }
      }
      return null;
   }

                                     
   private void readCondition(XmlElement handle, ModelElement3 element) {
      XmlElement test = handle.getChild("Behavioral_Elements.Use_Cases.Extend.condition",  0);
      if (test != null) {
         XmlElement expression =
                  test.getChild("Foundation.Data_Types.BooleanExpression",  0);
         if (expression != null) {
            // The condition is the child text of Expression.body; a missing body leaves the
            // condition unset.
            String body = XmiFormatUtils.childText(expression, "Foundation.Data_Types.Expression.body");
            if (body != null) {
               element.setModelPropertyAsString("condition", body);
            }
         }
      }
   }

   private void readExtensionPoint(XmlElement handle, ModelElement3 element, DiagramContext context) {
      XmlElement test = handle.getChild("Behavioral_Elements.Use_Cases.Extend.extensionPoint",  0);
      if (test != null) {
         XmlElement epoint =
                  test.getChild("Behavioral_Elements.Use_Cases.ExtensionPoint",  0);
         if (epoint != null) {
            // Only the first ExtensionPoint reference is used; findModel's result is stored as
            // returned in the composite extensionPoint property.
            String ref = epoint.getAttributeValue("xmi.idref");
            if (ref != null) {
               element.setModelPropertyAsCompositeMetaModelElement("extensionPoint", context.findModel(ref));
            }
         }
      }
   }

   @Override
   protected void resolveReferences(DiagramContext context) {
      XmlElement handle = getHandle();
      ModelElement3 element = getElement();

      // Both steps run here rather than in createCore because they look up other elements by id.
      linkBaseAndExtension(handle, element, context);
      readExtensionPoint(handle, element, context);
   }
}
