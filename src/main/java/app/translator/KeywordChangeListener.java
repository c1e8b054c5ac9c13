package app.translator;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Relays keyword box selection changes to its panel, called for both deselection and selection
 * events.
 */
class KeywordChangeListener implements ItemListener 
{
	// panel that owns this listener
	private final LexiconPanel owner;

	KeywordChangeListener(LexiconPanel owningDialog)
	{
		owner = owningDialog;
	} // KeywordChangeListener()
	
	/**
	 * notify panel when keyword changes
	 */
	public void itemStateChanged(ItemEvent e) 
	{
		LexiconPanel.fireKeywordChanged(owner);
	} // KeywordChangeListener.itemStateChanged()

} // class KeywordChangeListener
