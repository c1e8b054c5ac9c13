/*
 * A project listener that resets the shared caches and providers when a project opens or closes.
 * EvneRenPane also calls it directly when it is built without a project.
 */
package app.editor.ui;

import app.cache.CacheWarmOp;
import app.cache.ConnectorPathResolverFactory;
import app.cache.FastModeChecker;
import app.cache.ImageCache;
import app.cache.PanelListenerHolder;
import app.project.Project2;
import app.project.ProjectAdapter;

public class ResetListener extends ProjectAdapter
{
  public void projectOpened(Project2 project)
  {
    resetSettings();
  }

  public void projectClosed(Project2 project)
  {
    resetSettings();
  }

  /**
   * The two singletons are cleared and reset through getInstance before their instances are set to
   * null. The static icon, panel and connector providers are cleared as well.
   */
  public static void resetSettings()
  {
    FastModeChecker.getInstance().clear();
    FastModeChecker.getInstance().reset();

    CacheWarmOp.getInstance().clear();
    CacheWarmOp.getInstance().reset();

    ImageCache.setIconPathProvider(null);
    PanelListenerHolder.setClosePanelListener(null);
    ConnectorPathResolverFactory.setResolver(null);
    FastModeChecker.setInstance(null);
    CacheWarmOp.setInstance(null);
  }
}
