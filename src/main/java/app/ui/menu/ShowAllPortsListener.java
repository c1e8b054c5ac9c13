/*
 * Shows every port collected when the port submenu was built. On each click it copies the stored
 * list into a typed array and passes that array to selectPorts.
 */
package app.ui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import app.model.ModelElement3;

class ShowAllPortsListener implements ActionListener
{
    final AbstractPortMenu builder;
    private ArrayList ports;

    ShowAllPortsListener(AbstractPortMenu builder, ArrayList ports)
    {
        this.builder = builder;
        this.ports = ports;
    }

    public void actionPerformed(ActionEvent evt)
    {
        ModelElement3[] selectedPorts =
            (ModelElement3[]) ports.toArray(new ModelElement3[ports.size()]);
        builder.selectPorts(selectedPorts);
    }
}
