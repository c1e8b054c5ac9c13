/*
 * Callbacks that VisioConverter invokes as a conversion starts, requests exit, saves and finishes.
 */
package app.visio;

public interface VisioListener {
    void onConversionStarting();

    public void onExitRequested();

    public void onConversionFinished();

    public void onDocumentSaved();
}
