package app2.editor;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;

import app.command.CommandRunner;
import app.diagram.Diagram4;
import app.model.MetaModelList;
import app.model.ModelRepository2;
import app.model.UseCase3;
import app.projectdata.UseCaseNote;
import app.ui.ComponentFactory;

/**
 * The editor of a use case in the use case browser: its description over the list of its notes,
 * each shown by its name and text. A note can be selected, and the editor tells which is; a locked
 * editor lets nothing be changed.
 */
public class ElementEditor {

    private final UseCase3 useCase;
    private final JPanel panel = new JPanel(new BorderLayout());
    private final JTextArea description = new JTextArea(4, 30);
    private final DefaultListModel notes = new DefaultListModel();
    private final JList noteList = new JList(notes);

    public ElementEditor(Diagram4 diagram, UseCase3 useCase, ModelRepository2 model, ComponentFactory factory,
            CommandRunner runner, boolean locked) {
        this.useCase = useCase;
        description.setLineWrap(true);
        description.setWrapStyleWord(true);
        description.setEditable(!locked);
        noteList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        noteList.setCellRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected,
                    boolean focused) {
                UseCaseNote note = (UseCaseNote) value;
                String text = note.getModelPropertyAsString("documentation");
                return super.getListCellRendererComponent(list, "<html><b>" + escape(note.getNickname()) + "</b>"
                        + (text == null || text.isEmpty() ? "" : "<br>" + escape(text)), index, selected, focused);
            }
        });
        panel.add(new JScrollPane(description), BorderLayout.NORTH);
        JPanel notePanel = new JPanel(new BorderLayout());
        notePanel.add(new JLabel("Notes"), BorderLayout.NORTH);
        notePanel.add(new JScrollPane(noteList), BorderLayout.CENTER);
        panel.add(notePanel, BorderLayout.CENTER);
        prepare();
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;");
    }

    /** Reads the use case's description and notes again. */
    public void prepare() {
        description.setText(useCase.getDescription());
        notes.removeAllElements();
        MetaModelList list = useCase.getMetaModelList(false);
        if (list != null) {
            for (UseCaseNote note : list.getNotes()) {
                notes.addElement(note);
            }
        }
    }

    /** Selects the notes, scrolled into view; with extend they are added to the selection. */
    public void selectNotes(UseCaseNote[] selected, boolean extend) {
        if (!extend) {
            noteList.clearSelection();
        }
        for (UseCaseNote note : selected) {
            int index = notes.indexOf(note);
            if (index >= 0) {
                noteList.addSelectionInterval(index, index);
                noteList.ensureIndexIsVisible(index);
            }
        }
    }

    /** Shows the whole use case, with no note selected; with scroll it goes back to the top. */
    public void showAll(boolean scroll) {
        noteList.clearSelection();
        if (scroll && notes.getSize() > 0) {
            noteList.ensureIndexIsVisible(0);
        }
    }

    /** The selected note, the first of them; null when none is. */
    public UseCaseNote getSelectedNote() {
        return (UseCaseNote) noteList.getSelectedValue();
    }

    public JComponent getPanel() {
        return panel;
    }
}
