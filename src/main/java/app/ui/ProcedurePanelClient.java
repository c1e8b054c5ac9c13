package app.ui;

/**
 * What hosts a procedure panel: it takes the panel away when the panel's close button is pressed.
 */
public interface ProcedurePanelClient {

    void closeProcedurePanel(ProcedurePanel panel);
}
