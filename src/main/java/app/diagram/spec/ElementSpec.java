/*
 * A container that also exposes its array of entry specs.
 */
package app.diagram.spec;

import app.diagram.model3.Container2;

public interface ElementSpec extends Container2 {

  public EntrySpec[] getEntries();

}
