/*
 * Sends the parent name and own name of a MemberItemContainer taken from the request. On receipt
 * it reattaches a named child under a named parent through ModelSession.setGroupChild. process
 * marks the request sent and handleResponse marks it acknowledged, while execute replies with a
 * null body.
 */
package app.div;

import app.model10.DelimitedText;
import app.model10.MemberItemContainer;
import app.model10.ModelSession;
import app.prefs.RemoveCodeElementFromTrashRequest;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/** This <code>CommandProcessor2</code> implements the <code>removeCodeElementFromTrash</code> function.
  * It relinks an element with the given parent.
  */
public class RemoveCodeElementFromTrashCommand implements CommandProcessor2 {

  public static final String COMMAND_NAME = "removeCodeElementFromTrash";
  private ModelSession model;

  public RemoveCodeElementFromTrashCommand (ModelSession model) {
    this.model = model;
  }

  public String getKey() {
    return COMMAND_NAME;
  }

  public String process (Command command) {
    RemoveCodeElementFromTrashRequest request = (RemoveCodeElementFromTrashRequest)command;
    MemberItemContainer element = request.untimedWait();
    StringBuffer values = new StringBuffer(100);
    // The element must have a parent; the payload puts the parent first, e.g. "Pkg;Foo".
    values.append(element.getParent4().getName22());
    values.append(";");
    values.append(element.getName22());
    command.onSent();
    return values.toString();
  }

  public void handleResponse (Command command, String message) {
    command.onAcknowledged();
  }

  public void execute (Session session, String message, String hash) {
    StringBuffer values = new StringBuffer(100);
    values.append(message);
    // Incoming tokens are read child first, then parent, and setGroupChild receives them in
    // parent, child order.
    String child = DelimitedText.readToken(values);
    String parent = DelimitedText.readToken(values);
    model.setGroupChild(parent,child);
    session.sendResponse(hash,null);
  }

}
