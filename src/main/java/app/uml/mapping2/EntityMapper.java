/*
 * Imports a BPEntity model element. createCore creates it from the handle's anchor name and
 * imports its name, and when the handle has an extension child it imports that extension's
 * properties. resolveReferences later applies the same extension's properties to the element
 * createCore stored. An element without an extension gets no properties in either pass.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.ModelProperty;
import xmi.model2.XmiPropertyIo;
import app.xmi.property.PropertyExporter;
import io.uml.xmi.XmiTagNames;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;

/**
 * Maps an element to a BPEntity model element.
 */
public class EntityMapper extends AbstractElementMapper implements Declarable, XmiTagNames {

    @Override
    protected void prepare(final XmlElement handle, final DiagramContext context) {
    }

    @Override
    protected ModelElement3 createCore(final XmlElement handle, final ModelElement3 parentModel,
            final ModelProperty parentProperty, final DiagramContext context) {
        final ModelElement3 result = this.createForHandle(handle, "BPEntity", XmiPropertyIo.readAnchorName(handle, context), context, parentModel, parentProperty, this);
		XmiPropertyIo.importName(handle, result, context);
		final XmlElement extension = XmiUtil.getExtension(handle);
		if (extension != null) {
			PropertyExporter.importProperties(handle, extension, result, context);
		}
		return result;
    }

    /**
     * {@inheritDoc}
     *
     * <p>
     * Copies properties from the extension element.
     * </p>
     */
    @Override
    protected void resolveReferences(final DiagramContext context) {
        final XmlElement handle = this.getHandle();
		final ModelElement3 result = this.getElement();
		// The extension is looked up again from the stored handle, so this pass depends only on
		// the handle and element kept by the mapper.
		final XmlElement extension = XmiUtil.getExtension(handle);
		if (extension != null) {
			PropertyExporter.applyProperties(handle, extension, result, context);
		}
    }
}
