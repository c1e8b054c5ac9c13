/*
 * Imports XMI tagged values, turning each one into either documentation on its owner or a
 * TaggedValue element in the owner's tagged value container. createCore works out the key and
 * value through several fallbacks and hands them to createTaggedValue. That method acts at once
 * when the owner is known; otherwise it stores the owner id, the value text and the documentation
 * kind in fields. resolveReferences reads those fields, so createCore must have run first. It then
 * finds the owner, attaches the element, links a tag definition from a matching stereotype,
 * resolves a referred model and loads any HTML value.
 */
package app.xmi.uml;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.diagram12.ImportMarker;
import app.xmi.importer.TaggedValueMerger;
import app.lifeline.ModelElementImporter;
import app.xmi2.AbstractXmiHandler;
import app.melvobex.XmiFormatUtils;
import app.model.DocumentationProperty;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty;
import app.model.ModelProperty2;
import app.model.Stereotype2;
import app.model.StereotypeProperty;
import app.model.TaggedValue;
import app.report.ImportError;
import app.comment.CommentHelper;
import app2.profile.VersionedProfile;
import app.xml.XmlElement;
import model.typeref.TypeReferenceHelper;

public class TaggedValueHandler extends ModelElementImporter implements ImportMarker {
   /**
    * The two values documentationKind takes for deferred documentation; it stays 0 otherwise.
    */
   private static final int DOCUMENTATION_MODE = 1;
   private static final int HTML_DOCUMENTATION_MODE = 2;
   /**
    * Owner id read from the XML, set whenever no owner was passed in and also for stereotyped
    * tags; resolveReferences prefers it over ownerElement.
    */
   private String ownerId;
   /**
    * Text kept for resolveReferences: the deferred documentation body, the plain value of a
    * stereotyped tag, or the name used to find a referred DataType; it also goes into the
    * owner-not-found message.
    */
   private String valueText;
   /**
    * Stereotype named in the extension; when set, resolveReferences tries to link a tag definition
    * and skips the tagged value merge.
    */
   private String stereotypeName;
   private int documentationKind = 0;

   /**
    * Id of the model element that a model-reference tag points to, resolved in
    * resolveReferredModel.
    */
   private String referredModelId;
   /**
    * Owner given to createTaggedValue, used when ownerId is null or when the context has no model
    * for ownerId.
    */
   private ModelElement3 ownerElement = null;

   @Override
   protected void prepare(XmlElement handler, DiagramContext context) {
   }

   @Override
   protected ModelElement3 createCore(XmlElement handler, ModelElement3 owner, ModelProperty property, DiagramContext context) {
      // Key precedence is the tag attribute, then the name of the referenced tag definition, then
      // the name attribute; value precedence is the value attribute, then the dataValue child
      // text, then the dataValue attribute.
      String key = handler.getAttribute("tag", null);
      String value = handler.getAttribute("value", null);

      // Fall back to the name of the referenced tag definition
      if (key == null) {
         XmlElement typeElement = handler.getChildElement("UML:TaggedValue.type", 0);
         if (typeElement != null) {
            XmlElement tagDefinition = typeElement.getChildElement("UML:TagDefinition", 0);
            if (tagDefinition != null) {
               String idref = tagDefinition.getAttribute("xmi.idref", null);
               if (idref != null) {
                  // The definition is looked up by its idref; only a NameOnlyImporter supplies a
                  // name, and any other result leaves key null for the next fallback.
                  ElementBuilder definition = context.findElementByName(idref);
                  if (definition != null && definition instanceof NameOnlyImporter) {
                     key = ((NameOnlyImporter)definition).getName();
                  }
               }
            }
         }
      }

      if (value == null) {
         value = XmiFormatUtils.childText(handler, "UML:TaggedValue.dataValue");
      }


      // Fall back to the plain name and dataValue attributes
      if (key == null) {
         key = handler.getAttribute("name", null);
      }
      if (value == null) {
         value = handler.getAttribute("dataValue", null);
      }

      // Key and value may both still be null here; a null key matches neither documentation key
      // and takes the general TaggedValue branch.
      return createTaggedValue(key, value, owner, handler, context);
   }

   /**
    * Finds the target through the owner of the documentation property, as the immediate path does;
    * the deferred path in resolveReferences passes the owner to CommentHelper directly.
    */
   protected void applyDocumentation(DocumentationProperty docProperty, String doc) {
      ModelElement3 parent = docProperty.getModelPropertyOwner().getOwnerAsMetaModelElement();
      CommentHelper.setPlainDocumentation(parent, docProperty, doc);
   }
   
   /**
    * Returns null for the two documentation keys, which only set documentation, and a TaggedValue
    * for every other key.
    */
   protected ModelElement3 createTaggedValue(String key, String value, ModelElement3 owner, XmlElement handler, DiagramContext context) {
      TaggedValue tv = null;
      // With a known owner the documentation is applied now and valueText stays null, so
      // resolveReferences does not apply it a second time; without an owner the id, text and mode
      // are kept for later.
      if ("documentation".equals(key)) {
         if (owner != null) {
            DocumentationProperty docProperty = (DocumentationProperty)owner.getModelPropertyByName("documentation");
            ownerElement = owner;
            applyDocumentation(docProperty, value);
         }
         else {
            ownerId = readOwnerId(handler);
            valueText = value;
            documentationKind = DOCUMENTATION_MODE;
         }
      }
      else if ("html_documentation".equals(key)) {
         if (owner != null) {
            DocumentationProperty docProperty = (DocumentationProperty)owner.getModelPropertyByName("documentation");
            ownerElement = owner;
            CommentHelper.setHtmlDocumentation(owner, docProperty, value);
         }
         else {
            ownerId = readOwnerId(handler);
            valueText = value;
            documentationKind = HTML_DOCUMENTATION_MODE;
         }
      }
      else {
         String valueKind = null;
         
         // A stereotype in the extension marks a tag that belongs to a stereotype's tag
         // definitions.
         XmlElement ext = TypeReferenceHelper.getExtension(handler);         
         if (ext != null) {
            XmlElement stereotypeElement = ext.getChildElement("stereotype", 0);
            if (stereotypeElement != null) {
               stereotypeName = stereotypeElement.getAttribute("xmi.value", null);
            }
         }
         
         
         if (stereotypeName != null) {
            // ownerId is read even when an owner was passed in, so resolveReferences looks the
            // owner up again and falls back to ownerElement only if that lookup fails.
            ownerId = readOwnerId(handler);
            boolean[] isModelProperty = new boolean[1];
            // The one-element array reports whether a model child exists, because the returned id
            // may be null in both cases.
            String refModelId = readModelReference(handler, isModelProperty);
            if (isModelProperty[0]) {
               referredModelId = refModelId;
            }
            else {
               valueText = value;
            }
            
            
            ownerElement = owner;
         }
         
         if (owner != null) {
            ModelElement3 taggedValues = getOrCreateTaggedValues(owner, context);
            // A binding id lets an existing TaggedValue in the container be reused; only newly
            // created elements are marked dirty, and one found by id is left as it is.
            String bindingId = context.getBindingId(handler);
            if (bindingId == null) {
               tv = (TaggedValue)taggedValues.createChild("TaggedValue");
               context.markDirty(tv);
            }
            else {
               tv = (TaggedValue)taggedValues.getChildById(bindingId);
               // When the repository can resolve data for the id, the new element keeps that id;
               // otherwise it gets a fresh one.
               if (tv == null) {
                  // try to load
                  if (context.getRepository().resolveData(bindingId, context)) {
                     tv = (TaggedValue)taggedValues.createChild("TaggedValue", bindingId, null);
                  }
                  else {
                     tv = (TaggedValue)taggedValues.createChild("TaggedValue");
                  }
                  context.markDirty(tv);
               }
            }
         }
         else {
            // Without an owner the TaggedValue is created outside any container; resolveReferences
            // adds it to the owner's container once the owner is found.
            ownerId = readOwnerId(handler);
            String id = context.getBindingId(handler);
            if (id != null && context.getRepository().resolveData(id, context)) {
               tv = (TaggedValue)context.getProject().getElementFactory().createWithId("TaggedValue", id, null);
            }
            else {
               tv = (TaggedValue)context.getProject().getElementFactory().createByType("TaggedValue");
            }
            context.markDirty(tv);
         }
         
         CommentHelper.setTagName(tv, key);
         
         // Kind defaults to 0 for a plain value without a type child and to 1 for a model
         // reference.
         boolean isModelReference = false;
         int type = -1;

         ext = TypeReferenceHelper.getExtension(handler);
         if (ext != null) {
            XmlElement modelElement = ext.getChildElement("model", 0);
            if (modelElement != null) {
               isModelReference = true;
               valueKind = modelElement.getAttribute("xmi.value", null);
            }
            
            XmlElement typeElement = ext.getChildElement("type", 0);
            if (typeElement != null) {
               type = typeElement.getIntAttribute("value", -1);
            }
         }
      
         // A model reference sets no data value; its id and text are kept for
         // resolveReferredModel.
         if (!isModelReference) {
            tv.setDataValue(value);
            if (type == -1) {
               tv.setKind(0);
            }
            else {
               tv.setKind(type);
            }
         }
         else {
            // Remember for resolution stage
            referredModelId = valueKind;
            valueText = value;
            tv.setKind(1);
         }
         
         if (ext != null) {
            // The type child is read again after the kind is set, so its value overrides the 1 of
            // a model reference: a model reference with type value 3 ends with kind 3. Without a
            // value attribute the current kind is kept.
            XmlElement referredKindElement = ext.getChildElement("type", 0);
            if (referredKindElement != null) {
               int referredKind = referredKindElement.getIntAttribute("value", tv.getKind());
               tv.setKind(referredKind);
            }
         }

      }
      return tv;
   }

   @Override
   protected void resolveReferences(DiagramContext context) {
      // The owner is looked up by ownerId, falling back to ownerElement; with no ownerId the owner
      // passed to createCore is used directly.
      ModelElement3 owner = null;
      ModelElement3 element = getElement();
      
      if (ownerId != null) {
         owner = context.findModel(ownerId);
         if (owner == null) {
            owner = ownerElement;
         }
         
         // With no owner, an element gets an import error; a documentation entry has no element,
         // so its message with the id and text goes to reserveName instead.
         if (owner == null) {
            if (element != null) {
               context.addImportError(new ImportError(element,
                     context.getProject().getElementFactory(),
                     2,
                     "'s owner not found. Owner id: "+ownerId,
                     getHandle()));
            }
            else {
               String errorKey = "Tagged Value's owner not found. Owner id: "+ownerId+", TaggedValue: "+valueText;
               context.reserveName(errorKey);
            }
         }
      }
      else {
         owner = ownerElement;
      }
         
      if (owner != null) {
         if (element != null) {
            // The owner exists
            ModelElement3 taggedValues = getOrCreateTaggedValues(owner, context);
            // For the deferred path this is where the element joins the owner's container.
            taggedValues.addChild(element);
            
            if (stereotypeName != null) {
               // Try to resolve tag definition
               ModelElementCollection stereotypes = owner.getModelPropertyAsMetaModelElementCollection("stereotypes");
               if (stereotypes != null) {
                  ModelElement3 stereotype = stereotypes.getMetaModelElementByName(stereotypeName);
                  if (stereotype == null) {
                     // Search all stereotypes by name or nickname for the owner's type
                     Iterator stereotypesOfType = context.getProject().getElementFactory().getAllOfType("Stereotype");
                     while (stereotypesOfType.hasNext()) {
                        Stereotype2 st = (Stereotype2)stereotypesOfType.next();
                        if (stereotypeName.equals(st.getName())
                              || stereotypeName.equals(st.getNickname())) {
                           if (owner.getModelType().equals(st.getBaseType())) {
                              stereotype = st;
                              break;
                           }
                        }
                     }
                  }

                  if (stereotype != null) {
                     // Tag definitions are held by the stereotype
                     ModelElement3 tagDefinitions = stereotype.getModelPropertyAsCompositeMetaModelElement("taggedValueDefinitions");
                     if (tagDefinitions != null) {
                        // The tag definition is found or created under the stereotype, keyed by
                        // the tagged value's identifier, and linked back as tagDefinition.
                        ModelElement3 tagDefinition = CommentHelper.findOrCreateById(tagDefinitions, "TaggedValueDefinition", CommentHelper.getIdentifier(element));
                        if (tagDefinition != null) {
                           element.setModelPropertyAsMetaModelElement("tagDefinition", tagDefinition);
                        }
                     }
                  }
               }
            }
         }
         else if (valueText != null) {
            // Reached only without an element, which is the deferred documentation case;
            // documentationKind selects plain or HTML.
            DocumentationProperty docProperty = (DocumentationProperty)owner.getModelPropertyByName("documentation");
            if (documentationKind == DOCUMENTATION_MODE) {
               CommentHelper.setPlainDocumentation(owner, docProperty, valueText);
            }
            else if (documentationKind == HTML_DOCUMENTATION_MODE) {
               CommentHelper.setHtmlDocumentation(owner, docProperty, valueText);
            }
         }
      }
      
      if (element != null) {
         resolveReferredModel(element, context);
      }
      
      // When no stereotype was named, and only if the validator is a VersionedProfile whose
      // isVersionBefore511 is true and an owner was found, TaggedValueMerger merges tagged values
      // for each of the owner's stereotypes.
      if (stereotypeName == null) {
         AbstractXmiHandler validator = context.getValidator();
         
         if (validator instanceof VersionedProfile) {
            boolean v511 = ((VersionedProfile)validator).isVersionBefore511();
            if (v511 && owner != null) {
               StereotypeProperty stereotypeProperty = (StereotypeProperty)owner.getModelPropertyByName("stereotypes");
               ModelElementCollection stereotypes = stereotypeProperty.getStereotypeList();
               ModelElement3[] stereotypesArray = stereotypes == null ? null : stereotypes.toMetaModelElementArray();
               int count = stereotypesArray == null ? 0 : stereotypesArray.length;
               for (int i = 0; i < count; i++) {
                  TaggedValueMerger.mergeTaggedValues(owner, CommentHelper.getIdentifier(stereotypesArray[i]));
               }
            }
         }
      }
      
      // An htmlValue extension sets the TaggedValue's HTML value last; a missing value attribute
      // leaves it unchanged.
      if (element instanceof TaggedValue) {
         // Load HTML value
         XmlElement ext = TypeReferenceHelper.getExtension(getHandle());
         if (ext != null) {
            XmlElement htmlValueSrc = ext.getChildElement("htmlValue", 0);
            if (htmlValueSrc != null) {
               String htmlValue = htmlValueSrc.getAttribute("value", null);
               if (htmlValue != null) {
                  TaggedValue tv = (TaggedValue)element;
                  tv.setHtmlValue(htmlValue);
               }
            }
         }
      }

      
   }

   /**
    * Returns the owner's taggedValues container, creating, marking dirty and storing one on first
    * use so that later calls reuse it.
    */
   private ModelElement3 getOrCreateTaggedValues(ModelElement3 owner, DiagramContext context) {
      ModelElement3 taggedValues = owner.getModelPropertyAsCompositeMetaModelElement("taggedValues");
      if (taggedValues == null) {
         taggedValues = context.getProject().getElementFactory().createByType("TaggedValueContainer");
         context.markDirty(taggedValues);;
         owner.setModelPropertyAsCompositeMetaModelElement("taggedValues", taggedValues);
      }
      return taggedValues;
   }
   
   /**
    * Reads the id of the element that owns the tagged value.
    */
   private String readOwnerId(XmlElement handler) {
      // Tries the modelElement attribute first, then the xmi.idref of a
      // UML:TaggedValue.modelElement/UML:ModelElement, UML:Classifier or
      // Foundation.Core.Classifier child; returns null when none of these exists.
      String id = handler.getAttribute("modelElement", null);
      if (id == null) {
         // Fall back to nested owner references
         XmlElement reference = null;

         XmlElement modelElement = handler.getChildElement("UML:TaggedValue.modelElement", 0);
         if (modelElement != null) {
            reference = modelElement.getChildElement("UML:ModelElement", 0);
         }
         
         if (reference == null) {
            reference = handler.getChildElement("UML:Classifier", 0);
            if (reference == null) {
               reference = handler.getChildElement("Foundation.Core.Classifier", 0);
            }
         }
         if (reference != null) {
            id = reference.getAttributeValue("xmi.idref");
         }
      }
      return id;
   }

   /**
    * Returns the xmi.value of the extension's model child and sets isModelProperty[0] to true when
    * that child exists; otherwise it returns null and leaves the flag unchanged.
    */
   private String readModelReference(XmlElement handler, boolean[] isModelProperty) {
      XmlElement ext = TypeReferenceHelper.getExtension(handler);
      if (ext != null) {
         XmlElement modelElement = ext.getChildElement("model", 0);
         if (modelElement != null) {
            isModelProperty[0] = true;
            return modelElement.getAttribute("xmi.value", null);
         }
      }
      return null;
   }
   
   /**
    * Resolves first by model id, then by repository data for the id if that data is a
    * ModelElement3, then by the first DataType whose identifier equals valueText. A found model
    * becomes the value property; otherwise an import error is recorded. For example, an unknown id
    * with valueText int picks the first DataType identified as int.
    */
   private void resolveReferredModel(ModelElement3 tagElement, DiagramContext context) {
      if (referredModelId != null) {
         ModelElement3 referred = context.findModel(referredModelId);
         if (referred == null) {
            Object possibleModel = context.resolveData(referredModelId);
            if (possibleModel instanceof ModelElement3) {
               referred = (ModelElement3)possibleModel;
            }
         }
         
         // Try to resolve by name
         if (referred == null) {
            String name = valueText;
            if (name != null) {
               ModelElement3[] model = context.getProject().getElementFactory().getAll();
               int count = model == null ? 0 : model.length;
               ModelElement3 current;
               for (int i = 0; (referred == null) && (i < count); i++) {
                  current = model[i];
                  if (current.getModelType().equals("DataType")) {
                     String modelName = CommentHelper.getIdentifier(current);
                     if (modelName.equals(name)) {
                        referred = current;
                     }
                  }
               }
            }
         }
         
         if (referred != null) {
            ModelProperty2 property = (ModelProperty2)tagElement.getModelPropertyByName("value");
            property.setValue(referred);
         }
         else {
            // Impossible to restore reference
            context.addImportError(new ImportError(tagElement,
                  context.getProject().getElementFactory(),
                  2,
                  "TaggedValue's referred model not found, referred model id: "+referredModelId,
                  getHandle()));
         }
      }
   }

   /**
    * Answers false in every case; this class places its tagged values itself through the container
    * in createTaggedValue and resolveReferences.
    */
   @Override
   protected boolean shouldAttach()
   {
      return false;
   }
   
   
}
