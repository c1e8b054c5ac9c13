/*
 * Settings editor page for the Java template options. The constructor builds labelled Swing
 * controls on a grid, loadSettings copies a JavaTemplateSettings object into them, and
 * saveSettings copies them back. Small listener classes in this package either edit the
 * package-private text fields directly or call updateVersionDetailsVisibility and
 * updateUnnamedAttributeEnabled when a control fires. Indentation is shown with each tab written
 * as <TAB> and converted back on save. The condition setting is read from whichever of two combos
 * the JDK selection leaves visible, and combo choices are stored by index, so entry order is part
 * of the stored format.
 */
package torvavel.ui;

import com.vp.instantgenerator.java.IJavaTemplateConstant;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

import app.codegen3.PartialSettings;
import app.codegen3.SettingsEditor;
import app.codegen4.ObjectUtil;
import app.layout.GridBagHelper;
import app.i18n.LanguageManager;
import app.util.UiScale;

public class JavaTemplateOptionsPanel extends SettingsEditor
		implements IJavaTemplateConstant
{
	private static final long serialVersionUID = -7503975409023962331L;
	
	/**
	 * Text shown in the indentation field for each tab character. loadSettings and saveSettings
	 * swap it with "\t", so a stored "\t\t" displays as <TAB><TAB> and saves back as two tabs.
	 */
	public static final String TAB_PLACEHOLDER       = "<TAB>";		
	/**
	 * Token that the Classname button inserts into the unnamed attribute field. The default
	 * unnamed attribute value in JavaTemplateSettings already contains it.
	 */
	public static final String CLASSNAME_PLACEHOLDER = "${classname}";
	
	
	private JTextField  attributePrefixField; 

	private JTextField  parameterPrefixField; 
	private JCheckBox   allowLinkedProjectsCheck;
	
	/**
	 * Package-private, like unnamedAttributeField and the two default type fields, because a
	 * listener class writes into or reads it directly; TabInsertListener edits this one.
	 */
	JTextField          indentationField;
	
	private JCheckBox   generateUnnamedAttributeCheck; 
	/**
	 * Edited directly by ClassnameInsertListener. It is enabled only while
	 * generateUnnamedAttributeCheck is selected, but its text is saved either way.
	 */
	JTextField          unnamedAttributeField;
	private JButton     classnameButton;

	private JTextField  invalidCharReplacementField;

	/**
	 * Read by DefaultAttributeTypeFocusListener, which refuses a type that
	 * JavaUtilities.isVoidType accepts. defaultParameterTypeField gets the matching check, while
	 * defaultReturnTypeField gets none and defaults to "void".
	 */
	JTextField          defaultAttributeTypeField;				
	JTextField	        defaultParameterTypeField;
	private JTextField	defaultReturnTypeField;
	
	private JCheckBox   implementAbstractOperationsCheck;	
	private JCheckBox   associationOperationsCheck;    
	private JCheckBox   simpleCollectionOperationsCheck;
	private JCheckBox   additionalCollectionOperationsCheck;		
	private JTextField  localVariablePrefixField;
	private JCheckBox   antBuildFileCheck;
	private JCheckBox   hashCodeAndEqualsCheck;
	
	/**
	 * The selected index is the stored association implementation byte, with 0 for Vector up to 7
	 * for PriorityQueue.
	 */
	private JComboBox   associationImplementationCombo;
	/**
	 * Index 0 is 1.4 and index 1 is 5.0/6.0. Index 1 shows versionDetailsPanel and the three-way
	 * condition combo; any other index shows the two-way one.
	 */
	private JComboBox   jdkVersionCombo;
	
	private JComponent  versionDetailsPanel;
	private JCheckBox   genericsCheck;
	private JCheckBox   followConventionCheck;
	private JCheckBox   importFullyQualifiedCheck;
	private JCheckBox   generateDependenciesCheck;
	
	/**
	 * The two label and combo pairs below edit the same condition setting. The comment-only pair
	 * offers indices 0 and 1, the annotation pair 0 to 2, and updateVersionDetailsVisibility shows
	 * one pair and hides the other.
	 */
	private JLabel      commentOnlyConditionLabel;
	private JLabel      annotationConditionLabel;
	private JComboBox   commentOnlyConditionCombo;
	private JComboBox   annotationConditionCombo;
	
	/**
	 * All controls are built here at construction, so loadSettings, saveSettings and the listeners
	 * find every field assigned.
	 */
	public JavaTemplateOptionsPanel()
	{
		super();
		
		initComponents();
	}
	
	/**
	 * Creates the controls and wires their listeners first. It then places everything on a
	 * two-column GridBagLayout whose row is tracked in y, with labels in column 0, editors in
	 * column 1, and checkboxes spanning both.
	 */
	protected void initComponents()
	{
		JLabel	      attributePrefixLabel;
		JLabel	      parameterPrefixLabel;
		JLabel	      indentationLabel;
		JLabel	      unnamedAttributeLabel;
		JLabel	      invalidCharReplacementLabel;
		JLabel	      defaultAttributeTypeLabel;
		JLabel	      defaultParameterTypeLabel;
		JLabel	      defaultReturnTypeLabel;
		JLabel	      localVariablePrefixLabel;
		JLabel	      associationImplementationLabel;
		JLabel	      jdkVersionLabel;
		JLabel	      fillerLabel;
		JButton	      tabButton;
		int	      y = -1;
		LanguageManager     messages;
		
		UnnamedAttributePanel unnamedAttributePanel;
		IndentationPanel      indentationPanel;
		
		// One LanguageManager translates every label and combo entry, and the two default type
		// focus listeners receive the same instance for their warnings.
		messages =  LanguageManager.getInstance();
		
		
		/*
		 *  Setup Components.
		 */
		setLayout(new GridBagLayout());
		
		
		
		
		attributePrefixLabel    = new JLabel(messages.translate("Attribute prefix: "));
		attributePrefixField    = new JTextField();
		attributePrefixLabel.setLabelFor(attributePrefixField);
		
		
		//parameter prefix
		parameterPrefixLabel    = new JLabel(messages.translate("Parameter prefix: "));
		parameterPrefixField    = new JTextField();
		parameterPrefixLabel.setLabelFor(parameterPrefixField);		

		allowLinkedProjectsCheck = 
			new JCheckBox(
				messages.translate("Include referenced projects")
			);

		//indentation
		
		indentationLabel        = new JLabel(messages.translate("Indentation: "));
		indentationField        = new JTextField();
		indentationLabel.setLabelFor(indentationField);		

		tabButton               = new JButton(messages.translate("Tab")); 

		// The nested BorderLayout container lets the field take the centre while the Tab button
		// keeps its own width on the east side.
		indentationPanel        = new IndentationPanel(
			this
		);
		indentationPanel.setLayout(
			new BorderLayout()
		);
		indentationPanel.add(
			indentationField, 
			BorderLayout.CENTER
		);
		indentationPanel.add(
			tabButton, 
			BorderLayout.EAST
		);
		
		// Clicking Tab puts the visible <TAB> text at the caret rather than a real tab character;
		// saveSettings turns it into a tab.
		tabButton.addActionListener(
			new TabInsertListener(
				this
			)
		);


		//unnamed attribute
		
		generateUnnamedAttributeCheck = 
			new JCheckBox(
				messages.translate("Generate unnamed attribute")
			);
		

		unnamedAttributeLabel   = new JLabel(messages.translate("Unnamed attribute: "));
		unnamedAttributeField   = new JTextField();
		unnamedAttributeLabel.setLabelFor(unnamedAttributeField);		

		classnameButton         = new JButton(messages.translate("Classname")); 

		unnamedAttributePanel   = new UnnamedAttributePanel(
			this
		);
		unnamedAttributePanel.setLayout(
			new BorderLayout()
		);
		unnamedAttributePanel.add(
			unnamedAttributeField, 
			BorderLayout.CENTER
		);
		unnamedAttributePanel.add(
			classnameButton, 
			BorderLayout.EAST
		);
		
		// The Classname button and its field are enabled and disabled together by
		// updateUnnamedAttributeEnabled.
		classnameButton.addActionListener(
			new ClassnameInsertListener(
				this
			)
		);

		// This action event fires on user clicks only. setSelected in loadSettings does not fire
		// it, which is why loadSettings calls updateUnnamedAttributeEnabled itself.
		generateUnnamedAttributeCheck.addActionListener(
			new UnnamedAttributeToggleListener(this)
		);

		invalidCharReplacementLabel = new JLabel(messages.translate("Invalid char replacement: "));
		invalidCharReplacementField = new JTextField();
		invalidCharReplacementLabel.setLabelFor(invalidCharReplacementField);


		//default attribute type
		defaultAttributeTypeLabel = new JLabel(messages.translate("Default attribute type: "));
		defaultAttributeTypeField = new JTextField();
		defaultAttributeTypeLabel.setLabelFor(defaultAttributeTypeField);
		// The check runs only when focus leaves the field, so a refused type can sit in the field
		// while it is still being edited.
		defaultAttributeTypeField.addFocusListener(
			new DefaultAttributeTypeFocusListener(this, messages)
		); 
		
		//default parameter type
		defaultParameterTypeLabel = new JLabel(messages.translate("Default parameter type: "));
		defaultParameterTypeField = new JTextField();
		defaultParameterTypeLabel.setLabelFor(defaultParameterTypeField);		
		defaultParameterTypeField.addFocusListener(
			new DefaultParameterTypeFocusListener(this, messages)
		);
		
		//default return type
		defaultReturnTypeLabel = new JLabel(messages.translate("Default operation return type: "));
		defaultReturnTypeField = new JTextField();		
		defaultReturnTypeLabel.setLabelFor(defaultReturnTypeField);		

		implementAbstractOperationsCheck = 
			new JCheckBox(
				messages.translate("Implement abstract operations")
			);
		
		associationOperationsCheck = 
			new JCheckBox(
				messages.translate("Generate association operations")
			);
		
		simpleCollectionOperationsCheck = 
			new JCheckBox(
				messages.translate("Generate simple collection operations")
			);

		additionalCollectionOperationsCheck = 
			new JCheckBox(
				messages.translate("Generate additional collection operations")
			);
		
		hashCodeAndEqualsCheck = 
			new JCheckBox(
				messages.translate("Generate hashCode and equals operations")
			);
		
		
		localVariablePrefixLabel = new JLabel(messages.translate("Local variable prefix: "));
		localVariablePrefixField = new JTextField();
		localVariablePrefixLabel.setLabelFor(localVariablePrefixField);		
		
		antBuildFileCheck   = new JCheckBox(messages.translate("Generate Ant build file"));

		
		associationImplementationLabel = new JLabel(messages.translate("Association implementation: "));
		// Entries are translated for display only. saveSettings stores the selected index, not the
		// text, so inserting or reordering entries changes what already stored bytes mean.
		associationImplementationCombo = new JComboBox(
			new String[] {
				messages.translate("Vector"            ),
				messages.translate("Array"             ),
				messages.translate("HashSet"           ),
				messages.translate("TreeSet"           ),
				messages.translate("LinkedHashSet"     ),
				messages.translate("ArrayList"         ),
				messages.translate("LinkedList"        ),
				messages.translate("PriorityQueue"     )
			}
		);
		
		associationImplementationLabel.setLabelFor(associationImplementationCombo);
		
		
		jdkVersionLabel   = new JLabel(messages.translate("JDK Version: "));
		// Index 0 is 1.4 and index 1 is 5.0/6.0. The settings default version byte of 1 therefore
		// opens on 5.0/6.0.
		jdkVersionCombo   = new JComboBox(
			new String[] {
				messages.translate("1.4"),
				messages.translate("5.0/6.0")
			}
		);
		
		jdkVersionLabel.setLabelFor(jdkVersionCombo);
		
		// Holds genericsCheck, so the generics option is visible only while the JDK combo sits at
		// index 1.
		versionDetailsPanel = new VersionDetailsPanel(
			this
		);
		versionDetailsPanel.setLayout(
			new GridBagLayout()
		);
		versionDetailsPanel.setBorder(
			BorderFactory.createTitledBorder(
				messages.translate("Version Details")
			)
		);
		
		genericsCheck         = new JCheckBox(messages.translate("Generics (Template)"));
		
		// Every action from the JDK combo re-evaluates which condition pair, and whether
		// versionDetailsPanel, is shown.
		jdkVersionCombo.addActionListener(
			new JdkVersionListener(
				this
			)
		);		
		
		followConventionCheck     = new JCheckBox(
			messages.translate("Follow Convention")
		);
		
		importFullyQualifiedCheck = new JCheckBox(
			messages.translate("Import Fully Qualified")
		);

		generateDependenciesCheck = new JCheckBox(
			messages.translate("Generate <<import>> dependencies")
		);
		
		// Both condition labels carry the same text, so switching the JDK version appears to
		// change only the list of choices.
		commentOnlyConditionLabel = new JLabel(messages.translate("Pre/Post Condition generation: "));		
		// Disable at 0 and Comment at 1, which match the first two entries of the annotation combo
		// index for index.
		commentOnlyConditionCombo = new JComboBox(
			new String[] {
				messages.translate("Disable"  ),
				messages.translate("Comment" )
			}
		);
		
		commentOnlyConditionLabel.setLabelFor(commentOnlyConditionCombo);

		
		annotationConditionLabel = new JLabel(messages.translate("Pre/Post Condition generation: "));
		// Adds Annotation at index 2. loadSettings maps a stored 2 onto this combo's 2, and onto
		// index 1 of the comment-only combo.
		annotationConditionCombo = new JComboBox(
			new String[] {
				messages.translate("Disable"),
				messages.translate("Comment"),
				messages.translate("Annotation")
			}
		);
		
		annotationConditionLabel.setLabelFor(annotationConditionCombo);	

		/*
		 *  Layout Components
		 */
		
		/*
		 *   version details layout
		 */
		y = -1;
		// The inset set here comes before the version details rows. GridBagHelper.reset at the end
		// of this method follows the last add call.
		GridBagHelper.setInsets(	        
			UiScale.getInstance().scale(2), 	        
			0, 0, 0    
		);		
		
		GridBagHelper.addAnchored(	        
			versionDetailsPanel,                               
			unnamedAttributeLabel, 	        
			0, ++y, 	        
			GridBagConstraints.WEST     
		);

		// genericsCheck spans both columns of the inner version details grid.
		GridBagHelper.addSpanning(	        
			versionDetailsPanel,                               
			genericsCheck, 	        
			0, ++y, 	        
			2, 1, 	        
			true, false            
		);
		

		/*
		 *   general layout
		 */
		y = -1;
		
		// y starts at -1, so this first row is 0. Both ++y and a separate y++ advance one row
		// before the add calls use it. Counting on, the condition pairs land on rows 22 and 23,
		// versionDetailsPanel on row 24 and the filler on row 25.
		GridBagHelper.addSpanning(	        
			this,                               
			followConventionCheck, 	        
			0, ++y, 	        
			2, 1, 	        
			true, false            
		);
			
		
		// attribute prefix
		y++;
		// Each labelled row puts the label in column 0, anchored west, and its editor in column 1
		// on the same y.
		GridBagHelper.addAnchored(	        
			this,                               
			attributePrefixLabel, 	        
			0, y, 	        
			GridBagConstraints.WEST     
		);

		GridBagHelper.addFilled(	        
			this,                               
			attributePrefixField, 	        
			1, y,    
			true, false            
		);					


		//parameter prefix
		y++;
		GridBagHelper.addAnchored(	        
			this,                               
			parameterPrefixLabel, 	        
			0, y, 	        
			GridBagConstraints.WEST     
		);

		GridBagHelper.addFilled(	        
			this,                               
			parameterPrefixField, 	        
			1, y,    
			true, false            
		);

		// allow from linked project
		GridBagHelper.addSpanning(	        
			this,                               
			allowLinkedProjectsCheck, 	        
			0, ++y, 	        
			2, 1, 	        
			true, false            
		);

		
		
		
		
		//indentation
		y++;
		GridBagHelper.addAnchored(	        
			this,                               
			indentationLabel, 	        
			0, y, 	        
			GridBagConstraints.WEST     
		);

		// The nested indentationPanel takes the editor column, so its field and Tab button line up
		// with the other editors.
		GridBagHelper.addFilled(	        
			this,                               
			indentationPanel, 	        
			1, y,    
			true, false            
		);


		//unnamed attribute
		GridBagHelper.addSpanning(	        
			this,                               
			generateUnnamedAttributeCheck, 	        
			0, ++y, 	        
			2, 1, 	        
			true, false            
		);				
		
		y++;
		// The unnamed attribute row is row 6, directly below the checkbox on row 5 that enables
		// it.
		GridBagHelper.addAnchored(	        
			this,                               
			unnamedAttributeLabel, 	        
			0, y, 	        
			GridBagConstraints.WEST     
		);

		GridBagHelper.addFilled(	        
			this,                               
			unnamedAttributePanel, 	        
			1, y,    
			true, false            
		);


		//invalid char replacement
		y++;
		
		GridBagHelper.addAnchored(	        
			this,                               
			invalidCharReplacementLabel, 	        
			0, y, 	        
			GridBagConstraints.WEST     
		);

		GridBagHelper.addFilled(	        
			this,                               
			invalidCharReplacementField, 	        
			1, y,    
			true, false            
		);

		//default attribute type
		y++;
		GridBagHelper.addAnchored(	        
			this,                               
			defaultAttributeTypeLabel, 	        
			0, y, 	        
			GridBagConstraints.WEST     
		);
		
		GridBagHelper.addFilled(	        
			this,                               
			defaultAttributeTypeField, 	        
			1, y,    
			true, false            
		);

		//default parameter type
		y++;
		GridBagHelper.addAnchored(	        
			this,                               
			defaultParameterTypeLabel, 	        
			0, y, 	        
			GridBagConstraints.WEST     
		);
		
		GridBagHelper.addFilled(	        
			this,                               
			defaultParameterTypeField, 	        
			1, y,    
			true, false            
		);
		
		//default return type
		y++;
		GridBagHelper.addAnchored(	        
			this,                               
			defaultReturnTypeLabel, 	        
			0, y, 	        
			GridBagConstraints.WEST     
		);
		
		GridBagHelper.addFilled(	        
			this,                               
			defaultReturnTypeField, 	        
			1, y,    
			true, false            
		);

		y++;
		GridBagHelper.addSpanning(	        
			this,                               
			importFullyQualifiedCheck, 	        
			0, y, 	        
			2, 1, 	        
			true, false            
		);				

		y++;
		GridBagHelper.addSpanning(	        
			this,                               
			generateDependenciesCheck, 	        
			0, y, 	        
			2, 1, 	        
			true, false            
		);				

		
		y++;
		GridBagHelper.addSpanning(	        
			this,                               
			hashCodeAndEqualsCheck, 	        
			0, y, 	        
			2, 1, 	        
			true, false            
		);				

		
		
		y++;
		GridBagHelper.addSpanning(	        
			this,                               
			antBuildFileCheck, 	        
			0, y, 	        
			2, 1, 	        
			true, false            
		);				



		//implement abstract operations
		y++;
		GridBagHelper.addSpanning(	        
			this,                               
			implementAbstractOperationsCheck, 	        
			0, y, 	        
			2, 1, 	        
			true, false            
		);

		//association operations
		y++;
		GridBagHelper.addSpanning(	        
			this,                               
			associationOperationsCheck, 	        
			0, y, 	        
			2, 1, 	        
			true, false            
		);
		
		//simple collection operations
		y++;
		GridBagHelper.addSpanning(	        
			this,                               
			simpleCollectionOperationsCheck, 	        
			0, y, 	        
			2, 1, 	        
			true, false            
		);				
		
		
		//additional collection operations
		y++;
		GridBagHelper.addSpanning(	        
			this,                               
			additionalCollectionOperationsCheck, 	        
			0, y, 	        
			2, 1, 	        
			true, false            
		);

		
		//local variable prefix
		y++;
		GridBagHelper.addAnchored(	        
			this,                               
			localVariablePrefixLabel, 	        
			0, y, 	        
			GridBagConstraints.WEST     
		);

		GridBagHelper.addFilled(	        
			this,                               
			localVariablePrefixField, 	        
			1, y,    
			true, false            
		);					

		//association implementation
		y++;
		GridBagHelper.addAnchored(	        
			this,                               
			associationImplementationLabel, 	        
			0, y, 	        
			GridBagConstraints.WEST     
		);

		GridBagHelper.addFilled(	        
			this,                               
			associationImplementationCombo, 	        
			1, y,    
			true, false            
		);					

		
		//jdk version
		y++;
		GridBagHelper.addAnchored(	        
			this,                               
			jdkVersionLabel, 	        
			0, y, 	        
			GridBagConstraints.WEST     
		);

		GridBagHelper.addFilled(	        
			this,                               
			jdkVersionCombo, 	        
			1, y,    
			true, false            
		);			
		
		
		y++;
		// Rows 22 and 23 hold the two condition pairs. updateVersionDetailsVisibility keeps one
		// pair hidden, and GridBagLayout leaves components that are not visible out of the layout.
		GridBagHelper.addAnchored(	        
			this,                               
			commentOnlyConditionLabel, 	        
			0, y, 	        
			GridBagConstraints.WEST     
		);

		GridBagHelper.addFilled(	        
			this,                               
			commentOnlyConditionCombo, 	        
			1, y,    
			true, false            
		);
		
		
		y++;
		GridBagHelper.addAnchored(	        
			this,                               
			annotationConditionLabel, 	        
			0, y, 	        
			GridBagConstraints.WEST     
		);

		GridBagHelper.addFilled(	        
			this,                               
			annotationConditionCombo, 	        
			1, y,    
			true, false            
		);
		
		// Spans both columns below the condition rows and stays hidden unless the JDK combo is at
		// index 1.
		GridBagHelper.addSpanning(	        
			this,                               
			versionDetailsPanel, 
			0, ++y, 	        
			2, 1, 	        
			true, false            
		);		
		

		// Empty label on the last row. It is the only component added with both trailing flags
		// true.
		fillerLabel = new JLabel();
		GridBagHelper.addSpanning(	        
			this,                               
			fillerLabel, 	        
			0, ++y, 	        
			2, 1, 	        
			true, true            
		);


		// Called after the last add call, pairing with the setInsets call made before the version
		// details rows.
		GridBagHelper.reset();  
		
		// end initcomponents
	}
	
	
	/**
	 * Index 1 (5.0/6.0) shows versionDetailsPanel and the annotation pair and hides the
	 * comment-only pair. Any other index, including -1 when nothing is selected, does the reverse.
	 * saveSettings relies on this because it reads whichever combo is visible.
	 */
	protected void updateVersionDetailsVisibility()
	{
		versionDetailsPanel.setVisible(
			1 == jdkVersionCombo.getSelectedIndex()
		);
		
		if (1 == jdkVersionCombo.getSelectedIndex())
		{
			commentOnlyConditionLabel.setVisible(
				false
			);

			commentOnlyConditionCombo.setVisible(
				false
			);

			annotationConditionLabel.setVisible(
				true
			);

			annotationConditionCombo.setVisible(
				true
			);			
		}
		else
		{
			commentOnlyConditionLabel.setVisible(
				true
			);

			commentOnlyConditionCombo.setVisible(
				true
			);

			annotationConditionLabel.setVisible(
				false
			);

			annotationConditionCombo.setVisible(
				false
			);			
		}
	}
	
	
	/**
	 * The checkbox itself always stays enabled. Only the pattern field and the Classname button
	 * follow its state, and saveSettings still stores the field's text while they are disabled.
	 */
	protected void updateUnnamedAttributeEnabled()
	{
		unnamedAttributeField.setEnabled(generateUnnamedAttributeCheck.isSelected());
		classnameButton.setEnabled(generateUnnamedAttributeCheck.isSelected());
	}
	
	
	/**
	 * Copies every value of a JavaTemplateSettings into the controls; any other PartialSettings
	 * type fails the cast with ClassCastException. Stored bytes are used directly as combo
	 * indices, and JComboBox.setSelectedIndex throws IllegalArgumentException outside its entries,
	 * for example for a stored version of 2. Enabled state and visibility are recomputed only
	 * after every value is in place.
	 */
	@Override
	public void loadSettings(PartialSettings settings)
	{
		JavaTemplateSettings    javaTemplateSettings;
		String		  text;
		
		javaTemplateSettings = (JavaTemplateSettings)settings;
		
		attributePrefixField.setText(
			javaTemplateSettings.getAttributePrefix()
		);

		parameterPrefixField.setText(
			javaTemplateSettings.getParameterPrefix()
		);
		
		allowLinkedProjectsCheck.setSelected(
			javaTemplateSettings.isAllowFromLinkedProject()
		);		
		
		text =                          javaTemplateSettings.getIndentation();
		// Each stored tab becomes <TAB>, so the default "\t" appears as <TAB> and can be edited as
		// visible text.
		text = ObjectUtil.replaceAll(text, "\t", TAB_PLACEHOLDER);

		//indentation
		indentationField.setText(
			text
		);
		
		//unnamed attribute
		generateUnnamedAttributeCheck.setSelected(
			javaTemplateSettings.isGenerateUnnamedAttribute()
		);

		unnamedAttributeField.setText(
			javaTemplateSettings.getUnnamedAttribute()
		);

		//invalid char replacement
		invalidCharReplacementField.setText(
			javaTemplateSettings.getInvalidCharReplacement()
		);
		
		//default attribute type
		defaultAttributeTypeField.setText(
			javaTemplateSettings.getDefaultAttributeType()
		);
		
		//default parameter type
		defaultParameterTypeField.setText(
			javaTemplateSettings.getDefaultParameterType()
		);
		
		//default return type
		defaultReturnTypeField.setText(
			javaTemplateSettings.getDefaultOperationReturnType()
		);

		//implement abstract operations
		implementAbstractOperationsCheck.setSelected(
			javaTemplateSettings.isImplementAbstractOperations()
		);

		associationOperationsCheck.setSelected(
			javaTemplateSettings.isGenerateAssociationOperations()
		);
		
		simpleCollectionOperationsCheck.setSelected(
			javaTemplateSettings.isGenerateSimpleCollectionOperations()
		);
				
		
		additionalCollectionOperationsCheck.setSelected(
			javaTemplateSettings.isGenerateAdditionalCollectionOperations()
		);		
		
		localVariablePrefixField.setText(
			javaTemplateSettings.getLocalVariablePrefix()
		);	

		hashCodeAndEqualsCheck.setSelected(
			javaTemplateSettings.isGenerateHashCodeAndEqualsOperations()
		);
		
		antBuildFileCheck.setSelected(
			javaTemplateSettings.isGenerateAntBuildFile()
		);

		associationImplementationCombo.setSelectedIndex(
			javaTemplateSettings.getAssociationImplementation()
		);
		
		// The version byte picks the JDK entry. The visibility that matches it is applied by the
		// updateVersionDetailsVisibility call at the end.
		jdkVersionCombo.setSelectedIndex(
			javaTemplateSettings.getVersion()
		);
		
		genericsCheck.setSelected(
			javaTemplateSettings.isJavaTemplate()
		);
		
		followConventionCheck.setSelected(
			javaTemplateSettings.isFollowConvention()
		);

		importFullyQualifiedCheck.setSelected(
			javaTemplateSettings.isImportFullyQualified()
		);	
		
		generateDependenciesCheck.setSelected(
			javaTemplateSettings.isGenerateDependencies()
		);
		
		
		{
			byte			x;
			
			// x is 0, 1 or 2 for Disable, Comment and Annotation. For example, x = 2 puts the
			// annotation combo at 2 and the comment-only combo at 1.
			x = javaTemplateSettings.getConditionGeneration();
			
			// the comment-only combo has no annotation entry, so it falls back to comment
			if (2 == x)
			{
				commentOnlyConditionCombo.setSelectedIndex(
					1
				);
			}
			else
			{
				commentOnlyConditionCombo.setSelectedIndex(
					x
				);
			}
			
			// The annotation combo takes the stored value unchanged, so both combos hold a
			// selection whichever one ends up visible.
			annotationConditionCombo.setSelectedIndex(
				x
			);
		}
		
		
		// Needed because setSelected on the checkbox and the values set above do not by themselves
		// guarantee that the listeners ran. Without these calls the enabled state and the visible
		// condition pair could disagree with the loaded values.
		updateVersionDetailsVisibility();
		updateUnnamedAttributeEnabled();		
	}
	
	
	/**
	 * Writes every control back into a JavaTemplateSettings, with the same cast rule as
	 * loadSettings. <TAB> is turned back into tabs, and combo indices are stored as bytes.
	 */
	@Override
	public void saveSettings(PartialSettings settings)
	{
		JavaTemplateSettings    javaTemplateSettings;
		String		  text;
		
		javaTemplateSettings = (JavaTemplateSettings)settings;
		
		javaTemplateSettings.setAttributePrefix(
			attributePrefixField.getText()
		);

		javaTemplateSettings.setParameterPrefix(
			parameterPrefixField.getText()
		);
		
		javaTemplateSettings.setAllowFromLinkedProject(
			allowLinkedProjectsCheck.isSelected()
		);		
		
		text =                      indentationField.getText();
		// Each <TAB> becomes a tab character. For example, "<TAB><TAB>" is stored as two tabs,
		// while other text such as spaces is kept as typed.
		text = ObjectUtil.replaceAll(text, TAB_PLACEHOLDER, "\t");
		
		//indentation
		javaTemplateSettings.setIndentation(
			text
		);
		
		//unnamed attribute
		javaTemplateSettings.setGenerateUnnamedAttribute(
			generateUnnamedAttributeCheck.isSelected()
		);

		javaTemplateSettings.setUnnamedAttribute(
			unnamedAttributeField.getText()
		);

		//invalid char replacement
		javaTemplateSettings.setInvalidCharReplacement(
			invalidCharReplacementField.getText()
		);
		
		//default attribute type
		javaTemplateSettings.setDefaultAttributeType(
			defaultAttributeTypeField.getText()
		);
		
		//default parameter type
		javaTemplateSettings.setDefaultParameterType(
			defaultParameterTypeField.getText()
		);
		
		//default return type
		javaTemplateSettings.setDefaultOperationReturnType(
			defaultReturnTypeField.getText()
		);

		//implement abstract operations
		javaTemplateSettings.setImplementAbstractOperations(
			implementAbstractOperationsCheck.isSelected()
		);
		
		javaTemplateSettings.setGenerateAssociationOperations(
			associationOperationsCheck.isSelected()
		);

		javaTemplateSettings.setGenerateSimpleCollectionOperations(
			simpleCollectionOperationsCheck.isSelected()
		);
		
		javaTemplateSettings.setGenerateAdditionalCollectionOperations(
			additionalCollectionOperationsCheck.isSelected()
		);
		
		
		//local variable prefix
		javaTemplateSettings.setLocalVariablePrefix(
			localVariablePrefixField.getText()
		);

		javaTemplateSettings.setFollowConvention(
			followConventionCheck.isSelected()
		);
		
		javaTemplateSettings.setGenerateHashCodeAndEqualsOperations(
			hashCodeAndEqualsCheck.isSelected()
		);
		
		javaTemplateSettings.setGenerateAntBuildFile(
			antBuildFileCheck.isSelected()
		);
		
		// The index is narrowed to a byte. With nothing selected, getSelectedIndex returns -1 and
		// -1 is stored.
		javaTemplateSettings.setAssociationImplementation(
			(byte)associationImplementationCombo.getSelectedIndex()
		);
		
		javaTemplateSettings.setVersion(
			(byte)jdkVersionCombo.getSelectedIndex()
		);
		
		javaTemplateSettings.setJavaTemplate(
			genericsCheck.isSelected()
		);
		
		javaTemplateSettings.setImportFullyQualified(
			importFullyQualifiedCheck.isSelected()
		);
		
		javaTemplateSettings.setGenerateDependencies(
			generateDependenciesCheck.isSelected()
		);
		
		// The stored condition comes from the visible combo. If both are visible, as before
		// updateVersionDetailsVisibility has run, the annotation combo's value is kept because it
		// is written second. With the comment-only combo shown, a loaded Annotation value (2)
		// displays as 1 and is saved back as 1.
		if (commentOnlyConditionCombo.isVisible()
		)
		{
			javaTemplateSettings.setConditionGeneration(
				(byte)commentOnlyConditionCombo.getSelectedIndex()
			);
		}
		
		if (annotationConditionCombo.isVisible()
		)
		{
			javaTemplateSettings.setConditionGeneration(
				(byte)annotationConditionCombo.getSelectedIndex()
			);
		}		
	}
	
}
