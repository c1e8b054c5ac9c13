/*
 * Receives the revision table model and the selected row indices after a selection change.
 */
package app.checkout;

import app.branch.RevisionTableModel3;

interface SelectionHandler {	void onSelectionChanged(RevisionTableModel3 i_content, int[] i_selected);}
