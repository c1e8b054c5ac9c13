/*
 * Panel that holds a single BasePanel editor filling the whole panel through BorderLayout. Its
 * view is made non-focusable and transparent, and its border is hidden. setModel swaps in a new
 * editor built on a ConflictHandler for the given model. The minimum size stays fixed at the
 * preferred size of a four-row text area.
 */
package app.conflict;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JTextArea;

import app.text.BasePanel;
import app.editor.ui.ConflictHandler;
import docx.engine.HtmlParserOptions;
import docx.parser.HtmlParserCallback;
import app.project.Project2;

class EditorPanel extends JPanel {

  final private PropertyConflictPanel owner;
  
  private BasePanel editor;
  private Dimension minimumSize;

  public EditorPanel(PropertyConflictPanel owner) {
    super();
    
    this.owner = owner;
    
    // Computed once from a 4-row, 1-column text area, so the minimum height fits about four lines
    // in the current font whatever the editor holds.
    minimumSize = new JTextArea(4, 1).getPreferredSize();
    
    editor = new BasePanel(new HtmlParserCallback(), new HtmlParserOptions());
    
    editor.getView().setFocusable(false);
    editor.getView().setOpaque(false);
    
    editor.setBorderVisible(false);
    
    this.setLayout(new BorderLayout());
    this.add(editor, BorderLayout.CENTER);
  }

  public void setText(String text) {
    editor.setText(text);
  }

  public Dimension getMinimumSize() {
    return minimumSize;
  }

  /**
   * A null model leaves the current editor in place. Text set on the old editor is not copied to
   * the new one, so call setText again after this.
   */
  public void setModel(Project2 model) {
    if (model != null) {
      // Removes the old editor first so only the new one occupies the centre region.
      this.removeAll();

      editor = new BasePanel(new ConflictHandler(model), new HtmlParserOptions());
      
      editor.getView().setFocusable(false);
      editor.getView().setOpaque(false);
      
      editor.setBorderVisible(false);
      
      this.setLayout(new BorderLayout());
      this.add(editor, BorderLayout.CENTER);
    }
  }
}
