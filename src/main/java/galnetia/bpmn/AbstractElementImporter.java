/*
 * Turns one XML node into one model element and then copies its leftover properties into tagged
 * values. resolve asks getElementType for a type and passes it, with the node's object id, to
 * createElement. It then fills in the name and documentation, stores the result with setModel and
 * calls the afterResolve hook that subclasses override. postProcess later takes the properties
 * that unreadProperties returns and writes each one that has a value converter into a tagged
 * value. Subclasses either pass a fixed type to the constructor or override getElementType and
 * createElement.
 */
package galnetia.bpmn;

import app.text.TextUtils;
import app.model.ModelElement3;
import app.model.TaggedValue;
import app.model.TaggedValueContainer;
import app.diagram.base.AbstractElement;
import converters2.Converter;
import v.saimporter.SaImporter;
import app.diagram.bpmn.ShapeElement;
import app.xml.XmlElement;

public abstract class AbstractElementImporter extends AbstractElement {
    /**
     * Type name that getElementType returns by default; it is null with the no-argument
     * constructor, and the subclasses shown that use that constructor override getElementType.
     */
    private final String elementType;

    /**
     * Enclosing shape, set from outside through setOwner; the event and pool importers read it to
     * choose their element type.
     */
    private ShapeElement owner;

    protected AbstractElementImporter(String type) {
        elementType = type;
    }

    protected AbstractElementImporter() {
        elementType = null;
    }

    /**
     * Overrides use the importer argument to look up existing models or the owner's type.
     */
    protected String getElementType(SaImporter importer) {
        return elementType;
    }

    public final void setOwner(ShapeElement owner) {
        this.owner = owner;
    }

    protected final ShapeElement getOwner() {
        return owner;
    }

    @Override
    public final void importNode(XmlElement node, SaImporter importer) {
    }

    @Override
    public final void link(SaImporter importer) {
    }

    /**
     * If createElement returns null, the name and documentation are skipped, but setModel and
     * afterResolve still run with a null model.
     */
    @Override
    public final void resolve(SaImporter importer, AbstractElement parent) {
        XmlElement node = getXmlNode();
        ModelElement3 element = createElement(getObjectId(), getElementType(importer), importer);
        if (element != null) {
            element.setName(node.getAttribute("SAObjName", null));
            // Both description properties are merged into one text: for example "A" and "B" give
            // "A\n\nB", and either one alone is used as it is.
            String description = getProperty(node, "Description", null);
            String processDescription = getProperty(node, "Process Description", null);
            String doc = null;
            if (description != null && processDescription != null)
                doc = description + "\n\n" + processDescription;
            else if (description != null)
                doc = description;
            else if (processDescription != null)
                doc = processDescription;

            if (doc != null) {
                // Remove unexpected return of carriage but preserve new line
                doc = doc.replaceAll("\\r\\n", "\n");
                String html = TextUtils.toHtml(doc);
                // The plain text and its HTML rendering are both stored under the same
                // documentation property.
                element.setModelPropertyAsString("documentation", doc);
                element.setModelPropertyAsHTMLString("documentation", html);
            }
        }
        // setModel runs before afterResolve so the hook can read the element through getModel().
        setModel(element);
        afterResolve(importer, parent);
    }

    /**
     * Asks the importer to resolve the id with the given type; AssociationEndImporter overrides
     * this to return an end of an existing link instead.
     */
    protected ModelElement3 createElement(String objectId, String elementType, SaImporter importer) {
        return importer.resolveModel(objectId, elementType);
    }

    protected final void skipImport(SaImporter importer) {
    }

    @Override
    public void finish(SaImporter importer) {
    }

    @Override
    public void postProcess(SaImporter importer) {
        super.postProcess(importer);
        ModelElement3 element = getModel();
        if (element != null) {
            XmlElement node = getXmlNode();
            XmlElement[] unassignedProperties = unreadProperties(node);
            // A null array counts as no properties.
            int count = unassignedProperties == null ? 0 : unassignedProperties.length;
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    XmlElement property = unassignedProperties[i];
                    String propertyName = property.getAttribute("SAPrpName", null);
                    Converter converter = importer.getValueParser(propertyName);
                    // Properties whose name has no converter are left out.
                    if (converter != null) {
                        ModelElement3 taggedValues = element.getModelPropertyAsCompositeMetaModelElement("taggedValues");
                        // The container is created on first need; if the element does not accept
                        // it, taggedValues stays null and the instanceof check below skips the
                        // property.
                        if (taggedValues == null) {
                            ModelElement3 evo = importer.getProject().getModelFactory().create("TaggedValueContainer");
                            if (element.setModelPropertyAsCompositeMetaModelElement("taggedValues", evo))
                                taggedValues = evo;
                        }
                        if (taggedValues instanceof TaggedValueContainer) {
                            // A tagged value with the same name is reused, so a repeated property
                            // name overwrites the value instead of adding a second one.
                            TaggedValue tagged = (TaggedValue) taggedValues.getChildByName("TaggedValue", propertyName);
                            if (tagged == null)
                                tagged = (TaggedValue) taggedValues.createChild("TaggedValue", propertyName);
                            // The kind comes from the converter and is set before the SAPrpValue
                            // attribute is converted into the tagged value.
                            tagged.setKind(converter.getKind());
                            converter.convert(tagged, property.getAttribute("SAPrpValue", null));
                        }
                    }
                }
            }
        }
    }
}
