package app.core;

import app.util.Logger;

/**
 * Directory names for the ".jaltator" workspace scheme. Returns null and logs an error when no flag
 * matches. There is no entry for visualStudio.
 */
class SdeWorkspaceNames implements WorkspaceNameProvider
{
  public String getWorkspaceName(boolean eclipse, boolean netbeans, boolean jbuilder, boolean jdeveloper, boolean intellij, boolean web, boolean visualStudio)
  {
    String workspace = null;
    // Flags are checked in order, so the first true one wins.
    if (eclipse)
    {
      workspace = ".vpumlecworkspace";
    }
    else if (netbeans)
    {
      workspace = ".vpumlnbworkspace";
    }
    else if (intellij)
    {
      workspace = ".vpumlijworkspace";
    }
    else if (jbuilder)
    {
      workspace = ".vpumljbworkspace";
    }
    else if (jdeveloper)
    {
      workspace = ".vpumljdworkspace";
    }
    else if (web)
    {
      workspace = ".vpumlwwworkspace";
    }
    else
    {
      Logger.logError("unknown Visual Paradigm Integration");
    }
    return workspace;
  }

}
