/*
 * Compares two file arrays position by position by absolute path, ignoring case, and reports true
 * when the lengths or any pair differ; the same files in another order count as different. The
 * Object[] variant returns false when the first array is null and casts each element to File.
 */
package app.fileselect;

import java.io.File;

public class FileArrayUtils {
  public static boolean isDifferent(File[] alpha, File[] beta){
    if (alpha.length != beta.length) return true;
    for (int i=0; i<beta.length; ++i){
      if (!alpha[i].getAbsolutePath().equalsIgnoreCase(beta[i].getAbsolutePath()))
        return true;
    }
    return false;
  }
  public static boolean isDifferent(Object[] alpha, Object[] beta){
    if (alpha==null) return false;
    if (alpha.length != beta.length) return true;
    for (int i=0; i<beta.length; ++i){
      if (!((File)alpha[i]).getAbsolutePath().equalsIgnoreCase(((File)beta[i]).getAbsolutePath()))
        return true;
    }
    return false;
  }
}
