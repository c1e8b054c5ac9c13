/*
 * Declares the single operation that links an element with a counterpart element.
 */
package app.checkin.serial;

import app.checkin.ModelElement2;

interface ConflictResolver
{
    public void resolve(ModelElement2 anArtifact, ModelElement2 coelement);
}
