package v.vcs;

import app.vcs.model.AbstractItem;

/**
 * A repository entry that holds a plain resource (a file that is not a project); subclasses supply
 * equals and isActive.
 */
public abstract class ResourceItem extends AbstractItem {
}
