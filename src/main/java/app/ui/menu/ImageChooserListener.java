/*
 * Callback for a chooser's completion, either plain or carrying a string result.
 */
package app.ui.menu;

public interface ImageChooserListener {

	void onFinished();

    void onFinishedWith(String sql);

}
