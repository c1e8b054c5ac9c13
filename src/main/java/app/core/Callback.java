/*
 * A single action with no arguments and no result, which IdeBridge.executeAction takes.
 */
package app.core;

public interface Callback
{
  void run();
}
