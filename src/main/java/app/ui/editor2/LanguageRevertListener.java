package app.ui.editor2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens for the language Revert button and forwards the action to the owning panel, which holds
 * the state.
 */
class LanguageRevertListener implements ActionListener
{
	final DocumentationEditorPanel owner;
	
	LanguageRevertListener(DocumentationEditorPanel argOwner)
	{
		owner = argOwner;
	}
	
	/**
     * Implements <code>ActionListener</code> by forwarding the action to the owning panel.
     * @see java.awt.event.ActionListener
     */
	@Override
    public void actionPerformed(ActionEvent argEvent)
    {
        owner.revertLanguage();
    }
}
