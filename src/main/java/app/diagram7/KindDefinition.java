/*
 * Defines a named enumeration kind: an internal name, a display label and an array of allowed
 * values. Its static helpers fill a RequirementDiagramPreferences object. seedDefaults fills the
 * default list, and restoreDefaults fills the working list from those defaults, or from the same
 * three built-in kinds when there are none. restoreDefaults reads the defaults, so it depends on
 * seedDefaults (or some other call) having filled them first.
 */
package app.diagram7;

import app.preferences.RequirementDiagramPreferences;

public class KindDefinition {

  // Standard Kind types
  static public final String REQUIREMENT_KIND       = "RequirementKind";
  static public final String RISK_KIND              = "RiskKind";
  static public final String VERIFY_METHOD_KIND     = "VerifyMethodKind";

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

  private String kindName = null;
  public String kindLabel = null;

  private String[] values = null;

  public KindDefinition() {
    super();
  }
  
  /**
   * The values array is stored as passed, so the caller and this object share it.
   */
  public KindDefinition(String kindName, String kindLabel, String[] values) {
    this.kindName = kindName;
    this.kindLabel = kindLabel;
    this.values = values;
  }

  public void setKindName(String newKindName) {
    kindName = newKindName;
  }

  public String getKindName() {
    return kindName;
  }

  public void setKindLabel(String newKindLabel) {
    kindLabel = newKindLabel;
  }

  public String getKindLabel() {
    return kindLabel;
  }

  public String[] getValues() {
    return values;
  }

  public void setValues(String[] values) {
    this.values = values;
  }

  /**
   * Returns a new definition holding a new array with the same strings. A null value array becomes
   * an empty array in the copy, so the copy never returns null from getValues.
   */
  public KindDefinition copy() {
    String[] entryArray;
    if (values != null) {
      entryArray = new String[values.length];
      for (int k = 0;k < values.length;k++) {
        entryArray[k] = values[k];
      }
    }
    else {
      entryArray = new String[0];
    }
    return(new KindDefinition(getKindName(),getKindLabel(),entryArray));
  }

  static public void seedDefaults(RequirementDiagramPreferences prefs) {
    // The seeding runs only while there are no defaults, so repeated calls do not add duplicates.
    if (prefs.getDefaultEnumCount() == 0) {
      prefs.addDefaultEnum(new KindDefinition(REQUIREMENT_KIND,"Requirement Kind",new String[] {
        "Functional",
        "Performance",
        "Interface"
      }));
      prefs.addDefaultEnum(new KindDefinition(RISK_KIND,"Risk Kind",new String[] {
        "High",
        "Medium",
        "Low"
      }));
      prefs.addDefaultEnum(new KindDefinition(VERIFY_METHOD_KIND,"Verify Method Kind",new String[] {
        "Analysis",
        "Demonstration",
        "Inspection",
        "Test"
      }));
    }
  }

  static public void restoreDefaults(RequirementDiagramPreferences prefs) {
    if (prefs.getEnumCount() == 0) {
      KindDefinition[] defaultArray = prefs.getDefaultEnums();
      // Without any stored defaults, the working list gets the same three built-in kinds that
      // seedDefaults would add.
      if ((defaultArray == null) || (defaultArray.length <= 0)) {
        prefs.addEnum(new KindDefinition(REQUIREMENT_KIND,"Requirement Kind",new String[] {
          "Functional",
          "Performance",
          "Interface"
        }));
        prefs.addEnum(new KindDefinition(RISK_KIND,"Risk Kind",new String[] {
          "High",
          "Medium",
          "Low"
        }));
        prefs.addEnum(new KindDefinition(VERIFY_METHOD_KIND,"Verify Method Kind",new String[] {
          "Analysis",
          "Demonstration",
          "Inspection",
          "Test"
        }));
      }
      else {
        for (int k = 0;k < defaultArray.length;k++) {
          // Each default is copied, so edits to a working entry's value array do not reach the
          // default list.
          prefs.addEnum(defaultArray[k].copy());
        }
      }
    }
  }

}
