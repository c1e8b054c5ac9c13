/*
 * Maps a "LoopNode" through ParameterMapper and adds the node's loop variables and its testedFirst
 * flag. createCore creates each "variable" child of the extension's "variables" element as an
 * owned element of the "variables" property. resolveReferences then runs the base resolution and
 * stores a new collection holding the model elements those children resolve to.
 */
package app.uml.mapping2;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.xmi.importer.XmiImporter;
import xmi.model2.XmiPropertyIo;
import app.mapping2.ParameterMapper;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;

public class LoopNodeHandler extends ParameterMapper {
	public LoopNodeHandler() {
		super("LoopNode");
	}

	@Override
	protected void resolveReferences(final DiagramContext ctx) {
		final ModelElement3 element = this.getElement();
		final XmlElement handle = this.getHandle();
		// Base resolution runs before the variables are linked.
		super.resolveReferences(ctx);
		final XmlElement extension = XmiUtil.getExtension(handle);
		if (extension != null) {
			final XmlElement variables = extension.getChild("variables", 0);
			if (variables != null) {
				final Iterator variableIterator = variables.getChildren("variable");
				if ((variableIterator != null) && variableIterator.hasNext()) {
					// a fresh collection replaces any existing one
					ModelElementCollection elements = new ModelElementList();
					element.setModelPropertyAsCompositeMetaModelElementCollection("variables", elements);
					// Variables whose xmi:id resolves to no model element are skipped, so the
					// collection can hold fewer entries than there are variable children.
					while (variableIterator.hasNext()) {
						final ModelElement3 variable = ctx.findModel(((XmlElement) variableIterator.next()).getAttributeValue("xmi:id"));
						if (variable != null) {
							elements.addMetaModelElement(variable);
						}
					}
				}
			}
		}
	}

	@Override
	protected ModelElement3 createCore(final XmlElement handle, final ModelElement3 parent, final ModelProperty mpe, final DiagramContext ctx) {
		final ModelElement3 element = super.createCore(handle, parent, mpe, ctx);
		final XmlElement extension = XmiUtil.getExtension(handle);
		if (extension != null) {
			final XmlElement variablesElement = extension.getChild("variables", 0);
			if (variablesElement != null) {
				final ModelProperty variables = element.getModelPropertyByName("variables");
				final Iterator variableIterator = variablesElement.getChildren("variable");
				if ((variableIterator != null) && variableIterator.hasNext()) {
					final XmiImporter importer = ctx.getRepository();
					while (variableIterator.hasNext()) {
						importer.resolveOwnedElement((XmlElement) variableIterator.next(), null, variables, ctx);
					}
				}
			}
		}
		// testedFirst is read from the handle itself, not from the extension, and applies even
		// when no variables exist.
		XmiPropertyIo.importBoolean(handle, element, "testedFirst", "testedFirst");
		return element;
	}
}
