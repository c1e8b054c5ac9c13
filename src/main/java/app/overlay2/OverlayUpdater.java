/*
 * Fits the owner's canvas to the owner's currently visible rectangle, reusing visibleRect, and
 * hides the canvas when that rectangle has zero width or height.
 */
package app.overlay2;

class OverlayUpdater implements Runnable
{
    final OverlayCanvasPanel owner ;
    
    OverlayUpdater (OverlayCanvasPanel panel)
    {
        owner = panel ;
    }
    public void run ()
    {
        owner.computeVisibleRect(owner.visibleRect) ;

        owner.canvas.setBounds(owner.visibleRect) ;
        owner.canvas.setVisible (owner.visibleRect.width > 0 && owner.visibleRect.height > 0);
    }
}
