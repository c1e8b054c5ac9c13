package app.translator;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Relays filter box selection changes to its panel; each change may trigger the filter twice.
 */
class FilterChangeListener implements ItemListener 
{
	// panel that owns this listener
	private final LexiconPanel owner;

	FilterChangeListener(LexiconPanel owningDialog)
	{
		owner = owningDialog;
	} // FilterChangeListener()
	
	/**
	 * notify panel when filter option changes
	 */
	public void itemStateChanged(ItemEvent e) 
	{
		LexiconPanel.fireFilterChanged(owner);
	} // FilterChangeListener.itemStateChanged()

} // class FilterChangeListener
