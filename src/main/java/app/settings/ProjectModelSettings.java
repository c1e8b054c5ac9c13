package app.settings;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.model.ModelMetaInfo;
import app.model.UseCase3;
import app.project.Project2;
import app.records.ResultRecord;
import app.support.ResourceItem;
import app.ui.property.PriorityChoice;

/**
 * The model settings of a project opened on this machine: the priorities High, Medium and Low, the
 * one human resource that works on it (the user signed in to this machine) and the members of the
 * listed use cases.
 */
public class ProjectModelSettings implements ModelSettings {

    private final Project2 project;
    private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);

    public ProjectModelSettings(Project2 project) {
        this.project = project;
    }

    public Project2 getProject() {
        return project;
    }

    public String getPriorityName(int priority) {
        String label = PriorityChoice.labelOf(priority);
        return label == null ? null : LanguageManager.getInstance().translate(label);
    }

    public ResourceItem[] findResources(Component parent, boolean refresh) {
        String user = System.getProperty("user.name");
        return user == null ? null : new ResourceItem[] { new ResourceItem(user) };
    }

    /** No pictures are kept for the resources of this machine. */
    public Object resolve(ResourceItem item, int size) {
        return null;
    }

    /** The members of the project's use cases (deleted ones too with all). */
    public ResultRecord[] loadResults(Component panel, boolean all) {
        List<ResultRecord> records = new ArrayList<>();
        for (ModelElement3 element : project.getRepository().findElementsOfType("UseCase")) {
            UseCase3 useCase = (UseCase3) element;
            if (useCase.isDeleted() && !all) {
                continue;
            }
            ModelMetaInfo members = useCase.getMetaModel(false);
            if (members != null) {
                for (ModelElement3 member : members.toMetaModelElementArray()) {
                    records.add(new ResultRecord(member));
                }
            }
        }
        return records.isEmpty() ? null : records.toArray(new ResultRecord[records.size()]);
    }

    public String getLabel(ResultRecord record, int size) {
        ModelElement3 element = record.getElement();
        String nickname = element.getNickname();
        return nickname != null && nickname.length() > 0 ? nickname : element.getName();
    }

    /**
     * Task pools are kept by the teamwork server that keeps a project; a project opened on this
     * machine has none, so no task pool name is known.
     */
    public String findTaskPoolName(int taskPoolId) {
        return null;
    }

    /** No teamwork server keeps the project, so there is no task pool to link to: the handler is told so. */
    public boolean linkExistingTaskPool(javax.swing.JComponent parent, UseCase3 useCase,
            app.callbacks.TaskCallbackAdapter handler) {
        handler.failed((app.taskpools.TaskPoolCallback) null, new IllegalStateException(LanguageManager.getInstance()
                .translate("Task pools are kept by the teamwork server, and this project is not on one.")));
        return false;
    }

    public boolean createTaskPool(javax.swing.JComponent parent, UseCase3 useCase) {
        javax.swing.JOptionPane.showMessageDialog(parent, LanguageManager.getInstance()
                .translate("Task pools are kept by the teamwork server, and this project is not on one."),
                LanguageManager.getInstance().translate("New Task Pool"), javax.swing.JOptionPane.ERROR_MESSAGE);
        return false;
    }

    public void addListener(PropertyChangeListener listener) {
        listeners.addPropertyChangeListener(listener);
    }

    public void removeListener(PropertyChangeListener listener) {
        listeners.removePropertyChangeListener(listener);
    }

    /** Tells the listeners that a setting changed. */
    public void fireChanged(String name) {
        listeners.firePropertyChange(name, null, name);
    }
}
