/*
 * Routes ownedEnd elements, and any element with an association attribute, to the association-end
 * handler; attribute elements are imported through AttributeMapper.
 */
package app.uml.sequence;

import app.diagram12.DiagramContext;
import app.uml.mapping2.ElementHandler;
import app.uml.mapping2.ElementMapper;
import app.xmi.ModelXmiNames;
import app.xml.XmlElement;

public class AssociationEndMapper extends ElementMapper implements ModelXmiNames {

    @Override
    protected ElementHandler selectStrategy(XmlElement element, DiagramContext context) {
        String tag = element.getTagName();
        // Either test is enough on its own, and every other element falls through to the inherited
        // selection.
        if (tag.equals("ownedEnd") ||
                element.getAttribute("association", null) != null) {
            return createAssociationEndStrategy();
        }

        return super.selectStrategy(element, context);
    }

    @Override
    protected ElementHandler createAttributeStrategy() {
        return new AttributeMapper(this);
    }

}
