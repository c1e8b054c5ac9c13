/*
 * Keeps two groups of controls in the options dialog enabled only while their matching check box
 * is selected. It walks each group's whole component tree so nested children follow the group, and
 * the second group is touched only when the dialog has an existing-diagram check box.
 */
package app.dependents;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class EnableStateListener implements ItemListener
{
	final OptionsDialog target;

	EnableStateListener(OptionsDialog target)
	{
		this.target = target;
	}

	public void itemStateChanged(ItemEvent e)
	{
        setEnabledRecursive(target.nameGroup, target.newDiagramCheck.isSelected());
        
        if (target.existingCheck != null)
        {
            setEnabledRecursive(target.selectionGroup, target.existingCheck.isSelected());
        }
	}
	
    /**
     * Depth-first: the component is set before its children, so a nested panel and every
     * descendant end up in the same state.
     */
    private void setEnabledRecursive(Component component, boolean enable)
    {
        component.setEnabled(enable);
        
        if (component instanceof Container)
        {
            Container container = (Container) component;
            
            int count = container.getComponentCount();
            
            for (int i = 0; i < count; i++)
            {
                Component child = container.getComponent(i);

                setEnabledRecursive(child, enable);
            }
        }
    }
}
