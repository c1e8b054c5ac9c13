package generated;

import app.diagram.Diagram2;

/**
 * A form diagram (a screen of a form that a task shows): its form type tells a user form (1)
 * from the others.
 */
public interface PcFile extends Diagram2 {

    int getFormType();
}
