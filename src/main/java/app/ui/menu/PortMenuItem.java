/*
 * A menu item for one port, with the port icon and the port's nickname as its label. When the
 * nickname is null or empty, the label is the translated word Unnamed in angle brackets.
 */
package app.ui.menu;

import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.altalix.IconLoader;

class PortMenuItem extends JMenuItem
{
    private ModelElement3 port;
    final AbstractPortMenu builder;

    final ModelElement3 getPort() { return port; }

    PortMenuItem(AbstractPortMenu builder, ActionListener listener,
            ModelElement3 port)
    {
        this.builder = builder;
        // The listener is passed in so that every item of one menu shares the same
        // PortItemListener, which reads the port back through getPort.
        addActionListener(listener);
        this.port = port;
        setIcon(IconLoader.loadIcon("icons/JALTATOR/diagram/Port.png"));
        String nickname = this.port.getNickname();
        if (nickname == null || nickname.length() == 0)
        {
            final String TEXT_UNNAMED = '<'
                + LanguageManager.getInstance().translate("Unnamed") + '>';
            nickname = TEXT_UNNAMED;
        }
        setText(nickname);
    }
}
