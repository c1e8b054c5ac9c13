package generated;

/**
 * A data flow diagram.
 */
public interface DataFlowDiagramUI extends PackageOptions {
}
