package app.teamwork2;

import app.vcs.model.RemoteItem;

/**
 * What a kind of repository server says of itself: the branch a remote item stands for, and the
 * name of the server kind.
 */
public interface BranchNameResolver {

    String getBranchName(RemoteItem item);

    String getServerType();
}
