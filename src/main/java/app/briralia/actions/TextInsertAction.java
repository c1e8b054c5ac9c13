package app.briralia.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import app.project.Project2;
import app.naming.CallbackRegistry;
import app.model.ModelElement4;
import app.links.DiagramLinkInfo;
import app.finders.MergeContext;
import app.undo.CountEvent;

/**
 * A base class for actions that insert text into a text component from a diagram.
 */
@Deprecated
public abstract class TextInsertAction implements ActionListener {
  private JTextArea textArea;
  private CountEvent undoManager;
  private Project2 context;
  
  /**
   * Create a new text insert action.
   * @param textArea the text area to insert the text into
   * @param undoManager the undomanager to notify of changes to support undo
   * @param context the project used to name the inserted element
   */
  public TextInsertAction(JTextArea textArea, CountEvent undoManager, Project2 context) {
    this.textArea = textArea;
    this.undoManager = undoManager;
    this.context = context;
  }
  
  /**
   * Create the finder used to select the element whose name is inserted.
   */
  protected abstract MergeContext createFinder();
  
  /**
   * @return the context
   */
  protected final Project2 getContext() {
    return this.context;
  }
  
  /**
   * Action performed - inserts text into the text area
   */
  public void actionPerformed(ActionEvent event) {
    // The finder is created anew on each action, and the dialog is parented to the root window of
    // the text area.
    final ModelElement4[] bozs = 
      MergeContext.selectElements(this.createFinder(), SwingUtilities.getRoot(textArea));
    // A null or empty selection inserts nothing and records no undo edit.
    if (bozs != null && bozs.length > 0) {
      final CountEvent synchable = undoManager;
      // Tracking stays suspended while the text changes, so only the single combined edit is
      // recorded for undo.
      final Object synciter = synchable.suspendTracking();
      try {
        final JTextArea area = textArea;
        // The document and caret are captured before the change so undo can restore both exactly.
        final String oldDocument = area.getText();
        final int oldCaretPosition = area.getCaretPosition();
        final String msgtext = CallbackRegistry.getDisplayName(bozs[0], this.context.getNamingOptions());
        // The encoded name is wrapped in '\2' marker characters on both sides; only the first
        // selected element is used.
        final String textToInsert = '\2' + DiagramLinkInfo.encode(msgtext) + '\2';
        final int selectionStart = area.getSelectionStart();
        final int selectionEnd = area.getSelectionEnd();
        // A non-empty selection is replaced; otherwise the text goes in at the caret.
        if (selectionStart > -1 && selectionEnd > selectionStart) {
          area.replaceRange(textToInsert, selectionStart, selectionEnd);
        } else {
          area.insert(textToInsert, area.getCaretPosition());
        }
        final String newDocument = area.getText();
        final int newCaretPosition = area.getCaretPosition();
        area.setCaretPosition(newCaretPosition);
        // Tracking is restored before adding the edit, so the edit itself is recorded.
        synchable.restoreTracking(synciter);
        undoManager.addEdit(new TextInsertEdit(this, area, oldDocument, oldCaretPosition, newDocument, newCaretPosition, true));
      } finally {
        // Restoring again here also covers the case where the insert throws before the earlier
        // restore.
        synchable.restoreTracking(synciter);
      }
    }
  }
}
