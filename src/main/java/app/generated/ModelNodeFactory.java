package app.generated;

import app.diagram.Diagram2;

/** A diagram of enterprise architecture process steps. */
public interface ModelNodeFactory extends Diagram2 {
}
