package app.preview;

/**
  *  Repaint task to submit in AWT Event Queue.
  */
class RepaintTask2 implements Runnable {

  private final PreviewPanel2 panel;

  RepaintTask2(PreviewPanel2 panel) {
    this.panel = panel;
  }

  /**
   * Repaints the panel; it is posted with invokeLater so the repaint runs on the event dispatch
   * thread.
   */
  public void run() {
    panel.repaint();
  }

} // class RepaintTask2
