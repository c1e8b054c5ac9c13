package app.editor;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import app.actions.ActionRouter;
import app.dependents.EditorState;
import app.diagram.Diagram2;
import app.follow.SelectionState;
import app.host.PanelHost;
import app.i18n.Translator;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.UseCase3;
import app.project.Project2;
import app.usecase.UseCaseEntry;
import app.workspace.ProjectContext;

/**
 * What the editors of a use case ask of it: whether it may be edited, and whether it is of a kind
 * that a stereotype (such as "Context") names. An instance is the editor of one use case beside the
 * use case list: its name and description, written back to the use case when flushed, and its
 * listeners (getEvents) told when the name or the description changed.
 */
public final class EditorUtil extends JPanel {

    private static final String DESCRIPTION_KEY = "useCaseEditorDescriptionCaret";

    private final ProjectContext context;
    private final UseCase3 useCase;
    private final Diagram2 diagram;
    private final PanelHost host;
    private final ModelRepository2 model;
    private final boolean embedded;
    private final List<CurvePersistence> events = new ArrayList<CurvePersistence>();
    private final JTextField nameField = new JTextField();
    private final JTextArea descriptionArea = new JTextArea();
    private final JLabel titleLabel = new JLabel();
    private boolean editable = true;
    private boolean locked;
    private boolean initialized;
    private boolean open;
    private String filter;

    public EditorUtil(ProjectContext context, UseCase3 useCase, Diagram2 diagram, PanelHost host,
            ModelRepository2 model, EditorState state, boolean embedded) {
        super(new BorderLayout());
        this.context = context;
        this.useCase = useCase;
        this.diagram = diagram;
        this.host = host;
        this.model = model;
        this.embedded = embedded;
    }

    /**
     * Whether the editor of the element shows it read-only: when the caller asks so, or when its
     * project cannot be edited (read-only, or locked), or there is no element.
     */
    public static boolean isReadOnly(boolean readOnly, ModelElement3 element, Diagram2 diagram, Project2 project) {
        return readOnly || element == null || (project != null && !project.isEditable());
    }

    public static boolean isLocked(boolean readOnly, ModelElement3 element, Diagram2 diagram, Project2 project) {
        return isReadOnly(readOnly, element, diagram, project);
    }

    /** Whether the element has the stereotype of that name. */
    public static boolean hasStereotype(ModelElement3 element, String stereotype) {
        return element != null && element.hasStereotype(stereotype);
    }

    public static boolean isKindOf(ModelElement3 element, String stereotype) {
        return hasStereotype(element, stereotype);
    }

    /** Lays out the name and description fields, once. */
    public void initialize() {
        if (initialized) {
            return;
        }
        initialized = true;
        JPanel form = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(4, 6, 4, 6);
        c.anchor = GridBagConstraints.WEST;
        form.add(new JLabel(Translator.translate("Name")), c);
        c.gridx = 1;
        c.weightx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        form.add(nameField, c);
        c.gridx = 0;
        c.gridy = 1;
        c.weightx = 0;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.NORTHWEST;
        form.add(new JLabel(Translator.translate("Description")), c);
        c.gridx = 1;
        c.weightx = 1;
        c.weighty = 1;
        c.fill = GridBagConstraints.BOTH;
        descriptionArea.setLineWrap(true);
        descriptionArea.setWrapStyleWord(true);
        form.add(new JScrollPane(descriptionArea), c);
        add(titleLabel, BorderLayout.NORTH);
        add(form, BorderLayout.CENTER);
        reload();
    }

    /** Shows the editor: laid out, filled from the use case, and its fields editable as it allows. */
    public void show() {
        initialize();
        open = true;
        refreshView();
        super.show();
    }

    /** Writes the edits back and stops editing. */
    public void close() {
        flush();
        open = false;
    }

    public void dispose() {
        events.clear();
        removeAll();
        initialized = false;
    }

    /** Fills the fields from the use case. */
    public void reload() {
        nameField.setText(useCase == null ? "" : useCase.getName());
        descriptionArea.setText(useCase == null || useCase.getDescription() == null ? "" : useCase.getDescription());
        descriptionArea.setCaretPosition(0);
        titleLabel.setText(getTitle());
    }

    public void refreshView() {
        boolean canEdit = isEditable();
        nameField.setEditable(canEdit);
        descriptionArea.setEditable(canEdit);
        revalidate();
        repaint();
    }

    public void refresh() {
        reload();
        refreshView();
    }

    public void refreshAfterChange() {
        refresh();
    }

    public void refreshEntry(UseCaseEntry entry) {
        titleLabel.setText(getTitle());
    }

    /**
     * Writes a changed name or description back to the use case, and tells the listeners which
     * of the two changed.
     */
    public void flush() {
        if (useCase == null || !initialized || !isEditable()) {
            return;
        }
        String name = nameField.getText().trim();
        if (name.length() > 0 && !name.equals(useCase.getName())) {
            useCase.setName(name);
            for (CurvePersistence listener : new ArrayList<CurvePersistence>(events)) {
                listener.nameChanged(useCase);
            }
        }
        String text = descriptionArea.getText();
        String old = useCase.getDescription() == null ? "" : useCase.getDescription();
        if (!text.equals(old)) {
            useCase.setDescriptions(text, text, context == null ? null : context.getProject());
            for (CurvePersistence listener : new ArrayList<CurvePersistence>(events)) {
                listener.propertiesChanged(useCase);
            }
        }
    }

    /** Whether a field holds an edit not yet written back. */
    public boolean isDirty() {
        if (useCase == null || !initialized) {
            return false;
        }
        String old = useCase.getDescription() == null ? "" : useCase.getDescription();
        return !nameField.getText().trim().equals(useCase.getName() == null ? "" : useCase.getName())
                || !descriptionArea.getText().equals(old);
    }

    public void discardEdits() {
        reload();
    }

    public boolean isEditable() {
        Project2 project = context == null ? null : context.getProject();
        return editable && !locked && !isReadOnly(false, useCase, diagram, project);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        if (initialized) {
            refreshView();
        }
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        if (initialized) {
            refreshView();
        }
    }

    /** The router mode of the editor: the default one while it is open. */
    public int getMode() {
        return open ? ActionRouter.DEFAULT : ActionRouter.IDLE;
    }

    public String getTitle() {
        return useCase == null ? null : useCase.getName();
    }

    public ModelElement3 getModelElement() {
        return useCase;
    }

    public List<CurvePersistence> getEvents() {
        return events;
    }

    /** The state of a specification page the editor shows; it shows none. */
    public EditorState getState() {
        return null;
    }

    public void saveState(Map<String, Object> state) {
        state.put(DESCRIPTION_KEY, descriptionArea.getCaretPosition());
    }

    public void restoreState(Map<String, Object> state) {
        Object caret = state.get(DESCRIPTION_KEY);
        if (caret instanceof Integer && (Integer) caret <= descriptionArea.getDocument().getLength()) {
            descriptionArea.setCaretPosition((Integer) caret);
        }
    }

    public void saveProperties(Properties props) {
        props.put(DESCRIPTION_KEY, String.valueOf(descriptionArea.getCaretPosition()));
    }

    public void restoreProperties(Properties props) {
        try {
            Map<String, Object> state = new java.util.HashMap<String, Object>();
            state.put(DESCRIPTION_KEY, Integer.valueOf(props.getProperty(DESCRIPTION_KEY, "0")));
            restoreState(state);
        } catch (NumberFormatException e) {
            // no caret saved
        }
    }

    /** The editor selects nothing of its own: the list's selection is all there is. */
    public void applySelection(SelectionState sel) {
    }

    public void captureSelection(SelectionState sel) {
    }

    /** Keeps the filter text of the list; the editor's fields show the whole use case. */
    public void setFilter(String filter) {
        this.filter = filter;
    }

    /** The use case menu: Rename selects the editor's name field. */
    public void populateMenu(JMenu menu) {
        JMenuItem rename = new JMenuItem(Translator.translate("Rename"));
        rename.setEnabled(isEditable());
        rename.addActionListener(e -> {
            nameField.requestFocusInWindow();
            nameField.selectAll();
        });
        menu.add(rename);
    }
}
