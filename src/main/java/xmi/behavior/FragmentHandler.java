package xmi.behavior;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.xml.XmlElement;

/**
 * Sequence diagram interaction fragment.
 */
interface FragmentHandler
{
    /**
     * Load element (e.g. interaction operand) from XMI.
     * @param handle XML element holding this element.
     * @param element model to load.
     * @param context
     */
    void loadFromXmi(XmlElement handle, ModelElement3 element, DiagramContext context);
    
    /**
     * Resolve reference to other elements.
     * @param element model to load.
     * @param context
     */
    void resolveReferences(ModelElement3 element, DiagramContext context);

}
