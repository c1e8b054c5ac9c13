/*
 * Builds one row of the recent-files list: the file name as a clickable label with its full path
 * as tooltip on the left, its last-modified time on the right, and a gray line beneath. The
 * constructor builds the labels before attaching the click listener, because that listener is
 * created from nameLabel's text.
 */
package app.startpage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.io.File;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.DateFormatter;

import app.util.Logger;

class RecentFileEntry extends JPanel {
    File file;
    JLabel nameLabel;
    final RecentFilesPanel owner;

    public RecentFileEntry(RecentFilesPanel filesPanel, File recentFile) {
        super();
        this.owner = filesPanel;
        this.file = recentFile;
        buildLayout();
        addClickListener();
    }

    private void addClickListener() {
        String s = nameLabel.getText();
        nameLabel.addMouseListener(new LinkLabelListener(this, s));
    }

    private void buildLayout() {
        setOpaque(false);

        JLabel dateLabel = new JLabel();
        dateLabel.setOpaque(false);
        DateFormatter dateformatter = new DateFormatter();
        // The no-argument DateFormatter uses the default date format, which accepts the
        // millisecond Long. If formatting throws ParseException, the raw millisecond count is
        // shown instead.
        try {
            dateLabel.setText(dateformatter.valueToString(new Long(file.lastModified())));
        } catch (ParseException parseexception) {
            Logger.logException(parseexception);
            dateLabel.setText("" + file.lastModified());
        }

        JLabel fileNameLabel = new JLabel();
        fileNameLabel.setCursor(owner.owner.handCursor);
        fileNameLabel.setOpaque(false);
        fileNameLabel.setText(file.getName());
        fileNameLabel.setToolTipText(file.getAbsolutePath());
        nameLabel = fileNameLabel;

        setLayout(new BorderLayout());
        add(fileNameLabel, "Center");
        add(dateLabel, "East");
        // The empty border only supplies 5-pixel top and bottom insets, since paintBorder is
        // overridden to draw the separator instead.
        setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
    }

    @Override
    protected void paintBorder(Graphics graphics) {
        int i = getWidth();
        int k = getHeight();
        graphics.setColor(Color.GRAY);
        // The line sits 2 pixels above the bottom, inside the 5-pixel bottom inset, so it never
        // crosses the labels.
        graphics.drawLine(0, k - 2, i, k - 2);
    }

    public File getFile() {
        return file;
    }
}
