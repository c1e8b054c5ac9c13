/*
 * Natural-order comparator on each element's display name, as produced by ElementText.displayName
 * for the project given at construction. Names are cached per instance, so a sort that compares an
 * element many times computes its name once. The cache is never cleared, so a reused instance
 * keeps the names it first saw.
 */
package app.welbeno;

import java.util.HashMap;
import java.util.Map;

import app.project.Project2;
import app.model.ModelElement3;
import app.dialog5.NaturalOrderComparator;

public class CachedTextComparator extends NaturalOrderComparator {
    private Map<ModelElement3, String> textCache;
    private Project2 project;

    public CachedTextComparator(Project2 project) {
        super();
        this.textCache = new HashMap<ModelElement3, String>();
        this.project = project;
    }

    /**
     * containsKey is checked instead of testing get for null, so a null display name is cached too
     * and not recomputed.
     */
    private String cachedText(ModelElement3 element, Project2 project) {
        if (this.textCache.containsKey(element)) {
            return this.textCache.get(element);
        }

        String text = ElementText.displayName(element, project);
        this.textCache.put(element, text);
        return text;
    }

    @Override
    public int compare(Object leftObj, Object rightObj) {
        ModelElement3 left = ElementText.toModelElement(leftObj);
        ModelElement3 right = ElementText.toModelElement(rightObj);

        // Arguments that toModelElement turns into null skip the cache entirely.
        String leftKey = (left == null) ? null : this.cachedText(left, this.project);
        String rightKey = (right == null) ? null : this.cachedText(right, this.project);

        // A missing element or name compares as the empty string, so it sorts with other empty
        // names.
        if (leftKey == null) {
            leftKey = "";
        }

        if (rightKey == null) {
            rightKey = "";
        }

        return super.compare(leftKey, rightKey);
    }
}
