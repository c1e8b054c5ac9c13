/*
 * Shows a row's attached files as a grid, with an upload icon in the top-right corner and then one
 * line per file holding its name, size and a delete link. The file list is what counts: rebuild
 * clears the panel and lays out the icon row plus a line per listed file. The listeners either
 * append a line or trigger a full rebuild.
 */
package app.notify;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.license.ui.LinkLabel;
import app.icons.IconKeys;
import app.layout.ConstraintBuilder;
import app.altalix.IconLoader;

class AttachmentPanel extends JPanel {
    private ConstraintBuilder layoutBuilder;
    private Component glue;
    /**
     * Live list handed out by getFiles and edited directly by the add and remove listeners; the
     * same file can appear more than once.
     */
    List<File> files;

    public AttachmentPanel() {
        super(new GridBagLayout());
        setOpaque(false);
        files = new ArrayList<>();
        rebuild();
    }

    public List<File> getFiles() {
        return files;
    }

    /**
     * Expects the shared layout builder at the start of an empty row, which is where rebuild and
     * each earlier call leave it.
     */
    final void addFileRow(File opened) {
        LinkLabel fileLabel = new LinkLabel(opened.getName() + " (" + formatFileSize(opened) + ")");
        fileLabel.setIcon(IconLoader.getIcon(IconKeys.ATTACHMENT));
        fileLabel.addMouseListener(new OpenAttachmentListener(this, opened));

        LinkLabel deleteLabel = new LinkLabel("[X]");
        deleteLabel.addMouseListener(new RemoveAttachmentListener(this, opened));

        add(fileLabel, layoutBuilder.cell().weightX(1.0)
            .anchor(GridBagConstraints.EAST));
        add(deleteLabel, layoutBuilder.nextColumn().cell().insets(0, 3, 0, 0));
        layoutBuilder.nextRow();
    }

    /**
     * Integer division with a strict greater-than: 1024 bytes stays "1024B", while 5,000,000 bytes
     * becomes 4882KB and then "4MB". There is no step beyond MB.
     */
    private String formatFileSize(File opened) {
        long size = opened.length();
        String unit = "B";
        if (size > 1024) {
            size /= 1024;
            unit = "KB";
        }
        if (size > 1024) {
            size /= 1024;
            unit = "MB";
        }
        String fileLength = size + unit;
        return fileLength;
    }


    /**
     * Starts over from an empty panel and a fresh constraint builder. The glue in column 0 takes
     * the spare width so the upload icon in column 1 sits at the right edge, then every listed
     * file gets its own line.
     */
    final void rebuild() {
        removeAll();
        layoutBuilder = ConstraintBuilder.create();
        JLabel label = new JLabel(IconLoader.getIcon(IconKeys.UPLOAD));
        label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        label.addMouseListener(new AddAttachmentListener(this));
        // add glue
        add(glue = Box.createGlue(),
            layoutBuilder.cell().weightX(1.0));
        layoutBuilder.nextColumn();
        // add upload icon
        add(label, layoutBuilder.cell().anchor(GridBagConstraints.NORTHEAST));
        layoutBuilder.nextRow();
        for (File it : files) {
            addFileRow(it);
        }
        revalidate();
    }

}
