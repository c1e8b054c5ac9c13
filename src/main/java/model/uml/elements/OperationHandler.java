package model.uml.elements;

import app.diagram12.DiagramContext;
import app.uml.mapping2.CallTriggerMapper;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;

/**
 * remember the operation referenced by call triggers
 *
 */
public class OperationHandler extends CallTriggerMapper
{
    private String operation3;

    /**
     * return previously resolved reference to operation
     * @return String
     */
    public String getOperation()
    {
        // Null until prepare runs, or when the element has no "operation" reference.
        return (operation3);
    }

    /**
     * prepare parsing the XmlElement
     * @param xmlElement XmlElement
     * @param context DiagramContext
     */
    @Override
    protected void prepare(XmlElement xmlElement, DiagramContext context)
    {
        // The operation id is read before the base prepare runs.
        operation3 = XmiUtil.readString(xmlElement, "operation", null, context);

        super.prepare(xmlElement, context);
    }

}
