/*
 * Maps an expansion region whose input and output elements are nested in the handle. prepare first
 * asks the repository to resolve each inputElement and outputElement child. createCore then builds
 * the region and reads its mode, the mustIsolate flag from the extension, leaf, visibility and
 * name. Finally it resolves the same children again as elements owned by the new region. No
 * references are resolved afterwards.
 */
package app.uml.mapping2;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.xmi.importer.XmiImporter;
import xmi.model2.XmiPropertyIo;
import app.model.ExpansionRegionElement;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.CallBehaviorProvider;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;

public class ExpansionRegionMapper extends app.mapping2.AbstractElementMapper implements CallBehaviorProvider
{
    @Override
    protected void prepare(XmlElement handle, DiagramContext context)
    {
        XmiImporter repository = context.getRepository();
        // The loop accepts a null iterator as well as an empty one.
        for (Iterator iter = handle.getChildren("inputElement"); iter != null && iter.hasNext();)
        {
            XmlElement e = (XmlElement) iter.next();
            repository.resolveElement(e, context);
        }
        for (Iterator iter = handle.getChildren("outputElement"); iter != null && iter.hasNext();)
        {
            XmlElement e = (XmlElement) iter.next();
            repository.resolveElement(e, context);
        }
    }

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 root, ModelProperty property, DiagramContext context)
    {
        String name = XmiPropertyIo.readAnchorName(handle, context);
        ModelElement3 me = createForHandle(handle, "ExpansionRegion", name, context, root, property, this);

        if (me instanceof ExpansionRegionElement)
        {
            ExpansionRegionElement expansionRegion = (ExpansionRegionElement) me;
            String mode = XmiUtil.readString(handle, "mode", null, context);
            // Mode codes are 1 for iterative, 2 for stream and 0 for parallel. Any other or
            // missing mode leaves the element's mode as created.
            if ("iterative".equals(mode))
                expansionRegion.setMode(1);
            else if ("stream".equals(mode))
                expansionRegion.setMode(2);
            else if ("parallel".equals(mode))
                expansionRegion.setMode(0);
        }

        XmlElement extension = XmiUtil.getExtension(handle);
        if (extension != null)
        {
            XmlElement mustIsolate = extension.getChild("mustIsolate", 0);
            // The flag comes from the xmi:value attribute of the extension's mustIsolate child. It
            // is set only when that child exists.
            if (mustIsolate != null)
                me.setModelPropertyAsBoolean("mustIsolate", mustIsolate.getBooleanAttribute("xmi:value"));
        }

        XmiPropertyIo.importBoolean(handle, me, "isLeaf", "leaf");
        XmiPropertyIo.importVisibility(handle, me, context);
        XmiPropertyIo.importName(handle, me, context);

        XmiImporter repository = context.getRepository();
        for (Iterator iter = handle.getChildren("inputElement"); iter != null && iter.hasNext();)
        {
            XmlElement e = (XmlElement) iter.next();
            // Inputs are attached before outputs. Each child gets the region as its owner and no
            // explicit property.
            repository.resolveOwnedElement(e, me, (ModelProperty) null, context);
        }
        for (Iterator iter = handle.getChildren("outputElement"); iter != null && iter.hasNext();)
        {
            XmlElement e = (XmlElement) iter.next();
            repository.resolveOwnedElement(e, me, (ModelProperty) null, context);
        }

        return me;
    }

    @Override
    protected void resolveReferences(DiagramContext context)
    {
        // do nothing
    }
}
