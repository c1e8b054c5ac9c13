/*
 * Edits a copy of a grid painter in a dialog built around the grid controls. show wraps the panel
 * in a RotateDialog, makes it visible, then asks buildResult for the outcome. The type combo, size
 * model, unit combo and color panel are taken from the controls, and a listener on each calls
 * onChange to set the changed flag. The OK and Cancel listeners set the accepted flag and close
 * the dialog. A new painter is returned only when both flags are set; otherwise the caller gets
 * null.
 */
package app.grid;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import app.dialog2.BaseOptionsPanel;
import app.dialog2.RotateDialog;
import app.style.ShapePainter;
import app.stencil.dialog2.UiFactory;
import app.ui.colorpicker.ColorPanel;
import app.util.UiScale;

public class GridDialog extends BaseOptionsPanel
{
/**
 * The painter passed in; it fills the controls and is copied into the result, and this class never
 * modifies it.
 */
private final ShapePainter original;
private boolean accepted;
/**
 * Set by any edit and never cleared, so changing a value and then changing it back still counts as
 * changed.
 */
private boolean changed;
private GridTypeCombo typeCombo;
private SpinnerNumberModel sizeModel;
private GridUnitCombo unitCombo;
private ColorPanel colorButton;
private GridControls settingsPanel;

////////////////////////////////////////////////////////////////////////
// This dialog is used to edit an existing grid.  It is built from
// the grid controls.
////////////////////////////////////////////////////////////////////////

public static ShapePainter show(JFrame parent,ShapePainter source)
    {
    GridDialog settings = new GridDialog(source);
    RotateDialog dialog = new RotateDialog(
        parent,"Grid",true,settings);
    dialog.setSize(scaledSize(320, 200));
    dialog.layoutDialog();
    dialog.setVisible(true);
    // Null here means the user cancelled or made no edit.
    return settings.buildResult();
    }

private static Dimension scaledSize(int width, int height)
    {
    return UiScale.getInstance().dimension(width, height);
    }

public GridDialog(ShapePainter source)
    {
    original = source;
    // Layout runs first because it creates the controls and loads them from the source; listeners
    // are attached afterwards, so those initial values do not mark the grid changed.
    buildLayout();
    addListeners();
    }

private void addListeners()
    {
    // Any edit marks the grid as changed.
    typeCombo.addItemListener(new GridTypeListener(this));
    sizeModel.addChangeListener(new GridSizeListener(this));
    unitCombo.addItemListener(new GridUnitListener(this));
    colorButton.addColorListener(new GridColorListener(this));
    }

protected void onChange()
    {
    changed = true;
    }

// Build the layout.
private void buildLayout()
    {
    setLayout(new BorderLayout());
    add(createSettingsPanel(),BorderLayout.NORTH);
    add(Box.createGlue(),BorderLayout.CENTER);
    add(createButtonBar(),BorderLayout.SOUTH);
    }

// Create the settings panel.
private Component createSettingsPanel()
    {
    settingsPanel = new GridControls();
    settingsPanel.setGrid(original);

    // These fields point at the controls' own components, so addListeners and buildResult work on
    // the same objects the user edits.
    typeCombo = settingsPanel.getTypeCombo();
    sizeModel = settingsPanel.getSizeModel();
    unitCombo = settingsPanel.getUnitCombo();
    colorButton = settingsPanel.getColorButton();

    JSpinner sizeSpinner = settingsPanel.getSizeSpinner();

    // From here on, settingsPanel names this local JPanel, which hides the GridControls field of
    // the same name.
    JPanel settingsPanel = new JPanel();
    settingsPanel.setLayout(new BoxLayout(settingsPanel,BoxLayout.Y_AXIS));
    settingsPanel.add(Box.createVerticalStrut(scale(10)));
    settingsPanel.add(labeledRow("Type:", 'T', typeCombo));
    settingsPanel.add(labeledRow("Size:", 'z', sizeSpinner));
    settingsPanel.add(labeledRow("Size Type:", 'y', unitCombo));
    settingsPanel.add(labeledRow("Color:", 'l', colorButton));
    return settingsPanel;
    }

// Build a row holding a label and its component.
private Component labeledRow(String title,char c,JComponent component)
	{
	JLabel label = new JLabel(title);
	// Labels get a scaled minimum width of 100 and components 180, giving all four rows the same
	// minimum widths.
	UiFactory.getInstance().setMinimumWidth(label, scale(100));
	UiFactory.getInstance().setMinimumWidth(component, scale(180));
	label.setDisplayedMnemonic(c);
	// Tying the label to its component lets the mnemonic key move focus to that component.
	label.setLabelFor(component);

	JPanel panel = new JPanel(flowLayout(FlowLayout.CENTER,2,2));
	panel.setOpaque(false);
	panel.add(label);
	panel.add(component);

	return panel;
	}

private static int scale(int value)
    {
    return UiScale.getInstance().scale(value);
    }

private FlowLayout flowLayout(int align,int hgap,int vgap)
    {
    return UiScale.getInstance().flowLayout(align,hgap,vgap);
    }

private Component createButtonBar()
	{
	// The OK listener calls accept and the Cancel listener calls reject.
	return UiFactory.getInstance().createOkCancelPanelWithBinder(this,new GridOkListener(this),new GridCancelListener(this));
    }

// Accept the current settings.
protected void accept()
    {
    // The flag is set before closeDialog, so it is already in place when buildResult reads it.
    accepted = true;
    closeDialog();
    }

// Reject the current settings.
protected void reject()
    {
    accepted = false;
    closeDialog();
    }

// Return the edited grid, or null when cancelled or unchanged.
private ShapePainter buildResult()
    {
    if (accepted && changed)
        {
        ShapePainter painter = new ShapePainter();
        // The painter starts as a copy of the source, and the four setters then overwrite type,
        // size, unit and color. For example, an accepted edit of the size from 1 to 5 gives a copy
        // of the source with size 5.0.
        painter.copyFrom(original);
        painter.setType(((Integer)typeCombo.getSelectedItem()).intValue());
        // The size model holds Doubles, so doubleValue keeps any fractional size.
        painter.setSize(sizeModel.getNumber().doubleValue());
        painter.setUnit(((Integer)unitCombo.getSelectedItem()).intValue());
        painter.setColor(colorButton.getColor());
        return painter;
        }
    else
        {
        return null;
        }
    }
}
