/*
 * Holds the version string that ProjectFile writes into saved projects and compares against on
 * load.
 */
package app.persistence;

public interface VersionConstants {

  public static final String VERSION = "20060808";
}
