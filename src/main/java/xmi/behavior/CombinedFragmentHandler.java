/*
 * Reads a combined fragment's name, operator, operands and covered lifelines from the XMI
 * extension in two passes that InteractionHandler drives. loadFromXmi runs while the element is
 * being created. It sets the operator, hands each operand handle to the repository importer to be
 * created under the fragment, and only records the lifeline ids in lifelineIds. resolveReferences
 * runs later from the owner's finish, looks those ids up in the context, and appends each lifeline
 * it finds to the fragment's covered lifelines. If resolveReferences runs before loadFromXmi has
 * stored any ids, it does nothing, because lifelineIds is still null.
 */
package xmi.behavior;

import java.util.Iterator;

import importer.core.NameList;
import app.diagram12.DiagramContext;
import app.xmi.importer.XmiImporter;
import app.model.CombinedFragment;
import app.uml.InteractionOperator;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty;
import app.uml.xmi.props.XmiPropertyReader;
import importer.util.ImportUtils;
import app.xml.XmlElement;

/**
 * A class to import SequenceDiagram CombinedFragment.
 */
class CombinedFragmentHandler implements FragmentHandler
{
    /**
     * Parent for the current handler.
     */
    final InteractionHandler owner;
    /**
     * Resolve later: list of lifelines.
     */
    private NameList lifelineIds;
    
    /**
     * Constructor
     * @param owner the parent
     */
    CombinedFragmentHandler(InteractionHandler owner)
    {
        this.owner = owner;
    }

    /**
     * 
     * @see FragmentHandler#loadFromXmi(XmlElement, ModelElement3, DiagramContext)
     */
    public void loadFromXmi(XmlElement handle, ModelElement3 element, DiagramContext context)
    {
        // The cast holds because InteractionHandler builds this handler only for elements it
        // created with the type CombinedFragment.
        CombinedFragment fragment = (CombinedFragment) element;
        XmiPropertyReader.readName(handle, fragment, context);
        XmlElement ext = ImportUtils.getExtension(handle);
        if (ext != null)
        {
            XmlElement opTag = ext.getChild("operator", 0);
            // An extension without an operator tag leaves the operator unset.
            if (opTag != null)
            {
                String op = opTag.getAttributeText("xmi.value");
                fragment.setInteractionOperator(InteractionOperator.fromName(op));
                // the operator is also stored as a string property.
                element.setModelPropertyAsStringSelection("interactionOperator", op);
            }
            XmlElement operandsTag = ext.getChild("operands", 0);
            Iterator iter;
            if (operandsTag != null)
            {
                // Each operand is passed with the fragment as owner and no target property, so the
                // repository importer decides where each operand is attached.
                XmiImporter loader = context.getRepository();
                iter = operandsTag.getChildren();
                while (iter.hasNext())
                {
                    XmlElement opHandle = (XmlElement) iter.next();
                    loader.resolveOwnedElement(opHandle, element, (ModelProperty) null,
                            context);
                }
            }
            XmlElement llTag = ext.getChild("coveredLifelines", 0);
            if (llTag != null)
            {
                iter = llTag.getChildren();
                // lifelineIds is created only when the tag has children, so an empty
                // coveredLifelines tag leaves it null and resolveReferences has nothing to do.
                if (iter != null && iter.hasNext())
                {
                    lifelineIds = new NameList();
                    while (iter.hasNext())
                    {
                        XmlElement llHandle = (XmlElement) iter.next();
                        String value = llHandle.getAttribute("xmi.value", (String) null);
                        // Children without xmi.value are skipped, so lifelineIds can end up empty
                        // even though it is not null.
                        if (value != null)
                        {
                            lifelineIds.addName(value);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * 
     * @see FragmentHandler#resolveReferences(ModelElement3, DiagramContext)
     */
    public void resolveReferences(ModelElement3 element, DiagramContext context)
    {
        // Lifelines are looked up only here, after creation, so that lifelines defined later in
        // the XMI than this fragment can be found in the context.
        if (lifelineIds != null)
        {
            String[] names = lifelineIds.getNames();
            // getNames may return null, and a len of 0 then skips the loop.
            int len = names == null ? 0 : names.length;
            ModelElementCollection lifelines = ((CombinedFragment) element).getCoveredLifelines();
            for (int i = 0; i < len; i++)
            {
                // An id that is not found is dropped. For example, with ids {"L1","L2"} where only
                // L1 exists, the fragment covers only L1.
                ModelElement3 me = context.findModel(names[i]);
                if (me != null)
                {
                    lifelines.addMetaModelElement(me);
                }
            }
        }
    }
}
