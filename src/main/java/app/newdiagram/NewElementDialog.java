package app.newdiagram;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import app.editor.ui.EditorPanel;
import app.format.panel.ButtonPanel;
import app.i18n.LanguageManager;
import app.settings2.ModelTypePreferences;
import app.settings2.OptionsRegistry;
import app.ui.childtypes.ChildComboBox;
import app.ui.childtypes.ChildEntry;
import app.undo4.UndoManager2;
import app.text.BasePanel;
import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.dialog.Dialogs;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.model.NameUtil;
import app.schema.ElementSchema;
import app.undo.ChangeEvent2;
import app.undo.CompoundEdit;
import app.docs.DocumentationUtils;
import app.galriza.ModelElementFinder;
import app2.typelist.ElementTypeModel;

public class NewElementDialog extends BaseDialog2 {
    ChildComboBox elementTypeList;

    ButtonPanel buttonPanel = new ButtonPanel();
    JTextField nameField = new JTextField();
    private BasePanel descriptionEditor;
    private JCheckBox openSpecCheckBox = new JCheckBox();
    public JCheckBox getOpenSpecCheckBox() {
		return openSpecCheckBox;
	}

	private ModelElement3 createdElement = null;

    private ModelRepository2 project;
    private ModelElement3 parentElement;

    private boolean autoNameEnabled = true;

    public NewElementDialog(ModelRepository2 project,
    		ModelElement3 parent, boolean filtered) {
        this.project= project;
        this.parentElement = parent;
        buildUi(filtered);
    }

    private void buildUi(boolean filtered) {
    	LanguageManager lm = LanguageManager.getInstance();
    	elementTypeList = new ChildComboBox(parentElement!=null ? parentElement.getModelType() : null, filtered, project.getProject().getElementTypes(), parentElement);
    	JLabel elementTypeLabel = new JLabel();
    	elementTypeLabel.setText(lm.translate("Model element type :"));
    	elementTypeLabel.setDisplayedMnemonic('y');
    	elementTypeLabel.setLabelFor(elementTypeList);
        elementTypeList.addActionListener(new CreateButtonListener(this));
        elementTypeList.addListSelectionListener(new ElementTypeSelectionListener(this));
        JLabel elementNameLabel = new JLabel();
        elementNameLabel.setText(lm.translate("Model element name :"));
        elementNameLabel.setDisplayedMnemonic('n');
        elementNameLabel.setLabelFor(nameField);
        nameField.getDocument().addDocumentListener(new NameFieldDocumentListener(this));
        EditorPanel editor = new EditorPanel(project.getProject(), 0);
        descriptionEditor = editor.getEditor();
        descriptionEditor.setRichMode(project.getProject().getDefaultMode()=='\u0001');
        JLabel docEditorLabel = new JLabel();
        docEditorLabel.setText(lm.translate("Description :"));
        docEditorLabel.setDisplayedMnemonic('D');
        docEditorLabel.setLabelFor(descriptionEditor);
        
        buttonPanel.init();
        buttonPanel.addCreateListener(new CreateActionListener(this));
        buttonPanel.addCreateAndOpenListener(new CreateAndOpenListener(this));
        setDefaultButton(buttonPanel.getCreateButton());
        setCancelButton(buttonPanel.getCreateAndOpenButton());
        openSpecCheckBox.setText(lm.translate("Open specification after create"));
        openSpecCheckBox.setSelected(OptionsRegistry.getInstance().getUiOptions().isOpenSpecAfterCreate());
        openSpecCheckBox.setMnemonic('s');

        setLayout(new GridBagLayout());
        this.add(elementTypeLabel,
                 new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                        GridBagConstraints.WEST,
                                        GridBagConstraints.NONE,
                                        new Insets(1, 0, 1, 1), 0, 0));
        this.add(elementTypeList, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(1, 1, 1, 1), 0, 0));
        this.add(elementNameLabel,
                 new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                                        GridBagConstraints.WEST,
                                        GridBagConstraints.NONE,
                                        new Insets(1, 0, 1, 1), 0, 0));
        this.add(nameField, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(1, 1, 2, 0), 0, 0));

        this.add(docEditorLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                new Insets(2, 0, 1, 0), 0, 0));
        this.add(editor, new GridBagConstraints(0, 4, GridBagConstraints.REMAINDER, 1, 1.0, 0.3,
                GridBagConstraints.CENTER,
                GridBagConstraints.BOTH,
                new Insets(1, 0, 1, 0), 0, 0));

        this.add(openSpecCheckBox, new GridBagConstraints(0, 5, GridBagConstraints.REMAINDER, 1, 1.0, 0.0,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                new Insets(1, 0, 1, 0), 0, 0));
        this.add(buttonPanel, new GridBagConstraints(0, 6, GridBagConstraints.REMAINDER, 1, 1.0, 0.0,
                GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL,
                new Insets(1, 0, 1, 0), 0, 0));
        setTitle(lm.translate("New Model Element"));
        generateName();
        this.buttonPanel.getCreateButton().setEnabled(nameField.getText().length() > 0);
    }

    public void generateName() {
        if (!autoNameEnabled) return;
        String text = elementTypeList.getSelectedName();
        String type = elementTypeList.getSelectedType();
        if (type!=null) {
        	ElementSchema eType = ModelRegistry.getInstance().getSchema(type);
        	if (eType!=null) {
        		String defName = eType.getDefaultName();
        		if (defName!=null && defName.trim().length()>0) {
        			text = defName;
        		}
        	}
        }
        String name = "";
        if (text!=null) {
	        if (this.parentElement != null) {
	            name = NameUtil.buildName(null, elementTypeList.getSelectedType(),
	                                    this.parentElement, text, null);
	        }
	        else {
	            name = NameUtil.buildName(null, elementTypeList.getSelectedType(), null,
	                                    text, this.project);
	        }
        }
        nameField.setText(name);
    }

    final void createElement() {
        if (elementTypeList.getSelectedType()==null) return;
        if (this.parentElement!=null && (this.parentElement.isMirrorModeElement() || !"UseCase".equals(parentElement.getModelType()) && !this.parentElement.allowContains(elementTypeList.getSelectedType()))) {
            ElementSchema eType = ModelRegistry.getInstance().getSchema(elementTypeList.getSelectedType());
            if (eType != null && eType.getLimit() != 0) {
                Dialogs.showMessage(SwingUtilities.getRoot(this),
                       LanguageManager.getInstance().translate("Create") + " "+elementTypeList.getSelectedType()+" " + LanguageManager.getInstance().translate("under") + " "+
                         this.parentElement.getNickname() + " " + LanguageManager.getInstance().translate("is not allowed"));
                return;
            }
        }
        try {
        	CompoundEdit ce = new CompoundEdit();
        	ce.setFlags(0);
	        this.createdElement = ModelElementFinder.findElement(this.project, elementTypeList.getSelectedType());
	        if (createdElement!=null) {
	        	UndoManager2 um = UndoManager2.getCurrent();
	        	if (um!=null && um.isEnabled() && !um.isRunning()) {
	        		um.remember(new ChangeEvent2(createdElement, true));
	        	}
	        	if (descriptionEditor.isRichText()) { 
	        		DocumentationUtils.setRichDocumentation(createdElement, descriptionEditor.getRichText());
	        		DocumentationUtils.setPlainDocumentation(createdElement, descriptionEditor.getPlainText());
	        		project.getProject().setDefaultMode('\u0001');
	        	}
	        	else {
	        		DocumentationUtils.setRichDocumentation(createdElement, null);
	        		DocumentationUtils.setPlainDocumentation(createdElement, descriptionEditor.getPlainText());
	        		project.getProject().setDefaultMode('\0');
	        	}
	
		        while (parentElement!=null && !"UseCase".equals(parentElement.getModelType()) && !parentElement.allowContains(this.createdElement.getModelType()))
		        	parentElement = parentElement.getParent();
		        if(parentElement!=null && ("UseCase".equals(parentElement.getModelType()) || parentElement.allowContains(this.createdElement.getModelType()))) {
		        	parentElement.addChild(this.createdElement);
		            createdElement.setName(this.nameField.getText());
		            ModelTypePreferences.addEntry(createdElement.getModelType(), parentElement.getModelType());
		        }
		        else {
		        	createdElement.setName(this.nameField.getText());
		        }
	        }
            OptionsRegistry.getInstance().getUiOptions().setOpenSpecAfterCreate(openSpecCheckBox.isSelected());
        	close(0);
        	refreshState();
	        ce.end();
        }
        catch (Exception ex) {
            Dialogs.showMessage(this,
                           LanguageManager.getInstance().translate("Model element type") + " " +
                           "\"" + elementTypeList.getTypeText() + "\" " +
                           LanguageManager.getInstance().translate("does not exist."),
                           LanguageManager.getInstance().translate("Error"),
                           JOptionPane.ERROR_MESSAGE);
        }
    }

    public ModelElement3 getCreatedElement() {
        return this.createdElement;
    }

    public static ModelElement3 showNewElementDialog(Component c,
    		ModelRepository2 m, ModelElement3 parent, boolean filtered) {
        NewElementDialog d = new NewElementDialog(m, parent, filtered);
        DialogWindow w = DialogWindow.create(c, true,
                4);
        w.setContent(d);
        w.display();
        w.setSize(450, 350);
        return (w.getResult() == DialogWindow.OK) ?
            d.getCreatedElement() : null;
    }

    public void selectElementType(String t) {
        ElementTypeModel m = elementTypeList.getModel();
        int n = m.getSize();
        for (int i = 0; i < n; i++) {
            Object o = m.getElementAt(i);
            if (o instanceof ChildEntry) {
                ChildEntry e = (ChildEntry) o;
                String s = e.getTypeName();
                if (t == s || (t != null && t.equals(s))) {
                    m.setSelectedItem(e);
                    return;
                }
            }
        }
    }

    public void setNameText(String s) {
        this.autoNameEnabled = false;
        this.nameField.setText(s);
    }

    public void setDescription(String s) {
        this.descriptionEditor.setText(s);
    }
}
