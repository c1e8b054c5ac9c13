package app.messages;

import app.report.ImportError;
import app.xml.XmlElement;

/**
 * A problem an import, export or check met on a diagram (or a process) as a whole: the diagram,
 * where it lives, the level (2 a warning, 4 an error), the text and the XML node concerned.
 */
public class DiagramError extends ImportError {

    public DiagramError(Object diagram, Object owner, int level, String message, XmlElement node) {
        super(diagram, owner, level, message, node);
    }
}
