package app.menu4;

import app.dropdown.ActionSource;

/**
 * Lets ActionMenuController and its listeners drive a host button without knowing its class.
 */
public interface ActionMenuHost extends ActionSource 
{
	
	/**
	 * @param direction to set the new direction, this should be 
	 * one of the predefined values, anything else will default 
	 * to right.
	 */
	public void setDirection (int direction);
	
	/** 
	 * set to true if you want the arrow showing. 
	 */
	public void setShowArrow (boolean show);
	
	/** 
	 * If the menu is open, this closes it.
	 */
	public void closePopup();
}
