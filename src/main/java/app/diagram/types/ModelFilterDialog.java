/*
 * Modal dialog that wraps a FilterPanel with OK and Cancel buttons and passes filter types to and
 * from it. Callers set the types, show the dialog, and then check the dialog result: 0 after OK
 * and 2 after Cancel. The chosen types are fetched with getFilterTypes. OK and Cancel also act as
 * the dialog's default and cancel buttons.
 */
package app.diagram.types;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JPanel;

import app.format.panel.ButtonBar;
import app.project.Project2;
import app.dialog.BaseDialog2;
import app.i18n.LanguageManager;

public class ModelFilterDialog extends BaseDialog2
{
    private static final int BUTTON_WIDTH = 75;
    private static final String TITLE = "Model Element Filter";
    private static final int DIALOG_HEIGHT = 430;
    
    private JPanel buttonPanel = new JPanel();
    private JButton okButton = new JButton();
    private JButton cancelButton = new JButton();
    private ButtonBar focusManager = new ButtonBar();
    private FilterPanel filterPanel;
    
    public ModelFilterDialog(byte viewMode, Project2 project)
    {
        super();
        
        // Created before initComponents, which places it in the center of the dialog.
        filterPanel = new FilterPanel(viewMode, project);
        // A failure while building the components is only printed. The default and cancel buttons
        // are still registered below.
        try
        {
            initComponents();
            addListeners();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

        setDefaultButton(okButton);
        setCancelButton(cancelButton);
    }
    
    public void setFilterTypes(String[] types)
    {
        filterPanel.setFilterTypes(types);
    }
    
    public String[] getFilterTypes()
    {
        return filterPanel.getFilterTypes();
    }
    
    /**
     * Result 0 marks acceptance; the chosen types stay readable from the panel after the dialog
     * closes.
     */
    final void onOk()
    {
        setDialogResult(0);
        closeDialog();
    }
    
    /**
     * Result 2 marks cancellation. The panel keeps whatever changes were made, so only the result
     * tells the two outcomes apart.
     */
    final void onCancel()
    {
        setDialogResult(2);
        closeDialog();
    }
    
    private void addListeners()
    {
        okButton.addActionListener(new OkListener(this));
        cancelButton.addActionListener(new CancelListener(this));
    }

    private void initComponents() throws Exception
    {
        buttonPanel.setLayout(new GridBagLayout());

        okButton.setText(LanguageManager.getInstance().translate("OK"));
        okButton.setMnemonic(KeyEvent.VK_O);
        cancelButton.setText(LanguageManager.getInstance().translate("Cancel"));
        cancelButton.setMnemonic(KeyEvent.VK_C);
        setLayout(new BorderLayout());

        add(buttonPanel, BorderLayout.SOUTH);
        add(filterPanel, BorderLayout.CENTER);
        buttonPanel.add(okButton,
            new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.EAST, 
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        buttonPanel.add(cancelButton,
            new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, 
                GridBagConstraints.NONE, new Insets(0, 6, 0, 0), 0, 0));

        setDialogTitle(LanguageManager.getInstance().translate(ModelFilterDialog.TITLE));

        setModalDialog(true);

        // Both buttons are registered with the ButtonBar at a common width of 75.
        focusManager.addButton(okButton);
        focusManager.addButton(cancelButton);
        focusManager.setButtonWidth(ModelFilterDialog.BUTTON_WIDTH);
    }
    
    @Override
    public void layoutDialog()
    {
        super.layoutDialog();
        
        // Applied after the base layout, so this fixed 500 by 430 size replaces whatever size the
        // base chose.
        setDialogSize(500, ModelFilterDialog.DIALOG_HEIGHT);
    }
}
