/*
 * Imports a BPEndEvent model element, including its assignments and a nested result element taken
 * from the extension. createCore creates the element and maps the assignments. For a result child
 * it builds the first ownedMember, or else the first packagedElement, through the context's
 * repository, and stores it as the element's result. It then imports the extension's properties,
 * which resolveReferences applies in a later pass.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.mapping2.AbstractElementMapper;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.PlainActivity;
import xmi.model2.XmiPropertyIo;
import app.xmi.property.PropertyExporter;
import io.uml.xmi.XmiTagNames;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;

/**
 * Maps an element to a BPEndEvent model element.
 */
public class EndEventMapper extends AbstractElementMapper implements Declarable, XmiTagNames {

    @Override
    protected void prepare(final XmlElement handle, final DiagramContext context) {
    }

    @Override
    protected ModelElement3 createCore(final XmlElement handle, final ModelElement3 parentModel, final ModelProperty parentProperty,
            final DiagramContext context) {
        final PlainActivity result = (PlainActivity) this.createForHandle(handle, "BPEndEvent", XmiPropertyIo.readAnchorName(handle, context), context, parentModel, parentProperty, this);
		XmiPropertyIo.importName(handle, result, context);
		final XmlElement extension = XmiUtil.getExtension(handle);
		if (extension != null) {
			TaskMapper.mapAssignments(result, extension, context);
			final XmlElement resultElem = extension.getChild("result", 0);
			if (resultElem != null) {
				XmlElement contentElem = resultElem.getChild("ownedMember", 0);
				// packagedElement is tried only when the result child has no ownedMember.
				if (contentElem == null) {
					contentElem = resultElem.getChild("packagedElement", 0);
				}
				if (contentElem != null) {
					// The nested element is built with no parent model, only with this element's
					// result property.
					final ElementBuilder resultBuilder = context.getRepository().createCore(contentElem,
							null, result.getModelPropertyByName("result"), context);
					// When the repository returns no builder, or the builder made no element, the
					// result stays unset.
					if (resultBuilder != null && resultBuilder.getElement() != null) {
						result.setResult(resultBuilder.getElement());
					}
				}
			}
			PropertyExporter.importProperties(handle, extension, result, context);
		}
		return result;
    }

    /**
     * {@inheritDoc}
     *
     * <p>
     * Applies the extension's properties.
     * </p>
     */
    @Override
    protected void resolveReferences(final DiagramContext context) {
        final XmlElement handle = this.getHandle();
		final ModelElement3 result = this.getElement();
		final XmlElement extension = XmiUtil.getExtension(handle);
		if (extension != null) {
			PropertyExporter.applyProperties(handle, extension, result, context);
		}
    }
}
