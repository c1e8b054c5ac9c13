/*
 * License label for clipart that has no License line; such list cells get a red border.
 */
package app.clipart;

public interface LicenseConstants
{

  public final static String NO_LICENSE_TEXT = "NO LICENSE";
}
