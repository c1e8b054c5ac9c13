package app.diagram;

import app.view.DiagramNode;

/**
 * An enterprise architecture (AlvoTor) diagram of the in-memory diagram model: a diagram whose
 * display options say, per element kind, whether its elements show as boxes (2) or as their
 * symbols (3); an option not set is 2.
 */
public class MemoryAlvoTorDiagram extends MemoryDiagram implements AlvoTorDiagramUI {

    /** The diagram type name the tree gives enterprise architecture diagrams. */
    public static final String TYPE = "AlvoTorDiagram";

    public MemoryAlvoTorDiagram() {
        super(TYPE);
    }

    private int option(String name) {
        return props.containsKey(name) ? intValue(name) : 2;
    }

    /** Sets a display option by its name ("showBusinessActorOption", ...). */
    public void setOption(String option, int value) {
        props.put(option, value);
    }

    public void setConnectorMode(int connectorMode) {
        props.put("connectorMode", connectorMode);
    }

    public void rename(String name, Object project) {
        setName(name);
    }

    public DiagramNode[] getDiagramNodes() {
        return getNodes();
    }

    public int getAlvoTorConstraintDisplayOption() {
        return option("showConstraintOption");
    }

    public int getAlvoTorRequirementDisplayOption() {
        return option("showRequirementOption");
    }

    public int getApplicationCollaborationDisplayOption() {
        return option("showApplicationCollaborationOption");
    }

    public int getApplicationComponentDisplayOption() {
        return option("showApplicationComponentOption");
    }

    public int getApplicationEventDisplayOption() {
        return option("showApplicationEventOption");
    }

    public int getApplicationFunctionDisplayOption() {
        return option("showApplicationFunctionOption");
    }

    public int getApplicationInteractionDisplayOption() {
        return option("showApplicationInteractionOption");
    }

    public int getApplicationInterfaceDisplayOption() {
        return option("showApplicationInterfaceOption");
    }

    public int getApplicationProcessDisplayOption() {
        return option("showApplicationProcessOption");
    }

    public int getApplicationServiceDisplayOption() {
        return option("showApplicationServiceOption");
    }

    public int getArtifactDisplayOption() {
        return option("showArtifactOption");
    }

    public int getBusinessActorDisplayOption() {
        return option("showBusinessActorOption");
    }

    public int getBusinessCollaborationDisplayOption() {
        return option("showBusinessCollaborationOption");
    }

    public int getBusinessEventDisplayOption() {
        return option("showBusinessEventOption");
    }

    public int getBusinessFunctionDisplayOption() {
        return option("showBusinessFunctionOption");
    }

    public int getBusinessInteractionDisplayOption() {
        return option("showBusinessInteractionOption");
    }

    public int getBusinessInterfaceDisplayOption() {
        return option("showBusinessInterfaceOption");
    }

    public int getBusinessProcessDisplayOption() {
        return option("showBusinessProcessOption");
    }

    public int getBusinessRoleDisplayOption() {
        return option("showBusinessRoleOption");
    }

    public int getBusinessServiceDisplayOption() {
        return option("showBusinessServiceOption");
    }

    public int getDeviceDisplayOption() {
        return option("showDeviceOption");
    }

    public int getImplementationEventDisplayOption() {
        return option("showImplementationEventOption");
    }

    public int getInfrastructureFunctionDisplayOption() {
        return option("showInfrastructureFunctionOption");
    }

    public int getInfrastructureInterfaceDisplayOption() {
        return option("showInfrastructureInterfaceOption");
    }

    public int getLocationDisplayOption() {
        return option("showLocationOption");
    }

    public int getNodeDisplayOption() {
        return option("showNodeOption");
    }

    public int getSystemSoftwareDisplayOption() {
        return option("showSystemSoftwareOption");
    }

    public int getTechnologyCollaborationDisplayOption() {
        return option("showTechnologyCollaborationOption");
    }

    public int getTechnologyEventDisplayOption() {
        return option("showTechnologyEventOption");
    }

    public int getTechnologyInteractionDisplayOption() {
        return option("showTechnologyInteractionOption");
    }

    public int getTechnologyProcessDisplayOption() {
        return option("showTechnologyProcessOption");
    }

    public int getTechnologyServiceDisplayOption() {
        return option("showTechnologyServiceOption");
    }

    public int getCommunicationPathOption() {
        return option("showCommunicationPathOption");
    }

    public int getNetworkOption() {
        return option("showNetworkOption");
    }

    public int getInfrastructureServiceOption() {
        return option("showInfrastructureServiceOption");
    }
}
