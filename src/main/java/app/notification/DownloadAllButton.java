/*
 * Builds an icon-only, borderless button with a hand cursor and a translated tooltip. Clicking it
 * hands the client, every attachment and the index to a new AttachmentSaver, which downloads them
 * together as a zip.
 */
package app.notification;

import com.vp.selritia.model.TWKAttachment;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import app.i18n.Translator;
import app.teamwork3.SelritiaClient;
import app.altalix.Icons;
import app.altalix.IconLoader;

/**
* Download all attachments as a zip file
*/
class DownloadAllButton extends JButton implements ActionListener{
    private final SelritiaClient actions;
    private final TWKAttachment[] attachments;
    private final int index;

    /**
     * Used as the key given to Translator.translate, so it is not shown verbatim.
     */
    private static final String DOWNLOAD_ALL_LABEL = "Download All (zip)";
    
    public DownloadAllButton(SelritiaClient context,TWKAttachment[] attachments, int index)
    {
        this.actions = context;
        this.attachments = attachments;
        this.index = index;

        setIcon(IconLoader.load(Icons.DOWNLOAD));
        setToolTipText(Translator.translate(DOWNLOAD_ALL_LABEL));
        setContentAreaFilled(false);
        setBorder(null);
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        addActionListener(this);
    }

    public void actionPerformed(ActionEvent event)
    {
        AttachmentSaver attachmentSaver = new AttachmentSaver();
        // The button's root component is passed to the saver as the parent for anything the
        // download shows.
        attachmentSaver.downloadAll(SwingUtilities.getRoot(this), actions, attachments, index);
    }
}
