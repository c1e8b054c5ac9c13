/*
 * Turns a tree element into a name with an optional state for sending, and applies incoming delete
 * messages to the ModelSession. process and handleResponse handle the outgoing side by marking the
 * request sent and then acknowledged. execute handles the incoming side and replies under the
 * given hash with a null body.
 */
package app.div;

import app.model10.DelimitedText;
import app.model10.MemberItemContainer;
import app.model10.ModelSession;
import app.model10.TreeItem;
import app.prefs.DeleteElementRequest;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/** This <code>CommandProcessor2</code> implements a mechanism to remove
  * an element from the model.
  */
public class DeleteElementCommand implements CommandProcessor2 {

  /**
   * Same string that DeleteElementRequest.getProcessorKey returns.
   */
  public static final String COMMAND_NAME = "deleteElement";
  private ModelSession model;

  public DeleteElementCommand (ModelSession model) {
    this.model = model;
  }

  public String getKey() {
    return COMMAND_NAME;
  }

  public String process (Command command) {
    DeleteElementRequest request = (DeleteElementRequest)command;
    // The request just returns what setElement stored, so the element must be set before process
    // runs.
    TreeItem element = request.untimedWait();
    StringBuffer values = new StringBuffer(100);
    values.append(element.getName22());
    // Only a MemberItemContainer adds its state, giving "Foo;" followed by the state; any other
    // TreeItem sends just "Foo".
    if (element instanceof MemberItemContainer) {
      values.append(";");
      values.append(((MemberItemContainer)element).getState());
    }
    command.onSent();
    return values.toString();
  }

  public void handleResponse (Command command, String message) {
    command.onAcknowledged();
  }

  public void execute (Session session, String message, String hash) {
    // message: name[;type]
    StringBuffer values = new StringBuffer(100);
    values.append(message);
    String name = DelimitedText.readToken(values);
    String type = DelimitedText.readToken(values);
    // For "Foo;3" the second token is "3", so '3' is passed; with no second token readToken gives
    // null and '1' is used.
    if (type != null) {
      model.deleteElement(name,type.charAt(0));
    } else {
      model.deleteElement(name,'1');
    }
    session.sendResponse(hash,null);
  }

}
