/*
 * Parses a diagram id and a boolean flag from the incoming data and hands them to a
 * ModelOperationTask queued on the Swing event thread, then replies straight away with no payload.
 */
package app.command;

import javax.swing.SwingUtilities;

import app.command.args.FieldCodec;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/**
 * Command to activate diagram defined by id
 */
public class ActivateDiagramCommand implements CommandProcessor2 {

    public static final String ID = "ACTIVATE_DIAGRAM";

    /**
     * {@inheritDoc}
     */
    public String getKey() {
        return ID;
    }

    /**
     * {@inheritDoc}
     */
    public String process(Command command) {
        command.onSent();
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public void handleResponse(Command command, String response) {
        command.onAcknowledged();
    }

    /**
     * {@inheritDoc}
     */
    public void execute(Session session, String data, String requestKey) {
        StringBuffer sb = new StringBuffer(data);
        // Data is "id;flag", so "12;t" gives id 12 and activate true; any flag other than "t",
        // including a missing one, reads as false, while a missing or non-numeric id makes
        // parseInt throw.
        int id = Integer.parseInt(FieldCodec.nextToken(sb));
        boolean activate = FieldCodec.isTrue(FieldCodec.nextToken(sb));
        // invokeLater only queues the task, so the reply below is sent before the task has run.
        SwingUtilities.invokeLater(new ModelOperationTask(this, id, activate));
        session.sendResponse(requestKey, null);
    }
}
