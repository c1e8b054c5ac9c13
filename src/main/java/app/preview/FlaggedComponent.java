package app.preview;

import javax.swing.JComponent;

/**
  * Base component carrying a boolean flag.
  */
public abstract class FlaggedComponent extends JComponent {

  /**
   * When true, PreviewPanel2 draws its diagram; when false, it shows the placeholder text.
   */
  protected boolean flag = false;

  public void setFlag(boolean flag) {
    this.flag = flag;
  }

  public boolean getFlag() {
    return this.flag;
  }

} // class FlaggedComponent
