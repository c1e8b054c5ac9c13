/*
 * Runs a ClearCase project merge through the shared merge framework. The inherited merge entry
 * point calls mergeProject, which hands a MergePlanner a RevisionCollector; the collector reads
 * revisions and merge records for the two elements through the owning ClearCaseVcs. Comparison is
 * switched off, and ClearCaseExporter serves as the item factory.
 */
package clearcase;

import app.branch.ProgressHandler;
import app.commit.ItemFactory;
import app.commit.MergePlanner;
import app.commit.ProjectMerger;
import app.vcs.model.CountHolder;
import app.vcs.model.RemoteItem;
import app.vcs.model.RepoOperation;

public class CheckoutOperation extends ProjectMerger {

    final ClearCaseVcs provider;

    public CheckoutOperation(ClearCaseVcs provider) {
        this.provider = provider;
    }

    @Override
    protected ItemFactory createComparator() {
        return new ClearCaseExporter(provider);
    }

    @Override
    protected boolean isCompareEnabled() {
        return false;
    }

    @Override
    protected RepoOperation mergeProject(RemoteItem element, RemoteItem elementRef, CountHolder counts, ProgressHandler progress) {
        MergePlanner planner = new MergePlanner();
        planner.setProgress(progress);
        // The collector is built on each call, so each merge gets its own temporary directory and
        // property cache.
        return planner.buildMergeResult(counts, new RevisionCollector(this, element, elementRef, counts));
    }
}
