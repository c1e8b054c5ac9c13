/*
 * Copies a stereotype's tagged values from an XML element's attributes onto a model element.
 * synchronize() checks its preconditions and may add extra stereotypes. It then makes sure a
 * tagged-value container exists. For each tag definition, it reuses or creates the matching tagged
 * value, reads the value from the XML element, and stores it either as text or as a reference to a
 * looked-up element.
 */
package app.uml.diagram;

import app.diagram12.DiagramContext;
import app.comment.CommentHelper;
import app.mapping2.AbstractElementMapper;
import app.model.ClassDescriptor;
import app.model.ModelElement3;
import app.model.Stereotype2;
import app.model.StereotypeProperty;
import app.model.TaggedValue;
import app.xml.XmlElement;

class TaggedValueSynchronizer {
    private final ElementContext context;
    private final ModelElement3 modelElement;
    private final Stereotype2 source;
    private final AbstractElementMapper valueProvider;
    private final DiagramContext session;
    private final TypeDataRegistry helperFactory;

    public TaggedValueSynchronizer(ElementContext context, ModelElement3 modelElement, Stereotype2 source, AbstractElementMapper valueProvider, DiagramContext session, TypeDataRegistry helperFactory) {
        this.context = context;
        this.modelElement = modelElement;
        this.source = source;
        this.valueProvider = valueProvider;
        this.session = session;
        this.helperFactory = helperFactory;
    }

    public void synchronize() {
        // Nothing changes unless the element supports tagged values and the stereotype defines
        // tags.
        if ((this.modelElement.getModelPropertyByName("taggedValues") == null) || (this.source.getTagDefinitions() == null))
            return;
        // The id table decides which added stereotypes are accepted. It also maps each definition
        // name back to its XML attribute name.
        IdMappingTable idTable = this.helperFactory.getData(this.source);
        if (this.session.shouldAddStereotypes()) {
            StereotypeProperty stereotypes = (StereotypeProperty) this.modelElement.getModelPropertyByName("stereotypes");
            // Stereotypes reported by the mapper are added only if the id table has them
            // registered, and the whole step is skipped when the session disables stereotype
            // addition.
            String[] addedStereotypes = this.valueProvider.getAddedStereotypes();
            if (addedStereotypes != null)
                for (String stereotype : addedStereotypes)
                    if (idTable.isRegistered(stereotype))
                        stereotypes.addStereotype(stereotype);
        }
        ModelElement3 container = this.modelElement.getModelPropertyAsCompositeMetaModelElement("taggedValues");
        // The container is created once, registered with the session, and then attached, so later
        // calls reuse it.
        if (container == null) {
            container = this.session.getProject().getElementFactory().create("TaggedValueContainer");
            this.session.registerElement(container);
            this.modelElement.setModelPropertyAsCompositeMetaModelElement("taggedValues", container);
        }
        ModelElement3[] definitions = this.source.getTagDefinitions().toChildrenArray("TaggedValueDefinition");
        if (definitions == null)
            return;
        ClassDescriptor definition = null;
        TaggedValue taggedValue = null;
        ModelElement3[] definitionArray = definitions;
        int count = definitionArray.length;
        for (int index = 0; index < count; index++) {
            definition = (ClassDescriptor) definitionArray[index];
            String attributeName = idTable.resolveReverse(CommentHelper.getName(definition));
            String definitionName = CommentHelper.getName(definition);
            taggedValue = null;
            // Existing values are matched by identity of their definition, so running synchronize
            // again updates a value instead of duplicating it.
            ModelElement3[] existingValues = container.toChildrenArray("TaggedValue");
            if (existingValues != null)
                for (ModelElement3 existing : existingValues) {
                    TaggedValue candidate = (TaggedValue) existing;
                    if (candidate.getDefinition() == definition) {
                        taggedValue = candidate;
                        break;
                    }
                }
            if (taggedValue == null) {
                taggedValue = (TaggedValue) container.createChild("TaggedValue");
                this.session.registerElement(taggedValue);
                CommentHelper.setName(taggedValue, definitionName);
                taggedValue.setDefinition(definition);
            }
            String value;
            // The exact attribute name is tried first, then the name with spaces removed, so "Due
            // Date" is looked up as "DueDate".
            if (this.context.element.hasAttribute(attributeName))
                value = this.context.element.getAttribute(attributeName, definition.getDefaultValue());
            else if (attributeName != null)
                value = this.context.element.getAttribute(attributeName.replaceAll(" ", ""), definition.getDefaultValue());
            else
                value = definition.getDefaultValue();
            // No plain value: fall back to the fragment of a child element's href
            if (value == null || value.length() == 0) {
                // Only the first child with the attribute's name is checked. An href of
                // "doc.xmi#abc" yields "abc", and an href without '#' is used whole.
                XmlElement child = this.context.element.getChild(attributeName, 0);
                if (child != null) {
                    String href = child.getAttribute("href", (String) null);
                    if (href != null) {
                        int hashIndex = href.lastIndexOf("#");
                        if (hashIndex > -1)
                            href = href.substring(hashIndex + 1);
                        value = href;
                    }
                }
            }
            // A value that is still null leaves the tagged value as it was, apart from the name
            // and definition set on a newly created one.
            if (value != null)
                if (definition.getType() == 0) {
                    taggedValue.setType(0);
                    taggedValue.setValue(value);
                } else if (definition.getType() == 1) {
                    taggedValue.setType(1);
                    ModelElement3 referenced = this.session.lookupElement(value);
                    if (referenced == null)
                        referenced = this.session.lookupElement(value.toLowerCase());
                    if (referenced != null)
                        taggedValue.setReference(referenced);
                } else {
                    taggedValue.setType(definition.getType());
                    taggedValue.setValue(value);
                }
        }
    }
}
