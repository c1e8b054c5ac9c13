/*
 * Shows a modal list of model elements that are missing from an imported file and lets the user
 * tick which to delete. The body is a three-column table (model, parent, delete checkbox) backed
 * by ModelDeleteTableModel, with All, None and Inverse buttons that change every checkbox at once.
 * ModelCellRenderer and DeletedMarkIcon read the table model through this dialog's deleteModel
 * field to draw a red cross on elements marked for deletion. On OK each ticked element is deleted;
 * every way of leaving closes the dialog.
 */
package app.xmi.ui;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import app.format.panel.ButtonBar;
import app.model.ModelElement3;
import app.dialog.BaseDialog;
import app.dialog.DialogWindow;
import app.util.Logger;
import app.i18n.LanguageManager;

public class DeleteModelsDialog extends BaseDialog {

    private JTable table;

    ModelDeleteTableModel deleteModel;

    private ModelElement3[] models;
    
    /**
     * Wraps a new dialog in a modal DialogWindow attached to comp, sized 500 by 400 pixels, and
     * shows it.
     */
    public static void showDialog(ModelElement3[] models, Component comp) {
        
        DialogWindow dialog 
            = DialogWindow.create(comp, true, 4);
        
        dialog.setDialogContent(new DeleteModelsDialog(models));
        dialog.setDialogTitle(LanguageManager.getInstance().translate("Delete Model(s)")); 
        dialog.setDialogSize(500, 400);
        dialog.showWindow();
    }

    /**
     * The array is passed as the single option so initOptions can store it before the body
     * component is built.
     */
    public DeleteModelsDialog(ModelElement3[] models) {
        super(LanguageManager.getInstance().translate("Delete Model(s)"),
                LanguageManager.getInstance().translate("The following model elements are not exists in imported file. \n"+
                                        "Do you want to delete them?"), 
                BaseDialog.OK_CANCEL_BUTTONS, new Object[] { models });
    }

    @Override
    protected void initOptions(Object[] args) {
        super.initOptions(args);
        // Assumes args[0] holds the ModelElement3 array given to the constructor.
        models = (ModelElement3[]) args[0];
    }

    /**
     * No input component; the table is built in createBodyComponent.
     */
    public Component createInputComponent() {
        return null;
    }

    @Override
    public Component createBodyComponent() {
        
        LanguageManager lm = LanguageManager.getInstance();
        ModelDeleteTableModel deleteModel 
            = new ModelDeleteTableModel(models);
        JTable table = new JTable(deleteModel);
        // Renders both model columns, whose class is ModelElement3, with icon, name and parent
        // path.
        table.setDefaultRenderer(ModelElement3.class, 
                new ModelCellRenderer(this));

        // make delete column smallest possible
        try {
            // Column 2 is the Delete? checkbox column of ModelDeleteTableModel.
            int column = 2;
            TableColumn tc = table.getColumnModel().getColumn(column);
            
            // Asks the header renderer for a component so its font and insets can size the column
            // to its header text.
            Component c = table.getTableHeader().getDefaultRenderer().
               getTableCellRendererComponent(
                    table, null, false, false, 0, column);
            
            Insets insets = null;

            if (c instanceof JComponent) {
                insets = ((JComponent)c).getInsets();
            }
            
            // Falls back to 5 pixels of right padding when the renderer is not a JComponent.
            if (insets == null) {
                insets = new Insets(0, 0, 0, 5);
            }

            FontMetrics fm = c.getFontMetrics(c.getFont());
            // The width is the header text width plus left and right insets; for example, text 40
            // pixels wide with insets 2 and 2 gives 44.
            int w = fm.stringWidth(
                    deleteModel.getColumnName(column))
                + insets.left + insets.right; 

            // Setting max, preferred and min to the same width keeps the checkbox column fixed at
            // that width.
            tc.setMaxWidth(w);
            tc.setPreferredWidth(w);
            tc.setMinWidth(w);
        } catch (Exception e) {
            Logger.warn(e);
        }

        JScrollPane scrollPane = new JScrollPane(table);

        JButton all = new JButton(lm.translate("All"));
        JButton none = new JButton(lm.translate("None"));
        JButton inverse = new JButton(lm.translate("Inverse"));
        
        all.setMnemonic('a');
        none.setMnemonic('o');
        inverse.setMnemonic('i');
        
        ButtonBar bb = new ButtonBar();
        bb.addButton(all);
        bb.addButton(none);
        bb.addButton(inverse);
        bb.setButtonWidth(75);
        
        JPanel buttonPanel
            = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(all);
        buttonPanel.add(none);
        buttonPanel.add(inverse);

        JPanel panel = new JPanel();
        GridBagLayout lay2 = new GridBagLayout();
        panel.setLayout(lay2);
        GridBagConstraints gbc = new GridBagConstraints();
        // Both components get REMAINDER so each takes its own row; the scroll pane also gets
        // vertical weight and full fill, so it takes the spare height.
        gbc.anchor = GridBagConstraints.EAST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = 1.0d;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        lay2.setConstraints(buttonPanel, gbc);
        gbc.weighty = 1.0d;
        gbc.fill = GridBagConstraints.BOTH;
        lay2.setConstraints(scrollPane, gbc);
        panel.add(scrollPane);
        panel.add(buttonPanel);
        
        // The fields are set only here, so listeners, renderer and onOk rely on
        // createBodyComponent having run.
        this.deleteModel = deleteModel;
        this.table = table;

        all.addActionListener(
                new SelectAllListener(this));
        none.addActionListener(
                new SelectNoneListener(this));
        inverse.addActionListener(
                new InvertSelectionListener(this));

        return panel;
    }

    @Override
    protected void onOk() {
        super.onOk();
        
        // Only rows whose own checkbox is ticked are deleted; the cross drawn on their descendants
        // affects display only.
        ModelElement3[] models = this.deleteModel.models;
        // A null model array gives zero iterations.
        int count = models == null ? 0 : models.length;
        
        for (int i = 0; i < count; i++) {
            if (deleteModel.isSelected(i)) {
                models[i].delete(null);
            }
        }
        closeDialog();
    }

    @Override
    protected void onCancel() {
        super.onCancel();
        closeDialog();
    }

    @Override
    protected void handleClose() {
        super.handleClose();
        closeDialog();
    }    

}
