/*
 * Shows a diagram preview with a Compare button. On request it swaps to a side-by-side view of the
 * local preview against the same diagram in the latest server revision. A CardLayout holds the two
 * views: buildLayout adds the main card, and showCompare looks up currentName in the server model,
 * adds the compare card and shows it. Registered StateListeners hear true when the compare view
 * opens and false when the diagram is missing on the server. The two names can be changed through
 * setters at any time, since showCompare reads them on each press.
 */
package teamwork.ui;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import app.dialog.Dialogs;
import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.i18n.LanguageManager;
import app.sync2.ModelProvider;
import app.vcs.nodes.ChangesRoot;
import app2.view.DiagramView;

public class CompareCardPanel extends JPanel {

    private final ModelProvider revision;

    private final DiagramView preview;

    /**
     * Shape id passed to the server model for the element to select; null selects none.
     */
    private String baseName;

    private CardLayout cards;

    /**
     * Name that the server revision's diagram index is searched by when Compare is pressed.
     */
    private String currentName;

    private final ChangesRoot repository;

    private List<StateListener> listeners = new ArrayList<StateListener>();

    public CompareCardPanel(ModelProvider revision, ChangesRoot repository, DiagramView preview, String baseName,
            String currentName) {
        this.revision = revision;
        this.repository = repository;
        this.preview = preview;
        this.baseName = baseName;
        this.currentName = currentName;
        buildLayout();
    }

    public String getBaseName() {
        return baseName;
    }

    public void setBaseName(String value) {
        baseName = value;
    }

    public String getCurrentName() {
        return currentName;
    }

    public void setCurrentName(String value) {
        currentName = value;
    }

    protected void buildLayout() {
        // The layout is kept in a field so that showCompare can switch cards later.
        setLayout(cards = new CardLayout());
        JPanel root = new JPanel(new BorderLayout());
        JPanel toolbar = buildToolbar();
        root.add(toolbar, BorderLayout.NORTH);
        // Without a preview, a centred, translated placeholder label fills the centre region.
        root.add(preview == null ? new JLabel("<" + LanguageManager.getInstance().translate("No preview") + ">",
                SwingConstants.CENTER) : preview);
        add(root, "mainPanel");
        cards.show(this, "mainPanel");
    }

    protected JPanel buildToolbar() {

        JPanel toolbar = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton compareButton = new JButton(LanguageManager.getInstance().translate("Compare"));
        compareButton.addActionListener(new CompareActionListener(this));
        toolbar.add(compareButton);
        return toolbar;
    }

    protected void showCompare() {
        // The server model is resolved afresh on every press.
        DiagramModel2 model = repository.resolveModel(revision).getDiagramIndex();
        Diagram2 diagram = model.getDiagram(currentName);
        // A missing diagram leaves the main card showing and tells the listeners false.
        if (diagram == null) {
            Dialogs.showMessage(this,
                    LanguageManager.getInstance().translate("Diagram does not exist in latest server revision") + ".",
                    "Compare", JOptionPane.WARNING_MESSAGE);
            notifyListeners(false);

        } else {
            DiagramView diagramView = SwingUtil.loadDiagramModel(diagram, baseName == null ? null : model.getShapeById(baseName), true);

            // A Swing component has a single parent, so placing the preview here moves it out of
            // the main card.
            JComponent baseRoot = SwingUtil.createLabeledField(repository.getLocalLabel(), '\0',
                    preview == null ? new JLabel("<" + LanguageManager.getInstance().translate("No preview") + ">",
                            SwingConstants.CENTER) : preview);
            JComponent currentRoot = SwingUtil.createLabeledField(repository.getServerLabel(), '\0', diagramView);
            // Each press adds a compare card under the same name, with the local side first and
            // the server side second.
            add(SwingUtil.createSplitPane(false, new int[] { 1, 1 }, baseRoot, currentRoot), "comparePanel");
            cards.show(this, "comparePanel");
            notifyListeners(true);
        }
    }

    protected void notifyListeners(boolean state) {
        for (StateListener listener : listeners) {
            listener.onStateChanged(state);
        }
    }

    /**
     * A null array is ignored, and a listener given twice is notified twice, in registration
     * order.
     */
    public void addListeners(StateListener... listeners) {
        if (listeners != null) {
            for (StateListener l : listeners) {
                this.listeners.add(l);
            }
        }
    }

    public DiagramView getPreview() {
        return preview;
    }

    /** The view of the preview card, which the preview scrolls to the element shown. */
    public DiagramView getDiagramView() {
        return getPreview();
    }

    /** The element that the compare card selects: the name its revision's context is found by. */
    public void setElementId(String id) {
        setBaseName(id);
    }
}
