/*
 * A unit of import work that runs later, given the importer. ImportContext runs these in the order
 * they were added.
 */
package app.importer3;

public interface ImportStep {
  public void execute(XpdlImporter importer);
}
