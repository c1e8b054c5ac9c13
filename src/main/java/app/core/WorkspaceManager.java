/*
 * Picks and installs the workbench's workspace directory for an IDE integration. setWorkspace
 * takes an override from sde/product_workspace.properties first, otherwise a directory resolved
 * from the IDE code, and passes the result to app.settings2.WorkspaceManager with auto-load turned
 * off. Resolving reads the product name from sde/product_edition.properties, maps the IDE code to
 * a directory name through VpWorkspaceNames, and places it under AppPaths or a given parent. On
 * first use it copies an existing directory of the SdeWorkspaceNames scheme into place and moves
 * an old teamworkUser.xml up. The per-IDE setters wrap these steps.
 */
package app.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import app.config2.InstallPaths;
import app.dialog5.FileUtils;
import app.util.AppPaths;
import app.util.Logger;

public class WorkspaceManager
{
  /**
   * These are the IDE codes. Each one sets exactly one flag in resolveWorkspace, and any other
   * char sets none.
   */
  public static final char ECLIPSE = 'a';
  public static final char JBUILDER = 'b';
  public static final char JDEVELOPER = 'c';
  public static final char INTELLIJ = 'd';
  public static final char WEB = 'e';
  public static final char VISUAL_STUDIO = 'f';
  public static final char NETBEANS = 'g';

  public static final void setWorkspace(char ide)
  {
    // The default is resolved before the override is read, so its copying and moving run even when
    // product_workspace.properties names a workspace.
    setWorkspace(resolveWorkspace(ide));
  }

  public static final void setWorkspace(char ide, String parentDir)
  {
    setWorkspace(resolveWorkspace(ide, parentDir));
  }

  public static final void setWorkspace(String defaultWorkspace)
  {
    // a workspace configured in product_workspace.properties takes precedence
    String workspace = readWorkspaceOverride();
    if (workspace == null)
    {
      workspace = defaultWorkspace;
    }
    // When both the override and the resolved directory are null, nothing is set.
    if (workspace != null)
    {
      app.settings2.WorkspaceManager.setWorkspaceDir(new File(workspace));
      app.settings2.WorkspaceManager.setAutoLoad(false);
    }
  }

  private static String readWorkspaceOverride()
  {
    return readProductProperty("product_workspace.properties", "workspace");
  }

  private static String readProductProperty(String filename, String key)
  {
    String value = null;
    File sdeDir;
    String installPath = InstallPaths.getInstallPath();
    // A null or empty install path means the sde folder is looked up relative to the working
    // directory.
    if (installPath == null || installPath.length() == 0)
    {
      sdeDir = new File("sde");
    }
    else
    {
      sdeDir = new File(installPath, "sde");
    }
    // A missing folder, file or key yields null. A read error is logged as a warning and yields
    // null as well.
    if (sdeDir.exists())
    {
      File propFile = new File(sdeDir, filename);
      if (propFile.exists())
      {
        try
        {
          InputStream is = new FileInputStream(propFile);
          try
          {
            Properties props = new Properties();
            props.load(is);
            value = props.getProperty(key);
          }
          finally
          {
            // The stream is closed in finally, so it is released even when load throws.
            is.close();
          }
        }
        catch (Exception e)
        {
          Logger.logWarning(e);
          value = null;
        }
      }
    }
    return value;
  }


  private static String resolveWorkspace(char ide)
  {
    return resolveWorkspace(ide, null);
  }


  private static String resolveWorkspace(char ide, String parentDir)
  {
    String workspace = null;
    // The DB-VAproduct key is tried first, with product as the fallback.
    String product = readProductProperty("product_edition.properties", "DB-VAproduct");
    if (product == null)
    {
      product = readProductProperty("product_edition.properties", "product");
    }

    // Without a product name, the result is null and no file steps run.
    if (product != null)
    {
      WorkspaceNameProvider workspaceDirProvider = null;
      boolean eclipse = ide == ECLIPSE;
      boolean netbeans = ide == NETBEANS;
      boolean jbuilder = ide == JBUILDER;
      boolean jdeveloper = ide == JDEVELOPER;
      boolean intellij = ide == INTELLIJ;
      boolean web = ide == WEB;
      boolean visualStudio = ide == VISUAL_STUDIO;

      // Only "VP" and "VP-UML" get a name provider. Any other value logs an error and leaves the
      // result null.
      if ("VP".equals(product) || "VP-UML".equals(product))
      {
        workspaceDirProvider = new VpWorkspaceNames();
      }
      if (workspaceDirProvider == null)
      {
        Logger.logError("Unknown product on init workspace: " + product);
      }
      else
      {
        // resolve the workspace directory name for the requested integration
        workspace = workspaceDirProvider.getWorkspaceName(eclipse, netbeans, jbuilder, jdeveloper, intellij, web, visualStudio);

        // Without a parent the name goes through AppPaths.resolve. With one it is appended, so
        // parent "/w" and ECLIPSE give "/w/.sdeecworkspace".
        if (parentDir == null)
        {
          workspace = AppPaths.resolve(workspace);
        }
        else
        {
          workspace = parentDir + File.separator + workspace;
        }
        // The migration steps below run only when one of the seven IDE codes was given.
        if (eclipse || jbuilder || jdeveloper || intellij || web || visualStudio || netbeans)
        {
          File f = new File(workspace);
          // Migration happens only when the target folder is missing, so an existing workspace is
          // never overwritten by the old one.
          if (!f.exists())
          {
            // copy the workspace from the workspace in the other product if it is exists.
            String sdeWorkspace = new SdeWorkspaceNames().getWorkspaceName(eclipse, netbeans, jbuilder, jdeveloper, intellij, web, visualStudio);
            if (parentDir == null)
            {
              sdeWorkspace = AppPaths.resolve(sdeWorkspace);
            }
            else
            {
              sdeWorkspace = parentDir + File.separator + sdeWorkspace;
            }
            File oldDir = new File(sdeWorkspace);
            // The other scheme has no Visual Studio workspace, and its null name would resolve to
            // the user's folder itself.
            if (!visualStudio && oldDir.exists())
            {
              String excludeDirName[] = null;
              // For NetBeans these names are skipped at the top level of the old folder only,
              // since copyTree passes null for deeper levels.
              if (netbeans)
              {
                excludeDirName = new String[]
                    {
                    ".vpprefdata", "teamwork_client", "tmp", "teamworkUser.xml", ".metadata"};
              }

              copyTree(oldDir, new File(workspace), excludeDirName);
              // After copying, the old folder is deleted for every IDE except NetBeans, whose old
              // folder is kept. visualStudio never gets here, because the condition above excludes
              // it.
              if (eclipse || jbuilder || jdeveloper || intellij || web || visualStudio)
              {
                deleteRecursively(new File(sdeWorkspace));
              }
            }
          }
          // if only the old user file exists, move it to the new location.
          File newUserFile = new File(workspace + "/teamworkUser.xml");
          // This check runs even when the workspace already existed, so a user file left under
          // .metadata/.sdeecworkspace is moved up on any later call.
          if (!newUserFile.exists())
          {
            // check the old user
            File oldUserFile = new File(workspace + "/.metadata/.sdeecworkspace/teamworkUser.xml");
            if (oldUserFile.exists())
            {
              FileUtils.copyFile(oldUserFile, newUserFile);

              // Each parent folder is deleted only if the delete before it succeeded, and
              // File.delete removes only empty folders, so a .metadata with other content stays.
              if (oldUserFile.delete() && oldUserFile.getParentFile().delete())
              {
                oldUserFile.getParentFile().getParentFile().delete();
              }
            }
          }
        }
      }
    }
    return workspace;
  }

  /**
   * Recurses into every entry. listFiles gives null for a plain file, which ends the recursion
   * there, and each entry is then deleted. Failed deletes are ignored.
   */
  private static void deleteRecursively(File dir)
  {
    File files[] = dir.listFiles();
    if (files != null)
    {
      for (File file : files)
      {
        deleteRecursively(file);
      }
    }
    dir.delete();
  }

  /**
   * Copies src to dest recursively and returns true only if every mkdirs and file copy succeeded.
   * mkdirs returns false when dest already exists, so copying into an existing folder reports
   * false even when the files copy. Names in pathToIgnore are compared case-insensitively with the
   * direct children only.
   */
  public static boolean copyTree(File src, File dest, String[] pathToIgnore)
  {
    boolean result;
    if (src == null || dest == null)
    {
      // A null src or dest gives false without touching the disk.
      result = false;
    }
    else
    {
      if (src.isDirectory())
      {
        result = dest.mkdirs();
      }
      else
      {
        result = FileUtils.copyFile(src, dest);
      }
      // For a plain file src, listFiles returns null, so only the copy above is done.
      File children[] = src.listFiles();
      if (children != null)
      {
        for (File child : children)
        {
          boolean ignored = false;
          if (pathToIgnore != null)
          {
            for (String aPathToIgnore : pathToIgnore)
            {
              if (aPathToIgnore.equalsIgnoreCase(child.getName()))
              {
                ignored = true;
                break;
              }
            }
          }
          if (!ignored)
          {
            result &= copyTree(child, new File(dest, child.getName()), null);
          }
        }
      }
    }
    return result;
  }


  /**
   * Only the Eclipse setter takes a parent folder. The other setters resolve their folder through
   * AppPaths.
   */
  public static void setEclipseWorkspace(String parentDir)
  {
    setWorkspace(ECLIPSE, parentDir);
  }

  public static void setJBuilderWorkspace()
  {
    setWorkspace(JBUILDER);
  }

  public static void setWebWorkspace()
  {
    setWorkspace(WEB);
  }

  public static void setJDeveloperWorkspace()
  {
    setWorkspace(JDEVELOPER);
  }

  public static void setIntelliJWorkspace()
  {
    setWorkspace(INTELLIJ);
  }

  public static void setVisualStudioWorkspace()
  {
    setWorkspace(VISUAL_STUDIO);
  }

  public static void setNetBeansWorkspace()
  {
    setWorkspace(NETBEANS);
  }

}
