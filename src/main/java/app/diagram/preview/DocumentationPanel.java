/*
 * Read-only, word-wrapped text view that shows the documentation of either a whole diagram or a
 * single diagram element. A scroll pane hosts the text area. Each show method replaces the whole
 * text, and a null argument clears it to empty.
 */
package app.diagram.preview;

import java.awt.BorderLayout;
import java.awt.Graphics;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import app.docs.DocumentationUtils;
import app.model.ModelElement3;
import app.preview.FlaggedComponent;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;

public class DocumentationPanel extends FlaggedComponent
{
   private JTextArea textArea = new JTextArea();
   private JScrollPane scrollPane = new JScrollPane();

   public DocumentationPanel()
   {
      initLayout();
   }

   private void initLayout()
   {
      scrollPane.getViewport().add(textArea);
      setLayout(new BorderLayout());
      add(scrollPane, BorderLayout.CENTER);
      textArea.setEditable(false);
      // Keeps disabled text in the normal foreground colour, so the text stays readable if the
      // area is disabled.
      textArea.setDisabledTextColor(textArea.getForeground());

      textArea.setLineWrap(true);
      textArea.setWrapStyleWord(true);
   }

   public void showDescription(Diagram2 diagram2)
   {
      if(diagram2!=null)
        textArea.setText(DocumentationUtils.getDocumentation(diagram2));
      else
        textArea.setText("");
   }


   public void showDocumentation(DiagramElement diagramElement)
   {
      if(diagramElement!=null)
      {
         ModelElement3 modelElement3 = diagramElement.getModelElement();
         // The text is read as a string from the documentation property of the model element
         // behind the diagram element, not from the diagram element itself.
         String text = modelElement3.getModelPropertyAsString("documentation");
         textArea.setText(text);
      }
      else
      {
        textArea.setText("");
      }
   }

   @Override
   public void paint(Graphics g)
   {
      super.paint(g);
   }
}
