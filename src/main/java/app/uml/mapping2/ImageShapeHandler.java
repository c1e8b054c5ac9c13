/*
 * Imports an image shape in two stages. createCore creates the "ImageShape" model element, imports
 * its name and copies any extension properties onto it. resolveReferences then pushes the image
 * source into every diagram view of that element. The source is either a path from "location" or
 * inline data from "content"; it is chosen once per handle and applied the same way to each view.
 */
package app.uml.mapping2;

import app.mapping2.AbstractElementMapper;
import app.diagram12.DiagramContext;
import app.shapes.PathUtil;
import app.model.ElementImportHook;
import app.model.ImageShape;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelView;
import app.xmi.property.PropertyExporter;
import xmi.model2.XmiPropertyIo;
import app.xml.XmlElement;

public class ImageShapeHandler
        extends AbstractElementMapper
        implements ElementImportHook {
    @Override
    protected void prepare(XmlElement handle, DiagramContext context) {
    }

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty prop, DiagramContext context) {
        ImageShape elem = (ImageShape) createForHandle(handle, "ImageShape", XmiPropertyIo.readAnchorName(handle, context), context, parent, prop, this);
        XmiPropertyIo.importName(handle, elem, context);
        // Extension properties are copied only when an element was created and the handle carries
        // an extension.
        if (elem != null) {
            XmlElement xmiExt = app.xmi.util.XmiUtil.getExtension(handle);
            if (xmiExt != null) {
                PropertyExporter.importProperties(handle, xmiExt, elem, context);
            }
        }
        return elem;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        ImageShape elem = (ImageShape) getElement();
        // With no model views there is nowhere to show the image, so the handle is not read at
        // all.
        if (elem != null && elem.modelViewCount() > 0) {
            XmlElement handle = getHandle();
            // Source type 1 reads the image from "location", source type 0 from inline "content"
            if (handle.hasAttribute("location") || (handle.hasChild("location") && (handle.getChild("location", 0)).hasContent())) {
                String path = app.xmi.util.XmiUtil.readString(handle, "location", null, context);
                ModelView[] view = elem.toModelViewArray();
                for (int ii = 0; ii < view.length; ii++) {
                    // Each view's diagram element must be a PathUtil for this cast to succeed.
                    PathUtil pg = (PathUtil) view[ii].getDiagramElement();
                    pg.setSourceType(1);
                    pg.setImagePath(path);
                }
            } else {
                String image = app.xmi.util.XmiUtil.readString(handle, "content", null, context);
                ModelView[] view = elem.toModelViewArray();
                for (int ii = 0; ii < view.length; ii++) {
                    PathUtil pg = (PathUtil) view[ii].getDiagramElement();
                    pg.setSourceType(0);
                    pg.setImageContent(image);
                }
            }
        }
    }
}
