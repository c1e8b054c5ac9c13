/*
 * Callback that receives one RemoteItem at a time.
 */
package app.vcs.model;

public interface ItemListener2 {

	  void onItem(RemoteItem item);
}
