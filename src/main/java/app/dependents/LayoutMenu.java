/*
 * Builds the Layout menu for a diagram with translated labels; every item sends its action command
 * to one shared listener. When the diagram has a remembered layout style, a leading item reruns
 * it, followed by a separator. Next come routing and full-layout items, a separator, the
 * StyleNames submenu and a customized-layout item.
 */
package app.dependents;

import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import app.diagram.Diagram2;
import app.i18n.LanguageManager;
import app.altalix.Icons;
import app.ui.menu.StyleNames;

public class LayoutMenu extends JMenu {

  public LayoutMenu(final Diagram2 diagram, final ActionListener listener) {
    super();

    LanguageManager lm = LanguageManager.getInstance();
    this.setText(lm.translate("Layout"));
    this.setIcon(Icons.LAYOUT);


    char layout = Diagram2.getLastLayoutStyle(diagram);
    // '?' means the diagram has no remembered layout style, so no rerun item is added.
    if (layout!='?') {
      JMenuItem lastLayoutItem = new JMenuItem(
              new StringBuffer(lm.translate("Run Last Layout Style - ")).
              append(StyleNames.getDisplayName(layout, lm)).toString(), Icons.LAYOUT);
      lastLayoutItem.setActionCommand(StyleNames.getCommand(layout));
      lastLayoutItem.addActionListener(listener);
      this.add(lastLayoutItem);
      this.addSeparator();
    }

    JMenuItem layoutItem = new JMenuItem(lm.translate("Layout Diagram"), Icons.LAYOUT);
    // The listener tells the items apart only by these command strings, so they must match what
    // the listener checks.
    layoutItem.setActionCommand("5hrLyt");
    layoutItem.addActionListener(listener);

    JMenuItem routeConnectorsItem = new JMenuItem(
            lm.translate("Route Connectors"), Icons.LAYOUT);
    routeConnectorsItem.setActionCommand("aRtCnOrt");
    routeConnectorsItem.addActionListener(listener);

    JMenuItem customLayoutItem = new JMenuItem(lm.translate("Customized..."), Icons.LAYOUT);
    customLayoutItem.setActionCommand("4cstLyt");
    customLayoutItem.addActionListener(listener);

    // Items are added in a different order than they are built: routing comes before the full
    // layout.
    this.add(routeConnectorsItem);
    this.add(layoutItem);
    this.addSeparator();
    this.add(new StyleNames(diagram, listener));
    this.add(customLayoutItem);

  }
}
