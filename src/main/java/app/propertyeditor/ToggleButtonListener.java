/*
 * PropertyToolBar adds this listener to both view toggle buttons. On each action it sets the
 * clicked button's selected state to the opposite of the state it reads; events from any other
 * source are ignored.
 */
package app.propertyeditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleButtonListener implements ActionListener
{
    final PropertyToolBar toolBar;

    ToggleButtonListener(PropertyToolBar toolBar)
    {
        this.toolBar = toolBar;
    }

    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();
        if (source == toolBar.categorizedButton)
        {
            toolBar.categorizedButton.setSelected(!toolBar.categorizedButton.isSelected());
        }
        else if (source == toolBar.alphabeticalButton)
        {
            toolBar.alphabeticalButton.setSelected(!toolBar.alphabeticalButton.isSelected());
        }
    }
}
