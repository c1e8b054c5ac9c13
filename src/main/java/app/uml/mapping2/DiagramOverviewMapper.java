/*
 * Creates a DiagramOverview element for the handle and applies its imported name. It then links
 * the element to a diagram id read from the handle's extension. Nothing further happens when
 * references resolve.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import xmi.model2.XmiPropertyIo;
import app.model.DiagramOverviewElement;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.OverviewAware;
import io.uml.xmi.XmiTagNames;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;

public class DiagramOverviewMapper extends app.mapping2.AbstractElementMapper implements OverviewAware, XmiTagNames
{
    @Override
    protected void prepare(XmlElement handle, DiagramContext context)
    {
        // do nothing
    }

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 root, ModelProperty property, DiagramContext context)
    {
        String name = XmiPropertyIo.readAnchorName(handle, context);
        DiagramOverviewElement overview = (DiagramOverviewElement) createForHandle(handle, "DiagramOverview", name, context, root, property, this);
        XmiPropertyIo.importName(handle, overview, context);

        // the diagram id comes from a "value" or a "diagramId" child of the extension
        XmlElement extension = XmiUtil.getExtension(handle);
        if (extension != null)
        {
            XmlElement value = extension.getChild("value", 0);
            // A value child takes priority. diagramId is read only when no value child exists,
            // even if the value child lacks the attribute.
            if (value == null)
            {
                value = extension.getChild("diagramId", 0);
            }
            if (value != null)
            {
                String id = value.getAttribute("value", (String) null);
                // A missing value attribute leaves the overview's diagram id unset.
                if (id != null)
                    overview.setDiagramId(id);
            }
        }
        return overview;
    }

    @Override
    protected void resolveReferences(DiagramContext context)
    {
    }
}
