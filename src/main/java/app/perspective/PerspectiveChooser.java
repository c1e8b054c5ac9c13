/*
 * Lets the user pick one saved perspective from a name table, showing its description and a scaled
 * preview beside it. choose builds the panel, hosts it in a modal RotateDialog and returns
 * whatever selected holds once setVisible returns. ChooserSelectionListener updates the
 * description, preview and Open button as rows change; OpenChooserListener and
 * CancelChooserListener call onOpen and onCancel, which set selected and close the dialog. Table
 * rows are built in list order, so a row index is also the index into the store's perspective
 * list.
 */
package app.perspective;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import app.dialog2.BaseOptionsPanel;
import app.dialog2.RotateDialog;
import app.stencil.dialog2.UiFactory;

public class PerspectiveChooser extends BaseOptionsPanel {
    private final JFrame frame;
    final PerspectiveManager store;
    private Perspective selected;
    JTable table;
    DescriptionPanel descriptionPanel;
    PreviewPanel previewPanel;

    /**
     * Returns null when the user cancels; otherwise it returns the perspective chosen through
     * onOpen.
     */
    public static Perspective choose(JFrame frame, PerspectiveManager store)
    {
        PerspectiveChooser chooser = new PerspectiveChooser(store, frame);
        RotateDialog dialog = new RotateDialog(frame, "Select Layout Perspective", true, chooser);
        dialog.setSize(500, 400);
        dialog.layoutDialog();
        dialog.setVisible(true);
        return chooser.getSelected();
    }

    /**
     * initLayout must run first, because it assigns the table that addSelectionListener attaches
     * to. Open stays disabled until a valid row is selected.
     */
    public PerspectiveChooser(PerspectiveManager store, JFrame frame)
    {
        this.store = store;
        this.frame = frame;
        initLayout();
        getOkButton().setEnabled(false);
        addSelectionListener();
    }

    private void addSelectionListener()
    {
        table.getSelectionModel().addListSelectionListener(new ChooserSelectionListener(this));
    }
    
    private void initLayout()
    {
        setLayout(new BorderLayout());
        add(createCenter(), BorderLayout.CENTER);
        add(createButtons(), BorderLayout.SOUTH);
    }

    private Component createCenter()
    {
        JTable table = createTable();
        JPanel tablePanel = new JPanel();
        tablePanel.setLayout(new BorderLayout());
        tablePanel.add(new JScrollPane(table));
        this.table = table;

        // The description is read-only here and has no entry bound, so the text shown is never
        // written back to a perspective.
        DescriptionPanel description = new DescriptionPanel();
        description.setEditable(false);
        descriptionPanel = description;

        PreviewPanel preview = new PreviewPanel(frame);
        preview.setBorder(BorderFactory.createTitledBorder("Preview"));
        previewPanel = preview;

        //lay out two columns
        JPanel panel = new JPanel();

        panel.setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();

        //column 1 - table
        gbc.fill = GridBagConstraints.BOTH;
        // Both columns get weightx 0.5, so extra width is split evenly between the table side and
        // the preview side.
        gbc.weightx = 0.5;
        gbc.weighty = 0.5;
        gbc.gridx = 0;
        gbc.gridy = 0;
        panel.add(tablePanel, gbc);

        //column 1 - description panel
        gbc.gridx = 0;
        gbc.gridy = 1;
        panel.add(description, gbc);
        
        //column 2 - preview panel
        gbc.weighty = 1;
        // The preview spans both rows of column 0, so it stays level with the table and
        // description stacked beside it.
        gbc.gridheight = 2;
        gbc.gridx = 1;
        gbc.gridy = 0;
        panel.add(preview, gbc);

        //padding
        panel.setBorder(BorderFactory.createEmptyBorder(15, 15, 0, 15));
        
        return panel;
    }
    
    private JTable createTable()
    {
        PerspectiveList list = store.getPerspectiveList();

        Object[][] data = new Object[list.size()][1];

        // One single-cell row per perspective, holding its name, in list order; this order is what
        // lets row indexes be used as list indexes.
        for (int i = 0; i < data.length; i++) {
            data[i] = new String[] { list.get(i).getName() };
        }

        String[] columns = new String[] { "Name" };
        
        ChooserTableModel model = new ChooserTableModel(this, data, columns);
        
        JTable table = new JTable(model);
        // Single selection keeps getSelectedRow unambiguous for both the selection listener and
        // onOpen.
        table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getTableHeader().setReorderingAllowed(false);

        return table;
    }

    private Component createButtons()
    {
        JComponent panel = UiFactory.getInstance().createOkCancelPanelWithBinder(this,
                new OpenChooserListener(this), new CancelChooserListener(this));

        getOkButton().setText("Open");

        return panel;
    }

    /**
     * Opening with no row selected leaves the dialog open and selected null; a valid row stores
     * that perspective and closes the dialog.
     */
    final void onOpen()
    {
        //determine selected perspective
        int row = table.getSelectedRow();

        if (row != -1) {
            selected = store.getPerspectiveList().get(row);
            closeDialog();
        } else {
            selected = null; //should not happen
        }
    }

    /**
     * Clearing selected first makes choose return null after a cancel, even if a row was
     * highlighted.
     */
    final void onCancel()
    {
        selected = null;
        closeDialog();
    }

    private Perspective getSelected()
    {
        return selected;
    }
}
