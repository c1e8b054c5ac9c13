package app.classifier.ui;

import app.dependents.ForwardingNotifier;
import app.dependents.PropertyEditor;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelProperty2;
import app.model.ModelRepository2;

/**
 * Editor for a property holding a model element,
 * read and written through a {@link ValueAccessor}.
 */
public class MultiValuePropertyEditor extends AbstractMultiValueEditor{

	private ModelProperty property;
	private ValueAccessor accessor;

	/**
	 * These values are needed to be initialised to pass
	 * to the super initialise().
	 * 
	 * @see AbstractMultiValueEditor
	 */
	@Override
	protected void initialize() {
		// The property and accessor are set here, before super.initialize(), because the base
		// class calls the abstract accessors during initialisation.
		property = element.getModelPropertyByName(propertyEditor.getPropertyName());
		accessor = createAccessor(property);
		super.initialize();
	}

	/**
	 * Constructor implemented as a place holder to call the
	 * super class constructor.
	 * 
	 * @see AbstractMultiValueEditor
	 */
	public MultiValuePropertyEditor(PropertyEditor propertyEditor,
	                                ModelRepository2 repository,
	                                ModelElement3 element) {
		super( propertyEditor, repository, element);
	}

	/**
	 * ModelProperty2 properties get the meta-model accessor; all others are treated as
	 * ModelPropertyReference.
	 */
	protected ValueAccessor createAccessor(ModelProperty p) {
		// The Object cast is needed because the instanceof test would not compile on ModelProperty
		// directly.
		if((Object)p instanceof ModelProperty2)
			return new MetaModelElementValueAccessor(this);
		else
			return new ReferenceValueAccessor(this);
	}

	protected ModelProperty getProperty() {
		return this.property;
	}

	@Override
	protected String[] getAllowModelTypes() {
		return accessor.getAllowModelTypes2(property);
	}

	@Override
	protected void setValue(ModelElement3 mme) {
		accessor.setValue2( property, mme);
	}

	@Override
	protected void recordProperty(ForwardingNotifier notifier) {
		notifier.forward(property);
	}

	@Override
	protected ModelElement3 getValue(){
		return accessor.getValue2( property);
	}
}
