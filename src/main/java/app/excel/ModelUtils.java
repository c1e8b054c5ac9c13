/*
 * Converts between stored codes and display labels for the model spreadsheet: multiplicities,
 * column generation modes, storage modes and index kinds, plus qualified column names. Database
 * data types are resolved against the project's default database. A failed data type lookup is
 * logged and also shown to the user through the log dispatcher and console window. All members are
 * static, and the lookup tables are filled once at class load and never changed.
 */
package app.excel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.markup.Node2;
import app.i18n.LanguageManager;
import app.model.DataType2;
import app.types.DataTypes;
import app.message.ErrorReport;
import app.message.LogDispatcher;
import app.report.LogMessage;
import app.console.ConsoleWindow;
import app.model.Column;
import app.model.ColumnElement;
import app.model.IndexElement;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelParent;
import app.model.ModelRepository2;
import app.util.Logger;

public class ModelUtils {

  public static final String ZERO_OR_MORE = "Zero or More";
  public static final String ONE_OR_MORE = "One or More";
  public static final String ZERO_OR_ONE = "Zero or One";
  public static final String EXACTLY_ONE = "Exactly One";
  
  /**
   * Maps multiplicity text such as "0..*" to its label; text not listed, such as "2..5", has no
   * entry and yields null.
   */
  private static Map multiplicityLabels;
  static {
    multiplicityLabels = new HashMap();
    multiplicityLabels.put("0..*", ZERO_OR_MORE);
    multiplicityLabels.put("1..*", ONE_OR_MORE);
    multiplicityLabels.put("0..1", ZERO_OR_ONE);
    multiplicityLabels.put("1", EXACTLY_ONE);
  }
  

  /**
   * Integer keys: a freshly boxed code still finds its entry because Integer.equals compares
   * values.
   */
  private static Map actionLabels;
  static {
    actionLabels = new HashMap();
    actionLabels.put(new Integer(0), "Unspecified");
    actionLabels.put(new Integer(1), "Never");
    actionLabels.put(new Integer(2), "Always");
    actionLabels.put(new Integer(3), "Insert");
  }
  
  

  public static String multiplicityLabel (String text) {
    return (String) multiplicityLabels.get(text);
  }
  
  

  /**
   * Reverse direction: passes the label as a value to ModelUtil.findKeyByValue over the same table
   * and casts the result to the text key.
   */
  public static String multiplicityLabelFromMap(String text) {
    return (String) lookupInMap(multiplicityLabels, text);
  }



  public static String actionLabel(int actionCode) {
    // A code outside 0 to 3 yields null.
    return (String) actionLabels.get(new Integer(actionCode));
  }
  
  

  /** The label of a column's generated mode (Column.getGenerated). */
  public static String generatedLabel(int actionCode) {
    return actionLabel(actionCode);
  }

  public static String cardinalityLabel(String text) {
    return multiplicityLabel(text);
  }

  /**
   * A label that is not found gives 0, the same code as "Unspecified", so callers cannot tell an
   * unknown label from that mode.
   */
  public static int actionCode (String label) {
    Integer code = (Integer) lookupInMap(actionLabels, label);
    if (code != null) {
      return code.intValue();
    }
    return 0;
  }
  
  
  
  private static Object lookupInMap (Map map, Object value) {
    return ModelUtil.findKeyByValue(map, value);
  }
  
  
  /*----------------------------------------------------------------------------*
   * Database Name Conversion                                                   *
   *----------------------------------------------------------------------------*/
  
  public static String dataTypeName(int code, ModelElement3 context) {
    // the type names are the same in every database
    return DataTypes.getTypeName(code);
  }
  
  
  /**
   * Find the ID of a database data type
   */
  public static int findDataTypeId (String name, ModelRepository2 regis, int precision, int scale, ModelElement3 el) {
    DataType2 dt = findDataType(name, regis, precision, scale, el);
    if (dt != null) {
      return dt.getId();
    }
    return -1;
  }


  /**
   * Tries the default database's type table first with name, precision and scale; only a miss
   * reaches the reporting below, which needs el to be non-null.
   */
  public static DataType2 findDataType(String name, ModelRepository2 regis, int precision, int scale, ModelElement3 el) {
    int key = defaultDatabase(regis);
    DataType2 dt = DataTypes.find(key, name, precision, scale);
    if (dt != null) {
      return dt;
    }
    
    Object caller = null;
    // Builds a location for the message: column "id" under table "users" gives "users.id". "DB" is
    // used only when there is neither a parent name nor an element name.
    String label =  el.getName();
    String context = null ;
    ModelParent parent = el.getParent();
    if (parent != null) {
      context = parent.getName();
    }
    if (context != null) {
      label = context + "." + label;
    }
    if (label == null) {
      label = "DB";
    }
    
    // The type is shown with its precision, e.g. "VARCHAR(50)"; the scale appears only in the log
    // line.
    String msg = LanguageManager.getInstance().format("{0} type \"{1}\" not found. Please ensure you have configured default database.", 
      new String[] {label, name + "(" + precision + ")"});
    
    Logger.error(msg + " , scale  " + scale);
    ErrorReport msgobj = new LogMessage();
    msgobj.setMessage(msg);
    msgobj.setSeverity(3);
    
    LogDispatcher.getInstance().dispatch(msgobj);
    // Brings the console forward so the user sees the message; the method then returns null, which
    // findDataTypeId turns into -1.
    ConsoleWindow.getInstance().show();
    return null;
  }


  public static String userTypeName(ModelElement3 el) {
    // Reads the "type" property of the element's user type for the default database; null when
    // none matches.
    ModelElement3 ut = findUserType(el);
    if (ut != null) {
      return ut.getModelPropertyAsString("type");
    }
    return null;
  }
  
  
  public static ModelElement3 findUserType (ModelElement3 el) {
    ModelElement3 match = null;
    int dbType = databaseTypeKey(el);
    ModelElementCollection customTypes = el.getModelPropertyAsCompositeMetaModelElementCollection("userTypes");
    if (customTypes != null) {
      Iterator it = customTypes.metaModelElementIterator();
      if (it != null) {
        // Stops at the first user type whose dbType equals the default database code, so later
        // entries for the same database are ignored; a missing collection or iterator gives null.
        while (match == null && it.hasNext()) {
          ModelElement3 ty = (ModelElement3) it.next();
          int code = ty.getModelPropertyAsInt("dbType");
          if (dbType == code) {
            match = ty;
          }
        }
      }
    }
    return match;
  }

  
  public static int databaseTypeKey(ModelElement3 el) {
    return defaultDatabase(el.getModelRepository());
  }

  /** The code of the project's default database (its database settings). */
  private static int defaultDatabase(ModelRepository2 repository) {
    // Assumes the repository, project and settings object are all non-null.
    return repository.getProject().getDatabaseSettings(true).getDefaultDb();
  }


  /*----------------------------------------------------------------------------*
   * Model node utilities                                                       *
   *----------------------------------------------------------------------------*/
  
  /**
   * Returns true if a foreign key is defined from node 'from' to node 'to' in the given foreign key list
   */
  public static boolean hasForeignKey (Node2 single, Node2 multiple, Node2[] fralist) {
    // Only nodes labelled "Foreign Key" count. A match needs their "from" to equal single's name
    // and their "to" to equal multiple's name, and the first match ends the scan. fralist must be
    // non-null.
    for (Node2 nd : fralist) {
      if ("Foreign Key".equals(nd.getLabel())) {
        String from = nd.findPropertyValue("from");
        if ( (from != null) && from.equals(single.findPropertyValue("name"))) {
          String to = nd.findPropertyValue("to");
          if ( (to != null) && to.equals(multiple.findPropertyValue("name"))) {
            return true;
          }
        }
      }
    }
    return false;
  }


  /*----------------------------------------------------------------------------*
   * Column storage definition conversion                                        *
   *----------------------------------------------------------------------------*/

  public static String storageModeName (int mode) {
    String str = "Normal";
    // Code 3 is Partial and 2 is Array; every other code, including 1, reads as Normal.
    switch (mode) {
      case 3: {
        str = "Partial";
        break;
      }
      case 2: {
        str = "Array";
        break;
      }
      default : {
        str = "Normal";
      }
    }
    return str;
  }


  public static int storageModeCode (String modeText) {
    // Unknown or null text gives 0, so storageModeCode(storageModeName(1)) is 0, not 1.
    int code = 0;
    if ("Normal".equals(modeText)) {
      code = 0;
    }
    else if ("Partial".equals(modeText)) {
      code = 3;
    }
    else if ("Array".equals(modeText)) {
      code = 2;
    }
    return code;
  }


  /**
   * Returns the unique fully-qualified name of the given column.
   * Format is <code>&lt;table-name&gt;:&lt;column-name&gt;</code>
   */
  public static String qualifiedName (Column col) {
    // A null column gives null, and a column without a parent keeps its bare name; otherwise table
    // "orders" and column "id" give "orders:id".
    String name = null;
    if (col != null) {
      name = col.getName();
      ModelParent pm = col.getParent();
      if (pm != null) {
        name = pm.getName() + ":" + name;
      }
    }
    return name;
  }


  /**
   * Returns the unique fully-qualified name of the given column element.
   * Format is <code>&lt;table-name&gt;:&lt;column-name&gt;</code>
   */
  public static String qualifiedName (ColumnElement col) {
    // Same rule as the Column overload.
    String name = null;
    if (col != null) {
      name = col.getName();
      ModelParent pm = col.getParent();
      if (pm != null) {
        name = pm.getName() + ":" + name;
      }
    }
    return name;
  }


  public static String nameIfPresent(Column col) {
    // An empty generator name counts as absent; col must be non-null.
    String generator = col.getIdGenerator();
    if (generator != null && generator.length() > 0) {
      return generator;
    }
    return null;
  }



  public static String nameIfPresent(ColumnElement col) {
    String generator = col.getIdGenerator();
    if (generator != null && generator.length() > 0) {
      return generator;
    }
    return null;
  }

  /*----------------------------------------------------------------------------*
   * Column index format definition                                              *
   *----------------------------------------------------------------------------*/


  /**
   * Get the display name of the index type, "Unspecified" for unknown types
   */
  public static String indexKindName (IndexElement ix) {
    return indexTypeName(ix.getIndexType());
  }


  public static String indexTypeName(int type) {
    String str = "Unspecified";
    // 1 is Clustered and 2 Non-clustered; any other value, 0 included, is Unspecified.
    switch (type) {
      case 1: {
        str = "Clustered";
        break;
      }
      case 2: {
        str = "Non-clustered";
        break;
      }
      default : {
        str = "Unspecified";
      }
    }
    return str;
  }


  public static int indexTypeCode(String typeText) {
    // Text not listed, including null, gives 0, which is Unspecified, so
    // indexTypeName(indexTypeCode(x)) always returns one of the three labels.
    int code = 0;
    if ("Clustered".equals(typeText)) {
      code = 1;
    }
    else if ("Non-clustered".equals(typeText)) {
      code = 2;
    }
    else if ("Unspecified".equals(typeText)) {
      code = 0;
    }
    return code;
  }


}
