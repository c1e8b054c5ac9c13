package app.translator;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Relays letter box selection changes to its panel; the event details are ignored.
 */
class LetterChangeListener implements ItemListener 
{
	// panel that owns this listener
	private final LexiconPanel owner;

	LetterChangeListener(LexiconPanel owningDialog)
	{
		owner = owningDialog;
	} // LetterChangeListener()
	
	/**
	 * notify panel when letter changes
	 */
	public void itemStateChanged(ItemEvent e) 
	{
		LexiconPanel.fireLetterChanged(owner);
	} // LetterChangeListener.itemStateChanged()

} // class LetterChangeListener
