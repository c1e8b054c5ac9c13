package app.preview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionListener for preview controls.
  */
class ControlActionListener implements ActionListener {

  private final PreviewCard host;
  private final PreviewSection owner;

    /**
     * @param host    The PreviewCard host.
     * @param owner   The PreviewSection owner.
     */
  ControlActionListener(PreviewCard host, PreviewSection owner) {
    this.host = host;
    this.owner = owner;
  }

  /**
   * Invoked when an action occurs.
   */
  public void actionPerformed(ActionEvent e) {
    // Passes an extra true to the four-argument renderNode, which the resize path does not. The
    // preview node, key and auto-refresh setting are read from the host at click time.
    host.renderNode(host.node, host.key, host.autoRefresh, true);
  }

} // class ControlActionListener
