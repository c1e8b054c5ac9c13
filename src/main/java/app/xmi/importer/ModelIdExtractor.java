package app.xmi.importer;

import app.model.ModelElement3;

/**
 * Extracts the id of a ModelElement3.
 */
public class ModelIdExtractor implements IdExtractor
{

    public String extractId(Object modelItem)
    {
        return ((ModelElement3)modelItem).getId();
    }

}
