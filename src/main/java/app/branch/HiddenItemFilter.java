/*
 * Repository tree source that takes the base class folder listings and hides remote items at depth
 * 1 unless told to include them. Both listing methods run through the same filter. The
 * includeHidden flag it reads can be changed with setIncludeHidden between listings. The other
 * overrides offer no repository selection, no item lookups and no actions, and they report the
 * source as not connected.
 */
package app.branch;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

import app.vcs.model.AbstractItem;
import app.vcs.model.NameMatcher;
import app.vcs.model.RemoteItem;
import app.vcs.model.TagItem;
import app.midavex.AbstractRepoSource;
import app.midavex.MidaVex;
import teamwork.update.ProjectContext;

public class HiddenItemFilter extends AbstractRepoSource {
    /**
     * Off by default, so depth-1 remote items stay hidden until setIncludeHidden(true) is called.
     */
    private boolean includeHidden = false;

    public HiddenItemFilter(ProjectContext context) {
        super(context);
    }

    @Override
    public AbstractItem[] getSubFolders(AbstractItem item) {
        return filterVisible(super.getSubFolders(item));
    }

    @Override
    public AbstractItem[] getFoldersOf(NameMatcher an) {
        return filterVisible(super.getFoldersOf(an));
    }

    // Drops items of depth 1 unless hidden items are included; an empty result becomes null.
    private AbstractItem[] filterVisible(AbstractItem[] items) {
        // A null listing passes through as null.
        if (items != null) {
            List list = new ArrayList();
            int length = items.length;
            for (int index = 0; index < length; index++) {
                AbstractItem item = items[index];
                // Items that are not RemoteItem are always kept; a depth-1 remote item, a depth-2
                // remote item and a tag item leave only the last two.
                if (includeHidden || !(item instanceof RemoteItem) || ((RemoteItem) item).getDepth() != 1) {
                    list.add(item);
                }
            }
            if (list.isEmpty()) {
                items = null;
            } else {
                items = (AbstractItem[]) list.toArray(new AbstractItem[list.size()]);
            }
        }

        return items;
    }

    @Override
    public NameMatcher selectRepository(Component component) {
        return null;
    }

    @Override
    public TagItem resolveItem(TagItem item) {
        return null;
    }

    @Override
    public TagItem findItem(NameMatcher path) {
        return null;
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public Action[] getActions(final MidaVex tree, boolean isSource) {
        return null;
    }

    public void setIncludeHidden(boolean include) {
        includeHidden = include;
    }
}
