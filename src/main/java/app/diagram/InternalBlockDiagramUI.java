package app.diagram;

/**
 * A SysML internal block diagram, which draws the ports and properties of its block.
 */
public interface InternalBlockDiagramUI extends Diagram2 {
}
