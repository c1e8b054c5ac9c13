/*
 * UI contract: load a user's LinkInfo model, set it, expose component.
 */
package app.svn3;

import java.awt.Component;

import v.nodes2.LinkInfo;

public interface RepositoryView {

  public LinkInfo loadModel(String userId);
  public void setModel(LinkInfo model);
  
  public Component getView();
}
