/*
 * Builds setter models on PropertyModelBase, creating a SetterMember for each. generate updates a
 * given code method by running a FieldModel over it, with steps chosen by the method's kind
 * character.
 */
package app.codegen6;

import app.model3.CodeMethod;
import app.model3.ElementList;
import app.model3.Parameter2;
import app.codesync.ModificationTracker;
import app.ejb4.ElementBase;
import app.model.ModelElement3;
import app.model.wrapper.AttributeSupport;
import app.model.importer2.ElementSynchronizer;
import app.codegen7.ModelLookup;

/*
 * Helper class for creating setter method.
 */
public class SetterModel
	extends PropertyModelBase
{
	/**
	 * Constructor.
	 */
	public SetterModel(
		final ModelElement3 owner,
		final CodeMethod method,
		final ModificationTracker tracker,
		final ElementSynchronizer context,
		final char kind
	) {
		super(owner, method, tracker, context, kind);
	}

	@Override
	protected ElementBase createPropertyMember(
		final ModelElement3 parent,
		final CodeMethod method,
		final AttributeSupport accessor
	) {
		// The member gets this model's kind, which PropertyMember uses to pick its exception
		// names.
		return new SetterMember(this, parent, method, accessor, getKind());
	}

	public void generate(
		final CodeMethod method,
		final ElementList defaultJBuilderType
	) {
		// For kind 'c' the field model has no parameter, the signature is refreshed and the method
		// finished. For 'u' the field is tied to the method's parameter of kind 'p' and the method
		// is only re-signed. Any other kind leaves the method untouched.
		if (method.getKindChar() == 'c') {
			FieldModel f = new FieldModel(
				getModelElement(), null, 0, getTracker(), synchronizer
			);
			// The field update runs before updateSignature, so the refreshed signature sees it.
			f.updateNode(method, defaultJBuilderType);

			method.updateSignature();
			method.finishMethod();
		} else if (method.getKindChar() == 'u') {
			Parameter2 setterParam =
				ModelLookup.findParamByKind(getModelElement(), method, 'p');

			FieldModel f = new FieldModel(
				getModelElement(), setterParam, 0, getTracker(), synchronizer
			);
			f.updateNode(method, defaultJBuilderType);

			method.updateSignature();
		}
	}
}
