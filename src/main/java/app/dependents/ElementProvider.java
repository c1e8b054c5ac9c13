/*
 * Contract for any source that supplies an array of model elements.
 */
package app.dependents;

import app.model.ModelElement3;

public interface ElementProvider {

  ModelElement3[] getElements();
}
