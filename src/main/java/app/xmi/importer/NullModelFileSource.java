package app.xmi.importer;

import java.io.File;

import app.model.ModelElement3;

/**
 * ModelLoader which always returns no models.
 */

class NullModelFileSource
        implements ModelLoader
{
    /**
     * Returns null rather than an empty array.
     */
    public ModelElement3[] loadModels(File[] files)
    {
        return null;
    }
}
