/*
 * Refreshes the merged_rev property on a target's local working file when called. It reads the
 * current property from that file and records the server revision plus one for the source URL via
 * the owner's applyServerVersion. It then writes the result back with storeMergedRevXml.
 */
package app.svn3;

import java.io.File;

import v.nodes2.MergedRevisionStore;
import v.nodes2.RevisionNode;
import app.sync2.RevisionCallback;
import teamwork.ui.ProjectItem;

class MergeRevisionCallback implements RevisionCallback {
  final ProjectItem source;
  /**
   * Forwarded to buildXml as its selected-revision flag; it comes from whether the merge used a
   * selected revision range.
   */
  final boolean keepLocal;
  final BranchMergeChecker owner;

  MergeRevisionCallback(BranchMergeChecker owner, ProjectItem source, boolean sub) {
    this.owner = owner;
    this.source = source;
    this.keepLocal = sub;
  }

  public void onRevisionReady(ProjectItem targetItem) {
    RevisionNode remoteTarget = (RevisionNode) targetItem;
    String localPath = remoteTarget.getLocalPath();
    File localFile = new File(localPath);
    File localFile2 = owner.context.getWorkingFile(localFile, remoteTarget.getName17());
    SvnClient client = owner.context.getSvnClient();
    // The property is read from the working file rather than the URL, so values set there by
    // setMergedRevision but not yet committed are kept.
    String mergedRevs = client.getProperty(localFile2.getAbsolutePath(), "merged_rev");
    MergedRevisionStore store = new MergedRevisionStore();
    store.load(mergedRevs);
    owner.applyServerVersion(store, remoteTarget, ((RevisionNode) source).getInfo().getUrl());
    owner.storeMergedRevXml(store, localFile, remoteTarget, keepLocal);
  }
}
