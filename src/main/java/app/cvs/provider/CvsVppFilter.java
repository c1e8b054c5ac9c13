/*
 * Tree provider that narrows the inherited name filter to CVS entries relevant to vpp projects.
 * Accepted modules appear under a repository list root.
 */
package app.cvs.provider;

import java.util.List;

import cvs.ui.PerforceTreeProvider;
import ui.midavex.RepositoryListNode;
import ui.midavex.RootNode;

class CvsVppFilter extends PerforceTreeProvider {
    final CvsProvider2 provider;

    CvsVppFilter(CvsProvider2 provider, CvsProvider2 environment) {
        super(environment);
        this.provider = provider;
    }

    /**
     * A name must first pass the superclass check. Names starting "D/" are then kept as they are,
     * while names starting "/" are kept only when parseModuleName yields a non-null path ending in
     * ".vpp". Anything else is rejected.
     */
    @Override
    protected boolean acceptsName(String name) {
        if (!super.acceptsName(name)) {
            return false;
        }
        boolean mode = false;
        if (name.startsWith("D/")) {
            mode = true;
        } else if (name.startsWith("/")) {
            String vppFileFullPath = provider.parseModuleName(name);
            if (vppFileFullPath != null && vppFileFullPath.endsWith(".vpp")) {
                mode = true;
            }
        }
        return mode;
    }

    @Override
    public RootNode createRootNode(List modules) {
        return new RepositoryListNode(modules);
    }
}
