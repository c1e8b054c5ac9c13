/*
 * Builds and shows a popup menu of attachments each time the panel's menu label is clicked. Each
 * attachment becomes an item wired to a SaveAttachmentListener. A separator and one extra action
 * follow: a zip download of all attachments when there are several, otherwise a save-as item. The
 * panel, the attachment array and the client are held in package-visible fields, which the item
 * listeners read back through this object.
 */
package app.notify;

import com.vp.selritia.model.TWKAttachment;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.i18n.Translator;
import app.altalix.IconIds;
import app.teamwork3.SelritiaClient;
import app.altalix.IconLoader;

class AttachmentMenuListener extends MouseAdapter
{

    AttachmentMenuListener(AttachmentsPanel value, TWKAttachment[] attachments, SelritiaClient host)
    {
        super();
        this.panel = value;
        this.attachments = attachments;
        this.account = host;
    }
    final TWKAttachment[] attachments;
    final SelritiaClient account;
    final AttachmentsPanel panel;

    @Override
    public void mouseClicked(MouseEvent event)
    {
        // A new menu is built on every click, so its items always match the array given to the
        // constructor.
        JPopupMenu menu = new JPopupMenu();
        for( TWKAttachment item : attachments )
        {
            JMenuItem menuItem = new JMenuItem(item.getName(), IconLoader.load(IconIds.ATTACHMENTS_SMALL));
            menuItem.addActionListener(new SaveAttachmentListener(this, item));
            menu.add(menuItem);
        }

        // add option to download all or save
        addActionItems(menu);

        // show menu under the label
        menu.show(panel.menuLabel, 0, panel.menuLabel.getHeight());
    }

    private void addActionItems(JPopupMenu menu)
    {
        JMenuItem actionItem;
        // When there is one attachment the else branch offers save-as, and SaveAsListener acts on
        // index 0 of the array.
        if( attachments.length > 1 )
        {
            menu.addSeparator();
            actionItem = createDownloadAllItem();
            menu.add(actionItem);
        }
        else
        {
            menu.addSeparator();
            actionItem = createSaveAsItem();
            menu.add(actionItem);
        }
    }

    private JMenuItem createDownloadAllItem()
    {
        JMenuItem menuItem = new JMenuItem(Translator.translate("Download All (zip)"));
        menuItem.addActionListener(new DownloadAllListener(this));
        return menuItem;
    }

    private JMenuItem createSaveAsItem()
    {
        JMenuItem menuItem = new JMenuItem(Translator.translate("Save as..."));
        menuItem.addActionListener(new SaveAsListener(this));
        return menuItem;
    }
}
