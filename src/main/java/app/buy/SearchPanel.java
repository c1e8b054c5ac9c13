/*
 * Search box over the elements of two diagrams, with autocomplete. loadCompletions (or update)
 * must run first: it stores the two grids and fills the hints with named elements from both
 * diagrams, sorted by name. Typing runs updateCompletion, which writes the first matching name
 * into the field. Choosing a list entry runs applySelection, which overlays that element on its
 * own diagram only; closing the popup runs clearSelection, which shows all overlays again.
 * suppressEvents guards every change the code makes to the field's text, so those changes do not
 * feed back into completion.
 */
package app.buy;

import com.jidesoft.hints.ListDataIntelliHints;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;

import app.i18n.LanguageManager;
import app.icons.IconButton;
import app.util.UiScale;
import app.altalix.IconLoader;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class SearchPanel extends JPanel {

    /**
     * Translated once when the class loads. SearchFocusListener compares the field text with it to
     * tell the hint from real input.
     */
    final static String SEARCH_HINT = LanguageManager.getInstance().translate("search...");

    JTextField searchField;
    /**
     * True while code itself sets the field text; updateCompletion ignores document events during
     * that time.
     */
    boolean suppressEvents = false;
    private ListDataIntelliHints<CompletionItem> hints;

    JPanel panel;
    private DiagramEditorPanel firstGrid;
    private DiagramEditorPanel secondGrid;
    IconButton clearButton;

    /**
     * The text at the last unsuppressed edit, handed to the hints as their context.
     */
    String currentText = "";
    /**
     * Id of the element chosen in the completion list, or null. The Enter key acts on it.
     */
    String selectedId = null;

    public SearchPanel(JPanel panel, final TeamworkHistoryPanel handler) {
        this.panel = panel;
        this.setLayout(new FlowLayout(FlowLayout.LEFT, 1, 0));
        searchField = new JTextField(SEARCH_HINT);
        searchField.setPreferredSize(new Dimension(UiScale.getInstance().scale(100), searchField.getPreferredSize().height));
        searchField.setForeground(Styles.MID_GRAY);
        // A client property that some look-and-feels read to draw the field in search style.
        searchField.putClientProperty("JTextField.variant", "search");

        searchField.addFocusListener(new SearchFocusListener(this));
        searchField.getDocument().addDocumentListener(new SearchDocumentListener(this));
        searchField.addKeyListener(new SearchKeyAdapter(this, handler));
        add(searchField);
        clearButton = new IconButton(IconLoader.load("icons/JALTATOR/toolbar/EraserSmall.png"));
        clearButton.setToolTipText(LanguageManager.getInstance().translate("Clear"));
        clearButton.addActionListener(new ClearSearchListener(this));
        clearButton.setVisible(false);
        add(clearButton);
        hints = new CompletionHints(this, searchField, new CompletionItem[0]);
    }

    /**
     * Records the current text and, for insertions, finds the first entry in the name-sorted list
     * whose lowercase name starts with the lowercase text. The change is then queued with
     * invokeLater, because Swing forbids changing a document while its listeners are being
     * notified. Example: with "Customer" and "customerId", typing "cu" completes to "Customer",
     * since 'C' sorts before 'c'.
     */
    protected void updateCompletion(final boolean search) {
        if (suppressEvents) {
            return;
        }
        final String text = searchField.getText();
        currentText = text;
        if (search) {
            final String searchText = text.toLowerCase();
            for (final CompletionItem item : hints.getCompletionList()) {
                if (item.getName().toLowerCase().startsWith(searchText)) {
                    SwingUtilities.invokeLater(new ApplyCompletionRunnable(this, item, text));
                    break;
                }
            }
        }
    }

    /** Brings the search up to the two diagrams shown (loadCompletions). */
    public void update(Diagram2 primary, Diagram2 secondary, DiagramEditorPanel primaryGrid, DiagramEditorPanel secondaryGrid) {
        loadCompletions(primary, secondary, primaryGrid, secondaryGrid);
    }

    /**
     * Both diagrams must be non-null. Elements whose names are null or blank are skipped. A name
     * present in both diagrams gives two entries, one flagged primary and one not.
     */
    public void loadCompletions(final Diagram2 primary, final Diagram2 secondary, final DiagramEditorPanel primaryGrid, final DiagramEditorPanel secondaryGrid) {
        this.firstGrid = primaryGrid;
        this.secondGrid = secondaryGrid;
        List<CompletionItem> list = new ArrayList<CompletionItem>();
        DiagramElement[] items = primary.getElements();
        if (items != null) {
            for (DiagramElement item : items) {
                String name = item.getName();
                if (name != null && name.trim().length() > 0) {
                    CompletionItem completion = new CompletionItem(true, item);
                    list.add(completion);
                }
            }
        }
        items = secondary.getElements();
        if (items != null) {
            for (DiagramElement item : items) {
                String name = item.getName();
                if (name != null && name.trim().length() > 0) {
                    CompletionItem completion = new CompletionItem(false, item);
                    list.add(completion);
                }
            }
        }
        Collections.sort(list, new CompletionComparator(this));
        hints.setCompletionList(list);
    }

    /**
     * A null item, which comes from an empty list selection, clears everything. Otherwise both
     * grids lose their selection and only the item's own diagram shows its overlays, while the
     * other grid is passed null.
     */
    void applySelection(final CompletionItem item) {
        if (item == null) {
            clearSelection();
            return;
        }
        firstGrid.clearSelection();
        secondGrid.clearSelection();
        selectedId = item.getElement().getId();
        if (item.primary) {
            secondGrid.showOverlaysFor((DiagramElement) null);
            firstGrid.showOverlaysFor(item.getElement());
        } else {
            firstGrid.showOverlaysFor((DiagramElement) null);
            secondGrid.showOverlaysFor(item.getElement());
        }
    }

    /**
     * Restores every overlay on both grids and forgets the chosen id, so Enter does nothing until
     * a new entry is chosen.
     */
    final void clearSelection() {
        firstGrid.showAllOverlays();
        secondGrid.showAllOverlays();
        selectedId = null;
    }
}
