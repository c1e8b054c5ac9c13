/*
 * Imports a BPCompensationTrigger model element from an XML element in two passes. createCore
 * creates the element from the handle's anchor name and imports its name, plus the extension's
 * properties when the handle has an extension child. resolveReferences then links the activity
 * named in the extension and applies the extension's properties. The second pass works on the
 * element and handle stored by the first, so createCore has to run before it.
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
 * Maps an element to a BPCompensationTrigger model element.
 */
public class CompensationTriggerMapper extends AbstractElementMapper implements Declarable, XmiTagNames {

    @Override
    protected void prepare(final XmlElement handle, final DiagramContext context) {
    }

    @Override
    protected ModelElement3 createCore(final XmlElement handle, final ModelElement3 parentModel,
            final ModelProperty parentProperty, final DiagramContext context) {
        final ModelElement3 result = this.createForHandle(handle, "BPCompensationTrigger", XmiPropertyIo.readAnchorName(handle, context), context, parentModel, parentProperty, this);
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
     * Assigns the referenced activity and applies the extension's properties.
     * </p>
     */
    @Override
    protected void resolveReferences(final DiagramContext context) {
        final ModelElement3 result = this.getElement();
		final XmlElement handle = this.getHandle();
		final XmlElement extension = XmiUtil.getExtension(handle);
		if (extension != null) {
			// Only the first activity child is read; with no such child, or no idref on it, the
			// activity property keeps whatever value it had.
			final XmlElement activityElem = extension.getChild("activity", 0);
			if (activityElem != null) {
				final String idref = activityElem.getAttribute("idref", (String) null);
				if (idref != null) {
					// The idref is resolved through the context's model lookup, and the result is
					// stored as found, even when the lookup returns null.
					result.setModelPropertyAsMetaModelElement("activity", context.findModel(idref));
				}
			}
		}
		if (extension != null) {
			PropertyExporter.applyProperties(handle, extension, result, context);
		}
    }
}
