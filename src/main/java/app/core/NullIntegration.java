package app.core;

/**
 * An IntegrationListener that does nothing: its name is null, connect and disconnect are empty,
 * and it accepts no project config or command line.
 */
public class NullIntegration implements IntegrationListener
{
  public String getIntegrationName()
  {
    return null;
  }

  public void onConnect()
  {
  }

  public void onDisconnect()
  {
  }

  public boolean accept(ProjectConfig projectConfig)
  {
    return false;
  }

  public boolean accept(CommandLine commandLine)
  {
    return false;
  }


}
