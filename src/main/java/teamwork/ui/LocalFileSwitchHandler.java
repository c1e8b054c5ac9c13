/*
 * Lets the user pick another .vpp project file for a VersionedFileItem and returns a new item for
 * it. A SwitchToDialog collects the path, the PerforceProvider handler must accept it through
 * setLocked, and the file's base name must equal the current project name. Each failed check shows
 * an error or simply returns null.
 */
package teamwork.ui;

import java.awt.Component;

import javax.swing.JOptionPane;

import app.i18n.LanguageManager;
import app.perforce.sync.PerforceProvider;
import app.remote.ItemKey;
import app.remote.RemoteAddress;
import app.remote.VersionedFileItem;
import app.sync2.TeamworkManager;
import app.dialog.Dialogs;

public class LocalFileSwitchHandler implements SwitchHandler {

    public ProjectItem switchTo(Component parent, TeamworkManager tm, ProjectItem item)
    {
        VersionedFileItem i = (VersionedFileItem) item;
        ItemKey key = i.getKey();
        RemoteAddress remote = key.getServer();

        String rootDir = "//"; 
        
        String file = key.getUniqueName();
        SwitchToDialog d = new SwitchToDialog(tm, i.getItemType(), rootDir, file);
        
        boolean normal = d.showDialog(parent);
        if (!normal)
            return null;
        
        String url = d.getUrl();
        if (url == null || url.trim().equals("")) {
            return null;
        }
        
        // The extension check ignores case, so a path ending in .VPP passes too.
        if (!url.toLowerCase().endsWith(".vpp")) {
            LanguageManager lm = LanguageManager.getInstance();
            Dialogs.showMessage(parent, lm.translate("Wrong URL, require vpp file: ") + url, lm.translate("Error"), JOptionPane.ERROR_MESSAGE);
            return null;
        }
                    
        // Now check if this url is a real url
        LanguageManager lm = LanguageManager.getInstance();
        PerforceProvider h = (PerforceProvider)tm.getHandler();
        boolean locked = h.setLocked(item, url);
        if (!locked) {
        	Dialogs.showMessage(parent, lm.translate("Invalid path: ") + url, lm.translate("Error"), JOptionPane.ERROR_MESSAGE);
            return null;
        }
        
        // Construct the new item to return
        String uUrl = url.replaceAll("\\\\", "/");
        // Example: "C:\work\p\Demo.vpp" becomes "C:/work/p/Demo.vpp", giving folder "C:/work/p"
        // and base name "Demo"; with no slash at all the folder is empty.
        int i_1 = uUrl.lastIndexOf("/");
        String name2 = i_1 == -1
        ? ""
        		: uUrl.substring(0, i_1);
        String simpleName = uUrl.substring(i_1 + 1, uUrl.length() - 4); // to remove .vpp
        if (!simpleName.equals(i.getProjectName())) {
        	Dialogs.showMessage(parent, lm.translate("Please select the same project:") + " " + i.getProjectName(), lm.translate("Error"), JOptionPane.ERROR_MESSAGE);
            return null;
        }
        // The new key keeps the original server and always ends in lower-case .vpp.
        ItemKey k = new ItemKey(remote, name2, simpleName+".vpp");
        return new VersionedFileItem(k);
    }
}
