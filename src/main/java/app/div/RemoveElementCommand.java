/*
 * Serializes an element with its parent name and state for the removeElement function. On receipt
 * it relinks a named element through ModelSession.relinkElement. The request is marked sent in
 * process and acknowledged in handleResponse, and execute replies with a null body.
 */
package app.div;

import app.model10.DelimitedText;
import app.model10.MemberItemContainer;
import app.model10.ModelSession;
import app.model10.TreeItem;
import app.prefs.RemoveElementRequest;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/** This <code>CommandProcessor2</code> implements a mechanism to remove
  * a given element.
  */
public class RemoveElementCommand implements CommandProcessor2 {

  public static final String COMMAND_NAME = "removeElement";
  private ModelSession model;

  public RemoveElementCommand (ModelSession model) {
    this.model = model;
  }

  public String getKey() {
    return COMMAND_NAME;
  }

  public String process (Command command) {
    RemoveElementRequest request = (RemoveElementRequest)command;
    TreeItem element = request.untimedWait();
    StringBuffer values = new StringBuffer(100);
    values.append(element.getName22());
    values.append(";");
    values.append(element.getParent4().getName22());
    values.append(";");
    // The element must have a parent and be a MemberItemContainer for this cast; the payload reads
    // e.g. "Foo;Pkg;" followed by the state.
    values.append(((MemberItemContainer)element).getState());
    command.onSent();
    return values.toString();
  }

  public void handleResponse (Command command, String message) {
    command.onAcknowledged();
  }

  public void execute (Session session, String message, String hash) {
    // message: name;parent[;type]
    StringBuffer values = new StringBuffer(100);
    values.append(message);
    String name = DelimitedText.readToken(values);
    String remove = DelimitedText.readToken(values);
    // For "Foo;Pkg;4" relinkElement gets "Foo", "Pkg" and '4'; without a third token readToken
    // yields null and '1' is used.
    String type = DelimitedText.readToken(values);
    if (type != null) {
      model.relinkElement(name,remove,type.charAt(0));
    } else {
      model.relinkElement(name,remove,'1');
    }
    session.sendResponse(hash,null);
  }

}
