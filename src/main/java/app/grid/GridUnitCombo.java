package app.grid;

import app.zoom.SizeComboBox;

public class GridUnitCombo extends SizeComboBox
{
/**
 * These values are indexed in parallel with unitNames, so both arrays must keep the same length
 * and order.
 */
private static Integer[] unitValues = 
    {
    new Integer(0),
    new Integer(1),
    new Integer(2),
    new Integer(3),
    };
private static String[] unitNames = 
    {
    "Inch","CM","MM","Pixel"
    };

////////////////////////////////////////////////////////////////////////
// This is used by the GridControls to select one of the
// supported units for a grid.
////////////////////////////////////////////////////////////////////////

public GridUnitCombo()
    {
    // The base combo pairs each value with the name at the same index.
    super(unitValues,unitNames);
    }
}
