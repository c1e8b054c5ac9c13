/*
 * A Swing editor for the Ada95 options, built on PrefixOptionsPanel. getRowOffset is given the
 * first free grid row, adds the Ada95 rows and returns the row after them. It also creates all the
 * Ada95 widgets. loadSettings and saveSettings first let the superclass handle its fields, then
 * copy the Ada95 options between Ada95Options and these widgets. Three rows carry a "Class Name"
 * button that inserts a ${name} token into that row's field.
 */
package ada95;

import java.awt.GridBagConstraints;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import app.codegen3.PartialSettings;
import app.i18n.LanguageManager;
import app.layout.GridBagHelper;

public class Ada95OptionsPanel extends PrefixOptionsPanel {
	private JTextField defaultAttributeTypeField;
	private JTextField defaultParameterTypeField;
	private JCheckBox includeReferencedProjectsCheck;
	private JTextField pointerTypeNameField;
	private JTextField internalTypeSuffixField;
	private JTextField privateComponentNameField;
	private JCheckBox generateImportDependenciesCheck;
	
	
	/**
	 * The widgets are created in getRowOffset rather than here, so getRowOffset must have run
	 * before loadSettings or saveSettings.
	 */
	protected Ada95OptionsPanel() {
		super();
	}
	
	/**
	 * Adds seven rows starting at rowOffset. For example, rowOffset 2 puts attribute type on row
	 * 2, parameter type on 3, the referenced-projects box on 4, pointer type on 5, internal type
	 * on 6, private component on 7 and import dependencies on 8, then returns 9.
	 */
	@Override
	protected int getRowOffset(int rowOffset) {
		LanguageManager lm = LanguageManager.getInstance();
		
	    // create new components
		defaultAttributeTypeField = new JTextField();
		
		defaultParameterTypeField = new JTextField();
		
		includeReferencedProjectsCheck = new JCheckBox(lm.translate("Include referenced projects"));
		
		pointerTypeNameField = new JTextField();
		
		internalTypeSuffixField = new JTextField();
		
		privateComponentNameField = new JTextField();
		
		generateImportDependenciesCheck = new JCheckBox(lm.translate("Generate Import Dependencies"));
		
	    // add components
		int rowIndex = rowOffset; 

		GridBagHelper.add(this,new JLabel(lm.translate("Default Attribute Type:")),0,rowIndex,GridBagConstraints.WEST);
		// The label and the field share rowIndex, and the post-increment then moves on to the next
		// row.
		GridBagHelper.add(this,defaultAttributeTypeField,1,rowIndex++,true,false);

		GridBagHelper.add(this,new JLabel(lm.translate("Default Parameter Type:")),0,rowIndex,GridBagConstraints.WEST);
		GridBagHelper.add(this,defaultParameterTypeField,1,rowIndex++,true,false);

		// Check boxes span columns 0 and 1.
		GridBagHelper.add(this,includeReferencedProjectsCheck,0,rowIndex++,2,1,true,false);
		
		GridBagHelper.add(this,new JLabel(lm.translate("Pointer Type Name:")),0,rowIndex,GridBagConstraints.WEST);
		GridBagHelper.add(this,pointerTypeNameField,1,rowIndex,true,false);
		// Column 2 holds a button that inserts the ${name} token into the field on the same row.
		GridBagHelper.add(this,createClassNameButton(pointerTypeNameField),2,rowIndex++);
		
		GridBagHelper.add(this,new JLabel(lm.translate("Internal Type Name Suffix:")),0,rowIndex,GridBagConstraints.WEST);
		GridBagHelper.add(this,internalTypeSuffixField,1,rowIndex,true,false);
		GridBagHelper.add(this,createClassNameButton(internalTypeSuffixField),2,rowIndex++);

		
		GridBagHelper.add(this,new JLabel(lm.translate("Private Component Name:")),0,rowIndex,GridBagConstraints.WEST);
		GridBagHelper.add(this,privateComponentNameField,1,rowIndex,true,false);
		GridBagHelper.add(this,createClassNameButton(privateComponentNameField),2,rowIndex++);

		
		GridBagHelper.add(this,generateImportDependenciesCheck,0,rowIndex++,2,1,true,false);
		
		return rowIndex;
	}
	
	@Override
	public void loadSettings(PartialSettings options) {
		// The superclass loads its fields first. The cast that follows requires an Ada95Options;
		// anything else throws ClassCastException.
		super.loadSettings(options);
		
		Ada95Options ada95Options = (Ada95Options)options;
	
		includeReferencedProjectsCheck.setSelected(ada95Options.isAllowFromLinkedProject());

		defaultAttributeTypeField.setText(ada95Options.getDefaultAttributeType());

		defaultParameterTypeField.setText(ada95Options.getDefaultParameterType());
		
		pointerTypeNameField.setText(ada95Options.getAccessingTypeName());
		
		// The field labeled as the internal type name suffix holds the InternalTypeName option.
		internalTypeSuffixField.setText(ada95Options.getInternalTypeName());
		
		privateComponentNameField.setText(ada95Options.getPrivateComponentName());
	
		generateImportDependenciesCheck.setSelected(ada95Options.isGenerateImportDependencies());

	}

	@Override
	public void saveSettings(PartialSettings options) {
		// The superclass saves its fields before the Ada95 options are written.
		super.saveSettings(options);	
		
		Ada95Options ada95Options = (Ada95Options)options;
		
		ada95Options.setAllowFromLinkedProject(includeReferencedProjectsCheck.isSelected());

		ada95Options.setDefaultAttributeType(defaultAttributeTypeField.getText());
		
		ada95Options.setDefaultParameterType(defaultParameterTypeField.getText());
		
		ada95Options.setAccessingTypeName(pointerTypeNameField.getText());
		
		ada95Options.setInternalTypeName(internalTypeSuffixField.getText());
		
		ada95Options.setPrivateComponentName(privateComponentNameField.getText());
		
		ada95Options.setGenerateImportDependencies(generateImportDependenciesCheck.isSelected());
	}
	
	/**
	 * Each call makes a new button with its own listener bound to the given field, so each button
	 * edits only its own row's field.
	 */
	protected JButton createClassNameButton(JTextField textField) {
		JButton button = new JButton(LanguageManager.getInstance().translate("Class Name"));
		
		button.addActionListener(new ClassNameButtonListener(this,textField));
		
		return button;
	}

}
