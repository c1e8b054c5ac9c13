package app.record;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.io.ByteArrayInputStream;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import app.classifier.ui.ModelVoicesEditor;
import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.i18n.Translator;
import app.model.ModelElement3;
import app.model.RecordEntry;
import app.project.Project2;
import app.project.ProjectFile;
import app.records.RecordLister;

/**
 * The dialog that manages the voices recorded for an element: plays one, removes one, or records a
 * new one where recording is allowed.
 */
public class RecordDialogs {

    private RecordDialogs() {
    }

    public static void show(Component anchor, final ModelElement3 element, final Project2 project, boolean canRecord) {
        final BaseDialog2 content = new BaseDialog2();
        content.setDialogTitle(Translator.translate("Voices") + " - " + element.getName());
        final DefaultListModel<RecordEntry> voices = new DefaultListModel<RecordEntry>();
        final JList<RecordEntry> list = new JList<RecordEntry>(voices);
        list.setCellRenderer(new javax.swing.DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList l, Object v, int i, boolean s, boolean f) {
                return super.getListCellRendererComponent(l, ((RecordEntry) v).getName(), i, s, f);
            }
        });
        final Runnable reload = () -> {
            voices.clear();
            for (RecordEntry voice : new RecordLister(element, project).listRecords(element)) {
                voices.addElement(voice);
            }
        };
        reload.run();
        JButton play = new JButton(Translator.translate("Play"));
        play.addActionListener(e -> {
            if (list.getSelectedValue() != null) {
                play(list.getSelectedValue(), project);
            }
        });
        JButton remove = new JButton(Translator.translate("Remove"));
        remove.addActionListener(e -> {
            RecordEntry voice = list.getSelectedValue();
            if (voice != null) {
                StringBuilder kept = new StringBuilder();
                for (int i = 0; i < voices.size(); i++) {
                    if (voices.get(i) != voice) {
                        kept.append(kept.length() == 0 ? "" : ";").append(voices.get(i).getId());
                    }
                }
                element.setModelPropertyAsString("voices", kept.length() == 0 ? null : kept.toString());
                project.getFileStore().remove(RecordLister.fileNameOf(voice));
                reload.run();
            }
        });
        JButton record = new JButton(Translator.translate("Record..."));
        record.setEnabled(canRecord);
        record.addActionListener(e -> {
            ModelVoicesEditor.open(element, project, content);
            reload.run();
        });
        JButton close = new JButton(Translator.translate("Close"));
        close.addActionListener(e -> content.close(0));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(record);
        buttons.add(play);
        buttons.add(remove);
        buttons.add(close);
        content.add(new JScrollPane(list), BorderLayout.CENTER);
        content.add(buttons, BorderLayout.SOUTH);
        content.setCancelButton(close);
        content.setDialogSize(360, 260);
        DialogWindow.create(anchor, true).showDialog(content);
    }

    /** Plays the voice's sound as the project keeps it; false where it keeps none or it can't be played. */
    public static boolean play(RecordEntry voice, Project2 project) {
        ProjectFile file = project == null ? null : project.getFileStore().getFile(RecordLister.fileNameOf(voice));
        byte[] sound = file == null ? null : file.getBytes();
        if (sound == null) {
            return false;
        }
        try {
            Clip clip = AudioSystem.getClip();
            clip.open(AudioSystem.getAudioInputStream(new ByteArrayInputStream(sound)));
            clip.addLineListener(ev -> {
                if (ev.getType() == LineEvent.Type.STOP) {
                    clip.close();
                }
            });
            clip.start();
            return true;
        } catch (Exception ex) {
            return false;
        }
    }
}
