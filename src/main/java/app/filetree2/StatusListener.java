/*
 * Receives status updates for remote items and maps an item to its project node.
 */
package app.filetree2;

import app.vcs.model.RemoteItem;

public interface StatusListener {
	  
	  public void update(RemoteItem repository);
	  
	  public Project2 nodeFor(RemoteItem repository);
	  
	  public void refresh();
}
