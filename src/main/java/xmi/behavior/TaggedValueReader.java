/*
 * Imports an XMI tagged value in two phases. createCore reads the tag and the value text. The tags
 * documentation and html_documentation produce no element: their text is written to the owner's
 * documentation property, or kept in fields when no owner is given. Any other tag becomes a
 * TaggedValue in the owner's TaggedValueContainer, with its type, stereotype name and model
 * reference taken from the XMI extension. resolveReferences then finds the owner by id, attaches
 * the value, links a tag definition and resolves the referred model, using the fields createCore
 * filled as shared state.
 */
package xmi.behavior;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.ImportMarker;
import app.xmi.importer.TaggedValueMerger;
import xmi.element.ModelElementImporter;
import app.melvobex.XmiFormatUtils;
import app.model.DocumentationProperty;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty;
import app.model.ModelProperty2;
import app.model.StereotypeProperty;
import app.model.TaggedValue;
import app.report.ImportError;
import app.comment.CommentHelper;
import app.xmi2.AbstractXmiHandler;
import app2.profile.VersionedProfile;
import app.xml.XmlElement;
import importer.util.ImportUtils;
import uml.metamodel.names.ExtensionTags;

public class TaggedValueReader extends ModelElementImporter implements ExtensionTags, ImportMarker
{
    /**
     * xmi.idref of the owner taken from the TaggedValue.modelElement child; set whenever the owner
     * has to be looked up in resolveReferences.
     */
    private String ownerId;
    /**
     * Owner passed to createCore; resolveReferences uses it when ownerId is null or findModel
     * cannot resolve that id.
     */
    private ModelElement3 ownerElement = null;

    /**
     * Value text kept for the second phase: documentation text waiting for its owner, or the plain
     * value when a stereotype is present; resolveReferredModel also uses it as a DataType name
     * fallback.
     */
    private String valueText2;
    /**
     * Stereotype named by the extension's stereotype child; when set, resolveReferences links a
     * tag definition and skips the tagged value merge.
     */
    private String stereotypeName;
    /**
     * Id from the extension's model child, turned into the tagged value's value by
     * resolveReferredModel.
     */
    private String referredId;
    /**
     * Selects the documentation setter resolveReferences uses for valueText2; 0 means neither.
     */
    private int documentationMode = 0;
    private static final int DOCUMENTATION_MODE = 1;
    private static final int HTML_DOCUMENTATION_MODE = 2;

    @Override
    protected void prepare(XmlElement element, DiagramContext context) {
    }

    @Override
    protected ModelElement3 createCore(XmlElement element, ModelElement3 owner,
            ModelProperty ownerProperty, DiagramContext context)
    {
        TaggedValue taggedValue = null;
        String tag = readTag(element);
        String valueText = readValue(element);
        // Documentation tags create no element, so createCore returns null on this path and
        // resolveReferences later sees a null tagged value.
        if ("documentation".equals(tag)) {
            if(owner != null) {
                CommentHelper.setDocumentation(owner, (DocumentationProperty)(Object)owner.getModelPropertyByName("documentation"), valueText);
            } else {
                // With no owner yet, the text and the chosen mode are parked until
                // resolveReferences finds the owner through ownerId.
                ownerId = findOwnerId(element);
                valueText2 = valueText;
                documentationMode = DOCUMENTATION_MODE;
            }
        } else if ("html_documentation".equals(tag)) {
            if(owner != null) {
                CommentHelper.setHtmlDocumentation(owner, (DocumentationProperty)(Object)owner.getModelPropertyByName("documentation"), valueText);
            } else {
                ownerId = findOwnerId(element);
                valueText2 = valueText;
                documentationMode = HTML_DOCUMENTATION_MODE;
            }
        } else {
            XmlElement extension = ImportUtils.getExtension(element);
            if (extension != null) {
                XmlElement stereotype = extension.child("stereotype", 0);
                if(stereotype != null) {
                    stereotypeName = stereotype.attribute("xmi.value", null);
                }
            }

            // The stereotype branch records owner id, model reference or plain value; readModelRef
            // runs again below, and its result there also sets referredId.
            if(stereotypeName != null) {
                ownerId = findOwnerId(element);
                boolean[] isModelRef = new boolean[1];
                String refId = readModelRef(element, isModelRef);
                if(isModelRef[0]) {
                    referredId = refId;
                } else {
                    valueText2 = valueText;
                }
                ownerElement = owner;
            }

            if(owner != null) {
                ModelElement3 taggedValues = getOrCreateTaggedValues(owner, context);
                this.ownerElement = owner;

                // No binding id gives a new child. An id that matches an existing child reuses it.
                // An unmatched id creates a child with that id only if the repository allows it as
                // a model name, otherwise with a generated id.
                String refId = context.getBindingId(element);
                if(refId == null) {
                    taggedValue = (TaggedValue)taggedValues.createChild("TaggedValue");
                    // Each newly created element is marked dirty; a reused child is not.
                    context.markDirty(taggedValue);
                } else {
                    taggedValue = (TaggedValue)taggedValues.getChildById(refId);
                    if(taggedValue == null) {
                        if(context.getRepository().isAllowedModelName(refId, context)) {
                            taggedValue = (TaggedValue)taggedValues.createChild("TaggedValue", refId, null);
                        } else {
                            taggedValue = (TaggedValue)taggedValues.createChild("TaggedValue");
                        }
                        context.markDirty(taggedValue);
                    }
                }
            } else {
                // Without an owner, the tagged value is created on its own by the model factory
                // and put into a container in resolveReferences.
                ownerId = findOwnerId(element);
                String refId = context.getBindingId(element);
                if(refId == null || !context.getRepository().isAllowedModelName(refId, context)) {
                    taggedValue = (TaggedValue)context.getProject().getModelFactory().createElement("TaggedValue");
                } else {
                    taggedValue = (TaggedValue)context.getProject().getModelFactory().createElementWithId("TaggedValue", refId, null);
                }
                context.markDirty(taggedValue);
            }
            CommentHelper.setTagName(taggedValue, tag);

            boolean[] isModelRef = new boolean[1];
            String refId = readModelRef(element, isModelRef);

            // -1 means the extension has no type child. A plain value takes that type, or 0 when
            // it is -1; a model reference gets 1. A value attribute on the same child then
            // replaces either: <type type="3" value="5"> ends at 5, while <type type="3"> stays 3.
            int type = -1;
            XmlElement typeInfo = ImportUtils.getExtension(element);
            if(typeInfo != null) {
                XmlElement typeChild = typeInfo.child("type", 0);
                if(typeChild != null) {
                    type = typeChild.intAttribute("type", 0);
                }
            }
            if(!isModelRef[0]) {
                taggedValue.setValueText(valueText);
                if(type == -1) {
                    taggedValue.setType(0);
                } else {
                    taggedValue.setType(type);
                }
            } else {
                referredId = refId;
                taggedValue.setType(1);
            }

            XmlElement typeInfo2 = ImportUtils.getExtension(element);
            if(typeInfo2 != null) {
                XmlElement valueChild = typeInfo2.child("type", 0);
                if(valueChild != null) {
                    taggedValue.setType(valueChild.intAttribute("value", taggedValue.getType()));
                }
            }
        }
        return taggedValue;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        ModelElement3 taggedValue = getElement();
        ModelElement3 owner = null;
        // The owner is found by the modelElement id first, falling back to the owner given to
        // createCore.
        if(ownerId != null) {
            owner = context.findModel(ownerId);
            if(owner == null) {
                owner = ownerElement;
            }
            // When no owner is found, an existing element is reported as an ImportError naming the
            // owner id, while parked documentation text goes to reserveName with the id and the
            // text.
            if (owner == null) {
                if(taggedValue != null) {
                    context.addError(new ImportError(taggedValue, context.getProject().getModelFactory(), 2, "'s owner not found. Owner id: " + ownerId, getHandle()));
                } else {
                    context.reserveName("'s owner not found. Owner id: " + ownerId + ", " + "TaggedValue: " + valueText2);
                }
            }
        } else {
            owner = ownerElement;
        }

        if(owner != null) {
            if(taggedValue != null) {
                // The container is created on demand before the tagged value is added. With a
                // stereotype name, that stereotype on the owner supplies a TaggedValueDefinition
                // named like the tagged value, found or created, which becomes its tagDefinition.
                ModelElement3 taggedValues = getOrCreateTaggedValues(owner, context);
                taggedValues.addChild(taggedValue);
                if(stereotypeName != null) {
                    ModelElementCollection col = owner.getModelPropertyAsMetaModelElementCollection("stereotypes");
                    if(col != null) {
                        ModelElement3 stereotype = col.getMetaModelElementByName(stereotypeName);
                        if(stereotype != null) {
                            ModelElement3 definitions = stereotype.getModelPropertyAsCompositeMetaModelElement("taggedValueDefinitions");
                            if(definitions != null) {
                                ModelElement3 definition = CommentHelper.findOrCreateNamed(definitions, "TaggedValueDefinition", CommentHelper.nameOf(taggedValue));
                                if(definition != null) {
                                    taggedValue.setModelPropertyAsMetaModelElement("tagDefinition", definition);
                                }
                            }
                        }
                    }
                }
            } else {
                // Only the documentation path leaves no element; valueText2 goes through the
                // setter chosen by documentationMode.
                if(valueText2 != null) {
                    DocumentationProperty documentationProperty = (DocumentationProperty)(Object)owner.getModelPropertyByName("documentation");
                    if(documentationMode == DOCUMENTATION_MODE) {
                        CommentHelper.setDocumentation(owner, documentationProperty, valueText2);
                    } else if(documentationMode == HTML_DOCUMENTATION_MODE) {
                        CommentHelper.setHtmlDocumentation(owner, documentationProperty, valueText2);
                    }
                }
            }
        }

        if(taggedValue != null) {
            resolveReferredModel(taggedValue, context);
        }

        // With no stereotype name, and only when the validator is a VersionedProfile reporting
        // isVersionBefore511, the owner's tagged values are merged once for each stereotype it
        // carries.
        if(stereotypeName == null) {
            AbstractXmiHandler repository = context.getValidator();
            if(repository instanceof VersionedProfile) {
                VersionedProfile versionedRepository = (VersionedProfile)repository;
                if(versionedRepository.isVersionBefore511() && owner != null) {
                    StereotypeProperty property = (StereotypeProperty)owner.getModelPropertyByName("stereotypes");
                    ModelElementCollection stereotypes = property.getStereotypeList();
                    if(stereotypes != null) {
                        ModelElement3[] list = stereotypes.toMetaModelElementArray();
                        // A null array counts as zero stereotypes.
                        int numStereotypes = list == null? 0 : list.length;
                        for(int i = 0; i < numStereotypes; i++) {
                            TaggedValueMerger.mergeTaggedValues(owner, CommentHelper.nameOf(list[i]));
                        }
                    }
                }
            }
        }

        // If the extension's htmlValue child has a value attribute, that value is copied into the
        // tagged value.
        if(taggedValue instanceof TaggedValue) {
            XmlElement extension = ImportUtils.getExtension(getHandle());
            if(extension != null) {
                XmlElement htmlValueElement = extension.child("htmlValue", 0);
                if(htmlValueElement != null) {
                    String htmlValue = htmlValueElement.attribute("value", null);
                    if(htmlValue != null) {
                        ((TaggedValue)taggedValue).setHtmlValue(htmlValue);
                    }
                }
            }
        }
    }

    /**
     * Returns the owner's taggedValues composite. When it is absent, a TaggedValueContainer is
     * created from the owner's repository, marked dirty and stored, so later calls share the same
     * container.
     */
    private ModelElement3 getOrCreateTaggedValues(ModelElement3 owner, DiagramContext context) {
        ModelElement3 taggedValues = owner.getModelPropertyAsCompositeMetaModelElement("taggedValues");
        if(taggedValues == null) {
            taggedValues = owner.getModelRepository().createElement("TaggedValueContainer");
            context.markDirty(taggedValues);
            owner.setModelPropertyAsCompositeMetaModelElement("taggedValues", taggedValues);
        }
        return taggedValues;
    }

    /**
     * Scans the children of the modelElement child in order and returns the first xmi.idref found.
     * Returns null when that child is missing or empty, or when no child carries the attribute.
     */
    private String findOwnerId(XmlElement element) {
        XmlElement ownerElement = element.child("Foundation.Extension_Mechanisms.TaggedValue.modelElement", 0);
        if (ownerElement != null && ownerElement.childCount() > 0) {
            String idref = null;
            Iterator children = ownerElement.children();
            while (idref == null && children.hasNext()) {
                XmlElement child = (XmlElement) children.next();
                idref = child.attribute("xmi.idref", null);
            }
            return idref;
        }
        return null;
    }

    protected String readTag(XmlElement handle) {
        return XmiFormatUtils.childText(handle, "Foundation.Extension_Mechanisms.TaggedValue.tag");
    }

    protected String readValue(XmlElement handle) {
        return XmiFormatUtils.childText(handle, "Foundation.Extension_Mechanisms.TaggedValue.value");
    }
    
    /**
     * Sets isModelRef[0] to true only when the extension has a model child, and returns that
     * child's xmi.value. Callers pass a fresh one-element array, which stays false otherwise.
     */
    protected String readModelRef(XmlElement element,boolean[] isModelRef){
        
        XmlElement extension = ImportUtils.getExtension(element);
        if (extension != null) {
            XmlElement model = extension.child("model", 0);
            if(model != null) {
                isModelRef[0] = true;
                return model.attribute("xmi.value", null); 
            }
        }
        
       return null;
    }

    @Override
    protected boolean shouldAttach() {
        return false;
    }

    /**
     * Resolves referredId in three steps: findModel, then resolveData if it yields a
     * ModelElement3, then a scan of all factory elements for the first DataType whose name equals
     * valueText2. A hit becomes the value property's value; a miss records an ImportError naming
     * the id. Nothing happens when referredId is null.
     */
    private void resolveReferredModel(ModelElement3 taggedValue, DiagramContext context) {
        if(referredId != null) {
            ModelElement3 referredModel = context.findModel(referredId);
            if(referredModel == null) {
                Object object = context.resolveData(referredId);
                if(object instanceof ModelElement3) {
                    referredModel = (ModelElement3)object;
                }
            }

            if(referredModel == null) {
                String typeName = valueText2;
                if(typeName != null) {
                    ModelElement3[] elements = context.getProject().getModelFactory().getAllElements();
                    int num = elements == null? 0 : elements.length;
                    for(int i = 0; referredModel == null && i < num; i++) {
                        if(elements[i].getModelType().equals("DataType") && CommentHelper.nameOf(elements[i]).equals(typeName)) {
                            referredModel = elements[i];
                        }
                    }
                }
            }

            if(referredModel != null) {
                ModelProperty2 valueProperty = (ModelProperty2)(Object)taggedValue.getModelPropertyByName("value");
                valueProperty.setValue(referredModel);
            } else {
                context.addError(new ImportError(taggedValue, context.getProject().getModelFactory(), 2, "TaggedValue's referred model not found, referred model id: " + referredId, getHandle()));
            }
        }
    }
}
