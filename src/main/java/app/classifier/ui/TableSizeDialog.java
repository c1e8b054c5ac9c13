package app.classifier.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.format.panel.ButtonBar;

/**
 * A dialog that displays two spinners controls, for the number of
 * rows and columns. 
 */
public class TableSizeDialog extends BaseDialog2
{
    /**
     * These are static, so the last confirmed size becomes the default for every later dialog in
     * this JVM.
     */
    private static int defaultRows = 5;
    private static int defaultColumns = 2;
    
    private SpinnerNumberModel rowsModel;
    private SpinnerNumberModel columnsModel;
    
    /**
     * <code>null</code> when the user cancels.
     * Otherwise when the user presses OK, it's an int[2] array
     * holding the values of rowsModel and columnsModel.
     */
    private int[] result = null;
    
    /**
     * The layout is built at construction, so the spinners take the defaults current at that
     * moment.
     */
    public TableSizeDialog()
    {
        super();
        buildLayout();
    }

    private void buildLayout()
    {
        setLayout( new BorderLayout());
        add( createSpinnerPanel(), BorderLayout.NORTH);
        add( Box.createGlue(), BorderLayout.CENTER);
        add( createButtonPanel(), BorderLayout.SOUTH);
    }

    private JPanel createButtonPanel()
    {
        JButton button = new JButton( "OK");
        button.setMnemonic( 'O');
        // Enter triggers OK and the cancel button handles Escape, through the base dialog.
        setDefaultButton( button);
        button.addActionListener( new OkListener( this));

        JButton button1 = new JButton( "Cancel");
        button1.setMnemonic( 'C');
        setCancelButton( button1);
        button1.addActionListener( new CancelListener( this));

        // The ButtonBar equalises the button widths to 75, but only the FlowLayout panel is added
        // to the dialog.
        ButtonBar buttonBar = new ButtonBar();
        buttonBar.setButtons( new JComponent[] { button, button1 });
        buttonBar.setButtonWidth( 75);

        JPanel bottom = new JPanel( new FlowLayout( FlowLayout.RIGHT));
        bottom.add( button);
        bottom.add( button1);

        return bottom;
    }
    
    /**
     * The models come from SpinnerNumberModel with int bounds, so getNumber() returns an Integer
     * and the values stay within 1 to 99.
     */
    protected void onOk()
    {
        int rows = ((Integer)rowsModel.getNumber()).intValue();
        int columns = ((Integer)columnsModel.getNumber()).intValue();
        
        defaultRows = rows;
        defaultColumns = columns;
        result = new int[]{ rows, columns };
        
        dismiss();
    }
    
    protected void onCancel()
    {
        result = null;
        dismiss();
    }

    private JPanel createSpinnerPanel()
    {
        // Both spinners allow 1 to 99 in steps of 1; zero and negative sizes are not allowed.
        rowsModel = new SpinnerNumberModel( defaultRows, 1, 99, 1);
        columnsModel = new SpinnerNumberModel( defaultColumns, 1, 99, 1);
        
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout( panel, BoxLayout.Y_AXIS));
        
        // The "Rows:" label is given rowsModel and "Columns:" is given columnsModel, so each label
        // edits its own model.
        panel.add( createSpinnerRow( "Rows:", rowsModel, 'R'));
        panel.add( createSpinnerRow( "Columns:", columnsModel, 'l'));
        panel.add( Box.createGlue());
        return panel;
    }

    private Component createSpinnerRow(String label, SpinnerNumberModel model, char mnemonic)
    {
        JSpinner spinner = new JSpinner( model);
        // The "#0" pattern shows whole numbers with no grouping separators.
        spinner.setEditor( new JSpinner.NumberEditor( spinner, "#0"));
        
        JLabel labelComponent = new JLabel( label);
        labelComponent.setLabelFor( spinner);
        labelComponent.setDisplayedMnemonic( mnemonic);
        // The fixed width of 100 lines up the two spinners; the height stays the label's natural
        // height.
        labelComponent.setPreferredSize( new Dimension( 100, labelComponent.getPreferredSize().height));
        
        JPanel panel = new JPanel( new BorderLayout());
        panel.add( labelComponent, BorderLayout.WEST);
        panel.add( spinner, BorderLayout.CENTER);
        
        return panel;
    }
    
    /**
     * Shows this modal dialog, and return the user selection.
     * @param parent The parent component of this dialog
     * @return <code>null</code> if the user pressed Cancel.
     * Otherwise, an array of dimension 2 holding the values of
     * rowsModel and columnsModel.
     */
    public int[] showDialog( Component parent)
    {
        // Modal, so show() returns only after onOk or onCancel has called dismiss and set result.
        DialogWindow dialog = DialogWindow.create( parent, true, 4);
        dialog.setContent( this);
        dialog.setDialogSize( 200, 150);
        dialog.setTitle( "Insert Table");
        dialog.show();
        
        // Stays null if the window is closed without either button.
        return result;
    }
}
