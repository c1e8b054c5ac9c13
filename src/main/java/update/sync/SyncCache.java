/*
 * Keeps a ModelContainer per instance and three static maps; clearCaches empties all three maps at
 * once.
 */
package update.sync;

import java.util.HashMap;

import app.model3.ModelContainer;

public class SyncCache 
{

  //########## attributes ##########
 
  private ModelContainer tree;
  
  //########## constructors ##########

  public SyncCache( ModelContainer tree)
  {
    this.tree = tree;
  }
  /**
   * These maps are static, so every SyncCache instance shares them.
   */
  private static HashMap nameMap = new HashMap();
  private static HashMap keyMap  = new HashMap();
  private static HashMap pathMap = new HashMap();
  /**
   * clears all (name, key & path) caches
   */
  public static void clearCaches()
  {
    pathMap.clear();
    nameMap.clear();
    keyMap.clear();
  }
}
