/*
 * Imports a requirement from an XMI block. createCore builds a "Requirement" classifier and
 * imports its name. process, after the base processing, copies the extension children
 * requirementId, source, text, kind, verifyMethod and risk onto that classifier. requirementId
 * goes to the "userID" property through the listener registry. The rest become tagged values
 * through setTaggedValue, which creates the container and the value on demand and links each value
 * to the matching tag definition of the "requirement" stereotype. prepare and resolveReferences
 * are empty, so no cross-element references are read here.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.ClassDescriptor;
import app.model.Classifier2;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.RequirementSupport;
import app.model.Stereotype2;
import app.model.TaggedValue;
import app.model.TaggedValueContainer;
import app.comment.CommentHelper;
import xmi.model2.XmiPropertyIo;
import io.uml.xmi.XmiTagNames;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;

public class RequirementHandler extends AbstractElementMapper implements RequirementSupport, XmiTagNames {
   @Override
   protected void prepare(XmlElement block, DiagramContext context) {
   }

   @Override
   protected ModelElement3 createCore(
      XmlElement block, ModelElement3 owner, ModelProperty link, DiagramContext context) {
      // The cast to Classifier2 is what lets process later reach the stereotypes and the tagged
      // value container of the same element.
      final Classifier2 ut =
        (Classifier2) createForHandle(block, "Requirement",
          XmiPropertyIo.readAnchorName(block, context), context, owner, link,
          this);
      XmiPropertyIo.importName(block, ut, context);
      return ut;
   }

   @Override
   protected void resolveReferences(DiagramContext context) {
   }

   @Override
   public void process(DiagramContext context) {
      super.process(context);
      // This relies on the element created in createCore being a Classifier2, the same cast that
      // createCore makes.
      final Classifier2 requirement = (Classifier2) getElement();
      final XmlElement element = getHandle();

      // The stereotype may be missing; setTaggedValue accepts a null stereotype and then only
      // skips the descriptor lookup.
      Stereotype2 stereotype = 
          (Stereotype2) requirement.getStereotypes().getMetaModelElementByName("requirement");

      // When this is true, every tag listed below is written even if its extension child is
      // absent, with a null value.
      boolean createAllTaggedValues = context.getRepository().isEligibleModel(
          "6.2.0", context);

      // Without an extension element nothing is written, even when createAllTaggedValues is true.
      final XmlElement ext = XmiUtil.getExtension(element);
      if (ext != null) {
         XmlElement propElement = ext.getChild("requirementId",
           0);
         // For example, with the flag false and no requirementId child, userID is left untouched;
         // with the flag true and no child, userID is set to null.
         if (createAllTaggedValues || propElement != null) {
            // A child lacking a "value" attribute also yields null, because null is the default
            // passed to getAttribute.
            final String value = (propElement == null) ? null : propElement.getAttribute("value",  (String) null);
            context.listenerRegistry.setProperty(requirement, "userID", value);
         }

         propElement = ext.getChild("source",
           0);
         if (createAllTaggedValues || propElement != null) {
        	 setTaggedValue(requirement, "source",  (propElement == null) ? null : propElement.getAttribute("value",  (String) null), context, stereotype);
         }
         
         propElement = ext.getChild("text",
           0);
         if (createAllTaggedValues || propElement != null) {
        	// The tag name here is "Text", capitalised, and both the container lookup and the tag
        	// definition lookup use this exact name.
        	TaggedValue taggedValue = setTaggedValue(requirement, "Text",  (propElement == null) ? null : propElement.getAttribute("value",  (String) null), context, stereotype);
        	// A text value without a descriptor is forced to indicator 3.
        	if (taggedValue != null && taggedValue.getDescriptor() == null && taggedValue.getIndicator() != 3) {
        		taggedValue.setIndicator(3);
        	}
         }

         // kind, verifyMethod and risk follow the same rule: write when the flag is set or the
         // child exists.
         propElement = ext.getChild("kind",
           0);
         if (createAllTaggedValues || propElement != null) {
            setTaggedValue(requirement, "kind",  (propElement == null) ? null : propElement.getAttribute("value",  (String) null), context, stereotype);
         }

         propElement = ext.getChild("verifyMethod",
           0);
         if (createAllTaggedValues || propElement != null) {
        	 setTaggedValue(requirement, "verifyMethod", (propElement == null) ? null : propElement.getAttribute("value", (String) null), context, stereotype);
         }

         propElement = ext.getChild("risk", 0);
         if (createAllTaggedValues || propElement != null) {
        	 setTaggedValue(requirement, "risk",  (propElement == null) ? null : propElement.getAttribute("value",  (String) null), context, stereotype);
         }
      }
   }
   
   /**
    * Finds or creates the named tagged value on the requirement, links it to the stereotype's
    * definition if it has no descriptor yet, writes the value and returns it.
    */
   private TaggedValue setTaggedValue(Classifier2 requirement, String name, String value, DiagramContext context, Stereotype2 requirementStereotype) {
      // Check if there is a corresponding tagged values container.
      TaggedValueContainer tvc = requirement.getTaggedValueContainer();
      // The container is created on first use, marked dirty and attached, so later calls for the
      // same requirement reuse it.
      if (tvc == null) {
         tvc = (TaggedValueContainer) context.getProject().getModelFactory().create("TaggedValueContainer");
         context.markDirty(tvc);
         requirement.setTagContainer(tvc);
      }
      
      // Check if the tagged value exists.
      TaggedValue tv = (TaggedValue) CommentHelper.findByName(tvc, name);
      // An existing value with this name is reused, so importing the same tag twice updates one
      // value instead of adding a second.
      if (tv == null) {
    	  tv = (TaggedValue) tvc.createChild("TaggedValue", name);
    	  context.markDirty(tv);
      }
      
      // A tagged value without a descriptor takes the descriptor and indicator
      // of the stereotype's definition with the same name.
      if (tv.getDescriptor() == null && requirementStereotype != null &&
    		  requirementStereotype.getTagDefinitions() != null) {
    	  ClassDescriptor profileCd = (ClassDescriptor) CommentHelper.findByName(requirementStereotype.getTagDefinitions(), name);
    	  if (profileCd != null) {
    		  tv.setDescriptor(profileCd);
    		  // Set the indicator to the profile value
    		  tv.setIndicator(profileCd.getIndicator());
    	  }
      }
	   
      // The value is written even when it is null, replacing whatever the tagged value held
      // before.
      tv.setValue(value);

      return tv;
   }

}
