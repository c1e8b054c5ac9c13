package app.classifier.ui;

import java.awt.BorderLayout;
import java.util.Iterator;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import app.dependents.ForwardingNotifier;
import app.dependents.PropertyEditor;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.NameUtil;

/**
 * The editor of a property that holds one model element: a list of the repository's elements of
 * the types the property allows (all of them when it names none) and "none", from which the user
 * picks the value. Subclasses say how the property is read, written and recorded.
 */
public abstract class AbstractMultiValueEditor extends BaseTextEditor {

	private static final long serialVersionUID = 1L;

	/** The entry that stands for no element. */
	private static final String NONE = "<none>";

	/** The description of the edited property. */
	protected final PropertyEditor propertyEditor;

	private final JComboBox<Object> combo = new JComboBox<Object>();

	protected AbstractMultiValueEditor(PropertyEditor propertyEditor, ModelRepository2 repository, ModelElement3 element) {
		super(propertyEditor, repository, element);
		this.propertyEditor = propertyEditor;
		initialize();
	}

	/** Builds the editor; subclasses set up what their accessors read before calling it. */
	protected void initialize() {
		combo.setRenderer(new javax.swing.DefaultListCellRenderer() {
			private static final long serialVersionUID = 1L;

			@Override
			public java.awt.Component getListCellRendererComponent(javax.swing.JList<?> list, Object value, int index,
					boolean selected, boolean focus) {
				Object text = value instanceof ModelElement3 ? NameUtil.nameOf((ModelElement3) value, false, false) : value;
				return super.getListCellRendererComponent(list, text, index, selected, focus);
			}
		});
		label.setLabelFor(combo);
		setLayout(new BorderLayout());
		add(label, BorderLayout.WEST);
		add(combo, BorderLayout.CENTER);
		refresh();
	}

	protected abstract String[] getAllowModelTypes();

	protected abstract ModelElement3 getValue();

	protected abstract void setValue(ModelElement3 value);

	/** Tells the notifier of the property before its value changes. */
	protected abstract void recordProperty(ForwardingNotifier notifier);

	private ModelElement3 getSelected() {
		Object selected = combo.getSelectedItem();
		return selected instanceof ModelElement3 ? (ModelElement3) selected : null;
	}

	@Override
	public void reset() {
		DefaultComboBoxModel<Object> items = new DefaultComboBoxModel<Object>();
		items.addElement(NONE);
		String[] types = getAllowModelTypes();
		if (types == null) {
			for (ModelElement3 candidate : repository.getModelElements()) {
				if (candidate != modelElement) {
					items.addElement(candidate);
				}
			}
		} else {
			for (String type : types) {
				for (Iterator it = repository.getModelElements(type); it != null && it.hasNext();) {
					Object candidate = it.next();
					if (candidate != modelElement && items.getIndexOf(candidate) < 0) {
						items.addElement(candidate);
					}
				}
			}
		}
		ModelElement3 value = getValue();
		if (value != null && items.getIndexOf(value) < 0) {
			items.addElement(value);
		}
		items.setSelectedItem(value == null ? NONE : value);
		combo.setModel(items);
	}

	@Override
	public boolean hasChanges() {
		return getSelected() != getValue();
	}

	@Override
	public void save(ForwardingNotifier notifier) {
		recordProperty(notifier);
		setValue(getSelected());
	}

	@Override
	public void focusEditor() {
		combo.requestFocusInWindow();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		combo.setEnabled(enabled);
	}
}
