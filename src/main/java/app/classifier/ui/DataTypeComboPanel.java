package app.classifier.ui;

import java.awt.BorderLayout;
import java.util.Iterator;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import app.dependents.Context;
import app.dependents.ForwardingNotifier;
import app.dependents.PropertyEditor;
import app.i18n.LanguageManager;
import app.tree.BaseNodeLabeler;
import app.tree.TreeItem;
import app.model.DataType2;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelRepository2;

/**
 * Component used in choosing the data type of a property
 * by means of a combo box.
 */
public class DataTypeComboPanel extends BaseTextEditor {
	// The property to build from
	private ModelProperty property;
	
	// The displayed component
	private JComboBox combo;
	
	public DataTypeComboPanel(
		PropertyEditor info,
		ModelRepository2 modelHandler,
		ModelElement3 modelElement) {

		super(info, modelHandler, modelElement);
		
		property =
			modelElement.getModelPropertyByName(info.getPropertyName());
		
		// Construct combo.
		DefaultComboBoxModel model = new DefaultComboBoxModel();
		// Entry 0 has no user object and stands for a null data type, so an unset property selects
		// it.
		model.addElement(
			new TreeItem(
				LanguageManager.getInstance().translate("<Unspecified>")
			)
		);
		// Add each data type currently available.
		Iterator values = modelHandler.iterateElements("DataType");
		// A null iterator leaves only the "<Unspecified>" entry.
		if (values != null) {
			while (values.hasNext()) {
				DataType2 nxt = (DataType2) values.next();
				model.addElement(new TreeItem(nxt.getNickname(), null, nxt));
			}
		}
		combo = new JComboBox(model);
		combo.setRenderer(new BaseNodeLabeler(true));
		
		label.setLabelFor(combo);
		setLayout(new BorderLayout());
		add("West", label);
		add("Center", combo);
		
		// Selects the entry that matches the stored value as soon as the combo is built.
		refresh();
	}
	
	@Override
	public void onDeactivate() {
		combo.requestFocus();
	}
	
	/**
	 * Returns the current value of the property.
	 *
	 * @return the data type held by the property
	 */
	private DataType2 getPropertyValue() {
		return (DataType2) property.getValueAsObject();
	}
	
	/**
	 * Returns the value selected in the combo box.
	 *
	 * @return the selected data type
	 */
	private DataType2 getSelectedValue() {
		return (DataType2) ((TreeItem) combo.getSelectedItem()).getUserObject();
	}
	
	@Override
	public boolean isModified() {
		// Compares by identity, matching the identity lookup in refresh.
		return getPropertyValue() != getSelectedValue();
	}
	
	@Override
	public boolean validate(Context fw) {
		return true;
	}
	
	@Override
	public void applyChanges(ForwardingNotifier targets) {
		DataType2 currSecondaryVal = getPropertyValue();
		DataType2 selSecondaryVal = getSelectedValue();
			
		if (currSecondaryVal != selSecondaryVal) {
			// Targets are told about the property before its value is changed.
			targets.forward(property);
			property.setValueFromObject(selSecondaryVal);
		}
	}
	
	@Override
	public void refresh() {
		int index = -1;
		DataType2 currSecondaryVal = getPropertyValue();
			
		DefaultComboBoxModel model = (DefaultComboBoxModel) combo.getModel();
			
		for (int ctr = 0; ctr < model.getSize(); ctr++) {
			// If no entry matches, index stays -1 and the combo shows no selection;
			// getSelectedValue would then fail on the null item.
			if (((TreeItem) model.getElementAt(ctr)).getUserObject() == currSecondaryVal) {
				index = ctr;
				break;
			}
		}
			
		combo.setSelectedIndex(index);
	}
}
