package app.base3;

/**
 * The code synchronizers' problem log under the name the .NET synchronizer calls it: logElement
 * reports a problem of a model element as CyraVio does.
 */
public abstract class ProblemReporter extends CyraVio {

    private ProblemReporter() {
    }
}
