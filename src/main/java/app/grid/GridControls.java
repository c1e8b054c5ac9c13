package app.grid;

import java.awt.Dimension;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import app.style.ShapePainter;
import app.ui.colorpicker.ColorPanel;
import app.util.UiScale;

public class GridControls
{
private GridTypeCombo typeCombo;
private SpinnerNumberModel sizeModel;
private JSpinner sizeSpinner;
private GridUnitCombo unitCombo;
private ColorPanel colorButton;

////////////////////////////////////////////////////////////////////////
// This holds the controls used to set the appearance of grids.
// They can change the type of grid, grid size, grid size
// type (inch, mm, etc.), and grid color.
////////////////////////////////////////////////////////////////////////

public GridControls()
    {
    // Components must exist before listeners attach and before updateEnabled reads the type combo,
    // so this order is fixed.
    createComponents();
    addListeners();
    updateEnabled();
    }

private void createComponents()
    {
    typeCombo = new GridTypeCombo();

    // allow sizes from 0 to 999 default to 1
    sizeModel = new SpinnerNumberModel(1.0,0.0,999.0,1.0);
    sizeSpinner = new JSpinner(sizeModel);

    unitCombo = new GridUnitCombo();
    colorButton = new ColorPanel();
    Dimension dimension = scaledSize(20, 20);
    colorButton.setPreferredSize(dimension);
    }

private void addListeners()
    {
    typeCombo.addItemListener(new GridControlsItemListener(this));
    }

// Enable and disable dependent components.
final void updateEnabled()
    {
    // The cast assumes the combo holds Integer items; a null selection would throw here.
    Integer type = (Integer)typeCombo.getSelectedItem();
    // Type 0 means no grid, so every other control is disabled while it is chosen.
    boolean state      = (type.intValue()!=0);
    sizeSpinner.setEnabled(state);
    unitCombo.setEnabled(state);
    colorButton.setEnabled(state);
    }

public void setGrid(ShapePainter painter)
    {
    // Selection matches by equals, so a new Integer with the same value selects the existing item.
    typeCombo.setSelectedItem(new Integer(painter.getType()));
    // The size is a Double, as the model's bounds and step are; values must stay within 0 to 999.
    sizeModel.setValue(new Double(painter.getSize()));
    unitCombo.setSelectedItem(new Integer(painter.getUnit()));
    colorButton.setColor(painter.getColor());
    }

public ColorPanel getColorButton()
    {
    return colorButton;
    }

public JSpinner getSizeSpinner()
    {
    return sizeSpinner;
    }

public SpinnerNumberModel getSizeModel()
    {
    return sizeModel;
    }

public GridUnitCombo getUnitCombo()
    {
    return unitCombo;
    }

public GridTypeCombo getTypeCombo()
    {
    return typeCombo;
    }

private static Dimension scaledSize(int width, int height)
    {
    return UiScale.getInstance().dimension(width, height);
    }
}
