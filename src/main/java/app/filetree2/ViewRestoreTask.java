/*
 * Queued by showItem to end the pending selection and scroll the viewport to the state's saved
 * position.
 */
package app.filetree2;

import java.awt.Point;

import javax.swing.JViewport;

import app.diagram7.TreeState;

class ViewRestoreTask implements Runnable {
  final TreeState state;
  final ProjectPanel2 panel;
  
  ViewRestoreTask(ProjectPanel2 panel, TreeState state) {
  	super();
  	this.panel = panel;
    this.state = state;
  }
  
  public void run() {
  	panel.selection = null;
  	JViewport v = panel.scrollPane.getViewport();
  	// The viewport is laid out first, so the position is applied against its current view size.
  	v.doLayout();
    v.setViewPosition(new Point(state.getViewX(), state.getViewY()));
  }
  
}
