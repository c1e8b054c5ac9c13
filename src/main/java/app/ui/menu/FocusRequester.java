/*
 * Runnable queued by the dialog constructor to move keyboard focus into the tree.
 */
package app.ui.menu;

class FocusRequester implements Runnable
{
    final ElementTreeDialog dialog;

    FocusRequester(ElementTreeDialog dialog)
    {
	this.dialog = dialog;
    }

    public void run()
    {
	this.dialog.tree.requestFocus();
    }
}
