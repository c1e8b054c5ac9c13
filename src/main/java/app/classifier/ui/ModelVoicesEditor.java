package app.classifier.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.TargetDataLine;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;

import app.dependents.EditorState;
import app.dependents.PropertyEditor;
import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.i18n.Translator;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.RecordEntry;
import app.project.Project2;
import app.records.RecordLister;

/**
 * The voices of an element on its specification page (its "voices"): the names of the voices
 * recorded for it, and Record, which records a new one from the microphone. Record starts, Stop
 * ends and keeps the sound (a WAV file among the project's files) as a new voice of the element.
 */
public class ModelVoicesEditor extends EditorState {

    static final AudioFormat FORMAT = new AudioFormat(16000f, 16, 1, true, false);

    private final DefaultListModel names = new DefaultListModel();
    private final JList list = new JList(names);

    public ModelVoicesEditor(PropertyEditor descriptor, ModelRepository2 repository, final ModelElement3 element) {
        super(descriptor, repository, element);
        setLayout(new BorderLayout(4, 0));
        list.setVisibleRowCount(3);
        add(new JScrollPane(list), BorderLayout.CENTER);
        JButton record = new JButton(Translator.translate("Record..."));
        record.addActionListener(e -> {
            open(element, repository.getProject(), this);
            refresh();
        });
        JPanel side = new JPanel(new BorderLayout());
        side.add(record, BorderLayout.NORTH);
        add(side, BorderLayout.EAST);
        refresh();
    }

    /** Lists the names of the element's voices, in the order they were recorded. */
    @Override
    public void refresh() {
        names.clear();
        for (RecordEntry voice : new RecordLister(element, repository.getProject()).listRecords(element)) {
            names.addElement(voice.getName());
        }
    }

    /** Selects the listed voice with the longest name the text names (the first such); none where it names none. */
    public void selectVoice(String text) {
        list.clearSelection();
        int best = -1;
        for (int i = 0; text != null && i < names.size(); i++) {
            String name = String.valueOf(names.get(i));
            if (text.contains(name) && (best < 0 || name.length() > String.valueOf(names.get(best)).length())) {
                best = i;
            }
        }
        if (best >= 0) {
            list.setSelectedIndex(best);
        }
    }

    /** The index of the selected voice, -1 where none is. */
    public int getSelectedVoice() {
        return list.getSelectedIndex();
    }

    /** The names the editor lists. */
    public ListModel getVoiceNames() {
        return names;
    }

    public static void open(final ModelElement3 element, final Project2 project, Component anchor) {
        if (!RecordLister.isAvailable()) {
            JOptionPane.showMessageDialog(anchor, Translator.translate("No microphone is available to record from."));
            return;
        }
        final BaseDialog2 content = new BaseDialog2();
        content.setDialogTitle(Translator.translate("Record Voice") + " - " + element.getName());
        final JLabel state = new JLabel(Translator.translate("Press Record to start."));
        final JButton record = new JButton(Translator.translate("Record"));
        final JButton stop = new JButton(Translator.translate("Stop"));
        stop.setEnabled(false);
        final TargetDataLine[] line = new TargetDataLine[1];
        final ByteArrayOutputStream captured = new ByteArrayOutputStream();
        record.addActionListener(e -> {
            try {
                line[0] = (TargetDataLine) AudioSystem.getLine(new DataLine.Info(TargetDataLine.class, FORMAT));
                line[0].open(FORMAT);
                line[0].start();
                record.setEnabled(false);
                stop.setEnabled(true);
                state.setText(Translator.translate("Recording..."));
                Thread reader = new Thread(() -> {
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = line[0].read(buffer, 0, buffer.length)) > 0) {
                        captured.write(buffer, 0, n);
                    }
                }, "voice recorder");
                reader.setDaemon(true);
                reader.start();
            } catch (Exception ex) {
                state.setText(ex.getMessage());
            }
        });
        stop.addActionListener(e -> {
            line[0].stop();
            line[0].close();
            keep(element, project, captured.toByteArray());
            content.close(0);
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(record);
        buttons.add(stop);
        content.add(state, BorderLayout.CENTER);
        content.add(buttons, BorderLayout.SOUTH);
        DialogWindow.create(anchor, true).showDialog(content);
        if (line[0] != null && line[0].isOpen()) {
            line[0].stop();
            line[0].close();
        }
    }

    /** Keeps the recorded samples as a new voice of the element; nothing where the model makes no voice. */
    static void keep(ModelElement3 element, Project2 project, byte[] samples) {
        if (samples.length == 0) {
            return;
        }
        ModelElement3 made = element.getModelRepository() == null ? null : element.getModelRepository().create("Voice");
        if (!(made instanceof RecordEntry)) {
            return;
        }
        RecordEntry voice = (RecordEntry) made;
        voice.setName(Translator.translate("Voice") + " " + (new RecordLister(element, project).listRecords(element).length + 1));
        try {
            ByteArrayOutputStream wav = new ByteArrayOutputStream();
            AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(samples), FORMAT, samples.length / FORMAT.getFrameSize()),
                    AudioFileFormat.Type.WAVE, wav);
            project.getFileStore().write(RecordLister.fileNameOf(voice), new ByteArrayInputStream(wav.toByteArray()));
        } catch (java.io.IOException ex) {
            return;
        }
        String ids = element.getModelPropertyAsString("voices");
        element.setModelPropertyAsString("voices", ids == null || ids.isEmpty() ? voice.getId() : ids + ";" + voice.getId());
    }
}
