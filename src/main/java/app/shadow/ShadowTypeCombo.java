/*
 * Combo of shadow type codes 0 to 6, drawn by a renderer built from parallel arrays of values and
 * display names. getType and setType convert between the selected Integer and an int; elsewhere,
 * type 0 is treated as having no shadow.
 */
package app.shadow;

import javax.swing.JComboBox;

import app.stencil.dialog2.UiFactory;

public class ShadowTypeCombo extends JComboBox
{
private static Integer[] typeValues = 
    {
    new Integer(0),
    new Integer(1),
    new Integer(2),
    new Integer(3),
    new Integer(4),
    new Integer(5),
    new Integer(6)
    };
private static String[] typeNames = 
    {
    "NONE","3D","Drop","Shear Bottom",
    "Shear Top","Shear Left","Shear Right"
    };

////////////////////////////////////////////////////////////////////////
// This is the shadow effect type combo.
////////////////////////////////////////////////////////////////////////

// Constructor.
public ShadowTypeCombo()
	{
	super(typeValues);
	// The combo items stay Integers, so getSelectedItem can be cast in getType; only their display
	// comes from the names.
	setRenderer(UiFactory.getInstance().createListCellRenderer(typeValues,typeNames));
	}
	
// Return the type value, or -1 when nothing is selected.
public int getType()
    {
    Object object = getSelectedItem();
    int value;
    if (object!=null)
        {
        value = ((Integer)object).intValue();
        }
    else
        {
        // -1 lies outside the codes 0 to 6; ShadowControls treats it as a nonzero type.
        value = -1;
        }
    return value;
    }
    
// Set the type.
public void setType(int type)
    {
    // Items are matched by Integer equality. For a combo that is not editable, a value outside the
    // list leaves the selection unchanged.
    setSelectedItem(new Integer(type));
    }
}
