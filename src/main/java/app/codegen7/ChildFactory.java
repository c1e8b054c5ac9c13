/*
 * Declares how class model elements are found by name and created.
 */
package app.codegen7;

import app.model.ModelElement3;

interface ChildFactory
{
    public abstract ModelElement3 createClass();

    public abstract ModelElement3 findClass(String name);
}
