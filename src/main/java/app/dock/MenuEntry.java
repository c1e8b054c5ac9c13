package app.dock;

import javax.swing.Icon;

/**
 *	This interface defines the minimal set of behaviors that must be defined 
 *	for us to have a dock menu tab
 */
public interface MenuEntry {

    /**
     *	Gets the text to display on a dock menu tab
     *
     *	@return String				the text to display
     */
    public String getTitle();

    /**
     *	Gets the text to display inside the area of the tab when tab is expanded
     *
     *	@return String				the text to display
     */
    public String getDescription();

    /**
     *	Gets a string that identifies what this tab refers to.
     *
     *	@return String				the identifying command
     */
    public String getActionCommand();

    /**
     *	Gets the icon to display for the dock menu tab
     *
     *	@return Icon				the icon
     */
    public Icon getIcon();

    /**
     *	Associates a menu tab with the category panel provided
     *
     *	@param catPanel				the category panel we want to associate
     *	this menu tab with
     */
    public void attach(app.dock.CategoryPanel catPanel);

    /**
     *	Whether this menu tab is enabled for user interaction
     *
     *	@return boolean				true enable the menu tab, false grey it out
     */
    public boolean isEnabled();
}
