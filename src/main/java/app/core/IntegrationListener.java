/*
 * An integration's name, its connect and disconnect callbacks, and acceptance tests for project
 * configs and command lines.
 */
package app.core;

public interface IntegrationListener
{
  String getIntegrationName();

  void onConnect();

  void onDisconnect();

  boolean accept(ProjectConfig projectConfig);

  boolean accept(CommandLine commandLine);
}
