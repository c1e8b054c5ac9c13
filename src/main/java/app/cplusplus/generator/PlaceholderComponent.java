/*
 * An empty Swing component that adds no drawing or behaviour to JComponent and only keeps a
 * reference to its owning options panel.
 */
package app.cplusplus.generator;

import javax.swing.JComponent;

class PlaceholderComponent extends JComponent {
    /**
     * The serial version UID.
     */
    private static final long serialVersionUID = -1615245986630524432L;

    PlaceholderComponent(CPlusPlusOptionsPanel owner) {
        super();

        this.owner = owner;
    }

    final CPlusPlusOptionsPanel owner;
}
