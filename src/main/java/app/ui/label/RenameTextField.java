/*
 * Rename text field that keeps the three listeners the controller hands it, attaches them when
 * built and removes them again in detach, so a closed editor stops reacting to keys, focus and
 * edits.
 */
package app.ui.label;

import app.split.FractionalButton;
import app.undo4.FocusUndoAware;

class RenameTextField extends FractionalButton
{    
    private EditorTextListener textListener;
    private EditorFocusListener focusListener;
    private EditorKeyListener keyListener;
	
    final RenameController owner;
	
    RenameTextField (RenameController owner, String text,
            FocusUndoAware focusCallback,
            EditorKeyListener keyListener,
            EditorFocusListener focusListener,
            EditorTextListener textListener )
    {
		super(text, focusCallback);

        this.owner = owner;
        this.keyListener = keyListener;
        this.focusListener = focusListener;
        this.textListener = textListener;
        
        addKeyListener(this.keyListener);
        addFocusListener(this.focusListener);
        getDocument().addDocumentListener(this.textListener);
	}
	
	/**
	 * Called by the controller's close before the field is hidden and removed from the layered
	 * pane.
	 */
	final void detach()
	{
        removeKeyListener(keyListener);
        removeFocusListener(focusListener);
        getDocument().removeDocumentListener(textListener);            	
	}
}
