/*
 * Shared message names, field prefixes and a separator for building and parsing messages; e.g.
 * passing "key=" and "~" to ValueParser.parseValues reads the text between "key=" and the next
 * "~".
 */
package command;

public interface EventConstants {
	
	public static final String SYSTEM_READY = "system_ready";
	public static final String SYSTEM_FAILED = "system_failed";
	public static final String SYSTEM_RESTART = "system_restart";
    public static final String CMD_COMMAND = "cmd_command";
    public static final String CMD_RESPONSE = "cmd_response";
    
    public static final String CMD_COMMAND_CANCELLED = "cmd_command_cancelled";
    public static final String CMD_RESPONSE_FAILED = "cmd_response_failed";
    
    public static final String KEY_PREFIX    = "key=";
    public static final String ID_PREFIX     = "id=";
    public static final String VALUE_PREFIX  = "value=";
    public static final String SEPARATOR = "~";
                
    public static final int DEFAULT_LIMIT = 5;

}
