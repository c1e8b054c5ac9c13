package app2;

import java.awt.Component;

import app.merge.ElementMerger;
import app.model.ModelElement3;
import app.project.Project2;

/**
 * The workspace commands of the model tree's merge items, which ElementMerger carries out.
 */
public final class Workspace2 {

    private Workspace2() {
    }

    public static void mergeToElement(Project2 project, Component parent, ModelElement3[] elements) {
        ElementMerger.mergeToElement(project, parent, elements);
    }

    public static void mergeFromOthers(Project2 project, Component parent, ModelElement3 target) {
        ElementMerger.mergeFromOthers(project, parent, target);
    }
}
