package app2.model;

import app.model.ModelElement3;

/** The causes of a fishbone problem, in their order. */
public class CauseList {

    private final ModelElement3[] causes;

    public CauseList(ModelElement3[] causes) {
        this.causes = causes;
    }

    public int metaModelElementCount() {
        return causes.length;
    }

    public Cause[] getCauses() {
        java.util.List<Cause> result = new java.util.ArrayList<Cause>();
        for (ModelElement3 cause : causes) {
            if (cause instanceof Cause) {
                result.add((Cause) cause);
            }
        }
        return result.toArray(new Cause[result.size()]);
    }
}
