/*
 * Encodes a name and value as one name;value string for sending. On receipt it splits such a pair
 * and stores it as a default property on the session's controller, then replies with an empty
 * body.
 */
package app.div;

import app.model10.DelimitedText;
import app.model10.ModelSession;
import app.prefs.PairUpdateRequest;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/** This <code>CommandProcessor2</code> passes a name and a value,
  * separated by <code>;</code>, to the controller of the <code>ModelSession</code>.
  */
public class PairUpdateCommand implements CommandProcessor2 {

  public static final String COMMAND_NAME = "uA";
  private ModelSession model;

  public PairUpdateCommand (ModelSession model) {
    this.model = model;
  }

  public String getKey() {
    return COMMAND_NAME;
  }

  public String process (Command command) {
    PairUpdateRequest request = (PairUpdateRequest)command;
    StringBuffer values = new StringBuffer(50);
    values.append(request.untimedWait());
    values.append(";");
    // Only the value is escaped; the name from setCommandId goes out unchanged.
    values.append(DelimitedText.escape((Object)request.getValue()));
    command.onSent();
    return values.toString();
  }

  public void handleResponse (Command command, String message) {
    command.onAcknowledged();
  }

  public void execute (Session session, String message, String hash) {
    // The split is at the first ';', so "a;b;c" gives name "a" and value "b;c"; with no ';'
    // indexOf returns -1 and substring throws.
    int index1 = message.indexOf(";");
    String name = message.substring(0,index1);
    String value = message.substring(index1+1);
    model.getController().setDefaultProperty(name,value);
    session.sendResponse(hash,null);
  }

}
