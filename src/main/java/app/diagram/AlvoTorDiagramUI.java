package app.diagram;

import app.view.DiagramNode;

/**
 * An ArchiMate (AlvoTor) diagram: how each of its element kinds is shown, as a diagram-wide
 * display option (2 shows the element as a box, 3 as its symbol) that the element's own
 * "Follow Diagram" choice takes. The view exporter reads the same settings under the shorter
 * getXxxOption names.
 */
public interface AlvoTorDiagramUI extends Diagram2 {

    int getAlvoTorConstraintDisplayOption();
    int getAlvoTorRequirementDisplayOption();
    int getApplicationCollaborationDisplayOption();
    int getApplicationComponentDisplayOption();
    int getApplicationEventDisplayOption();
    int getApplicationFunctionDisplayOption();
    int getApplicationInteractionDisplayOption();
    int getApplicationInterfaceDisplayOption();
    int getApplicationProcessDisplayOption();
    int getApplicationServiceDisplayOption();
    int getArtifactDisplayOption();
    int getBusinessActorDisplayOption();
    int getBusinessCollaborationDisplayOption();
    int getBusinessEventDisplayOption();
    int getBusinessFunctionDisplayOption();
    int getBusinessInteractionDisplayOption();
    int getBusinessInterfaceDisplayOption();
    int getBusinessProcessDisplayOption();
    int getBusinessRoleDisplayOption();
    int getBusinessServiceDisplayOption();
    int getDeviceDisplayOption();
    int getImplementationEventDisplayOption();
    int getInfrastructureFunctionDisplayOption();
    int getInfrastructureInterfaceDisplayOption();
    int getLocationDisplayOption();
    int getNodeDisplayOption();
    int getSystemSoftwareDisplayOption();
    int getTechnologyCollaborationDisplayOption();
    int getTechnologyEventDisplayOption();
    int getTechnologyInteractionDisplayOption();
    int getTechnologyProcessDisplayOption();
    int getTechnologyServiceDisplayOption();

    default int getApplicationCollaborationOption() {
        return getApplicationCollaborationDisplayOption();
    }
    default int getApplicationComponentOption() {
        return getApplicationComponentDisplayOption();
    }
    default int getApplicationEventOption() {
        return getApplicationEventDisplayOption();
    }
    default int getApplicationFunctionOption() {
        return getApplicationFunctionDisplayOption();
    }
    default int getApplicationInteractionOption() {
        return getApplicationInteractionDisplayOption();
    }
    default int getApplicationInterfaceOption() {
        return getApplicationInterfaceDisplayOption();
    }
    default int getApplicationProcessOption() {
        return getApplicationProcessDisplayOption();
    }
    default int getApplicationServiceOption() {
        return getApplicationServiceDisplayOption();
    }
    default int getArtifactOption() {
        return getArtifactDisplayOption();
    }
    default int getBusinessActorOption() {
        return getBusinessActorDisplayOption();
    }
    default int getBusinessCollaborationOption() {
        return getBusinessCollaborationDisplayOption();
    }
    default int getBusinessEventOption() {
        return getBusinessEventDisplayOption();
    }
    default int getBusinessFunctionOption() {
        return getBusinessFunctionDisplayOption();
    }
    default int getBusinessInteractionOption() {
        return getBusinessInteractionDisplayOption();
    }
    default int getBusinessInterfaceOption() {
        return getBusinessInterfaceDisplayOption();
    }
    default int getBusinessProcessOption() {
        return getBusinessProcessDisplayOption();
    }
    default int getBusinessRoleOption() {
        return getBusinessRoleDisplayOption();
    }
    default int getBusinessServiceOption() {
        return getBusinessServiceDisplayOption();
    }
    default int getDeviceOption() {
        return getDeviceDisplayOption();
    }
    default int getImplementationEventOption() {
        return getImplementationEventDisplayOption();
    }
    default int getInfrastructureFunctionOption() {
        return getInfrastructureFunctionDisplayOption();
    }
    default int getInfrastructureInterfaceOption() {
        return getInfrastructureInterfaceDisplayOption();
    }
    default int getLocationOption() {
        return getLocationDisplayOption();
    }
    default int getNodeOption() {
        return getNodeDisplayOption();
    }
    default int getSystemSoftwareOption() {
        return getSystemSoftwareDisplayOption();
    }
    default int getTechnologyCollaborationOption() {
        return getTechnologyCollaborationDisplayOption();
    }
    default int getTechnologyEventOption() {
        return getTechnologyEventDisplayOption();
    }
    default int getTechnologyInteractionOption() {
        return getTechnologyInteractionDisplayOption();
    }
    default int getTechnologyProcessOption() {
        return getTechnologyProcessDisplayOption();
    }
    default int getTechnologyServiceOption() {
        return getTechnologyServiceDisplayOption();
    }
    default int getRequirementOption() {
        return getAlvoTorRequirementDisplayOption();
    }
    default int getConstraintOption() {
        return getAlvoTorConstraintDisplayOption();
    }

    int getCommunicationPathOption();
    int getNetworkOption();
    int getInfrastructureServiceOption();

    void setOption(String option, int value);
    void setConnectorMode(int connectorMode);
    void rename(String name, Object project);
    DiagramNode[] getDiagramNodes();
}
