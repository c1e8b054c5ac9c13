/*
 * A dialog that edits a ShapeLegend's name, foreground, background, dash stroke and line color.
 * The constructor builds the form, wires OkListener and CancelListener to the buttons and then
 * calls loadValues to copy the target's current values into the controls. apply, called by
 * OkListener, checks the name and writes the controls back to the target, returning false to keep
 * the dialog open. The static show runs the dialog between the begin and end of a CompoundEdit and
 * reports whether OK was chosen, while newStyle, newNamedStyle and loadFrom fill a new style with
 * project defaults read through StyleReader.
 */
package app.viewpoint;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.diagram7.ElementStyle;
import app.ui.colorpicker.ColorButton;
import app.colors.ColorDefaults;
import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.model.ModelElement3;
import app.i18n.Translator;
import app.layout.GridBagHelper;
import app.dialog.Dialogs;
import app.model.Color2;
import app.model.Legend;
import app.model.ShapeLegend;
import app.model.StrokeFactory;
import app.format.panel.ButtonBar;
import app.project.Project2;
import app.diagram.link2.StrokeCellRenderer;
import app.diagram7.DashPatterns;
import app.style.StyleReader;
import app.util.UiScale;
import app.undo.CompoundEdit;

/**
 * <p>Line editor dialog.</p>
 *
 * @see  Color2
 */
public class LineEditorDialog extends BaseDialog2
{
    // Private member data ..........................................

    private final ShapeLegend<? extends ModelElement3> styleTarget;

    /**
     * The five controls are created in the constructor, filled by loadValues and read by apply.
     */
    private JTextField nameField;
    private ColorButton foregroundButton;
    private ColorButton backgroundButton;
    private JComboBox styleCombo;
    private ColorButton colorButton;

    // Constructors .................................................

    /**
     * Sets up a new editor.
     *
     * @param  styleTarget  target of edits.
     */
    public LineEditorDialog(ShapeLegend<? extends ModelElement3> styleTarget)
    {
        this.styleTarget = styleTarget;

        nameField = new JTextField();
        foregroundButton = new ColorButton(ColorDefaults.getPalette());
        backgroundButton = new ColorButton(ColorDefaults.getPalette());
        // The combo lists DashPatterns.STROKES, and loadValues selects an entry by an index into
        // that same table.
        styleCombo = new JComboBox(DashPatterns.STROKES);
        colorButton = new ColorButton(ColorDefaults.getPalette());

        JPanel topPanel = new JPanel();
        {
            JLabel label1 = new JLabel(Translator.translate("Name:"));
            JTextField field = nameField;
            JLabel label2 = new JLabel(Translator.translate("Foreground:"));
            ColorButton fgroundButton = foregroundButton;
            JLabel label3 = new JLabel(Translator.translate("Background:"));
            ColorButton bgroundButton = backgroundButton;
            // Every label in this group gets the widest label width, so the controls line up.
            // Example: widths 40, 70 and 55 give 70 for all three; the inner max with 0 does not
            // change the result.
            int width = (int) Math.max(
                (int) Math.max(
                    (int) Math.max(
                        0,
                        label1.getPreferredSize().getWidth()
                    ),
                    label2.getPreferredSize().getWidth()
                ),
                label3.getPreferredSize().getWidth()
            );

            // setLabelFor ties the mnemonic to the field, so the key moves focus to the field
            // rather than the label.
            label1.setDisplayedMnemonic('n');
            label1.setLabelFor(field);
            label1.setPreferredSize(new Dimension(
                width,
                (int) label1.getPreferredSize().getHeight()
            ));

            label2.setDisplayedMnemonic('f');
            label2.setLabelFor(fgroundButton);
            label2.setPreferredSize(new Dimension(
                width,
                (int) label2.getPreferredSize().getHeight()
            ));

            label3.setDisplayedMnemonic('b');
            label3.setLabelFor(bgroundButton);
            label3.setPreferredSize(new Dimension(
                width,
                (int) label3.getPreferredSize().getHeight()
            ));

            // Starts at -1 so the first ++row yields grid row 0.
            int row = -1;

            java.awt.Container sub = new java.awt.Container();
            sub.setLayout(new GridBagLayout());

            // Insets of 2 pixels, scaled by UiScale, are set before this grid's add calls; each
            // grid below repeats the call.
            GridBagHelper.setInsets(
                UiScale.getInstance().scale(2),
                UiScale.getInstance().scale(2),
                UiScale.getInstance().scale(2),
                UiScale.getInstance().scale(2)
            );

            GridBagHelper.addAnchored(
                sub,
                label1,
                0,
                ++row,
                GridBagConstraints.WEST
            );

            GridBagHelper.addFilled(
                sub,
                field,
                1,
                row,
                true,
                false
            );

            GridBagHelper.addAnchored(
                sub,
                label2,
                0,
                ++row,
                GridBagConstraints.WEST
            );

            GridBagHelper.addFilled(
                sub,
                fgroundButton,
                1,
                row,
                true,
                false
            );

            GridBagHelper.addAnchored(
                sub,
                label3,
                0,
                ++row,
                GridBagConstraints.WEST
            );

            GridBagHelper.addFilled(
                sub,
                bgroundButton,
                1,
                row,
                true,
                false
            );

            // The grid sits in the center of a BorderLayout so the panel takes the grid's size.
            topPanel.setLayout(new BorderLayout());
            topPanel.add(
                sub,
                BorderLayout.CENTER
            );
        }

        JPanel lowerPanel = new JPanel();
        {
            JLabel label1 = new JLabel(Translator.translate("Style:"));
            JComboBox combo = styleCombo;
            JLabel label2 = new JLabel(Translator.translate("Color:"));
            ColorButton cbutton = colorButton;
            // Same width rule as the upper group, over the two lower labels.
            int width = (int) Math.max(
                (int) Math.max(
                    0,
                    label1.getPreferredSize().getWidth()
                ),
                label2.getPreferredSize().getWidth()
            );

            label1.setDisplayedMnemonic('s');
            label1.setLabelFor(combo);
            label1.setPreferredSize(new Dimension(
                width,
                (int) label1.getPreferredSize().getHeight()
            ));
            // StrokeCellRenderer draws each stroke entry of the combo.
            combo.setRenderer(new StrokeCellRenderer());

            label2.setDisplayedMnemonic('l');
            label2.setLabelFor(cbutton);
            label2.setPreferredSize(new Dimension(
                width,
                (int) label2.getPreferredSize().getHeight()
            ));

            int row = -1;

            java.awt.Container sub = new java.awt.Container();
            sub.setLayout(new GridBagLayout());

            GridBagHelper.setInsets(
                UiScale.getInstance().scale(2),
                UiScale.getInstance().scale(2),
                UiScale.getInstance().scale(2),
                UiScale.getInstance().scale(2)
            );

            GridBagHelper.addAnchored(
                sub,
                label1,
                0,
                ++row,
                GridBagConstraints.WEST
            );

            GridBagHelper.addFilled(
                sub,
                combo,
                1,
                row,
                true,
                false
            );

            GridBagHelper.addAnchored(
                sub,
                label2,
                0,
                ++row,
                GridBagConstraints.WEST
            );

            GridBagHelper.addFilled(
                sub,
                cbutton,
                1,
                row,
                true,
                false
            );


            // The lower group sits in a titled "Line" border with 5 scaled pixels of padding
            // inside it.
            lowerPanel.setBorder(
                BorderFactory.createCompoundBorder(
                    BorderFactory.createTitledBorder(Translator.translate("Line")),
                    BorderFactory.createEmptyBorder(
                        UiScale.getInstance().scale(5),
                        UiScale.getInstance().scale(5),
                        UiScale.getInstance().scale(5),
                        UiScale.getInstance().scale(5)
                    )
                )
            );

            lowerPanel.setLayout(new BorderLayout());
            lowerPanel.add(
                sub,
                BorderLayout.CENTER
            );
        }

        JPanel mainPanel = new JPanel();
        {
            int row = -1;

            java.awt.Container sub = new java.awt.Container();
            sub.setLayout(new GridBagLayout());

            GridBagHelper.setInsets(
                UiScale.getInstance().scale(2),
                UiScale.getInstance().scale(2),
                UiScale.getInstance().scale(2),
                UiScale.getInstance().scale(2)
            );

            // Both groups stack in one column, upper fields first and line settings second.
            GridBagHelper.addFilled(
                sub,
                topPanel,
                0,
                ++row,
                true,
                false
            );

            GridBagHelper.addFilled(
                sub,
                lowerPanel,
                0,
                ++row,
                true,
                false
            );

            mainPanel.setLayout(new BorderLayout());
            mainPanel.add(
                sub,
                BorderLayout.CENTER
            );
        }

        // The OK button is the default button; its OkListener closes the dialog only when apply
        // succeeds.
        JButton ok = new JButton(Translator.translate("OK"));
        setDefaultButton(ok);
        ok.addActionListener(new OkListener(this) );

        JButton cancel = new JButton(Translator.translate("Cancel"));
        setCancelButton(cancel);
        // Cancel closes without calling apply, so the target keeps its values.
        cancel.addActionListener(new CancelListener(this) );

        ButtonBar bar = new ButtonBar();
        bar.addButton(ok);
        bar.addButton(cancel);
        bar.setButtonWidth(UiScale.getInstance().scale(75));

        // The buttons are laid out right-aligned with 5 scaled pixels of spacing.
        java.awt.Container pane = new java.awt.Container();
        pane.setLayout(
            new FlowLayout(
                FlowLayout.RIGHT,
                UiScale.getInstance().scale(5),
                UiScale.getInstance().scale(5)
            )
        );
        pane.add(ok);
        pane.add(cancel);

        java.awt.Container south = new java.awt.Container();
        south.setLayout(new BorderLayout());
        south.add(pane, BorderLayout.CENTER);

        setLayout(
            new BorderLayout(
                0,
                0
            )
        );

        // The form sits in the NORTH region, so extra dialog height goes neither to it nor to the
        // button row.
        add(
            mainPanel,
            BorderLayout.NORTH
        );

        add(
            south,
            BorderLayout.SOUTH
        );

        // Called last, after every control exists, so the form opens showing the target's current
        // values.
        loadValues();
    }

    // Methods ......................................................

    /**
     * Applies dialog edits to target data.
     */

     final boolean apply()
     {
        // All values are read before validation, but the target is changed only after the name
        // check passes.
        String name = nameField.getText();
        Color fcolor = foregroundButton.getColor();
        Color bcolor = backgroundButton.getColor();
        BasicStroke stroke = (BasicStroke) styleCombo.getSelectedItem();
        Color color = colorButton.getColor();

        // Blank and whitespace-only names are rejected: an error is shown, focus returns to the
        // field and nothing is written to the target.
        if (name.trim().length() == 0)
        {
            Dialogs.showError(
                nameField,
                Translator.translate("Name cannot be empty.")
            );
            nameField.requestFocus();
            return false;
        }

        styleTarget.setName(name);
        // The id is set from the name only when the target has none, so a later rename leaves an
        // existing id unchanged.
        if (styleTarget.getId() == null)
        {
            styleTarget.setId(name);
        }
        styleTarget.setForeground(fcolor);
        styleTarget.setBackground(bcolor);
        styleTarget.setLineColor(color);

        ((ShapeLegend) styleTarget).setStroke(stroke);
        // True tells OkListener to set OK_OPTION and close the dialog.
        return true;
    }

    /**
     * Loads values from the data source.
     */

    private void loadValues()
    {
        // Each control is filled straight from the target's getter.
        nameField.setText(
            styleTarget.getName()
        );

        foregroundButton.setColor(
            styleTarget.getForeground()
        );

        backgroundButton.setColor(
            styleTarget.getBackground()
        );

        BasicStroke stroke = styleTarget.getStroke();
        if (stroke != null)
        {
            // The lookup is made with a copy of width 1.0 that keeps cap, join, miter limit, dash
            // array and phase; the target's own stroke is not changed. Example: a dashed stroke of
            // width 3 is looked up as the same dash at width 1.
            if (stroke.getLineWidth() != 1.0f)
            {
                stroke = new BasicStroke(
                    1.0f,
                    stroke.getEndCap(),
                    stroke.getLineJoin(),
                    stroke.getMiterLimit(),
                    stroke.getDashArray(),
                    stroke.getDashPhase()
                );
            }

            int i = DashPatterns.indexOf(stroke);
            // The index from DashPatterns.indexOf is used as is, so a stroke absent from the table
            // depends on what that method returns.
            styleCombo.setSelectedIndex(i);
        }
        else
        {
            // A null stroke, which strokeOf returns for a shadowed style, selects the first combo
            // entry.
            styleCombo.setSelectedIndex(0);
        }

        // The line color is a separate setting from the foreground and background buttons.
        colorButton.setColor(
            styleTarget.getLineColor()
        );
    }

    /**
     * Creates a new named style for the target project.
     *
     * @param  name name of new style.
     * @param  project  project for which to create.
     *
     * @return  new style.
     *
     * @see #newStyle
     */

    public static Legend newNamedStyle(String name, Project2 project)
    {
        // The style name is set before loadFrom because loadFrom reads it to pick the named
        // defaults.
        Legend strokeStyle = new Legend(null);
        strokeStyle.setStyleName(name);
        loadFrom(strokeStyle, project);
        return strokeStyle;
    }

    /**
     * Creates a new style for the target project.
     *
     * @param  project  project for which to create.
     *
     * @return  new style.
     */

    public static Color2 newStyle(Project2 project)
    {
        // A Color2 carries no style name, so loadFrom looks up defaults with a null name.
        Color2 style = new Color2(null);
        loadFrom(style, project);
        return style;
    }

    /**
     * Loads default values from the project.
     *
     * @param  instance  instance to load.
     * @param  project  project from which to load.
     */

    public static void loadFrom(
        ShapeLegend<? extends ModelElement3> instance, Project2 project)
    {
        String name = null;
        // Only a Legend supplies a name; every other instance uses null.
        if (instance instanceof Legend)
        {
            name = ((Legend) instance).getStyleName();
        }

        // Each value is looked up separately in the project's styles, so the four results can come
        // from different style records.
        instance.setForeground(foregroundOf(name, project));
        instance.setBackground(backgroundOf(name, project));
        instance.setLineColor(colorOf(name, project));
        instance.setStroke(strokeOf(name, project));
    }

    /**
     * Gets the default foreground color for the target project.
     *
     * @param  name  name of style; may be {@code null}.
     * @param  project  project from which to get.
     *
     * @return  default foreground.
     */

    private static Color foregroundOf(String name, Project2 project)
    {
        // Foreground comes from the foreground style for the name.
        return StyleReader.getForegroundStyle(project, name, true).getForeground();
    }

    /**
     * Gets the default background color for the target project.
     *
     * @param  name  name of style; may be {@code null}.
     * @param  project  project from which to get.
     *
     * @return  default background.
     */

    private static Color backgroundOf(String name, Project2 project)
    {
        // Background comes from the background style for the name.
        return StyleReader.getBackgroundStyle(project, name, true).getBackground();
    }

    /**
     * Gets the default color for the target project.
     *
     * @param  name  name of style; may be {@code null}.
     * @param  project  project from which to get.
     *
     * @return default color.
     */

    private static Color colorOf(String name, Project2 project)
    {
        // The line color is the fill color of the line style.
        return StyleReader.getLineStyle(project, name, true).getFillColor();
    }

    /**
     * Gets the default stroke for the target project.
     *
     * @param  name  name of style; may be {@code null}.
     * @param  project  project from which to get.
     *
     * @return default stroke.
     */

    private static BasicStroke strokeOf(String name, Project2 project)
    {
        ElementStyle style = StyleReader.getLineStyle(project, name, true);
        boolean shadowed = style.isShadowed();
        float[] dash = style.getDashPattern();
        // An empty dash array is turned into null, so StrokeFactory never receives a zero-length
        // pattern.
        if ((dash != null) && (dash.length == 0))
        {
            dash = null;
        }

        // A shadowed line style yields no stroke at all, which loadValues shows as combo index 0.
        return shadowed ? null : StrokeFactory.createStroke(
            style.getLineWidth(), dash);
    }

    /**
     * Allows user to edit style details.
     *
     * @param  parent  parent component.
     * @param  link  target to edit.
     * @param  helpKey  key within help file; may be {@code null}.
     *
     * @return  {@code true} if user pressed OK.
     */

    public static boolean show(
        Component parent, ShapeLegend<? extends ModelElement3> link, String helpKey)
    {
        // The edit begins before the dialog is built and ends in the finally block, so end runs
        // even if building or showing the dialog throws; changes made by apply fall between the
        // two calls.
        CompoundEdit edit = new CompoundEdit();
        edit.begin();
        try
        {
            DialogWindow frame = DialogWindow.create(
                parent,
                true,
                4);

            LineEditorDialog panel = new LineEditorDialog(link);
            panel.setHelpKey(helpKey);
            // The panel asks for a 640 by 300 size, and the help key may be null.
            panel.setDialogSize(640, 300);

            frame.setContent(panel);
            frame.showDialog();
            // True only for OK_OPTION, which OkListener sets after a successful apply; Cancel sets
            // CANCEL_OPTION.
            return (frame.getResult() == JOptionPane.OK_OPTION);
        }
        finally
        {
            edit.end();
        }
    }
}

/* end of LineEditorDialog.java */
