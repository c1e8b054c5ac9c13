package app.export7;

import java.util.Hashtable;
import java.util.Map;

import app.excel.ModelUtil;

public class ModeRegistry {
  
  /**
   * Maps mode ids to names; the ids match the MODE_ constants in DiagramExportService. There is no
   * entry for the composite mode.
   */
  private static final Map modeNames = new Hashtable();
  
  static {
    ModeRegistry.modeNames.put(new Integer(1), "iterative");
    ModeRegistry.modeNames.put(new Integer(0), "parallel");
    ModeRegistry.modeNames.put(new Integer(2), "stream");
  }
  
  public static String getModeName(int iMode) {
    return (String)ModeRegistry.modeNames.get(new Integer(iMode));
  }
  
  /**
   * An unknown name gives 0, the parallel mode.
   */
  public static int getModeId(String iName) {
    Integer mode = (Integer)ModelUtil.findKeyByValue(ModeRegistry.modeNames, iName);
    if (mode != null) {
      return mode.intValue();
    }
    return 0;
  }
}
