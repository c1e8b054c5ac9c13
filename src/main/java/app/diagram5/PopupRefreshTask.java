/*
 * Moves a showing completion popup to follow the caret and leaves a hidden one alone, since the
 * task can run after the popup has closed.
 */
package app.diagram5;

class PopupRefreshTask implements Runnable
{
  PopupRefreshTask(CaretUpdateListener listener)
  {
    this.listener = listener;
  }

  final CaretUpdateListener listener;

  public void run()
  {
    if (listener.popupListener.popup.isShowing())
    {
      listener.popupListener.popup.updateLocation();
    }
  }
}
