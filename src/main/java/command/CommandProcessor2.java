/*
 * Handler bound to a key: process turns an outgoing command into its value string, handleResponse
 * takes the reply, and execute serves an incoming request.
 */
package command;

public interface CommandProcessor2 {
	
	public String getKey();
	
	public String process(Command cmd);

	public void handleResponse(Command cmd, String msg);

	public void execute(Session session,String key, String value);

}
