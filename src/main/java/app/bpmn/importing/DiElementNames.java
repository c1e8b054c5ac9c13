/*
 * Qualified diagram element names built from three prefixes: bpmndiPrefix for diagram, plane,
 * shape, edge and label; omgdc for Bounds; omgdi for waypoint and extension.
 */
package app.bpmn.importing;

public class DiElementNames
{
    public final String bpmnDiagram = BpmnNamespaces.bpmndiPrefix + "BPMNDiagram";
    public final String bpmnPlane = BpmnNamespaces.bpmndiPrefix + "BPMNPlane";
    public final String bpmnShape = BpmnNamespaces.bpmndiPrefix + "BPMNShape";
    public final String bpmnEdge = BpmnNamespaces.bpmndiPrefix + "BPMNEdge";
    public final String bpmnLabel = BpmnNamespaces.bpmndiPrefix + "BPMNLabel";
    public final String bounds = BpmnNamespaces.omgdcNamespacePrefix + "Bounds";
    public final String waypoint = BpmnNamespaces.omgdiNamespacePrefix + "waypoint";
    public final String extension = BpmnNamespaces.omgdiNamespacePrefix + "extension";
}
