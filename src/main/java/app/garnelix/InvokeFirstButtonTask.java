/*
 * Runnable that fires the owner's first settings item action, passing a null event.
 */
package app.garnelix;

	class InvokeFirstButtonTask implements Runnable
{
    final GarneLix owner ;
    
    InvokeFirstButtonTask (GarneLix owner)
    {
        this.owner = owner ;
    }
    
    public void run ()
    {
        owner.settings.firstItem.actionPerformed(null);
    }
}
