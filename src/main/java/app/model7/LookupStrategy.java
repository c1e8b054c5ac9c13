/*
 * One attempt to resolve a definition against a single diagram model; ElementFinder calls it once
 * per diagram kind, so at most twice.
 */
package app.model7;

import app.archive.ArchiveWriter;
import app.diagram.DiagramModel;
import app.checkin.DiagramElementSet;
import app.model.ModelDefinition;

interface LookupStrategy {

    public ModelDefinition lookup(
            ArchiveWriter archive,
            DiagramModel model,
            DiagramElementSet elements);
}
