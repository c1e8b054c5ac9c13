/*
 * Shows a labelled, vertically scrolling text pane for a perspective description and binds it to
 * at most one PerspectiveEntry. Typing goes through DescriptionDocumentListener to notifyChanged,
 * which copies the full text into the bound entry. setEntry swaps the bound entry, loads its text
 * and allows editing only while an entry is bound; setText and setEditable also let the panel be
 * used read-only with no entry bound.
 */
package app.perspective;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.JTextComponent;

/**
 * A panel for editing the description of perspective entries.
 */
public class DescriptionPanel extends JPanel {
    private JTextComponent textArea;
    private PerspectiveEntry entry;

    public DescriptionPanel()
    {
        buildUi();
        addListeners();
    }

    private void addListeners()
    {
        textArea.getDocument().addDocumentListener(new DescriptionDocumentListener(this));
    }

    /**
     * Copies the whole current text into the entry on every change; with no entry bound, edits
     * stay in the text pane only.
     */
    final void notifyChanged()
    {
        if (entry != null) {
            entry.setDescription(textArea.getText());
        }
    }

    /** Sets the entry to display or <code>null</code> if empty */
    public void setEntry(PerspectiveEntry entry)
    {
        // The new entry is bound before setText, because setText raises document events that reach
        // notifyChanged; binding after it would write the new text into the previously bound
        // entry.
        this.entry = entry;
        String desc = "";
        if (this.entry != null) {
            desc = this.entry.getDescription();
        }

        setText(desc);
        setEditable(this.entry != null);
    }

    private void buildUi()
    {
        JTextPane textPane = new JTextPane();
        JLabel descLabel = new JLabel("Description :");
        descLabel.setDisplayedMnemonic('D');
        descLabel.setLabelFor(textPane);
        JScrollPane scroll = new JScrollPane(textPane);
        scroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

        DescriptionPanel panel = this;
        panel.setLayout(new BorderLayout());

        panel.add(descLabel, BorderLayout.NORTH);
        panel.add(scroll, BorderLayout.CENTER);

        this.textArea = textPane;
    }

    public void setText(String text)
    {
        this.textArea.setText(text);
    }

    public void setEditable(boolean editable)
    {
        this.textArea.setEditable(editable);
    }

}
