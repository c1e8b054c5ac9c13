/*
 * Shows the single port behind the clicked PortMenuItem: it wraps the port in a one-element array
 * and passes it to AbstractPortMenu.selectPorts through the menu listener's builder.
 */
package app.ui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.ModelElement3;

class PortItemListener implements ActionListener
{
    final PortMenuListener builder;

    PortItemListener(PortMenuListener builder) { this.builder = builder; }

    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();
        ModelElement3[] selectedPorts = new ModelElement3[1];
        PortMenuItem menuItem = (PortMenuItem) source;
        selectedPorts[0] = menuItem.getPort();
        builder.builder.selectPorts(selectedPorts);
    }
}
