/*
 * Routes the panel's mouse events back to the panel: a click goes to handleClick, which opens a
 * view on a double-click, and leaving the panel clears the highlighted link.
 */
package attributelink.view;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class AttributeLinkMouseListener extends MouseAdapter {
    final AttributeLinkPanel attrLinkPanel;

    AttributeLinkMouseListener(AttributeLinkPanel attributeLinkPanel) {
        this.attrLinkPanel = attributeLinkPanel;
    }

    @Override
    public void mouseClicked(MouseEvent me) {
        attrLinkPanel.handleClick(me);
    }

    @Override
    public void mouseExited(MouseEvent me) {
        attrLinkPanel.clearHighlight();
    }
}
