/*
 * Builds the Perl generator options form and moves values between its controls and a PerlSettings
 * object. The layout puts labelled text fields and check boxes in a two-column grid. Two rows are
 * compound: the indentation field with a Tab button, and the unnamed attribute field with a
 * Classname button, whose helper actions insert a marker at the selection. loadSettings fills the
 * controls from the settings and saveSettings writes them back; tab characters in the indentation
 * appear as TAB_MARKER text and are turned back into tabs on save. The unnamed attribute field and
 * its button follow the state of the unnamed attribute check box.
 */
package app.perl;

import com.vp.instantgenerator.perl.IPerlTemplateConstant;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

import app.codegen3.PartialSettings;
import app.codegen3.SettingsEditor;
import app.codegen4.ObjectUtil;
import app.i18n.LanguageManager;
import app.layout.GridBagHelper;
import app.util.UiScale;

/**
 * Panel of edit controls for Perl setting values.
 * 
 * @see PerlSettings
 */
public class PerlOptionsPanel extends SettingsEditor implements IPerlTemplateConstant {

   /** Intermediate tag text held by indentation field for entering tab. */
   public static final String TAB_MARKER = "<TAB>";

   /** Intermediate text held by unnamed attribute field for entering classname. */
   public static final String CLASSNAME_MARKER = "${classname}";

   private static final long serialVersionUID = -7503975409023962331L;

   private JTextField attributePrefixField;
   private JTextField parameterPrefixField;
   private JCheckBox includeReferencedProjectsBox;
   /**
    * Package-visible so that TabInsertAction can rewrite its text and caret.
    */
   JTextField indentationField;
   /**
    * Its selected state drives the enabled state of the unnamed attribute field and the Classname
    * button.
    */
   private JCheckBox unnamedAttributeBox;
   /**
    * Package-visible so that ClassnameInsertAction can insert CLASSNAME_MARKER into it.
    */
   JTextField unnamedAttributeField;
   /**
    * Kept as a field so updateUnnamedAttributeControls can enable it together with
    * unnamedAttributeField.
    */
   private JButton classnameButton;
   private JTextField invalidCharField;
   private JCheckBox implementAbstractBox;
   private JCheckBox associationOpsBox;
   private JCheckBox simpleCollectionBox;
   private JCheckBox additionalCollectionBox;
   private JTextField localVariablePrefixField;
   private JTextField installationPathField;
   private JCheckBox generateImportBox;
   
   /**
    * Instantiates a new Perl options panel.
    */
   public PerlOptionsPanel() {
      buildLayout();
   }

   /**
    * Builds the layout of the generator options panel.
    */
   protected void buildLayout() {
      // Every control is created first and the grid rows are added at the end, so each label can
      // be tied to its field beforehand.
      setLayout(new GridBagLayout());
      LanguageManager lm = LanguageManager.getInstance();

      JLabel label0 = new JLabel(lm.translate("Attribute prefix: "));
      attributePrefixField = new JTextField();
      // setLabelFor ties the label to its field for accessibility and mnemonic focus.
      label0.setLabelFor(attributePrefixField);

      JLabel label1 = new JLabel(lm.translate("Parameter prefix: "));
      parameterPrefixField = new JTextField();
      label1.setLabelFor(parameterPrefixField);

      includeReferencedProjectsBox = new JCheckBox(lm.translate("Include referenced projects"));
      
      JLabel label2 = new JLabel(lm.translate("Indentation: "));
      indentationField = new JTextField();
      label2.setLabelFor(indentationField);
      JButton tabButton = new JButton(lm.translate("Tab"));
      // The indentation row is a nested panel: the field in the centre takes the spare width and
      // the Tab button stays at the east edge.
      JComponent subpanel = new TabInputPanel(this);
      subpanel.setLayout(new BorderLayout());
      subpanel.add(indentationField, BorderLayout.CENTER);
      subpanel.add(tabButton, BorderLayout.EAST);
      // The Tab button replaces the field's current selection with TAB_MARKER and puts the caret
      // right after it.
      tabButton.addActionListener(new TabInsertAction(this));
      
      unnamedAttributeBox = new JCheckBox(lm.translate("Generate unnamed attribute"));
      
      JLabel label3 = new JLabel(lm.translate("Unnamed attribute: "));
      unnamedAttributeField = new JTextField();
      label3.setLabelFor(unnamedAttributeField);
      
      classnameButton = new JButton(lm.translate("Classname"));
      JComponent subpanel2 = new ClassnameInputPanel(this);
      subpanel2.setLayout(new BorderLayout());
      subpanel2.add(unnamedAttributeField, BorderLayout.CENTER);
      subpanel2.add(classnameButton, BorderLayout.EAST);
      // The Classname button inserts CLASSNAME_MARKER at the field's selection in the same way.
      classnameButton.addActionListener(new ClassnameInsertAction(this));
      
      // Toggling the box enables or disables the field and the Classname button at once;
      // loadSettings sets their initial state.
      unnamedAttributeBox.addActionListener(new UnnamedAttributeToggle(this));


      JLabel label4 = new JLabel(lm.translate("Invalid char replacement: "));
      invalidCharField = new JTextField();
      label4.setLabelFor(invalidCharField);

      implementAbstractBox = new JCheckBox(lm.translate("Implement abstract operations"));
      associationOpsBox = new JCheckBox(lm.translate("Generate association operations"));
      simpleCollectionBox = new JCheckBox(lm.translate("Generate simple collection operations"));
      additionalCollectionBox = new JCheckBox(lm.translate("Generate additional collection operations"));
      
      JLabel label5 = new JLabel(lm.translate("Local variable prefix: "));
      localVariablePrefixField = new JTextField();
      label5.setLabelFor(localVariablePrefixField);

      JLabel label6 = new JLabel(lm.translate("Installation path: "));
      installationPathField = new JTextField();
      label6.setLabelFor(installationPathField);
      
      generateImportBox = new JCheckBox(lm.translate("Generate <<import>> dependencies"));
      
      // y starts at -1 so the first ++y gives row 0; each ++y opens a new row, and a plain y puts
      // a field in the same row as its label.
      int y = -1;
      // The spacing default goes through UiScale, so gaps grow with the UI scale.
      GridBagHelper.setDefaults(UiScale.getInstance().scale(2), 0, 0, 0);
      // Each label sits in column 0, anchored west, with its field in column 1 of the same row.
      GridBagHelper.add(this,label6,0,++y,GridBagConstraints.WEST);
      GridBagHelper.add(this,installationPathField,1,y,true,false);
      GridBagHelper.add(this,label0,0,++y,GridBagConstraints.WEST);
      GridBagHelper.add(this,attributePrefixField,1,y,true,false);
      GridBagHelper.add(this,label1,0,++y,GridBagConstraints.WEST);
      GridBagHelper.add(this,parameterPrefixField,1,y,true,false);
      // Check boxes span both columns, with width 2 and height 1.
      GridBagHelper.add(this,includeReferencedProjectsBox,0,++y,2,1,true,false);
      GridBagHelper.add(this,label2,0,++y,GridBagConstraints.WEST);
      GridBagHelper.add(this,subpanel,1,y,true,false);
      GridBagHelper.add(this,unnamedAttributeBox,0,++y,2,1,true,false);
      GridBagHelper.add(this,label3,0,++y,GridBagConstraints.WEST);
      GridBagHelper.add(this,subpanel2,1,y,true,false);
      GridBagHelper.add(this,label4,0,++y,GridBagConstraints.WEST);
      GridBagHelper.add(this,invalidCharField,1,y,true,false);
      GridBagHelper.add(this,generateImportBox,0,++y,2,1,true,false);
      GridBagHelper.add(this,implementAbstractBox,0,++y,2,1,true,false);
      GridBagHelper.add(this,associationOpsBox,0,++y,2,1,true,false);
      GridBagHelper.add(this,simpleCollectionBox,0,++y,2,1,true,false);
      GridBagHelper.add(this,additionalCollectionBox,0,++y,2,1,true,false);
      GridBagHelper.add(this,label5,0,++y,GridBagConstraints.WEST);
      GridBagHelper.add(this,localVariablePrefixField,1,y,true,false);
    
      // An empty label in the last row, added with both flags true unlike the rows above, takes
      // the space left below the controls.
      GridBagHelper.add(this,new JLabel(),0,++y,2,1,true,true);
      GridBagHelper.finish();
   }

   /**
    * Enables the unnamed attribute field and its classname button only when
    * generating unnamed attributes is selected.
    */
   protected void updateUnnamedAttributeControls() {
      // Both controls read the same check box state, so this method enables or disables them
      // together.
      unnamedAttributeField.setEnabled(unnamedAttributeBox.isSelected());
      classnameButton.setEnabled(unnamedAttributeBox.isSelected());
   }

   /**
    * @see app.codegen3.SettingsEditor#loadSettings(PartialSettings)
    */
   @Override
   public void loadSettings(PartialSettings settings) {
      PerlSettings pSettings = (PerlSettings) settings;
      attributePrefixField.setText(pSettings.getAttributePrefix());
      parameterPrefixField.setText(pSettings.getParameterPrefix());
      includeReferencedProjectsBox.setSelected(pSettings.isAllowFromLinkedProject());
      // Each tab character is shown as TAB_MARKER, so an indentation of one tab appears as <TAB>.
      String temp = ObjectUtil.replaceAll(pSettings.getIndentation(), "\t", TAB_MARKER);
      indentationField.setText(temp);
      unnamedAttributeBox.setSelected(pSettings.isGenerateUnnamedAttribute());
      // The field is filled even when the box is unchecked; updateUnnamedAttributeControls only
      // disables it.
      unnamedAttributeField.setText(pSettings.getUnnamedAttribute());
      invalidCharField.setText((pSettings.getInvalidCharReplacement()));
      implementAbstractBox.setSelected(pSettings.isImplementAbstractOperations());
      associationOpsBox.setSelected(pSettings.isGenerateAssociationOperations());
      simpleCollectionBox.setSelected(pSettings.isGenerateSimpleCollectionOperations());
      additionalCollectionBox.setSelected(pSettings.isGenerateAdditionalCollectionOperations());
      localVariablePrefixField.setText(pSettings.getLocalVariablePrefix());
      installationPathField.setText(pSettings.getInstallationPath());
      generateImportBox.setSelected(pSettings.isGenerateDependencies());
      // Needed here because setSelected on the check box does not fire the ActionEvent that
      // UnnamedAttributeToggle listens for.
      updateUnnamedAttributeControls();
   }

   /**
    * @see app.codegen3.SettingsEditor#saveSettings(PartialSettings)
    */
   @Override
   public void saveSettings(PartialSettings settings) {
      // The cast requires a PerlSettings instance; any other type throws ClassCastException.
      PerlSettings pSettings = (PerlSettings) settings;
      pSettings.setAttributePrefix(attributePrefixField.getText());
      pSettings.setParameterPrefix(parameterPrefixField.getText());
      pSettings.setAllowFromLinkedProject(includeReferencedProjectsBox.isSelected());
      // Each TAB_MARKER becomes a tab, so <TAB><TAB> saves as two tabs; marker text the user typed
      // by hand is converted as well.
      String temp = ObjectUtil.replaceAll(indentationField.getText(), TAB_MARKER, "\t");
      pSettings.setIndentation(temp);
      pSettings.setGenerateUnnamedAttribute(unnamedAttributeBox.isSelected());
      // The text is saved even while its check box is unchecked and the field is disabled.
      pSettings.setUnnamedAttribute(unnamedAttributeField.getText());
      pSettings.setInvalidCharReplacement(invalidCharField.getText());
      pSettings.setImplementAbstractOperations(implementAbstractBox.isSelected());
      pSettings.setGenerateAssociationOperations(associationOpsBox.isSelected());
      pSettings.setGenerateSimpleCollectionOperations(simpleCollectionBox.isSelected());
      pSettings.setGenerateAdditionalCollectionOperations(additionalCollectionBox.isSelected());
      pSettings.setLocalVariablePrefix(localVariablePrefixField.getText());
      pSettings.setInstallationPath(installationPathField.getText());
      // The fields are written in no particular dependency order, since each setter takes one
      // independent value.
      pSettings.setGenerateDependencies(generateImportBox.isSelected());
   }
}
