package app.classifier.ui;

import java.awt.BorderLayout;

import javax.swing.JLabel;

import app.dependents.ForwardingNotifier;
import app.dependents.PropertyEditor;
import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * The editor of a property that holds one model element: it shows the element held and keeps the
 * one chosen since, which the page writes to the property when it applies its changes. A fixed
 * editor ({@link #isFixed}) writes a choice to the property at once. Listeners hear "0it" each time
 * the chosen element changes.
 */
public class CompositeMetaModelElementPropertyEditor extends AbstractModelPropertyEditor {

	private static final long serialVersionUID = 1L;

	private final JLabel valueLabel = new JLabel();

	private ModelElement3 chosen;

	public CompositeMetaModelElementPropertyEditor(PropertyEditor propertyEditor, ModelRepository2 repository, ModelElement3 element) {
		super(propertyEditor, repository, element);
		setLayout(new BorderLayout());
		label.setLabelFor(valueLabel);
		add(valueLabel, BorderLayout.CENTER);
		refresh();
	}

	/** Whether a choice is written to the property at once rather than when the page applies. */
	protected boolean isFixed() {
		return false;
	}

	/** The element chosen on the page (pending) or the one the property holds. */
	public ModelElement3 getElement(boolean pending) {
		return pending ? chosen : modelProperty.getValue();
	}

	/** Chooses the element; listeners hear "0it". */
	public void setElement(ModelElement3 element) {
		ModelElement3 old = chosen;
		chosen = element;
		if (isFixed()) {
			modelProperty.setValue(element);
		}
		valueLabel.setText(element == null ? "" : element.getNickname());
		firePropertyChange("0it", old, element);
	}

	@Override
	public void reset() {
		setElement(modelProperty.getValue());
	}

	@Override
	public boolean hasChanges() {
		return chosen != modelProperty.getValue();
	}

	@Override
	public void save(ForwardingNotifier notifier) {
		notifier.forward(modelProperty);
		modelProperty.setValue(chosen);
	}
}
