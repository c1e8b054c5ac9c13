/*
 * ModelLoader that returns null rather than models for any files.
 */
package app.xmi.importer;

import java.io.File;

import app.model.ModelElement3;

final class EmptyModelFileSource implements ModelLoader
{
    public ModelElement3[] loadModels(File[] files)
    {
        return null;
    }
}
