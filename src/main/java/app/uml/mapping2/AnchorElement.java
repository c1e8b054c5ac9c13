/*
 * Maps an anchor connector whose endpoints are the ids in its from and to attributes. createCore
 * makes and names the Anchor element, and resolveReferences looks both ids up and wires them in as
 * source and target.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.diagram12.NameResolver;
import app.mapping2.AbstractElementMapper;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Relationship2;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class AnchorElement extends AbstractElementMapper implements NameResolver {
    /**
     * Returns the raw from id as the display name, and getLabel returns the raw to id; neither
     * looks the id up.
     */
    public final String getDisplayName(XmlElement handle, DiagramContext context) {
        return handle.attributeValue("from");
    }

    public final String getLabel(XmlElement handle, DiagramContext context) {
        return handle.attributeValue("to");
    }

    @Override
    protected void prepare(XmlElement source, DiagramContext context) {
    }

    @Override
    protected ModelElement3 createCore(XmlElement source, ModelElement3 owner, ModelProperty property, DiagramContext context) {
        ModelElement3 relationship = createForHandle(source, "Anchor", XmiPropertyIo.readAnchorName(source, context), context, owner, property, this);
        XmiPropertyIo.importName(source, relationship, context);
        return relationship;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        XmlElement handle = super.getHandle();
        Relationship2 relationship = (Relationship2) super.getElement();
        // An id that finds no element, or finds one that is not a Classifier, leaves that end
        // unset with no error, whereas VerifyRelation reports and deletes such a relation.
        ModelElement3 fromElement = context.findModel(handle.attributeValue("from"));
        if (fromElement instanceof Classifier) {
            relationship.setSource((Classifier) fromElement);
        }
        ModelElement3 toElement = context.findModel(handle.attributeValue("to"));
        if (toElement instanceof Classifier) {
            relationship.setTarget((Classifier) toElement);
        }
    }
}
