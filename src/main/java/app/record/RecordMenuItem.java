package app.record;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import app.i18n.Translator;
import app.model.ModelElement3;
import app.model.RecordEntry;
import app.project.Project2;

/**
 * A recorded voice of an element in its record menu: choosing it plays the voice.
 */
public class RecordMenuItem extends JMenuItem implements ActionListener {

    private final RecordEntry record;
    private final ModelElement3 element;
    private final Project2 project;

    public RecordMenuItem(RecordEntry record, ModelElement3 element, Project2 project) {
        super(record.getName());
        this.record = record;
        this.element = element;
        this.project = project;
        addActionListener(this);
    }

    public void actionPerformed(ActionEvent e) {
        if (!RecordDialogs.play(record, project)) {
            JOptionPane.showMessageDialog(this, Translator.translate("The voice can't be played."),
                    record.getName(), JOptionPane.WARNING_MESSAGE);
        }
    }
}
