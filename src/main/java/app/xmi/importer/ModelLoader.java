package app.xmi.importer;

import java.io.File;

import app.model.ModelElement3;

/**
 * Interface to be implemented by loaders of models from xmi files.
 *
 */
public interface ModelLoader
{
    /**
     * Loads the models held in the given XMI files.
     */
    ModelElement3[] loadModels(File[] xmiFiles);

}
