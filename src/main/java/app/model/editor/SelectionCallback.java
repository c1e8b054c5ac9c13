/*
 * Single-method callback taking a project name and a revision item.
 */
package app.model.editor;

import app.checkin.serial.RevisionItem2;

public interface SelectionCallback {
   public void accept(final String projectName, final RevisionItem2 item);
}
