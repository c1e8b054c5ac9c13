/*
 * A numbered entry in the compose form: a right-aligned number label beside a focus-ring container
 * that holds a wrapping text editor above an attachment panel. The row positions these two
 * children itself and reports a preferred size measured with the editor at its minimum height.
 * Once a mark is attached, the row listens for the mark's deleted property, detaches itself and
 * calls onMarkDeleted. That hook does nothing here and is overridden by DeletableMarkRow.
 */
package app.notify;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import app.i18n.LanguageManager;
import app.widgets.HintTextArea;
import app.diagram.ZoomableElement;
import app.util.UiScale;

class MarkRow extends JComponent implements PropertyChangeListener {
    private static final int MARGIN = 3;
    /**
     * Minimum editor height before scaling, also used by MarkTextArea.
     */
    static final int MIN_HEIGHT = 125;
    private HintTextArea editor;

    public JLabel getNumberLabel() {
        return numberLabel;
    }

    @Override
    public void doLayout() {
        int height = getHeight();
        int width = getWidth();
        Dimension numSize = numberLabel.getPreferredSize();
        // The label column is at least SelritiaPanel.rowHeight wide; the label is right-aligned
        // against the container's left edge.
        int ww = UiScale.getInstance().scale(MARGIN) + numSize.width;
        // At scale 1 with a 20-pixel label, ww is 23; with a row height of 30 it becomes 30, and
        // the label sits at x 7, ending 3 pixels before the container.
        if (ww <= SelritiaPanel.rowHeight) {
            ww = SelritiaPanel.rowHeight;
        }
        container.setBounds(ww, 0, width - ww, height);
        numberLabel.setBounds(container.getX() - UiScale.getInstance().scale(MARGIN) - numSize.width, 0, numSize.width, height);
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension dm;
        if (isPreferredSizeSet()) {
            dm = super.getPreferredSize();
        } else {
            // Width is label width plus content width, and height is the larger of the two; the
            // editor is measured at its minimum size so typed text does not grow the row.
            Dimension numSize = numberLabel.getPreferredSize();
            Dimension editorSize = measureContent();
            int height = numSize.height;
            if (editorSize.height > height) {
                height = editorSize.height;
            }
            dm = new Dimension(numSize.width + editorSize.width, height);
        }
        return dm;
    }

    /**
     * Declared with an initializer, so it is set before the constructor body runs and before any
     * measuring.
     */
    private final Dimension minSize = new Dimension(0, UiScale.getInstance().scale(MIN_HEIGHT));

    /**
     * Pins the editor's preferred size to width 0 and the scaled minimum height, measures the
     * container, then clears the override in finally so the editor's own sizing resumes even if
     * measuring throws.
     */
    private Dimension measureContent() {
        try {
            editor.setPreferredSize(minSize);
            return container.getPreferredSize();
        } finally {
            editor.setPreferredSize(null);
        }
    }

    private JLabel numberLabel;

    private JScrollPane scrollPane;
    AttachmentPanel attachments;
    final ComposeEditor owner;

    public MarkRow(ComposeEditor owner, int index) {
        super();
        this.owner = owner;
        setLayout(null);
        numberLabel = new JLabel();
        numberLabel.setVerticalAlignment(SwingConstants.TOP);
        numberLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        numberLabel.setFont(UiScale.getInstance().scaleFont(new Font(SelritiaPanel.defaultFontName, Font.PLAIN, 12)));
        numberLabel.setBorder(UiScale.getInstance().createEmptyBorder(4, 0, 0, 0));
        this.add(numberLabel);
        editor = new MarkTextArea(this, null, owner);
        editor.setLineWrap(true);
        editor.setBorder(null);
        editor.setWrapStyleWord(true);
        // Detaches the editor from itself as focus and mouse listener, turning off whatever
        // handling HintTextArea attached that way.
        editor.removeFocusListener(editor);
        editor.removeMouseListener(editor);
        editor.setBorder(null);
        editor.setHintFont(SelritiaPanel.boldSmallFont);
        editor.setHintColor(SelritiaPanel.lavenderColor);
        scrollPane = new JScrollPane(editor);
        scrollPane.setBorder(null);
        attachments = new AttachmentPanel();
        add(attachments);
        // This local panel shadows the container field; the field ends up holding the
        // FocusRingPanel that wraps it, which is what doLayout positions.
        JPanel container = new JPanel(new BorderLayout());
        container.add(scrollPane, BorderLayout.CENTER);
        container.add(attachments, BorderLayout.SOUTH);
        add(this.container = new FocusRingPanel(
            container,
            editor));
        setIndex(index);
    }

    private FocusRingPanel container;

    public FocusRingPanel getContainer() {
        return container;
    }

    /**
     * Takes a zero-based index; the label shows index plus one with a colon, and the hint reads
     * Mark followed by the same number.
     */
    public void setIndex(int index) {
        this.numberLabel.setText((index + 1) + ":");
        this.editor.setHint(
            LanguageManager.getInstance().formatOne("Mark {0}",
                String.valueOf(index + 1)));
    }

    public JScrollPane getScrollPane() {
        return scrollPane;
    }

    private ZoomableElement mark;

    /**
     * Registers only for the deleted property; passing null clears the field without registering.
     */
    public void setMark(ZoomableElement mark) {
        this.mark = mark;
        if (this.mark != null) {
            this.mark.addPropertyChangeListener("deleted", this);
        }
    }

    public ZoomableElement getMark() {
        return mark;
    }

    public HintTextArea getEditor() {
        return editor;
    }

    @Override
    public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
        // Unregisters before calling the hook, so a repeated deleted event from the same mark is
        // not handled again by this row.
        if ("deleted".equals(propertyChangeEvent.getPropertyName())) {
            ZoomableElement mark = (ZoomableElement) propertyChangeEvent.getSource();
            mark.removePropertyChangeListener("deleted", this);
            onMarkDeleted(this, mark);
        }
    }

    protected void onMarkDeleted(MarkRow row, ZoomableElement mark) {
    }
}
