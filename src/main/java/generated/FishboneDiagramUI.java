package generated;

import app.diagram.Diagram2;
import app.model.ModelElement3;
import app2.model.Problem;

/**
 * A fishbone (cause and effect) diagram: the problem it analyses is the "FishboneDiagramModel"
 * element under its root element.
 */
public interface FishboneDiagramUI extends Diagram2 {

    /** The diagram's problem under the root, or null (create is not acted on here). */
    default Problem findProblem(boolean create, ModelElement3 root) {
        ModelElement3[] problems = root == null ? null : root.toChildrenArray("FishboneDiagramModel");
        return problems != null && problems.length > 0 && problems[0] instanceof Problem ? (Problem) problems[0] : null;
    }
}
