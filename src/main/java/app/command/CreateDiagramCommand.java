/*
 * Creates diagrams in both directions of a session. Outgoing, process writes a
 * CreateDiagramEvent's name, type and scale as the request, and handleResponse copies the three
 * integers sent back onto that event before acknowledging it. Incoming, execute parses four
 * integers and chooses a model factory from the second. It then has the shared DiagramManager
 * create the diagram and replies with the returned id and a t/f flag.
 */
package app.command;

import app.command.args.FieldCodec;
import app.core2.AppContext;
import app.diagram9.DefaultModelFactory;
import app.diagram9.DiagramManager;
import app.diagram9.LookupModelFactory;
import app.diagram9.ModelFactory;
import app.events3.CreateDiagramEvent;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/**
 * Command to create a new diagram
 */
public class CreateDiagramCommand implements CommandProcessor2 {

    public static final String ID = "CREATE_DIAGRAM";

    public String getKey() {
        return ID;
    }

    /**
     * {@inheritDoc}
     */
    public String process(Command command) {
        CreateDiagramEvent event = (CreateDiagramEvent) command;
        // The request is "name;type;scale%;", where scale is multiplied by 100 and truncated, so a
        // scale of 1.255 sends 125.
        String result = event.getName() + ";" + event.getDiagramType() + ";" + String.valueOf((int) (event.getScale() * 100.0)) + ";";
        command.onSent();
        return result;
    }

    /**
     * {@inheritDoc}
     */
    public void handleResponse(Command command, String response) {
        StringBuffer sb = new StringBuffer(response);
        // The reply must hold three integers "id;a;b"; a goes to setX and b to setY, so "7;100;3"
        // sets id 7, X 100 and Y 3. A short or non-numeric reply throws before onAcknowledged.
        int assignedId = Integer.parseInt(FieldCodec.nextToken(sb));
        int scale = Integer.parseInt(FieldCodec.nextToken(sb));
        int numChildren = Integer.parseInt(FieldCodec.nextToken(sb));
        CreateDiagramEvent event = (CreateDiagramEvent) command;
        event.setDiagramId(assignedId);
        event.setX(scale);
        event.setY(numChildren);
        command.onAcknowledged();
    }

    /**
     * {@inheritDoc}
     */
    public void execute(Session session, String data, String requestKey) {
        ModelFactory modelFactory;
        StringBuffer sb = new StringBuffer(data);
        int diagramId = Integer.parseInt(FieldCodec.nextToken(sb));
        int width = Integer.parseInt(FieldCodec.nextToken(sb));
        int scale = Integer.parseInt(FieldCodec.nextToken(sb));
        int numChildren = Integer.parseInt(FieldCodec.nextToken(sb));
        // Type 40 is passed to createDiagram whenever one of the fixed factories below is picked.
        int diagramType = 40;

        // Check type to determine specialized model node the diagram wraps
        if (width == 40) {
            modelFactory = new DefaultModelFactory(null);
        } else if (width == 32) {
            modelFactory = new DefaultModelFactory("UseCase");
        } else if (width == 31) {
            modelFactory = new DefaultModelFactory("Actor");
        } else if (width == 33) {
            modelFactory = new DefaultModelFactory("Requirement");
        } else if (width == 34) {
            modelFactory = new DefaultModelFactory("Glossary");
        } else if (width == 43) {
            modelFactory = new DefaultModelFactory("BusinessRule");
        } else {
            // Any other code becomes the diagram type itself: 55 gives a LookupModelFactory and
            // type 55, while 32 gives the "UseCase" factory with the type left at 40.
            modelFactory = new LookupModelFactory();
            diagramType = width;
        }

        DiagramManager tm = AppContext.getInstance().getCache();
        // The one-element array, false to start, lets createDiagram return a flag alongside the id
        // string.
        boolean isNew[] = new boolean[1];
        String createDiagramId = tm.createDiagram(diagramType, diagramId, scale, numChildren, isNew, modelFactory);
        // booleanToString writes the flag as "t" or "f", so the reply reads "<id>;t" or "<id>;f".
        session.sendResponse(requestKey, createDiagramId + ";" + FieldCodec.booleanToString(isNew[0]));
    }
}
