/*
 * Maps an action element onto a loop node whose name is chosen from markers in the handle's
 * extension, starting from ActionTypeDestroy.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;

public class ActionTypeDestroyMapper extends app.mapping2.LoopNode
{
    public ActionTypeDestroyMapper()
    {
        super("ActionTypeDestroy");
    }

    @Override
    protected void prepare(XmlElement handle, DiagramContext context)
    {
        super.prepare(handle, context);
        XmlElement extension = XmiUtil.getExtension(handle);
        // A destroyAction marker wins over terminateAction. With neither marker, or no extension
        // at all, the name set by the constructor stays.
        if (extension != null)
        {
            if (extension.hasChild("destroyAction"))
                setName("ActionTypeDestroy");
            else if (extension.hasChild("terminateAction"))
                setName("ActionTypeTerminate");
        }
    }
}
