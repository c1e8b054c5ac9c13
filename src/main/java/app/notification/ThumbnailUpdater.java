/*
 * Runnable posted to the event dispatch thread that shows the loader's computed text as HTML in
 * the loader's panel.
 */
package app.notification;

class ThumbnailUpdater implements Runnable
{
    final String text;
    final ThumbnailLoader2 loader;

    ThumbnailUpdater( ThumbnailLoader2 loader, String text )
    {
        this.loader = loader;
        this.text = text;
    }

    public void run()
    {
        loader.owner.showHtml( text );
    }
}
