package app.core;

import javax.swing.ImageIcon;

import app.config.AppSettings;
import v.settings2.ProjectSettings;
import app.settings2.OptionsRegistry;
import app.util.Logger;
import app.altalix.IconLoader;

public class IdeNames
{
  // IDEs
  public final static String SUNONE = "sunone";
  public final static String NETBEANS = "netbeans";
  public final static String ECLIPSE = "eclipse";
  public final static String VSTUDIO = "vstudio";
  public final static String TESTSYNC = "testsync";
  public final static String OPEN_CODE_MODEL = "opencodemodel";
  public final static String INTELLIJ = "intellij";

  // Display names
  private final static String SUNONE_LABEL = "SunONE";
  private final static String NETBEANS_LABEL = "NetBeans";
  private final static String ECLIPSE_LABEL = "Eclipse";
  private final static String VSTUDIO_LABEL = "Visual Studio";
  private final static String TESTSYNC_LABEL = "TestSync";
  private final static String OPEN_CODE_MODEL_LABEL = "OpenCodeModel";
  private final static String INTELLIJ_LABEL = "IntelliJ";

  public final static String EXTENSION = ".JALTATOR";
  public final static String VPPROJECT = "vpproject";

  // mode is one of the codes passed to AppSettings.setMode
  public static String keyFor(char mode)
  {
    String ide;

    switch (mode)
    {
      case 'e':
        ide = ECLIPSE;
        break;

      case 'i':
        ide = INTELLIJ;
        break;

      case 's':
        ide = NETBEANS;
        break;

      case 'v':
        ide = VSTUDIO;
        break;

      default:
        ide = "";
    }

    return ide;
  }

  public static String labelFor(String ide)
  {
    String label = "";

    if (ide != null)
    {
      if (SUNONE.equals(ide))
      {
        label = SUNONE_LABEL;
      }
      else if (NETBEANS.equals(ide))
      {
        label = NETBEANS_LABEL;
      }
      else if (ECLIPSE.equals(ide))
      {
        label = ECLIPSE_LABEL;
      }
      else if (VSTUDIO.equals(ide))
      {
        label = VSTUDIO_LABEL;
      }
      else if (OPEN_CODE_MODEL.equals(ide))
      {
        label = OPEN_CODE_MODEL_LABEL;
      }
      else if (INTELLIJ.equals(ide))
      {
        label = INTELLIJ_LABEL;
      }
      else if (TESTSYNC.equals(ide))
      {
        label = TESTSYNC_LABEL;
      }
    }

    return label;
  }

  public static ImageIcon forceSyncIcon(String ide)
  {
    ImageIcon image = null;

    if (ide != null)
    {
      if (SUNONE.equals(ide))
      {
        image = IconLoader.loadIcon("icons/JALTATOR/toolbar/ForceSyncToNetBeans.png");
      }
      else if (NETBEANS.equals(ide))
      {
        image = IconLoader.loadIcon("icons/JALTATOR/toolbar/ForceSyncToNetBeans.png");
      }
      else if (ECLIPSE.equals(ide))
      {
        image = IconLoader.loadIcon("icons/JALTATOR/toolbar/ForceSyncToEclipse.png");
      }
      else if (VSTUDIO.equals(ide))
      {
        image = IconLoader.loadIcon("icons/JALTATOR/toolbar/ForceSyncToVisualStudio.png");
      }
      else if (OPEN_CODE_MODEL.equals(ide))
      {
        image = IconLoader.loadIcon("icons/JALTATOR/toolbar/ForceSyncToEclipse.png");
      }
      else if (TESTSYNC.equals(ide))
      {
        image = IconLoader.loadIcon("icons/JALTATOR/toolbar/ForceSyncToEclipse.png");
      }
      else if (INTELLIJ.equals(ide))
      {
        image = IconLoader.loadIcon("icons/JALTATOR/toolbar/ForceSyncToIntelliJIDEA.png");
      }
      else
      {
        image = IconLoader.loadIcon("icons/toolbar/empty.gif");
      }
    }
    if (ide == null)
    {
      image = IconLoader.loadIcon("icons/toolbar/empty.gif");
    }

    return image;
  }

  public static ImageIcon syncIcon(String ide)
  {
    ImageIcon image = null;

    if (ide != null)
    {
      if (SUNONE.equals(ide))
      {
        image = IconLoader.loadIcon("icons/JALTATOR/toolbar/SyncToNetBeans.png");
      }
      else if (NETBEANS.equals(ide))
      {
        image = IconLoader.loadIcon("icons/JALTATOR/toolbar/SyncToNetBeans.png");
      }
      else if (ECLIPSE.equals(ide))
      {
        image = IconLoader.loadIcon("icons/JALTATOR/toolbar/SyncToEclipse.png");
      }
      else if (VSTUDIO.equals(ide))
      {
        image = IconLoader.loadIcon("icons/JALTATOR/toolbar/SyncToVisualStudio.png");
      }
      else if (OPEN_CODE_MODEL.equals(ide))
      {
        image = IconLoader.loadIcon("icons/JALTATOR/toolbar/SyncToEclipse.png");
      }
      else if (TESTSYNC.equals(ide))
      {
        image = IconLoader.loadIcon("icons/JALTATOR/toolbar/SyncToEclipse.png");
      }
      else if (INTELLIJ.equals(ide))
      {
        image = IconLoader.loadIcon("icons/JALTATOR/toolbar/SyncToIntelliJ.png");
      }
      else
      {
        image = IconLoader.loadIcon("icons/toolbar/empty.gif");
      }
    }
    if (ide == null)
    {
      image = IconLoader.loadIcon("icons/toolbar/empty.gif");
    }

    return image;
  }

  public static ImageIcon productIcon(String ide)
  {
    ImageIcon image = null;

    if (ide != null)
    {
      if (SUNONE.equals(ide))
      {
        image = IconLoader.loadIcon("icons/toolbar/empty.gif");
      }
      else if (NETBEANS.equals(ide))
      {
        image = IconLoader.loadIcon("icons/toolbar/empty.gif");
      }
      else if (ECLIPSE.equals(ide))
      {
        image = IconLoader.loadIcon("icons/JALTATOR/toolbar/Eclipse.gif");
      }
      else if (VSTUDIO.equals(ide))
      {
        image = IconLoader.loadIcon("icons/toolbar/empty.gif");
      }
      else if (OPEN_CODE_MODEL.equals(ide))
      {
        image = IconLoader.loadIcon("icons/toolbar/empty.gif");
      }
      else if (TESTSYNC.equals(ide))
      {
        image = IconLoader.loadIcon("icons/toolbar/empty.gif");
      }
      else if (INTELLIJ.equals(ide))
      {
        image = IconLoader.loadIcon("icons/JALTATOR/toolbar/IntelliJ.gif");
      }
      else
      {
        image = IconLoader.loadIcon("icons/toolbar/empty.gif");
      }
    }

    if (ide == null)
    {
      image = IconLoader.loadIcon("icons/toolbar/empty.gif");
    }

    return image;
  }

  public static void applyProduct(String ide)
  {
    AppSettings settings = AppSettings.getInstance();

    settings.setEnabled(true);
    settings.setTitle(labelFor(ide));
    settings.setSmallIcon(productIcon(ide));
    settings.setMediumIcon(syncIcon(ide));
    settings.setLargeIcon(forceSyncIcon(ide));

    if (ECLIPSE.equals(ide))
    {
      settings.setMode('e');
    }
    else if (VSTUDIO.equals(ide))
    {
      settings.setMode('v');
    }
    else if (NETBEANS.equals(ide))
    {
      settings.setMode('s');
    }
    else if (INTELLIJ.equals(ide))
    {
      settings.setMode('i');
      if (OptionsRegistry.getInstance().getIntelliJIdeaIntegrationOptions().getVisioShapes() == '\u0002')
      {
        settings.setReadOnly(true);
      }
    }

    if (ide != null)
    {
      if (ECLIPSE.equals(ide))
      {
        ProjectSettings.setBackend(OptionsRegistry.getInstance().getEclipseIntegrationOptions());
      }
      else if (VSTUDIO.equals(ide))
      {
        ProjectSettings.setBackend(OptionsRegistry.getInstance().getVisualStudioIntegrationOptions());
      }
      else if (NETBEANS.equals(ide))
      {
        ProjectSettings.setBackend(OptionsRegistry.getInstance().getNetBeansIntegrationOptions());
      }
      else if (INTELLIJ.equals(ide))
      {
        ProjectSettings.setBackend(OptionsRegistry.getInstance().getIntelliJIdeaIntegrationOptions());
      }
      else
      {
        Logger.logWarning("No Option for the " + ide);
      }
    }
  }

}
