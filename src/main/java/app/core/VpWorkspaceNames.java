/*
 * A WorkspaceNameProvider that gives the ".sde…workspace" directory names. WorkspaceManager uses
 * it when the product is "VP" or "VP-UML".
 */
package app.core;

import app.util.Logger;

class VpWorkspaceNames implements WorkspaceNameProvider
{
  public String getWorkspaceName(boolean eclipse, boolean netbeans, boolean jbuilder, boolean jdeveloper, boolean intellij, boolean web, boolean visualStudio)
  {
    String workspace = null;
    // Flags are tested in a fixed order: eclipse, netbeans, visualStudio, intellij, jbuilder,
    // jdeveloper, web. The first true flag wins, so eclipse and web both true gives
    // ".sdeecworkspace".
    if (eclipse)
    {
      workspace = ".sdeecworkspace";
    }
    else if (netbeans)
    {
      workspace = ".sdenbworkspace";
    }
    else if (visualStudio)
    {
      workspace = ".sdevsworkspace";
    }
    else if (intellij)
    {
      workspace = ".sdeijworkspace";
    }
    else if (jbuilder)
    {
      workspace = ".sdejbworkspace";
    }
    else if (jdeveloper)
    {
      workspace = ".sdejdworkspace";
    }
    else if (web)
    {
      workspace = ".sdewwworkspace";
    }
    else
    {
      // With no flag set, an error is logged and null is returned.
      Logger.logError("unknown Visual Paradigm Integration");
    }
    return workspace;
  }
}
