/*
 * A paragraph that holds one text run from construction; setText replaces that run's text.
 */
package docx.html;

public class TextParagraph extends Paragraph2 {
  private TextRun run = new TextRun();

  public TextParagraph() {
    addChild(run);
  }

  public void setText(String s) {
    run.setText(s);
  }

  public void setBold(boolean b) {
    run.setMultiline(b);
  }
}
