/*
 * Edits a shape's fill or line colour cell; the panel shows a painted preview swatch, the colour's
 * name and a "..." button. getTableCellEditorComponent stores the DefinitionStyle in value.
 * paintFill reads it when EditorPreviewLabel paints, and editColor reads it when the button is
 * pressed through EditorButtonListener. editColor opens a colour chooser for the style's connector
 * and its sibling connectors inside one compound undo edit, then stops editing. Stopping or
 * cancelling clears value, so getTableCellEditorComponent must run again before the next paint or
 * button press.
 */
package app.table.cell;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.TableCellEditor;

import app.diagram.link2.ColorChooserDialog;
import app.diagram.link2.DialogParams;
import app.i18n.LanguageManager;
import app.undo4.DefaultUndoPresentation;
import app.dialog.DialogWindow;
import app.undo.CompoundEdit;
import app2.format.ColorNames;
import app.diagram.Connector;
import app.diagram.DiagramElement;
import model.property.DefinitionStyle;
import app.util.Logger;
import app.util.UiScale;

public class ShapeFormatCellEditor extends AbstractCellEditor implements
        TableCellEditor
{
    private JPanel panel;
    /**
     * Style of the cell being edited; null between edits.
     */
    private DefinitionStyle value;
    private JLabel previewLabel;
    private JLabel textLabel;

    public ShapeFormatCellEditor()
    {
        super();

        this.panel = new JPanel();

        this.panel.setLayout(new BorderLayout());

        this.previewLabel = new EditorPreviewLabel(this);

        JButton button = new JButton("...");
        {
            // Button and swatch sizes go through UiScale so the layout grows with the UI scale.
            Dimension size = scaleSize(new Dimension(20, 20));
            button.setPreferredSize(size);
        }

        this.panel.add(BorderLayout.WEST, this.previewLabel);

        // Set preview area size
        {
            Dimension size = scaleSize(new Dimension(25, 20));
            this.previewLabel.setPreferredSize(size);
        }

        // Button for "Format colour" at the end of panel
        this.panel.add(BorderLayout.EAST, button);

        // The centre text label takes the width left between swatch and button.
        this.textLabel = new JLabel((String) null, JLabel.LEFT);
        this.panel.add(BorderLayout.CENTER, this.textLabel);

        button.addActionListener(new EditorButtonListener(this));
    }

    private static Dimension scaleSize(Dimension size)
    {
        return UiScale.getInstance().scaleSize(size);
    }

    /** Normal behavior of editor button */
    final void editColor()
    {
        Logger.debug("editColor ");
        // value must have been set by getTableCellEditorComponent, since its definition and label
        // are read first.
        Connector connector = this.value.getDefinition();
        String label = this.value.getLabel();

        Connector[] connectors = null;
        Object container = connector.getContainer();
        // Siblings come from a Diagram2's elements or a DiagramElement's children; any other
        // container yields none.
        DiagramElement[] children = (container instanceof app.diagram.Diagram2)
                ? ((app.diagram.Diagram2) container).getElements()
                : (container instanceof DiagramElement) ? ((DiagramElement) container).getChildren() : null;
        if (children != null)
        {
            ArrayList list = new ArrayList();
            for (int i = 0; i < children.length; i++)
            {
                // Only connectors are collected; connectors stays null when none are found, so the
                // dialog gets null rather than an empty array.
                if (children[i] instanceof Connector)
                    list.add(children[i]);
            }

            if (!list.isEmpty())
                connectors = (Connector[]) list
                        .toArray(new Connector[list.size()]);
        }

        DialogWindow dialog = null;
        // The label picks the dialog: "background" gives type 1 titled Background, and
        // "foreground" gives type 0 titled Line. Any other label opens nothing and leaves editing
        // running.
        if ("background".equals(label))
        {
            DialogParams dp = new DialogParams();
            dp.setType((byte) 1);
            dp.setTypes(new byte[]
                    {
                            1
                    });

            dialog = ColorChooserDialog.createDialog(
                    SwingUtilities.getRoot(this.panel), LanguageManager.getInstance()
                            .translate("Background"), true, connector, connectors, dp);
        }
        else if ("foreground".equals(label))
        {
            DialogParams dp = new DialogParams();
            dp.setType((byte) 0);
            dp.setTypes(new byte[]
                    {
                            0
                    });

            dialog = ColorChooserDialog.createDialog(
                    SwingUtilities.getRoot(this.panel), LanguageManager.getInstance()
                            .translate("Line"), true, connector, connectors, dp);
        }

        if (dialog != null)
        {

            String description;
            // The undo text names the shape only when exactly one connector was found. Example:
            // three connectors in the container give "Formatting Shapes".
            if (connector == null
                    || connectors == null
                    || connectors.length != 1)
                description = "Formatting Shapes";
            else
                description = "Formatting Shape \"" + connector.getDisplayName()
                        + "\"";

            CompoundEdit edit = new CompoundEdit();
            edit.setPresentation(new DefaultUndoPresentation(description));

            // begin and end bracket dialog.open(), so changes made through the dialog fall inside
            // this compound edit and its description.
            edit.begin(0);
            dialog.open();
            edit.end();

            this.stopCellEditing();
        }
    }

    public Component getTableCellEditorComponent(JTable table, Object value,
                                                 boolean isSelected, int row, int col)
    {
        // Stored for paintFill and editColor; the cast requires a DefinitionStyle, and a null
        // value fails at getColor.
        this.value = (DefinitionStyle) value;
        this.textLabel.setText(ColorNames.toName(this.value.getColor()));

        Color color = isSelected ? UIManager.getColor("Table.selectionBackground")
                : UIManager.getColor("Table.background");
        this.panel.setBackground(color);

        color = isSelected ? UIManager.getColor("Table.selectionForeground")
                : UIManager.getColor("Table.foreground");
        this.textLabel.setForeground(color);

        return this.panel;
    }

    // Paint color in the color preview
    void paintFill(Graphics g)
    {
        // The swatch is inset by 2 and is 17 wide, all scaled, and spans the label height less 4.
        // Example at scale 1 with height 20: rectangle (2, 2, 17, 16), filled with the style
        // colour and outlined in black. value must be set whenever the preview paints.
        int height = this.previewLabel.getHeight();
        Rectangle rect = new Rectangle(scale(2), scale(2), scale(17),
                height - scale(4));

        Color color = this.value.getColor();
        Graphics2D g2d = (Graphics2D) g;
        g2d.setPaint(color);
        g2d.fill(rect);

        g2d.setPaint(Color.black);
        g2d.draw(rect);
    }

    private static int scale(int value)
    {
        return UiScale.getInstance().scaleValue(value);
    }

    public Object getCellEditorValue()
    {
        return null;
    }

    @Override
    public boolean stopCellEditing()
    {
        // The value is cleared after the superclass notifies, whatever result it returns.
        boolean superStopped = super.stopCellEditing();
        // Parent method will fire events to listeners

        clearValue();

        return superStopped;
    }

    @Override
    public void cancelCellEditing()
    {
        super.cancelCellEditing();
        clearValue();
    }

    private void clearValue()
    {
        this.value = null;
    }

}
