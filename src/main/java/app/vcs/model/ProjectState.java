/*
 * Carries one project's update state: its model diff, name, lock flag, revision numbers, a count,
 * and the attached CountHolder and RepoOperation. All fields are stored without checks. getChanges
 * and getVersion are derived from the model and the revisions.
 */
package app.vcs.model;

import app.checkin.DiagramElementSet;

public class ProjectState {
  
  private DiagramElementSet model;
  private String name;
  private boolean locked;
  private int[] revisions;
  private int count;
  private CountHolder handler;
  private RepoOperation callback;
  
  public DiagramElementSet getModel() {
    return model;
  }
  
  public void setModel( DiagramElementSet model ) {
    this.model = model;
  }
  
  public String getName() {
    return name;
  }
  
  public void setName( String name ) {
    this.name = name;
  }
  
  public boolean isLocked() {
    return locked;
  }
  
  public void setLocked( boolean locked ) {
    this.locked = locked;
  }
  
  public int[] getRevisions() {
    return revisions;
  }
  
  public void setRevisions( int[] revisions ) {
    this.revisions = revisions;
  }
  
  public int getCount() {
    return count;
  }
  
  public void setCount( int count ) {
    this.count = count;
  }
  
  public void setHandler( CountHolder handler ) {
    this.handler = handler;
  }
  
  public CountHolder getHandler() {
    return handler;
  }
  
  public RepoOperation getCallback() {
    return callback;
  }
  
  public void setCallback( RepoOperation callback ) {
    this.callback = callback;
  }

  /** The project's model changes. */
  public DiagramElementSet getChanges() {
    return getModel();
  }

  /** The newest of the project's revisions; 0 without any. */
  public int getVersion() {
    // Takes the last element, not the largest. Revisions {3, 5, 9} give 9, {9, 5} give 5, and null
    // or empty gives 0.
    return revisions == null || revisions.length == 0 ? 0 : revisions[revisions.length - 1];
  }
}
