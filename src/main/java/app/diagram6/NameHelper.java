package app.diagram6;

import app.model.AssociationEnd2;
import app.model.DependencyKind;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.message.LogDispatcher;
import app.report.LogMessage;

public class NameHelper {
  /**
   * Returns an array of length two where the first element is the name without the prefix '+' or '-'
   * and where the second element is the DependencyKind determined from the prefix.
   * @param prefixedName Potentially prefixed name.
   */
  public static Object[] splitPrefix(String prefixedName) {
    // A '-' prefix is stripped, but the kind stays NORMAL, the same as an unprefixed name.
    String name = prefixedName;
    DependencyKind kind = DependencyKind.NORMAL;
    
    if(prefixedName.startsWith("+")) {
      kind = DependencyKind.PLUS;
      name = prefixedName.substring(1);
    }
    else if(prefixedName.startsWith("-")) {
      kind = DependencyKind.NORMAL;
      name = prefixedName.substring(1);
    }

    return new Object[] {name, kind};
  }

  /**
   * Sets the name of the end and the dependency kind given by the name's prefix.
   */
  public static void applyPrefixedName(AssociationEnd2 end, String prefixedName) {
    if(prefixedName == null) {
      return;
    }
    
    String name = prefixedName;
    DependencyKind kind = DependencyKind.NORMAL;
    Object[] parts = NameHelper.splitPrefix(prefixedName);
    
    if(parts != null) {
      name = (String)parts[0];
      kind = (DependencyKind)parts[1];
    }
    
    end.setName(name);
    end.setDependencyKind(kind);
  }

  /**
   * Falls back to the default name of the target when the name is null. Numbers starting at 2 are
   * appended until no other element of the same type has the name. A name that is held only by the
   * target itself is accepted unchanged.
   */
  public static String uniqueName(ModelRepository2 modelRepository, ModelElement3 target, String name) {
    String type = target.getModelType();
    String originalName;
    
    if(name != null) {
      originalName = name;
    }
    else {
      originalName = target.getDefaultName();
    }
    
    int n = 2;
    ModelElement3 existing;
    
    name = originalName;
    
    for(;;) {
      existing = modelRepository.findElement(type, name);
      
      if(existing == null || existing == target) {
        break;
      }
      
      name = originalName + n++;
    }
    
    return name;
  }

  /**
   * Errors are logged at level 4 and warnings at level 3. Both are shown and written to the file.
   */
  public static void logError(String text) {
    log(text, 4);
  }

  public static void logWarning(String text) {
    log(text, 3);
  }

  /** The same operations under the names the shape mappers and the converter call. */
  public static void applyName(AssociationEnd2 end, String prefixedName) {
    applyPrefixedName(end, prefixedName);
  }

  public static void setName(AssociationEnd2 end, String prefixedName) {
    applyPrefixedName(end, prefixedName);
  }

  public static String buildName(ModelRepository2 modelRepository, ModelElement3 target, String name) {
    return uniqueName(modelRepository, target, name);
  }

  public static void reportError(String text) {
    logError(text);
  }

  public static void showWarning(String text) {
    logWarning(text);
  }

  /** An invalid connector that the import leaves out. */
  public static void showMessage(String text) {
    logWarning(text);
  }

  private static void log(String text, int level) {
    LogMessage message = new LogMessage();
    
    message.setMessage(text);
    message.setLevel(level);
    message.setShowing(true);
    message.setLogToFile(true);
  
    LogDispatcher dispatcher = LogDispatcher.getInstance();
    
    dispatcher.dispatch(message);
  }
}
