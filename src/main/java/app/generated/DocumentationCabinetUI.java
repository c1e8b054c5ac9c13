package app.generated;

import app.diagram.Diagram2;

/** A diagram of enterprise architecture documentation, kept in a cabinet of its content. */
public interface DocumentationCabinetUI extends Diagram2 {
}
