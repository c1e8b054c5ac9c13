/*
 * Message dialog that lists project names in a check-box tree so the user can choose which
 * projects to save. Every name starts checked and is mirrored in selectedNames, which
 * getSelectedProjects returns as an array. The custom area adds a second button bar with Select
 * All and Deselect All beside the standard OK bar, and check changes go to CheckStateListener.
 */
package app.diagram.editor;

import java.util.ArrayList;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import app.workspace3.GridDataFactory;

public class SaveProjectsDialog extends MessageDialog {
   
   private CheckboxTreeViewer treeViewer;
   private Composite buttonComposite;
   private final String[] projectNames;
   
   /**
    * Raw list of the checked names, refilled by selectAll and cleared by deselectAll;
    * getSelectedProjects copies it into a String array.
    */
   ArrayList selectedNames = new ArrayList();
   
   public SaveProjectsDialog(Shell parentShell, String[] projectNames) {
      // The title icon is the shared entry action image, none when it is missing. The dialog
      // offers only an OK button.
      super(parentShell, "Save " + app.config2.ProductEnvironment.getProductDisplayName() + " Project(s)", Icons.entryActionImage, app.diagram.project.Messages.getSaveProjectsMessage(), MessageDialog.NONE, new String[] { IDialogConstants.OK_LABEL }, 0);
      
      this.projectNames = projectNames;
      // Adding SWT.RESIZE lets the user resize the dialog shell.
      setShellStyle(getShellStyle() | SWT.RESIZE);
   }
   
   public String[] getSelectedProjects() {
      return(String[])selectedNames.toArray(new String[selectedNames.size()]);
   }
   
   /**
    * Builds the tree over the project name array, checks every name, then adds a margin-free
    * composite and calls createButtonBar on it. That call comes back into
    * createButtonsForButtonBar with a parent inside buttonComposite, which is how the select
    * buttons end up in this second bar. The tree control is returned as the custom area.
    */
   protected Control createCustomArea(Composite parent) {
      treeViewer = new CheckboxTreeViewer(parent, SWT.BORDER);
      Control control = treeViewer.getControl();
      treeViewer.setContentProvider(new StringArrayContentProvider());
      treeViewer.setLabelProvider(new StringLabelProvider());
      
      control.setLayoutData(GridDataFactory.withSpans(GridDataFactory.bothFill, 450, 120));
      
      treeViewer.setInput(projectNames);
      
      treeViewer.addCheckStateListener(new CheckStateListener(this));
      
      // selectAll runs after setInput, because setChecked only affects elements the viewer already
      // holds.
      selectAll();
      
      buttonComposite = new Composite(parent, SWT.NONE);
      
      buttonComposite.setLayoutData(GridDataFactory.horizontalFill);
      GridLayout gl = new GridLayout();
      gl.marginHeight = 0;
      gl.marginWidth = 0;
      buttonComposite.setLayout(gl);
      createButtonBar(buttonComposite);
      
      return control;
   }
   
   /**
    * Clearing before refilling keeps one list entry for each array entry, however many times this
    * is called.
    */
   public void selectAll() {
      for(int i = 0; i < projectNames.length; i++) {
         treeViewer.setChecked(projectNames[i], true);
      }
      
      selectedNames.clear();
      for(int i = 0; i < projectNames.length; i++) {
         selectedNames.add(projectNames[i]);
      }
   }
   
   /**
    * Unchecks every name and empties the list, so getSelectedProjects then returns an empty array.
    */
   public void deselectAll() {
      for(int i = 0; i < projectNames.length; i++) {
         treeViewer.setChecked(projectNames[i], false);
      }
      selectedNames.clear();
   }
   
   /**
    * Adds the select and deselect buttons to the custom button composite and
    * the default dialog buttons everywhere else.
    * 
    * @param parent
    *           The parent composite to contain the buttons
    */
   protected void createButtonsForButtonBar(Composite parent) {
      // Only the bar created inside buttonComposite gets the select buttons; any other bar gets
      // the base dialog's buttons, which here are just OK.
      if(parent.getParent() == buttonComposite) {
         createButton(parent, IDialogConstants.SELECT_ALL_ID, "&Select All", false);
         createButton(parent, IDialogConstants.DESELECT_ALL_ID, "&Deselect All", false);
      }
      
      else {
         super.createButtonsForButtonBar(parent);
      }
   }
   
   /**
    * Create the button for the button bar
    * 
    * @param parent
    *           The composite parent
    * @param id
    *           The id of the button
    * @param label
    *           The label of the button
    * @param defaultButton
    *           Is this button a default button
    */
   protected Button createButton(Composite parent, int id, String label, boolean defaultButton) {
      // Each of the two select ids gets a hand-built push button with a listener bound to this
      // dialog, after one column is added to the parent's grid layout so the buttons share a row.
      // Other ids, such as OK, go to the base implementation.
      switch(id) {
      case IDialogConstants.SELECT_ALL_ID: {
         SelectAllListener listener = new SelectAllListener(this);
         ((GridLayout)parent.getLayout()).numColumns++;
         Button button = new Button(parent, SWT.PUSH);
         button.setText(label);
         button.setFont(JFaceResources.getDialogFont());
         button.setData(new Integer(id));
         button.addSelectionListener(listener);
         setButtonLayoutData(button);
         return button;
      }
      case IDialogConstants.DESELECT_ALL_ID: {
         DeselectAllListener listener = new DeselectAllListener(this);
         ((GridLayout)parent.getLayout()).numColumns++;
         Button button = new Button(parent, SWT.PUSH);
         button.setText(label);
         button.setFont(JFaceResources.getDialogFont());
         button.setData(new Integer(id));
         button.addSelectionListener(listener);
         setButtonLayoutData(button);
         return button;
      }
      default: {
         return super.createButton(parent, id, label, defaultButton);
      }
      }
   }
}
