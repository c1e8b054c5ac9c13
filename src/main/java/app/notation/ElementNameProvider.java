/*
 * Hook that supplies the displayed name of a model element.
 */
package app.notation;

import app.model.ModelElement3;

public interface ElementNameProvider
{
    String nameOf(ModelElement3 element);
}
