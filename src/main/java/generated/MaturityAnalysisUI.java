package generated;

import app.diagram.Diagram2;

/**
 * A maturity analysis diagram.
 */
public interface MaturityAnalysisUI extends Diagram2 {
}
