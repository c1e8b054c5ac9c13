/*
 * Imports a BPDataObject model element from an XML element and its extension. createCore builds
 * the element and copies its identifiers, the requiredForStart and producedAtCompletion flags, and
 * the properties and possibleStates lists. When the extension names a state that the element's
 * state list lacks, createCore also adds a new BPDataObjectState and keeps it in the
 * dataObjectState field. resolveReferences runs later on the same mapper: it makes that state the
 * owner of any unowned view model elements, then applies the extension's properties.
 */
package app.uml.mapping2;

import v.cez.OwnedElement;
import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.DataObjectState;
import app.model.Declarable;
import app.model.IdentifiedElement;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelView;
import xmi.model2.XmiPropertyIo;
import app.xmi.property.PropertyExporter;
import io.uml.xmi.XmiTagNames;
import app.comment.CommentHelper;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;

/**
 * Maps an element to a BPDataObject model element.
 */
public class DataObjectMapper extends AbstractElementMapper implements Declarable, XmiTagNames {

    /**
     * Set only when createCore adds a new state. It stays null when no state was given or the
     * named state already existed, and resolveReferences then returns at once.
     */
    private DataObjectState dataObjectState;

    @Override
    protected void prepare(final XmlElement handle, final DiagramContext context) {
    }

    @Override
    protected ModelElement3 createCore(final XmlElement handle, final ModelElement3 parentModel,
            final ModelProperty parentProperty, final DiagramContext context) {
        final IdentifiedElement result = (IdentifiedElement) this.createForHandle(handle, "BPDataObject", XmiPropertyIo.readAnchorName(handle, context), context, parentModel, parentProperty, this);
		XmiPropertyIo.importName(handle, result, context);
		final XmlElement extension = XmiUtil.getExtension(handle);
		if (extension != null) {
			TaskMapper.mapIdentifiers(result, extension, context);
			final XmlElement requiredForStartElem = extension.getChild("requiredForStart", 0);
			if (requiredForStartElem != null) {
				// A child without a value attribute sets the flag to false. An absent child leaves
				// the flag as createForHandle left it.
				result.setRequiredForStart(requiredForStartElem.getBoolean("value", false));
			}
			final XmlElement producedAtCompletionElem = extension.getChild("producedAtCompletion", 0);
			if (producedAtCompletionElem != null) {
				result.setProducedAtCompletion(producedAtCompletionElem.getBoolean("value", false));
			}
			TaskMapper.copyProperty(result, "properties", extension, "properties", context);
			TaskMapper.copyProperty(result, "possibleStates", extension, "possibleStates", context);
			final XmlElement stateElem = extension.getChild("state", 0);
			if (stateElem != null) {
				final String state = stateElem.getAttribute("value", (String) null);
				// findState keeps a state from being added twice: if "Approved" is already in the
				// list, nothing is added and dataObjectState stays null.
				if (state != null && result.getStateList().findState(state) == null) {
					// A new BPDataObjectState is obtained from the meta model and marked dirty
					// before its text is set.
					final DataObjectState stateElement = (DataObjectState) context.getProject().getMetaModel().getClassifierByName("BPDataObjectState");
					context.markDirty(stateElement);
					CommentHelper.setComment(stateElement, state);
					result.getStateList().addState(stateElement);
					this.dataObjectState = stateElement;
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
     * Makes the created state the owner of view elements that have no owner yet.
     * </p>
     */
    @Override
    protected void resolveReferences(final DiagramContext context) {
        // This early return also skips applyProperties, so this pass applies the extension's
        // properties only when createCore created a new state.
        if (this.getElement() == null || this.dataObjectState == null) {
			return;
		}
		final ModelElement3 result = this.getElement();
		final ModelView[] views = result.toModelViewArray();
		// A null view array counts as empty, so the loop does not run.
		final int count = views == null ? 0 : views.length;
		for (int index = 0; index < count; index++) {
			if (views[index].getModelElement() instanceof OwnedElement) {
				final OwnedElement element = (OwnedElement) views[index].getModelElement();
				// An existing owner is kept; only elements with no owner get the new state's id as
				// their owner reference.
				if (element.getOwner() == null) {
					element.setOwnerReference(this.dataObjectState.getId());
				}
			}
		}
		final XmlElement handle = this.getHandle();
		final XmlElement extension = XmiUtil.getExtension(handle);
		if (extension != null) {
			PropertyExporter.applyProperties(handle, extension, result, context);
		}
    }
}
