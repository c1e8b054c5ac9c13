/*
 * Turns a UML:Stereotype XMI element into a Stereotype2 in the project model and applies it to the
 * elements it references. loadDiagram and createCore both read the name and pass each
 * UML:TagDefinition under UML:Stereotype.definedTag to the repository. createCore also gathers the
 * xmi.idref values of UML:ElementReference children into idRefs. resolveReferences then looks up
 * each of those ids and adds the stereotype, by name, to that element's stereotypes property, so
 * it depends on createCore having filled idRefs first. accepts, as a TypeFilter, copies tagged
 * value definitions from the extension block onto a given element, at most once per importer.
 */
package app.xmi.uml;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.comment.CommentHelper;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Stereotype2;
import app.model.StereotypeProperty;
import app.model.StereotypeSet;
import app.model.ClassDescriptor;
import app.model.UseCase3;
import app2.model.StereotypeSupport;
import app2.profile.VersionedProfile;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.diagram12.TypeFilter;
import app.lifeline.ModelElementImporter;
import app.xmi.importer.TaggedValueMerger;
import app.xmi2.AbstractXmiHandler;
import importer.core.NameList;
import model.typeref.TypeReferenceHelper;

/** Imports UML:Stereotype XMI elements. */
public class StereotypeImporter extends ModelElementImporter implements TypeFilter {
    /**
     * Name of the stereotype, returned by getKey. It is used both to build the Stereotype2 in
     * createCore and to apply it by name in resolveReferences.
     */
    private String name;
    /**
     * Guards accepts so that its tag-definition import runs only on the first call; later calls
     * return false straight away.
     */
    private boolean tagsLoaded = false;

    /** Captures referenced model element IDs */
    private NameList idRefs;

    @Override
    public void loadDiagram(XmlElement self, DiagramContext context) {
        name = self.getAttribute("name", name);
        XmlElement definedTags = self.getChild("UML:Stereotype.definedTag", 0);

        // Tag definitions are handed to the repository with no owner here; createCore passes the
        // same children to resolveOwnedElement with a null parent and slot.
        if (definedTags != null) {
            Iterator iter = definedTags.getChildren("UML:TagDefinition");
            while (iter.hasNext()) {
                context.getRepository().resolveElement((XmlElement) iter
                    .next(), context);
            }
        }
    }

    @Override
    public ModelElement3 createCore(XmlElement self, ModelElement3 parent, ModelProperty slot, DiagramContext context) {
        name = self.getAttribute("name", name);
        // Binding id for this XMI element; when it is null no stereotype is created and createCore
        // returns null.
        String instanceId = context.getBindingId(self);

        XmlElement references = self.getChild("UML:ModelElement.elementReference", 0);
        if (references!=null) {
            Iterator features = references.getChildren("UML:ElementReference");
            if (features!=null) {
                // idRefs is replaced each time a reference list is found, so ids gathered by an
                // earlier call are dropped.
                idRefs = new NameList();
                while (features.hasNext()) {
                    XmlElement feature = (XmlElement) features.next();
                    // A reference without xmi.idref is skipped: addName ignores a null id.
                    String idRef = feature.getAttribute("xmi.idref", (String)null);
                    idRefs.addName(idRef);
                }
            }
        }

        XmlElement definedTags = self.getChild("UML:Stereotype.definedTag", 0);

        if (definedTags != null) {
            Iterator iter = definedTags.getChildren("UML:TagDefinition");
            while (iter.hasNext()) {
                context.getRepository().resolveOwnedElement((XmlElement)iter
                    .next(), null, null, context);
            }
        }

        Stereotype2 stereotype = null;
        // All of these are needed: a binding id, a non-empty name, an extension, a baseType child
        // and that child's value attribute. For example, a stereotype named "entity" with no
        // baseType child yields null.
        if (instanceId != null && name != null && name.length() > 0) {
            XmlElement extension = TypeReferenceHelper.getExtension(self);
            if (extension != null) {
                XmlElement basicType = extension.getChild("baseType", 0);
                if (basicType != null) {
                    String basicTypeId = basicType.getAttribute("value", (String) null);
                    if (basicTypeId!=null) {
                        // The stereotype is obtained from the name, the project model, a null
                        // stereotype set and the base type id. It is then registered with the
                        // repository under this element's binding id.
                        stereotype = StereotypeSupport.ensureHasStereotype(
                                    name,
                                    context.getProject().getModel(), (StereotypeSet)null,
                                    basicTypeId);
                        context.getRepository().processElement(instanceId, stereotype, context);
                    }
                }
            }
        }
        return stereotype;
    }

    @Override
    public void resolveReferences(DiagramContext context) {
        // Nothing happens unless createCore has collected at least one id.
        if (idRefs!=null && idRefs.getCount()>0) {
            String[] ids = idRefs.getNames();
            if (ids != null) {
                String key = getKey();
                for (String id : ids) {
                    // Each id is looked up on its own; an id with no model element is reported
                    // through reserveName, and the loop goes on with the next id.
                    ModelElement3 model = context.findModel(id);
                    if (model!=null) {
                        // For any other name or element type, the element's stereotypes property
                        // is cast to StereotypeProperty and the stereotype is added by name,
                        // together with the element's repository.
                        if (( key.equals("Case Story") || key.equals("Context")) && model instanceof UseCase3) {
                             // Stereotypes named "Case Story" or "Context" are not applied to use cases
                        } else {
                            ((StereotypeProperty) model.getModelPropertyByName("stereotypes")).addStereotype(getKey(), model.getModelRepository());

                            // Tagged values are merged only when the validator is a
                            // VersionedProfile whose isVersionBefore511 returns true.
                            AbstractXmiHandler validator = context.getValidator();
                            if ((validator instanceof VersionedProfile) && ((VersionedProfile)validator).isVersionBefore511()) {
                                TaggedValueMerger.mergeTaggedValues(model, getKey());
                            }
                        }
                    } else {
                        context.reserveName("Stereotype referred model not found, refered model id: " + id);
                    }
                }
            }
        }
    }

    /**
     * Returns the stereotype name, the same value used to build the stereotype and to apply it.
     */
    public String getKey() {
        return name;
    }

    /**
     * tagsLoaded is set before any other work, so only the first call does anything, even if that
     * call finds nothing. The first call applies properties to element. If the extension has
     * taggedValueDefinitions and element is not null, it copies each definition into the element's
     * TaggedValueDefinitionContainer and returns true. Every other path returns false.
     */
    public boolean accepts(ModelElement3 element, DiagramContext context) {
        if (!tagsLoaded) {
            tagsLoaded = true;
            XmlElement self = getHandle();

                // applyProperties runs on the first call whatever the extension holds, and even
                // when element is null.
                applyProperties(self, element, context);

                XmlElement extension = TypeReferenceHelper.getExtension(self);
                if (extension != null) {
                    XmlElement taggedValueDefinitions = extension.getChild("taggedValueDefinitions", 0);
                    if (taggedValueDefinitions != null && element != null) {
                        ModelElement3 tagDefContainer = element
                            .getModelPropertyAsCompositeMetaModelElement("taggedValueDefinitions");
                        // A missing container is created, marked dirty and stored on the element
                        // before any definitions are added, so later lookups on this element find
                        // it.
                        if (tagDefContainer == null) {
                            tagDefContainer = element.getModelRepository().createElement("TaggedValueDefinitionContainer");
                            context.markDirty(tagDefContainer);
                            element.setModelPropertyAsCompositeMetaModelElement("taggedValueDefinitions",
                                tagDefContainer);
                        }
                        Iterator iter = taggedValueDefinitions
                            .getChildren("taggedValueDefinition");
                        while (iter.hasNext()) {
                            XmlElement taggedValueDefinition = (XmlElement) iter.next();
                            // This local name is the tag definition's name and hides the
                            // stereotype name field; definitions without a name attribute are
                            // skipped.
                            String name = taggedValueDefinition.getAttribute("name", (String) null);
                            if (name != null) {
                                // A definition already in the container with the same name is
                                // reused, so the import updates it instead of adding a second one.
                                // Only a newly created definition is marked dirty and named.
                                ModelElement3 tagDef = CommentHelper.findChildByTypeAndName(tagDefContainer,
                                    "TaggedValueDefinition", name);
                                if (tagDef == null) {
                                    tagDef = tagDefContainer.createChild("TaggedValueDefinition");
                                    context.markDirty(tagDef);
                                    CommentHelper.setName(tagDef, name);
                                }
                                // The default value, type and owning stereotype are written on
                                // every pass, for reused definitions too. A missing value
                                // attribute writes null, and a missing type falls back to the 0
                                // passed to getIntAttribute.
                                String defaultValue = taggedValueDefinition.getAttribute("value", (String) null);
                                int type = taggedValueDefinition.getIntAttribute("type", 0);
                                tagDef.setModelPropertyAsString("defaultValue", defaultValue);
                                tagDef.setModelPropertyAsInt("type", type);
                                tagDef.setModelPropertyAsMetaModelElement("tagDefStereotype", element);
                                // Only definitions that are ClassDescriptor instances get an HTML
                                // value and enumerated values.
                                if (tagDef instanceof ClassDescriptor) {
                                    ClassDescriptor cd = (ClassDescriptor) tagDef;
                                    String htmlValue = taggedValueDefinition.getAttribute("htmlValue",
                                        (String) null);
                                    // An absent htmlValue leaves any earlier HTML value in place.
                                    if (htmlValue != null) {
                                        cd.setHtmlValue(htmlValue);
                                    }
                                    Collection values = new ArrayList(); // Using a list instead of HashSet preserves value order
                                    // The existing values are copied first, so they stay in the
                                    // merged list ahead of any new values from the XML.
                                    String[] matches = cd.getValues();
                                    if (matches != null) {
                                        for (String match : matches) {
                                            values.add(match);
                                        }
                                    }
                                    Iterator iter2 = taggedValueDefinition
                                        .getChildren("value");
                                    while (iter2.hasNext()) {
                                        String value = ((XmlElement) iter2.next()).getAttribute("value",
                                            (String) null);
                                        // A value is added only if it is not yet in the list,
                                        // from cd or from this XML. Example: existing [a], XML
                                        // a,b,b gives [a,b].
                                        if (value != null && !values.contains(value)) {
                                            values.add(value);
                                        }
                                    }
                                    // An empty merged list leaves the descriptor's values
                                    // untouched rather than clearing them.
                                    if (values.size() > 0) {
                                        cd.setValues((String[]) values.toArray(new String[values.size()]));
                                    }
                                }
                            }
                        }
                        return true;
                    }
                }
            }
        return false;
    }
}
