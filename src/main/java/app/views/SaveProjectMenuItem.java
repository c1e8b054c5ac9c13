package app.views;

import app.dalvatro.GuardedAction;
import app.project2.SaveProjectAction;

/**
 * File menu item that wraps a SaveProjectAction, which saves the project.
 */
public class SaveProjectMenuItem extends GuardedAction {
  public SaveProjectMenuItem() {
    super(new SaveProjectAction());
  }
}
