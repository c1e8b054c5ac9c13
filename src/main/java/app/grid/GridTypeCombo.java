package app.grid;

import app.zoom.SizeComboBox;

public class GridTypeCombo extends SizeComboBox
{
/**
 * The grid types in the order of the grid menu; type 0 draws no grid.
 */
private static Integer[] typeValues =
    {
    Integer.valueOf(0),
    Integer.valueOf(1),
    Integer.valueOf(2),
    Integer.valueOf(3),
    Integer.valueOf(4),
    };
private static String[] typeNames =
    {
    "None","Line","Cross","Dot","Dot Cross"
    };

////////////////////////////////////////////////////////////////////////
// This is used by the GridControls to select the kind of grid drawn.
////////////////////////////////////////////////////////////////////////

public GridTypeCombo()
    {
    super(typeValues,typeNames);
    }
}
