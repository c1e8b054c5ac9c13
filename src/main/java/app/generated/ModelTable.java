package app.generated;

import app.diagram.Diagram2;

/** A diagram of enterprise architecture forms. */
public interface ModelTable extends Diagram2 {
}
