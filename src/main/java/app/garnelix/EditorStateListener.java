/*
 * Keeps the owner's toolbar in step with model events. A changed element refreshes the model view
 * and then every button; added, removed, updated and refresh events only recompute the buttons;
 * text edits recompute only the style menu; selection does nothing. Each button copies its enabled
 * state from the matching settings item, while the two popup menus decide through canEnable.
 */
package app.garnelix;

import java.awt.Component;

import javax.swing.JTextArea;

import app.model.ModelChangeListener;
import app.model.ModelElement2;

	class EditorStateListener implements ModelChangeListener
{
    final GarneLix owner ;
    
    EditorStateListener (GarneLix owner)
    {
        this.owner = owner ;
    }
    
    public void onChanged(ModelElement2 oldElement, ModelElement2 newElement, Component component)
    {
        // The whole view is refreshed before the specific old-to-new element replacement is
        // applied.
        owner.modelView.refreshAll() ;
        owner.modelView.refreshElement(oldElement,newElement) ;
        
        refreshButtons() ;
    }
    public void onSelected(ModelElement2 element)
    {
    }

    public void onUpdated()
    {
        refreshButtons() ;
    }
    public void onAdded(ModelElement2 element)
    {
        refreshButtons() ;
    }
    public void onRemoved(ModelElement2 element)
    {
        refreshButtons() ;
    }
    public void onRefresh()
    {
        refreshButtons() ;
    }
    public void onTextChanged(JTextArea textArea) {
        owner.styleMenu.setEnabled(owner.styleMenu.canEnable());
    }
    /**
     * Reads state only from owner.settings and the menus, so it gives the same result however
     * often it runs.
     */
    private void refreshButtons ()
    {
        owner.firstButton.setEnabled (owner.settings.firstItem.isEnabled()) ;
        owner.secondButton.setEnabled (owner.settings.secondItem.isEnabled()) ;
        owner.styleMenu.setEnabled (owner.styleMenu.canEnable()) ;
        owner.sizeMenu.setEnabled (owner.sizeMenu.canEnable()) ;
        owner.underlineButton.setEnabled (owner.settings.underlineItem.isEnabled()) ;
        owner.strikeButton.setEnabled (owner.settings.strikeItem.isEnabled()) ;
        owner.colorButton.setEnabled (owner.settings.colorItem.isEnabled ()) ;
        owner.boldButton.setEnabled (owner.settings.boldItem.isEnabled()) ;
        owner.italicButton.setEnabled (owner.settings.italicItem.isEnabled()) ;
        owner.alignButton.setEnabled (owner.settings.alignItem.isEnabled()) ;
        owner.listButton.setEnabled (owner.settings.listItem.isEnabled()) ;
    }
}
