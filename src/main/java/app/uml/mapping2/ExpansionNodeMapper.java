/*
 * Builds an expansion node through the parameter mapping and carries extra type information
 * between the two phases. The type is read from the handle's extension during creation. It is
 * applied to the type property after the base class resolves references.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import importer.core.TypeReference;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;

public class ExpansionNodeMapper extends app.mapping2.ParameterMapper 
{
    /**
     * Null until createCore finds a type child in the extension. While it is null,
     * resolveReferences applies no extra type.
     */
    private TypeReference expansionType;

    public ExpansionNodeMapper()
    {
        super("ExpansionNode");
    }

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty property, DiagramContext context)
    {
        ModelElement3 me = super.createCore(handle, parent, property, context);

        // type
        XmlElement extension = XmiUtil.getExtension(handle);
        if (extension != null)
        {
            XmlElement typeInfo = extension.getChild("type", 0);
            if (typeInfo != null)
            {
                expansionType = XmiUtil.readTypeInfo(typeInfo, me, context);
            }
        }
        return me;
    }

    @Override
    protected void resolveReferences(DiagramContext context)
    {
        super.resolveReferences(context);
        ModelElement3 parameter = getElement();

        if (expansionType != null)
            XmiUtil.applyTypeInfo(parameter, "type", expansionType, context);
    }
}
