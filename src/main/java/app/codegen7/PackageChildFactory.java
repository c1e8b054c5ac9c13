/*
 * Adds package lookup and creation to class lookup and creation.
 */
package app.codegen7;

import app.model.ModelElement3;

interface PackageChildFactory
    extends ChildFactory
{

    public abstract ModelElement3 createPackage();

    public abstract ModelElement3 findPackage(String name);
}
