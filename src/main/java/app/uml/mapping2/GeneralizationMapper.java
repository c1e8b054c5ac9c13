/*
 * Imports a Generalization connector. After the base class creates it, the substitutable flag is
 * read from the handle's extension.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.model.Generalization;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;

public class GeneralizationMapper extends app.mapping2.ConnectorImporter
{
    public GeneralizationMapper()
    {
        super("Generalization", "general", null);
    }

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty property, DiagramContext context)
    {
        // The cast requires the base class to return a Generalization for this meta type.
        Generalization generalization = (Generalization) super.createCore(handle, parent, property, context);

        XmlElement extension = XmiUtil.getExtension(handle);
        if (extension != null)
        {
            XmlElement substitutable = extension.getChild("substitutable", 0);
            if (substitutable != null)
                generalization.setSubstitutable(substitutable.getAttributeAsBoolean("xmi:value", generalization.getSubstitutable()));
        }

        return generalization;
    }

    @Override
    protected boolean allowsFallback()
    {
        return true;
    }

}
