/*
 * Declares a single operation, initialize, that takes the ModelImporter as its only input.
 */
package app.model.importer;

import app.alvotor.importer.ModelImporter;

public interface ModelInitializer
{
    void initialize(ModelImporter importer);
}
