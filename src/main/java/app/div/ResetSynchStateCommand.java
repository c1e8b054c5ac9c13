/*
 * On an incoming resetSynchState call, sets the state of every MemberItemContainer among the
 * view's nodes to '2' through setStateSilently, then replies with an empty response. The outgoing
 * side sends no payload.
 */
package app.div;

import app.model10.MemberItemContainer;
import app.model10.ModelSession;
import app.model10.TreeItem;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class ResetSynchStateCommand implements CommandProcessor2 {

  public static final String COMMAND_NAME = "resetSynchState";
  private ModelSession model;

  public ResetSynchStateCommand (ModelSession model) {
    this.model = model;
  }

  public String getKey() {
    return COMMAND_NAME;
  }

  public String process (Command command) {
    command.onSent();
    return null;
  }

  public void handleResponse (Command command, String message) {
    command.onAcknowledged();
  }

  public void execute (Session session, String message, String hash) {
    TreeItem[] items = model.getView().getAllNodes();
    for(int i=0; i<items.length; i++) {
      // Nodes of any other type are left untouched because only MemberItemContainer is given a
      // state here.
      if (items[i] instanceof MemberItemContainer) {
        ((MemberItemContainer)items[i]).setStateSilently('2');
      }
    }
    session.sendResponse(hash,null);
  }

}
