/*
 * Callbacks for open, close, refresh and error, each receiving the Presenter concerned.
 */
package app.listener;

public interface PresenterListener {

    void onOpen(Presenter owner);
    void onClose(Presenter owner);
    void onRefresh(Presenter owner);
    void onError(Presenter owner);
}
