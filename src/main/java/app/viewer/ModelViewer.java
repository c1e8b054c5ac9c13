package app.viewer;

import app.diagram.ElementSource;
import app.model.ModelRepository2;
import app.report.export.ModelElementSource;

/**
 * What the text cells of a model link to: the names of the model's elements and glossary terms.
 */
public class ModelViewer {

    /** A fresh source of the repository's element names, so terms added since are found. */
    public static ElementSource getElements(ModelRepository2 repository) {
        return new ModelElementSource(repository);
    }

    public static ElementSource sourceFor(ModelRepository2 repository) {
        return getElements(repository);
    }

    /** Whether the model may be edited: the cells of the story editors follow it. */
    public static boolean stateOf(ModelRepository2 repository) {
        return repository == null || repository.isWritable();
    }
}
