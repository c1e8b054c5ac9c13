/*
 * Converts project-management properties between their model form and the text shown in
 * spreadsheet cells, for both model elements and diagrams. Three parallel arrays tie each property
 * key to its cell label and to the key used on diagrams. Lookup maps give the model type and
 * container to use for each referenced element. Dates are stored as millisecond strings and shown
 * with the user's date and time patterns. Reference values are shown by the referenced element's
 * name; on import they are resolved by name in the property's container, and the element is
 * created when missing.
 */
package app.excel;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelProperty;
import app.model.ModelPropertyOwner;
import app.model.ModelPropertyReference;
import app.model.ModelRepository2;
import app.settings2.OptionsRegistry;
import app.diagram.Diagram2;
import app.util.Logger;
import sheet.api.ElementNames;

/**
 * One-stop shopping for PM properties
 * <br>Place for conversion from/to label
 */
public class PmPropertyHelper {
  
  /**
   * Parallel to pmPropertyLabels and pmPropertyIds: the same index names the same property in
   * each, and labelToKey and labelToId depend on that order.
   */
  public static final String[] pmPropertyKeys = { 
    "pmStatus", "pmDifficulty", "pmPriority", "pmAuthor", "pmCreateDateTime", "pmLastModified", 
    "pmVersion", "pmIteration", "pmPhase", "pmDiscipline" 
  };
  
  /**
   * Labels are matched exactly and case-sensitively, as written here.
   */
  public static final String[] pmPropertyLabels = { 
    "PM status", "PM Difficulty", "PM Priority", "PM Author", "PM Create Date Time", "PM Last Modified", 
    "PM Version", "PM Iteration", "PM Phase", "PM Discipline" 
  };
  
  /**
   * Keys of the PM properties stored on diagrams, with id keys for the element references
   */
  public static final String[] pmPropertyIds = { 
    "pmStatusId", "pmDifficultyId", "pmPriorityId", "pmAuthor", "pmCreateDateTime", "pmLastModified", 
    "pmVersionId", "pmIterationId", "pmPhaseId", "pmDisciplineId"     
  };
  

  /**
   * Set copies of the arrays for membership tests, filled once at class load.
   */
  private static final Collection pmKeySet = new HashSet();
  static {
    pmKeySet.addAll(Arrays.asList(pmPropertyKeys));
  }
  
  
  private static final Collection pmLabelSet = new HashSet();
  static {
    pmLabelSet.addAll(Arrays.asList(pmPropertyLabels));
  }
  

  private static final Collection pmIdSet = new HashSet();
  static {
    pmIdSet.addAll(Arrays.asList(pmPropertyIds));
  }
  
  
  /**
   * ModelElement type names
   */
  private static final Map pmTypeNames = new HashMap();
  static {
    // Keyed by plain key; author and the two date properties have no entry.
    pmTypeNames.put("pmStatus", "PMStatus");
    pmTypeNames.put("pmDifficulty", "PMDifficulty");
    pmTypeNames.put("pmPriority", "PMPriority");
    pmTypeNames.put("pmVersion", "PMVersion");
    pmTypeNames.put("pmIteration", "PMIteration");
    pmTypeNames.put("pmPhase", "PMPhase");
    pmTypeNames.put("pmDiscipline", "PMDiscipline");
  }
  
  
  /**
   * ModelElement container names
   */
  private static final Map pmContainerNames = new HashMap();
  static {
    // Used for model element references, keyed by plain key.
    pmContainerNames.put("pmStatus", "PMStatusContainer");
    pmContainerNames.put("pmDifficulty", "PMDifficultyContainer");
    pmContainerNames.put("pmPriority", "PMPriorityContainer");
    pmContainerNames.put("pmAuthor", "PMAuthorContainer");
    pmContainerNames.put("pmVersion", "PMVersionContainer");
    pmContainerNames.put("pmIteration", "PMIterationContainer");
    pmContainerNames.put("pmPhase", "PMPhaseContainer");
    pmContainerNames.put("pmDiscipline", "PMDisciplineContainer");
  }
  
  
  /**
   * Diagram2 ids container names 
   */
  private static final Map pmIdContainerNames = new HashMap();
  static {
    // Used for diagrams, keyed by the diagram keys; pmAuthor is listed, but readPmProperty and
    // importPmProperty handle it before consulting this map.
    pmIdContainerNames.put("pmStatusId", "PMStatusContainer");
    pmIdContainerNames.put("pmDifficultyId", "PMDifficultyContainer");
    pmIdContainerNames.put("pmPriorityId", "PMPriorityContainer");
    pmIdContainerNames.put("pmAuthor", "PMAuthorContainer");
    pmIdContainerNames.put("pmVersionId", "PMVersionContainer");
    pmIdContainerNames.put("pmIterationId", "PMIterationContainer");
    pmIdContainerNames.put("pmPhaseId", "PMPhaseContainer");
    pmIdContainerNames.put("pmDisciplineId", "PMDisciplineContainer");
  }


  /*----------------------------------------------------------------------------*
  /* Parsing + conversion utilities
  /*----------------------------------------------------------------------------*/
  
  public static boolean isPmKey (String key) {
    return pmKeySet.contains(key);
  }
  
  
  // the names the importer calls these by
  public static boolean isHandled(String key) {
    return isPmKey(key);
  }

  public static boolean isDiagramProperty(String key) {
    return isPmIdKey(key);
  }

  public static void apply(String value, ModelProperty modelPropertyElement) {
    setPmProperty(value, modelPropertyElement);
  }

  public static void applyToDiagram(String key, String value, Diagram2 ge) {
    importPmProperty(key, value, ge);
  }

  public static boolean isPmLabel (String label) {
    return pmLabelSet.contains(label);
  }

  
  /**
   * Returns true if the key is one of the PM property keys used on diagrams
   */
  public static boolean isPmIdKey (String key) {
    return pmIdSet.contains(key);
  }
  
  
  public static String labelToKey(String label) {
    if (label != null) {
      // Linear scan of the labels: "PM Priority" at index 2 gives "pmPriority". A null or unknown
      // label gives null.
      int len = pmPropertyLabels.length;
      for (int i = 0; i < len; i++) {
        if (pmPropertyLabels[i].equals(label)) {
          return pmPropertyKeys[i];
        }
      }
    }
    return null;
  }
  
  public static String labelToId(String label) {
    if (label != null) {
      // Same scan returning the diagram key, so "PM Priority" gives "pmPriorityId" while "PM
      // Author" gives "pmAuthor".
      int len = pmPropertyLabels.length;
      for (int i = 0; i < len; i++) {
        if (pmPropertyLabels[i].equals(label)) {
          return pmPropertyIds[i];
        }
      }
    }
    return null;
  }
  
  
  public static String exportValue(ModelProperty modelPropertyElement) {
    String val = null;
    
    if (modelPropertyElement != null) {
      String name = modelPropertyElement.getName();
      String str = modelPropertyElement.getValueAsString();
      // The two date properties hold milliseconds as text and are shown formatted; a value that
      // fails to format is logged and exported as null. Every other value is exported as its raw
      // string.
      if ("pmCreateDateTime".equals(name) || "pmLastModified".equals(name)) {
        try {
          val = formatDateTime(str);
        }
        catch (Exception e) {
          Logger.error(e);
        }
      }
      else {
        val = str;
      }
    }
    return val;
  }

  
  private static String formatDateTime(String str) {
    if (str != null) {
      // Date and time patterns are joined by one space; setPmProperty and importPmProperty parse
      // with the same join, so they read back what is written here, to the precision of the
      // patterns.
      String datePattern = OptionsRegistry.getInstance().getGeneralOptions().getDateFormat();
      String timePattern = OptionsRegistry.getInstance().getGeneralOptions().getTimeFormat();
      // A non-numeric string throws NumberFormatException here, which both callers catch and log.
      long value = Long.valueOf(str);
      SimpleDateFormat sf = new SimpleDateFormat(datePattern + " " + timePattern);
      return sf.format(new Date(value));
    } 
    return null;
  }

  
  /*----------------------------------------------------------------------------*
  /* Diagram2 interactions
  /*----------------------------------------------------------------------------*/
  
  public static String readPmProperty (String key, Diagram2 ge) {
    String val = null;
    
    String str = ge.getProperty(key);
    // Dates and author are read directly. Other keys must be diagram keys such as "pmStatusId",
    // whose stored value is the id of an element in a container of the mapped type.
    if ("pmCreateDateTime".equals(key) || "pmLastModified".equals(key)) {
      try {
        val = formatDateTime(str);
      }
      catch (Exception e) {
        Logger.error(e);
      }
    }
    else if ("pmAuthor".equals(key)) {
      val = str;
    }
    else {
      String cname = (String) pmIdContainerNames.get(key);
      if (cname != null) {
        ModelRepository2 nsp = ge.getModelRepository();
        Iterator it = nsp.getElementsOfType(cname);
        // Only the first container found is searched; an unknown id leaves the result null.
        if (it != null && it.hasNext()) {
          ModelElement3 container = (ModelElement3) it.next();
          ModelElement3 item = container.getChildById(str);
          if (item != null) {
            val = item.getName();
          }
        }
      }
      else {
        // A plain key such as "pmStatus" has no entry in the diagram map and ends here, returning
        // null.
        Logger.warn("export excel don't know the container of diagram pm property : " + key);
      }
    }
    return val;
  }
   
  
  public static void setPmProperty (String value, ModelProperty modelPropertyElement) {
    if (modelPropertyElement != null) {
      String name = modelPropertyElement.getName();
      // Inverse of exportValue for dates: the text is parsed with the same pattern and stored as
      // milliseconds. A parse failure is logged and leaves the property unchanged.
      if ("pmCreateDateTime".equals(name) || "pmLastModified".equals(name)) {
        try {
          if (value != null) {
            String datePattern = OptionsRegistry.getInstance().getGeneralOptions().getDateFormat();
            String timePattern = OptionsRegistry.getInstance().getGeneralOptions().getTimeFormat();
            SimpleDateFormat sf = new SimpleDateFormat(datePattern + " " + timePattern);
            Date date = sf.parse(value);
            if (date != null) {
              modelPropertyElement.setValueFromObject("" + date.getTime());
            }
          }
        }
        catch (Exception e) {
          Logger.error(e);
        }
      }
      else if (modelPropertyElement instanceof ModelPropertyReference) {
        ModelPropertyOwner modelPropertyOwner = modelPropertyElement.getModelPropertyOwner();
        if (modelPropertyOwner instanceof ModelElement3) {
          // Null or blank text clears the reference; otherwise the element is looked up by name in
          // the property's container.
          if (value != null && !"".equals(value.trim())) {
            String cname = (String) pmContainerNames.get(name);
            if (cname != null) {
              ModelRepository2 repository = ((ModelElement3) modelPropertyOwner).getModelRepository();
              ModelElement3 container = null;
              // Prefers the meta element of the first container of that type and falls back to
              // getElementByType when none is found.
              Iterator it = repository.getElementsOfType(cname);
              if (it.hasNext()) {
                container = ((ModelElement4) it.next()).getMetaModelElement();
              }
              if (container == null) {
                container = repository.getElementByType(cname);
              }
              String pmId = value;
              ModelElement3 item = container.getChildByName(pmId);
              // A name not found in the container creates a new child of the mapped type, so
              // importing an unknown value adds it to the model.
              if (item == null) {
                String typeName = (String) pmTypeNames.get(name);
                item = container.createChild(typeName, ElementNames.resolveName(typeName, pmId));
              }
              modelPropertyElement.setValueFromObject(item);
            }
          }
          else {
            modelPropertyElement.setValueFromObject(null);
          }
        }
      }
      else {
        try {
          // Any other property takes the text as is; a rejected value is logged.
          modelPropertyElement.setValueFromObject(value);
        }
        catch (Exception e) {
          Logger.error(e);
        }
      }
    }
  }

  
  public static void importPmProperty (String key, String value, Diagram2 ge) {
    String name = key;
    // Mirrors setPmProperty for diagrams, but stores the referenced element's id rather than the
    // element.
    if ("pmCreateDateTime".equals(name) || "pmLastModified".equals(name)) {
      try {
        if (value != null) {
          String datePattern = OptionsRegistry.getInstance().getGeneralOptions().getDateFormat();
          String timePattern = OptionsRegistry.getInstance().getGeneralOptions().getTimeFormat();
          SimpleDateFormat sf = new SimpleDateFormat(datePattern + " " + timePattern);
          Date date = sf.parse(value);
          if (date != null) {
            ge.setProperty(name, "" + date.getTime());
          }
        }
      }
      catch (Exception e) {
        Logger.error(e);
      }
    }
    else if ("pmAuthor".equals(name)) {
      // Author is stored as given, even when blank.
      ge.setProperty(name, value);
    }
    else if (value == null || "".equals(value.trim())) {
      // Blank values clear the property before any container lookup; keys without a container
      // entry are then ignored without a message.
      ge.setProperty(name, (String)null);
    }
    else {
      String cname = (String) pmIdContainerNames.get(name);
      if (cname != null) {
        ModelRepository2 repository = ge.getModelRepository();
        ModelElement3 container = null;
        Iterator it = repository.getElementsOfType(cname);
        if (it.hasNext()) {
          container = ((ModelElement4) it.next()).getMetaModelElement();
        }
        if (container == null) {
          container = repository.getElementByType(cname);
        }
        String pmId = value;
        ModelElement3 item = container.getChildByName(pmId);
        if (item == null) {
          // The diagram key ends in "Id", so removing two characters gives the type map key:
          // "pmStatusId" becomes "pmStatus", type "PMStatus".
          String typeName = (String) pmTypeNames.get(name.substring(0, name.length() - 2));
          item = container.createChild(typeName, ElementNames.resolveName(typeName, pmId));
        }
        ge.setProperty(name, item.getId());
      }
    }
  }
  
}
