/*
 * Single-step diagram work that runs against a supplied importer.
 */
package app.containment;

import app.model.keys.VisualUmlImporter;

public interface DiagramAction {

  public void perform(VisualUmlImporter importer);

}
