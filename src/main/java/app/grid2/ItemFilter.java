/*
 * Declares a single yes-or-no test on a ModelElement3 element.
 */
package app.grid2;

import app.model.ModelElement3;

public abstract interface ItemFilter
{
  public abstract boolean accept(ModelElement3 element);
}
