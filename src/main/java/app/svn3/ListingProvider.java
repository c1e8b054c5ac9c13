/*
 * Turns the child names listed under a repository URL into tree nodes. Names ending in a slash
 * become FileNode directories, names ending in .vpp (in any case) become RevisionNode, and all
 * others become ProjectNode. Each node gets a ProjectLocation built from the repository label, the
 * parent URL and the name.
 */
package app.svn3;

import java.util.ArrayList;

import v.nodes2.FileNode;
import v.nodes2.ProjectLocation;
import v.nodes2.ProjectNode;
import v.nodes2.RevisionNode;
import v.nodes2.UrlLocation;
import teamwork.ui.NamedItem;
import teamwork.ui.RepositoryNode;

public class ListingProvider {
  private final SvnClient client;

  public ListingProvider(SvnClient svnClient) {
    this.client = svnClient;
  }

  /**
   * Returns null both when the listing fails and when it has no children, so callers never receive
   * an empty array.
   */
  public NamedItem[] listEntries(String userDisplayInfo_baseURL, String userDisplayInfo_repository) {
    String url = userDisplayInfo_baseURL;
    String[] entries = client.listEntries(url);
    if (entries == null) return null;
    ArrayList<NamedItem> items = new ArrayList<NamedItem>();
    for (String child : entries) {
      if (child.endsWith("/")) {
        // The trailing slash is dropped, so models/ becomes models.
        String name = child.substring(0, child.length() - 1);
        items.add(new FileNode(new ProjectLocation(userDisplayInfo_repository, url, name)));
      } else {
        if (child.toLowerCase().endsWith(".vpp")) {
          items.add(new RevisionNode(new ProjectLocation(userDisplayInfo_repository, url, child)));
        } else {
          items.add(new ProjectNode(new ProjectLocation(userDisplayInfo_repository, url, child)));
        }
      }
    }
    return (items.isEmpty() ? null : items.toArray(new NamedItem[items.size()]));
  }

  /**
   * The repository URL is used both as the URL to list and as the repository label of each child.
   */
  public NamedItem[] listEntriesOf(UrlLocation repository) {
    return listEntries(repository.getUrl(), repository.getUrl());
  }

  /**
   * item must be a FileNode; its URL is listed and its repository string is used for the
   * children's locations.
   */
  public NamedItem[] listEntriesOfItem(RepositoryNode item) {
    ProjectLocation info = ((FileNode) item).getInfo();
    String repositoryURL = info.getUrl();
    String displayName = info.getRepository();
    return listEntries(repositoryURL, displayName);
  }
}
