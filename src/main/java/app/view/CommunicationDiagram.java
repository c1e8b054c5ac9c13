package app.view;

import app.diagram.Diagram2;

/** A communication diagram. */
public interface CommunicationDiagram extends Diagram2 {

    /** Sets the diagram's flag (whether its messages are numbered as it is drawn) and hands the diagram on. */
    default CommunicationDiagram setFlag(boolean flag) {
        setFlag("flag", flag);
        return this;
    }
}
