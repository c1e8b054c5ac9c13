package app.preview;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/**
  * ComponentListener to refresh the preview when it is resized.
  */
class ResizeListener implements ComponentListener {

  private final PreviewCard host;
  private final PreviewSection owner;

    /**
     * @param host    The PreviewCard host.
     * @param owner   The PreviewSection owner.
     */
  ResizeListener(PreviewCard host, PreviewSection owner) {
    this.host = host;
    this.owner = owner;
  }

  /**
   * Invoked when component has been hidden.
   * (Not implemented)
   */
  public void componentHidden(ComponentEvent e) {
  }

  /**
   * Invoked when component has been moved.
   * (Not implemented)
   */
  public void componentMoved(ComponentEvent e) {
  }

  /**
   * Invoked when component has been resized.
   */
  public void componentResized(ComponentEvent e) {
    // Re-renders with the host's current node, key and auto-refresh setting on every resize, using
    // the three-argument renderNode without the extra flag that control actions pass.
    host.renderNode(host.node, host.key, host.autoRefresh);
  }

  /**
   * Invoked when component has been shown.
   * (Not implemented)
   */
  public void componentShown(ComponentEvent e) {
  }

} // class ResizeListener
