package app.trigger.editor;

import app.split.FractionalButton;
import app.undo4.FocusUndoAware;

/**
 * Defines the single-line text field used to edit a trigger row.
 */
class EditorField
extends FractionalButton
{
	/**
	 * The listeners are kept so removeListeners can detach exactly these instances; it nulls them
	 * after, so calling it a second time passes null to the remove methods.
	 */
	EditorField(TriggerEditor owner, String text, FocusUndoAware fua, EditorKeyListener kl, EditorFocusListener fl, DocumentUpdater du)
	{
		super( text, fua );
		
		this.owner = owner;
		
		// push in some properties
		this.keyHandler = kl;
		this.focusHandler = fl;
		this.documentHandler = du;
		
		// listen for keys, focus and text changes
		this.addKeyListener( this.keyHandler );
		this.addFocusListener( this.focusHandler );
		this.getDocument().addDocumentListener( this.documentHandler );
	}
	
	/**
	 * Disconnects any listeners attached to this edit box.
	 */
	final void removeListeners()
	{
		this.removeKeyListener( this.keyHandler );
		this.removeFocusListener( this.focusHandler );
		this.getDocument().removeDocumentListener( this.documentHandler );
		this.documentHandler = null;
		this.focusHandler = null;
		this.keyHandler = null;
	}

	/**
	 * Defines the parent trigger editor.
	 */
	final TriggerEditor owner;

	/**
	 * Define main editor listeners to remove on close.
	 */
	private EditorKeyListener keyHandler;
	private EditorFocusListener focusHandler;
	private DocumentUpdater documentHandler;
}
