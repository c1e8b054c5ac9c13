/*
 * Imports an XMI tagged value as a TaggedValue element held in its owner's tagged-value container,
 * then resolves in a second phase what the first phase could only record as ids and names.
 * createCore fills the owner, stereotypeName, modelId and valueText fields, which
 * resolveReferences and applyValueType read later, so createCore must run first on the same
 * instance. When the value points to a model rather than being text, the text is put aside and
 * later turned into a model, by id or else by DataType name. resolveReferences also binds the tag
 * to a stereotype's tag definition, merges tagged values for older validator profiles, and copies
 * the HTML value and definition references from the extension.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.diagram12.ImportMarker;
import app.xmi2.AbstractXmiHandler;
import app.xmi.importer.TaggedValueMerger;
import app.mapping2.AbstractElementMapper;
import app.model.ClassDescriptor;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty;
import app.model.ModelProperty2;
import app.model.StereotypeProperty;
import app.model.TaggedValue;
import app.comment.CommentHelper;
import app2.profile.VersionedProfile;
import app.uml.diagram.ElementRef;
import io.uml.xmi.XmiTagNames;
import xmi.model2.XmiPropertyIo;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;

public class TaggedValueHandler extends AbstractElementMapper implements XmiTagNames, ImportMarker {

    /**
     * The parent the tag was created under. When it is null, resolveReferences skips all owner
     * linking and stereotype handling.
     */
    private ModelElement3 owner;
    /**
     * Id taken from the extension's model child; applyValueType uses it to find the model the
     * value points to.
     */
    private String modelId;
    /**
     * Value text held back for applyValueType. When the id lookup fails, applyValueType matches it
     * against DataType names.
     */
    private String valueText;
    private String tagName;
    /**
     * Set only when the extension has a stereotype child. In resolveReferences it chooses between
     * binding a tag definition and the legacy merge.
     */
    private String stereotypeName;

    @Override
    protected void prepare(XmlElement handle, DiagramContext context) {

    }

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty property, DiagramContext context) {

        owner = parent;
        String id = context.getBindingId(handle);
        XmlElement ext = XmiUtil.getExtension(handle);
        if (ext != null) {

            XmlElement stereotype = ext.getChild("stereotype", 0);
            if (stereotype != null) {
                // so we have a stereotype
                stereotypeName = stereotype.getAttributeOrDefault("xmi:value", null);
                tagName = handle.getAttributeOrDefault("tag", null);
            }
        }

        if (stereotypeName != null) {

            valueText = XmiUtil.readString(handle, "value", null, context);

            XmlElement extension = XmiUtil.getExtension(handle);
            if (extension != null) {
                XmlElement model = extension.getChild("model", 0);
                if (model != null) {
                    modelId = model.getAttributeOrDefault("xmi:value", null);
                }
            }
        }

        TaggedValue tag;
        // Without a parent, the tag is created directly for the handle with no container. With a
        // parent, it goes into the owner's taggedValues container, which accepts creates if it is
        // missing.
        if (parent == null)
            tag = (TaggedValue) createForHandle(handle, "TaggedValue", XmiPropertyIo.readAnchorName(handle, context), context, null, property, this);
        else {
            String name = handle.getAttribute("tag");
            ModelElement3 taggedValues = accepts(parent, context);
            // createModel is tried first, with the binding id as the element reference.
            tag = (TaggedValue) createModel(new ElementRef(id), "TaggedValue", name, context, taggedValues, null, this);
            // If no tag came back, it is created as a child of the container and marked dirty. The
            // binding id becomes its id only when the repository allows it as a model name;
            // otherwise the container picks the id.
            if (tag == null) {
                if (context.getRepository().isAllowedModelName(id, context))
                    tag = (TaggedValue) taggedValues.createChild("TaggedValue", id, null);
                else
                    tag = (TaggedValue) taggedValues.createChild("TaggedValue");
                context.markDirty(tag);
            }
        }

        // The tag name comes from the raw "tag" attribute in both branches.
        CommentHelper.setTagName(tag, handle.getAttribute("tag"));

        String value = XmiUtil.readString(handle, "value", null, context);

        // refModel becomes true as soon as the extension has a model child, whatever its value.
        boolean refModel = false;
        // -1 means there is no type child and maps to value kind 0. Example: an extension with
        // type value 2 and no model child gives kind 2, and the text is stored on the tag.
        int type = -1;

        XmlElement extension = XmiUtil.getExtension(handle);
        if (extension != null) {

            XmlElement model = extension.getChild("model", 0);
            if (model != null) {
                modelId = model.getAttributeOrDefault("xmi:value", null);
                refModel = true;
            }

            XmlElement typeElement = extension.getChild("type", 0);
            if (typeElement != null)
                type = typeElement.getAttributeInt("value", type);
        }

        // A model reference forces kind 1 and does not set text on the tag. The text goes to
        // valueText instead, so applyValueType can replace it with a model.
        if (!refModel) {
            if (type == -1)
                tag.setValueKind(0);
            else
                tag.setValueKind(type);
            tag.setValueText(value);
        } else {
            tag.setValueKind(1);
            valueText = value;
        }

        return tag;
    }

    /**
     * Returns the owner's taggedValues composite element. If it is missing, a TaggedValueContainer
     * is created through the project factory, marked dirty and stored on the owner first.
     */
    private ModelElement3 accepts(ModelElement3 owner, DiagramContext context) {

        ModelElement3 taggedValues = owner.getModelPropertyAsCompositeMetaModelElement("taggedValues");

        if (taggedValues == null) {
            taggedValues = context.getProject().getFactory().createModelElement("TaggedValueContainer");
            context.markDirty(taggedValues);
            owner.setModelPropertyAsCompositeMetaModelElement("taggedValues", taggedValues);
        }

        return taggedValues;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {

        ModelElement3 element = getElement();
        // The value model is resolved before any owner linking, so it also happens when owner is
        // null.
        applyValueType(element, context);

        if (owner != null) {
            ModelElement3 taggedValues = accepts(owner, context);
            // The tag is added only if the container has no child with the same id, so a tag that
            // createModel already placed there is not added twice.
            ModelElement3 child = taggedValues.getChildById(element.getId());
            if (child == null)
                taggedValues.addChild(element);

            if (stereotypeName != null) {

                // The stereotype is looked up by name among the owner's stereotypes. The tag then
                // gets, as its tagDefinition, the entry from that stereotype's definitions that
                // findOrCreateByName returns for the tag's name.
                ModelProperty prop = owner.getModelPropertyByName("stereotypes");
                ModelElementCollection stereotypeContainer = ((StereotypeProperty) prop).getStereotypeList();
                if (stereotypeContainer != null) {
                    ModelElement3 stereotype = stereotypeContainer.getMetaModelElementByName(stereotypeName);
                    if (stereotype != null) {

                        ModelElement3 taggedValueDefinitions = stereotype.getModelPropertyAsCompositeMetaModelElement("taggedValueDefinitions");
                        if (taggedValueDefinitions != null) {

                            String tag = CommentHelper.getElementName(element);
                            ModelElement3 taggedValueDefinition = CommentHelper.findOrCreateByName(taggedValueDefinitions, "TaggedValueDefinition", tag);
                            if (taggedValueDefinition != null)
                                element.setModelPropertyAsMetaModelElement("tagDefinition", taggedValueDefinition);
                        }
                    }
                }
            }

            // With no stereotype, and only when the validator is a VersionedProfile whose
            // isVersionBefore511 is true, the owner's tagged values are merged once for each
            // stereotype name on the owner.
            if (stereotypeName == null) {
                AbstractXmiHandler validator = context.getValidator();
                if (validator instanceof VersionedProfile) {
                    if (((VersionedProfile) validator).isVersionBefore511()) {
                        if (owner != null) {

                            ModelProperty prop = owner.getModelPropertyByName("stereotypes");
                            ModelElementCollection stereotypeContainer = ((StereotypeProperty) prop).getStereotypeList();
                            if (stereotypeContainer != null) {
                                ModelElement3[] stereotypes = stereotypeContainer.toMetaModelElementArray();
                                int cnt = stereotypes == null ? 0 : stereotypes.length;
                                for (int i = 0; i < cnt; i++) {

                                    String name = CommentHelper.getElementName(stereotypes[i]);
                                    TaggedValueMerger.mergeTaggedValues(owner, name);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Both extras come from the extension. htmlValue's value attribute sets the HTML value. A
        // taggedValueDefinition idref sets the definition only when it resolves to a
        // ClassDescriptor.
        if (element instanceof TaggedValue) {

            XmlElement extension = XmiUtil.getExtension(getHandle());
            if (extension != null) {

                XmlElement child = extension.getChild("htmlValue", 0);
                if (child != null) {
                    String value = child.getAttributeOrDefault("value", null);
                    if (value != null) {

                        TaggedValue tagger = (TaggedValue) element;
                        tagger.setHtmlValue(value);
                    }
                }

                child = extension.getChild("taggedValueDefinition", 0);
                if (child != null) {
                    String ref = child.getAttributeOrDefault("idref", null);
                    if (ref != null) {

                        ModelElement3 tagDef = context.findModel(ref);
                        if (tagDef != null && tagDef instanceof ClassDescriptor) {

                            TaggedValue tagger = (TaggedValue) element;
                            tagger.setDefinition((ClassDescriptor) tagDef);
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing when modelId is null. Otherwise it looks modelId up first; only if that fails
     * and valueText is set does it scan every DataType and take the first one whose name equals
     * valueText exactly. Example: an unknown id with valueText "Integer" picks the first DataType
     * named "Integer". A model that is found is stored in the tag's value property, if the tag has
     * that property.
     */
    private void applyValueType(ModelElement3 tag, DiagramContext context) {

        if (modelId != null) {

            ModelElement3 valueModel = context.findModel(modelId);
            if (valueModel == null && valueText != null) {

                ModelElement3[] models = context.getProject().getFactory().findElementsOfType("DataType");

                int cnt = models == null ? 0 : models.length;
                for (int i = 0; valueModel == null && i < cnt; i++) {
                    if (CommentHelper.getElementName(models[i]).equals(valueText))
                        valueModel = models[i];
                }
            }

            if (valueModel != null) {

                ModelProperty2 prop = (ModelProperty2) (Object) tag.getModelPropertyByName("value");
                if (prop != null)
                    prop.setValue(valueModel);
            }
        }
    }
}
