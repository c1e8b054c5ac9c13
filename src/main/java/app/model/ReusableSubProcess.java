package app.model;

/**
 * A reusable sub-process of a business process: the process it runs and the diagram that shows it.
 */
public interface ReusableSubProcess extends ModelElement3 {

    Activity getProcessRef();

    void setProcessRef(Activity process);

    default Activity getProcess() {
        return getProcessRef();
    }

    void setDiagramRefId(String diagramId);
}
