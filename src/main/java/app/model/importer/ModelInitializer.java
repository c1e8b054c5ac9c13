package app.model.importer;

/**
 * Runs a setup step against the importer.
 */
public interface ModelInitializer
{
    void initialize(ModelImporter importer);
}
