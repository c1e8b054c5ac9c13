package app.checkin;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Results sorted by change group: the model elements' (added, deleted, modified), the diagrams'
 * (ignored, unchanged, conflicted: added, removed, modified) and the diagram elements' (renamed,
 * missing, moved: added, removed, modified), as the writers fill them and the model loader reads them.
 */
public class ChangeBuckets {
    public final Collection modified = new ArrayList();
    public final Collection added = new ArrayList();
    public final Collection deleted = new ArrayList();
    public final Collection ignored = new ArrayList();
    public final Collection unchanged = new ArrayList();
    public final Collection conflicted = new ArrayList();
    public final Collection renamed = new ArrayList();
    public final Collection missing = new ArrayList();
    public final Collection moved = new ArrayList();
}
