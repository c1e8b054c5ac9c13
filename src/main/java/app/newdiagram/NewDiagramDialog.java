/*
 * Builds the form for a new diagram: a type selector, a name field, a parent-model picker and a
 * description editor, plus OK and Cancel buttons. The package's listener classes read and write
 * its package-private fields directly. When the type changes, updateNameField restores a name the
 * user typed for that type or fills in a default, made unique through the optional name checker.
 * confirm checks the name before closing with a result. The static showDiagram helpers all funnel
 * into showDiagramDialogFull, which packs their arguments into a NewDiagramRequest for
 * DiagramFactory.
 */
package app.newdiagram;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import app.dialog.BaseDialog2;
import app.dialog.Dialogs;
import app.model.ModelElement3;
import app.model.NameUtil;
import app.config2.AppConfig;
import app.diagram.Diagram2;
import app.diagram.Diagram3;
import app.diagram.DiagramModel2;
import app.creation.DiagramNameChecker;
import app.creation.NewDiagramRequest;
import app.catalog.DiagramTypeFilter;
import app.catalog.DiagramTypeSelector;
import app.editor.ui.EditorPanel;
import app.format.panel.ButtonPanel;
import app.diagram.tree.EvneRen;
import app.i18n.LanguageManager;
import app.dialog5.AppUtil;
import app.diagramfactory.DiagramFactory;

/**
 * Panel for choosing the type, name, parent model and description of a new diagram.
 *
 */
public class NewDiagramDialog extends BaseDialog2 {
	/**
	 * This is optional. When it is null, updateNameField skips the uniqueness loop, and
	 * suggestUniqueName compares against the project's diagrams of the type instead.
	 */
	private DiagramNameChecker nameChecker = null;
	DiagramModel2 project;
	DiagramTypeSelector typeSelector;
	ButtonPanel buttonPanel = new ButtonPanel();
    private JLabel nameLabel = new JLabel();
    JTextField nameField = new JTextField();
    private EditorPanel descriptionEditor;
    /**
     * Holds the type selected at the last updateNameField, so the name typed for it can be saved
     * when the type changes.
     */
    private String previousType = null;
    /**
     * Maps each type to the name the user left in the field when switching away from it. These
     * names win over the defaults.
     */
    private Hashtable<String,String> savedNames = new Hashtable<String,String>();
    /**
     * Caches a default name per type, created once and reused. isDefaultNameUsed compares the
     * field against it.
     */
    private Hashtable<String,String> defaultNames = new Hashtable<String,String>();
    /**
     * Set by setInitialType. When both this and initialTarget are non-null, FocusRestoreRunnable
     * focuses the name field instead of the type list.
     */
    String initialType = null;
    String initialTarget = null;
    /**
     * A double-click in the type list sets this to true, and confirm sets it back to false when it
     * rejects the name. isDefaultNameUsed requires it.
     */
    boolean committed = false;
    /**
     * Set by setPresetName or by NameFocusTracker after an edit. When it is non-empty, it
     * overrides both saved and default names in updateNameField.
     */
    String presetName = null;
    /**
     * Kept so that DiagramTypeListener can flush a name edit in progress before the type changes.
     */
    NameFocusTracker focusTracker;
    JLabel parentLabel;
    ModelElement3 parentModel;
    private JComponent locationPanel;
    private JButton browseButton;
    
    public void setNameChecker(DiagramNameChecker checker) {
        nameChecker = checker;
    }    

    public void setPresetName(String name)
    {
        presetName = name;
    }
    
    /**
     * Delegates with grid set to true.
     */
    public NewDiagramDialog(DiagramModel2 p, boolean editorsOnly, DiagramTypeFilter f) {
        this(p, editorsOnly, true, f);
    }
    public NewDiagramDialog(DiagramModel2 p, boolean editorsOnly, boolean grid, DiagramTypeFilter f) {
        project = p;
        buildUi(editorsOnly, grid, f);
    }
    
    private void buildUi(boolean editorsOnly, boolean grid, DiagramTypeFilter f)  {
        // The selector is created first because the labels, listeners and layout below all refer
        // to it.
        typeSelector = new DiagramTypeSelector(editorsOnly, grid, f);
        
        LanguageManager lang = LanguageManager.getInstance();

        JLabel typeLabel = new JLabel();
        typeLabel.setText(LanguageManager.getInstance().translate("Diagram type :"));
        typeLabel.setDisplayedMnemonic('t');
        typeLabel.setLabelFor(typeSelector);
        
        nameLabel = new JLabel();
        nameLabel.setText(lang.translate("Diagram name :"));
        nameLabel.setDisplayedMnemonic('n');
        nameLabel.setLabelFor(nameField);
        
        nameField.getDocument().addDocumentListener(new NameDocumentListener(this));
        nameField.addFocusListener(new NameFocusListener(this));
        // Two focus listeners go on the name field: one selects all text on focus, and the tracker
        // records edits as presetName. The tracker is also stored for DiagramTypeListener.
        nameField.addFocusListener(focusTracker = new NameFocusTracker(this));
        
        descriptionEditor = new EditorPanel(project.getProject(), 0);
        // Rich-text mode is chosen from the configured description mode before initialize runs.
        descriptionEditor.setRichTextMode(AppConfig.getInstance().getEditorSettings().getDescriptionMode() == 1);
        descriptionEditor.initialize();

        typeSelector.addItemListener(new DiagramTypeListener(this));
        typeSelector.addTypeMouseListener(new DiagramClickListener(this));
        
        JLabel locationLabel = new JLabel();
        locationLabel.setText(lang.translate("Location :"));
     
        locationPanel = createLocationPanel();
      
        JLabel descLabel = new JLabel();
        descLabel.setText(lang.translate("Description :"));
        descLabel.setDisplayedMnemonic('D');
        descLabel.setLabelFor(descriptionEditor);

        // create the button panel
        buttonPanel.createButtons();
        buttonPanel.addOkListener(new OkActionListener(this));
        buttonPanel.addCancelListener(new CancelActionListener(this));
        // The panel's buttons are handed to the base dialog as its OK and Cancel buttons.
        setOkButton(buttonPanel.getOkButton());
        setCancelButton(buttonPanel.getCancelButton());

        // The grid has seven rows: type label, type selector, name, location, description label,
        // description editor, and buttons. The selector gets a vertical weight of 0.7 and the
        // editor 0.3, and the name and location controls sit in column 1 beside their labels.
        setLayout(new GridBagLayout());
        this.add(typeLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(1, 0, 1, 1), 0, 0));
        this.add(typeSelector, new GridBagConstraints(0, 1, GridBagConstraints.REMAINDER, 1, 1.0, 0.7,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(1, 1, 1, 1), 0, 0));
        this.add(nameLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(1, 0, 1, 1), 0, 0));
        this.add(nameField, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(1, 1, 2, 0), 0, 4));
        
        this.add(locationLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(0, 0, 1, 0), 0, 0));
        this.add(locationPanel, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(2, 1, 0, 0), 0, 4));
        
        this.add(descLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(2, 0, 1, 0), 0, 0));
        this.add(descriptionEditor, new GridBagConstraints(0, 5, GridBagConstraints.REMAINDER, 1, 1.0, 0.3,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(1, 0, 1, 0), 0, 0));

        add(buttonPanel, new GridBagConstraints(0, 6, GridBagConstraints.REMAINDER, 1, 1.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
            new Insets(1, 0, 1, 0), 0, 0));

        this.setDialogTitle(lang.translate("New Diagram"));

        // OK is disabled after this call because setting the name text fires NameDocumentListener,
        // which may already have enabled it. The type selector stays unfocusable until
        // FocusRestoreRunnable runs.
        updateNameField();
        buttonPanel.getOkButton().setEnabled(false);
        typeSelector.setFocusable(false);
    }
    
    private JComponent createLocationPanel()
    {       
        JPanel locationPanel = new JPanel(new FlowLayout(FlowLayout.LEFT,3,0));
        // This is the label text until a parent is chosen with the browse button.
        parentLabel  = new JLabel(LanguageManager.getInstance().translate("<Root>"));
        locationPanel.add(parentLabel);
        
        browseButton = new JButton("...");
        browseButton.addActionListener(new ParentModelActionListener(this));
        
        locationPanel.add(browseButton);
        
        return locationPanel;
    }
    
    public void updateNameField() {
        String item = typeSelector.getSelectedType();
        // Names are tried in this order: a non-empty presetName made unique, then the name saved
        // for this type, then the cached or newly created default. For example, leaving type A
        // with "X" in the field stores A→X, and coming back to A restores "X".
        if (item != null) {
            if (previousType != null) {
                // save current name
                String text = nameField.getText();
                // Empty text is not saved, so that type falls back to its default next time.
                if (text.length() > 0) {
                    savedNames.put(previousType,text);
                }
            }
           if(presetName != null && presetName.length() > 0)
            {
                 nameField.setText(suggestUniqueName());
            }
            else   
            {
                Object savedName = savedNames.get(item);
                if (savedName != null) {
                    nameField.setText(savedName.toString());
                }
                else
                {             
                    String defaultName = defaultNames.get(item);
                    // The two grid types ask for a default name with "GridDiagram" as an extra
                    // argument, and every other type uses the one-argument form. The result is
                    // cached, so later switches reuse it.
                    if (defaultName == null) {
                        // get default name
                        if ("BusinessRuleGridDiagram".equals(item)) {
                            defaultName = project.createDefaultName(item, "GridDiagram");
                        }
                        else if ("GlossaryGridDiagram".equals(item)) {
                            defaultName= project.createDefaultName(item, "GridDiagram");
                        }
                        else {
                            defaultName = project.createDefaultName(item);
                        }
                        defaultNames.put(item,defaultName);
                    }
                    String name = defaultName.toString();
                    // Only the displayed name gets incremented suffixes. The cached default stays
                    // as it was first created, which affects isDefaultNameUsed.
                    if (nameChecker != null) {
                        while (nameChecker.isNameTaken(name,item,project)) {
                            name = AppUtil.getInstance().incrementSuffix(name);
                        }
                    }

                    nameField.setText(name);                 
                }
            }
            nameField.setEnabled(true);
            nameLabel.setEnabled(true);
            previousType = item;
        }
        else {
            // With no type selected, the name is cleared and disabled. previousType is reset so
            // that nothing is saved on the next switch.
            nameField.setText("");
            nameField.setEnabled(false);
            nameLabel.setEnabled(false);
            previousType = null;
        }
    }    
    
    public DiagramTypeSelector getTypeSelector() {
        return typeSelector;
    }
    
    public String getDiagramType() {
        return typeSelector.getSelectedType();
    }
    
    private void setParentModel( ModelElement3 model)
    {
        parentModel = model;
        if (null != parentModel)
        {
            parentLabel.setText(NameUtil.getDisplayName(parentModel));
            browseButton.setVisible(false);
        }
    }

    public ModelElement3 getParentModel() {
        return parentModel;
    }
    
    public String getDiagramName() {
        return nameField.getText();
    }
    
    public boolean isRichDescription() {
        return descriptionEditor.getEditorDocument().isRichText();
    }
    
    public String getDescription() {
        // The format follows isRichDescription, which asks the editor's document rather than the
        // configuration.
        return (isRichDescription()) ? descriptionEditor.getEditorDocument().getRichText()
                : descriptionEditor.getEditorDocument().getPlainText();
    }
    
    final void confirm() {
        // check name
        boolean nameIsValid = true;
        // The name is used exactly as typed. Only the empty string is rejected as invalid, so
        // surrounding spaces are kept.
        String newName = nameField.getText();
        
        String type = typeSelector.getSelectedType();
        
        String key = type;
        
        // Both grid variants are checked under the shared key "GridDiagram", so they share one
        // name space in this check.
        if ("BusinessRuleGridDiagram".equals(type)) {
            key = "GridDiagram";
        }
        else if ("GlossaryGridDiagram".equals(type)) {
            key = "GridDiagram";
        }
        
        if (newName.length() == 0) {
            nameIsValid = false;
            Dialogs.showMessage(this, LanguageManager.getInstance().translate("Invalid diagram name."));
            committed = false;
        }
        else if (EvneRen.isNameTaken(newName,key,project) ||
                (nameChecker!= null && nameChecker.isNameTaken(newName,key,project))) {
            nameIsValid = false;
            
            String msg =
                LanguageManager.getInstance().formatOne(
                "Diagram name \"{0}\" exist. Please input another name.",
                newName);
            Dialogs.showMessage(this, msg);
            committed = false;
        }
        
        if (nameIsValid) {
            // Result 0 is set only here, after the name passes every check. On rejection the
            // dialog stays open.
            setResult(0);
            closeDialog();
        }
    }
    
    @Override
    public void dialogShown() {
        super.dialogShown();
        // invokeLater defers the focus and name changes until after the showing code has finished.
        SwingUtilities.invokeLater(new FocusRestoreRunnable(this));
    }
    
    /**
     * Starts from presetName and increments its suffix until the name is free. With no checker,
     * "free" means not among the names of the project's Diagram2 elements of the current type.
     * With a checker, the checker decides. A null or empty type returns presetName unchanged.
     */
    final String suggestUniqueName() {
        String name = presetName;
        String type = getDiagramType();
        
        if (type != null && type.length() > 0) {
            if (nameChecker== null) {
                Diagram3 elem = project.getDiagramsOfType(type);
                if (elem != null && elem.size() > 0) {
                    Iterator itr = elem.iterator();
                    if (itr != null) {
                        ArrayList al = new ArrayList(elem.size());
                        while (itr.hasNext()) {
                            Object temp = itr.next();
                            if (temp instanceof Diagram2) {
                                al.add(((Diagram2)temp).getName());
                            }
                        }
                        while (al.contains(name)) {
                            name = AppUtil.getInstance().incrementSuffix(name);
                        }
                    }
                }
            }
            else {
                while (nameChecker.isNameTaken(name,type,project)) {
                    name = AppUtil.getInstance().incrementSuffix(name);            
                }
            }
        }
        return name;
    }
    
    public void setInitialType(String type, String target) {
        // The selector is updated before the fields are stored. FocusRestoreRunnable reads these
        // fields later.
        typeSelector.selectType(type,target);
        initialType = type;
        initialTarget = target;
    }
    
    
    public static Diagram2 showDiagramDialogInParent(Component parent,
        DiagramModel2 p,ModelElement3 model)
    {                
        // Uses the default type and name, saveLocation off, grid on and showRelatedDiagrams off,
        // together with the given parent model.
        return showDiagramDialogForTypeParentOptions(parent, p,
                DialogDefaults.defaultDiagramType,
                DialogDefaults.defaultDiagramName,
                DialogDefaults.flagOff, DialogDefaults.flagOn,model,false);
    }
    
    public static Diagram2 showDiagramDialog(Component parent,
         DiagramModel2 p) {
        return showDiagramDialogWithFlag(parent,p,false);
    }
    
    public static Diagram2 showDiagramDialogWithFlag(Component parent,
         DiagramModel2 p, boolean saveLocation) {
        return showDiagramDialogForTypeFlag(parent,p,
            DialogDefaults.defaultDiagramType,
            DialogDefaults.defaultDiagramName,saveLocation);
    }

    public boolean isDefaultNameUsed() {
        String type = typeSelector.getSelectedType();
        boolean isDefaultName = false;
        if(type!= null)
        {
            // This is true only after a commit and while the field equals the cached default for
            // the selected type. A name changed by suffix incrementing no longer matches, so it
            // counts as not default.
            isDefaultName = (nameField.getText().equals((defaultNames.get(type))));                
        }        
        return committed && isDefaultName;
    }

    public static Diagram2 showDiagramDialogForType(Component parent,
         DiagramModel2 p, String defaultType, String defaultTarget) {
        return showDiagramDialogForTypeFlag(parent,p,
            defaultType,defaultTarget,false);
    }

    public static Diagram2 showDiagramDialogForTypeFlag(Component parent,
         DiagramModel2 p, String defaultType, String defaultTarget,
         boolean saveLocation)
    {
        return showDiagramDialogForTypeOptions(parent,p,defaultType,defaultTarget,saveLocation,true);
    }
    
    public static Diagram2 showDiagramDialogForTypeOptions(Component parent,
         DiagramModel2 p, String defaultType, String defaultTarget,
         boolean saveLocation, boolean grid) {          
        return showDiagramDialogForTypeParent(parent,p,defaultType,defaultTarget,saveLocation,grid,DialogDefaults.defaultParentModel);       
    }
    
    public static Diagram2 showDiagramDialogForTypeParent(Component parent,
         DiagramModel2 p, String defaultType, String defaultTarget,
         boolean saveLocation, boolean grid,ModelElement3 pModel)
    {        
        return showDiagramDialogForTypeParentOptions(parent,p,defaultType,defaultTarget,saveLocation,grid,pModel,true);
    }
    
    public static Diagram2 showDiagramDialogForTypeParentOptions(Component parent,
         DiagramModel2 p, String defaultType, String defaultTarget,
         boolean saveLocation, boolean grid,ModelElement3 pModel,boolean showRelatedDiagrams)
    {         
        // editorsOnly is always false on this path.
        return showDiagramDialogFull(parent,p,defaultType,false,defaultTarget,saveLocation,grid,pModel,showRelatedDiagrams);        
    }
    
    public static Diagram2 showDiagramDialogFull(Component parent,
            DiagramModel2 p, String defaultType,boolean editorsOnly, String defaultTarget,
            boolean saveLocation, boolean grid, ModelElement3 pModel,boolean showRelatedDiagrams)
       {                    
           NewDiagramRequest operation = new NewDiagramRequest();
           DiagramTypeFilter nameSet = new DiagramNameValidator();
           
           operation.parentModel = pModel;
           operation.parentComponent = parent;
           operation.project = p;
           operation.diagramType = defaultType;
           operation.editorsOnly = editorsOnly;
           operation.target = defaultTarget; 
           // businessRuleEditorEnabled and gridEnabled each need their flag and also
           // DiagramNameValidator's acceptance of the matching type. The same validator becomes
           // the request's type filter.
           operation.businessRuleEditorEnabled = saveLocation && nameSet.accept("BusinessRuleEditorDiagram");
           operation.gridEnabled = grid && nameSet.accept("GridDiagram");
           operation.typeFilter = nameSet;
           operation.showRelatedDiagrams = showRelatedDiagrams;
           
           
           return createDiagram(operation);
       }   
    
    public static String sanitizeName(String diagramName) {
        // Returns DiagramFactory's feature key for the type name. DiagramNameValidator treats a
        // null key as always allowed.
        return DiagramFactory.getFeatureKey(diagramName);
    }

	public static Diagram2 createDiagram(NewDiagramRequest operation) 
	{
		// Hands the filled request to DiagramFactory and returns the diagram it produces.
		return DiagramFactory.createDiagram(operation);
	}
}
