/*
 * Handles class elements through the component/interface element support, asking the parent's
 * lookup for the importer found under "Class" and resolving relationships exactly as the parent
 * does.
 */
package v.db.mapping;

import app.uml.activity.ComponentInterfaceElement;
import app.diagram12.ElementBuilder;
import app.model.ModelElement3;
import app.model.Relationship2;
import app.xmi.uml.ElementImporter;

/**
 * Enable an editable class.
 *
 */
public class ClassElementHandler extends ComponentInterfaceElement
{
    @Override
    protected ElementImporter getElementImporter()
    {
        return super.findElementImporter("Class");
    }

    @Override
    public ModelElement3 resolveElement(ElementBuilder eb, Relationship2 r)
    {
        return super.resolveElement(eb, r);
    }
}
