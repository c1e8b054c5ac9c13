package app.exclusion;

import java.util.ArrayList;
import java.util.List;

import app.ejb.naming.ZenraVoUtil;
import app.model3.Namespace;

/**
 * Finds the code classes that a sync from code leaves out: the EJB-related classes, which their
 * bean handlers sync (as the project sync skips them). check gives the result of one selection.
 */
public class ExclusionChecker {

    private static final ExclusionChecker INSTANCE = new ExclusionChecker(new Namespace[0]);

    private final Namespace[] excluded;

    private ExclusionChecker(Namespace[] excluded) {
        this.excluded = excluded;
    }

    public static ExclusionChecker getInstance() {
        return INSTANCE;
    }

    /** The context is not read; a null or empty selection excludes nothing. */
    public ExclusionChecker check(Object context, Namespace[] classes) {
        List<Namespace> found = new ArrayList<>();
        for (int i = 0, count = classes != null ? classes.length : 0; i < count; i++) {
            if (ZenraVoUtil.getInstance().isEjbRelated(classes[i])) {
                found.add(classes[i]);
            }
        }
        return new ExclusionChecker(found.toArray(new Namespace[found.size()]));
    }

    public Namespace[] getExcluded() {
        return excluded;
    }
}
