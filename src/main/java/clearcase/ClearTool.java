/*
 * Member-less interface implemented by CleartoolCommands.
 */
package clearcase;

public interface ClearTool {
}
