/*
 * Opens the assignee selection menu just below the add button whenever the button is pressed.
 */
package app.notify;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.icons.IconButton;

class AddButtonAction implements ActionListener  
{
    final IconButton addButton;
    final AssigneeSelectorField panel;

    AddButtonAction(AssigneeSelectorField assigneeSelectorField, IconButton iconButton) 
    {
        panel = assigneeSelectorField;
        addButton = iconButton;
    }

    public void actionPerformed(ActionEvent e) 
    {
        // Coordinates are relative to the button: x 0 and y equal to its height put the menu's
        // top-left corner at the button's bottom-left. No callback is passed.
        panel.showMenu(addButton, 0, addButton.getHeight(), null);
    }
}
