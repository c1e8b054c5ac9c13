/*
 * Lets the user pick another .vpp project file by URL for a RevisionNode and returns a
 * RevisionNode for it. The SwitchToDialog starts at the current location's URL. The chosen URL
 * must end in .vpp, resolve to a positive revision through the SvnPlugin handler, lie under the
 * same root URL and keep the same project name. Each failed check shows an error or returns null.
 */
package teamwork.ui;

import java.awt.Component;

import javax.swing.JOptionPane;

import app.i18n.LanguageManager;
import app.sync2.TeamworkManager;
import app.svn3.SvnPlugin;
import app.dialog.Dialogs;
import app.util.PathUtils;
import v.nodes2.ProjectLocation;
import v.nodes2.RevisionNode;
import v.nodes2.UrlLocation;

public class UrlFileSwitchHandler implements SwitchHandler {

    public ProjectItem switchTo(Component parent, TeamworkManager tm, ProjectItem item)
    {
        RevisionNode i = (RevisionNode) item;
        UrlLocation root = (UrlLocation) (i.getItemType());
        String rootDir = root.getUrl(); 
        
        // The name of the item which is now switching
        String file = i.getInfo().getFileUrl();

        SwitchToDialog d = new SwitchToDialog(tm, root, rootDir, file);
        
        boolean normal = d.showDialog(parent);
        if (!normal)
            return null;
        
        String url = d.getUrl();
        if (url == null || url.trim().equals("")) {
            return null;
        }
        
        if (!url.toLowerCase().endsWith(".vpp")) {
            LanguageManager lm = LanguageManager.getInstance();
            Dialogs.showMessage(parent, lm.translate("Wrong URL, require vpp file: ") + url, lm.translate("Error"), JOptionPane.ERROR_MESSAGE);
            return null;
        }
                    
        // Now check if this url is a real url
        LanguageManager lm = LanguageManager.getInstance();
        // A revision of 0 or below means the URL could not be read as a versioned file.
        int revision = ((SvnPlugin) tm.getHandler()).getXmlRevision(url);
        if (revision <= 0) {
        	Dialogs.showMessage(parent, lm.translate("Invalid URL: ") + url, lm.translate("Error"), JOptionPane.ERROR_MESSAGE);
            return null;
        }
        
        // Construct the new item to return
        String uUrl = url.replaceAll("\\\\", "/");
        int i_1 = uUrl.lastIndexOf("/");
        // A URL without any slash is rejected silently, with no message.
        if (i_1 == -1)
        {
            return null;
        }
        String rootUrl = root.getUrl();
        
        // Example: "a/b/Demo.vpp" splits into folder "a/b" and base name "Demo"; the minus 4 drops
        // the extension checked above.
        String name = uUrl.substring(0, i_1);
        String simpleName = uUrl.substring(i_1 + 1, uUrl.length() - 4); // to remove .vpp
        
        // The target must sit under the current repository root URL, on whole path segments.
        if (PathUtils.relativePath(rootUrl, name) == null)
        {
            Dialogs.showMessage(parent, lm.translate("Please select the same repository:") + " " + rootUrl, lm.translate("Error"), JOptionPane.ERROR_MESSAGE);
            return null;
        }
        
        if (!simpleName.equals(i.getProjectName())) {
        	Dialogs.showMessage(parent, lm.translate("Please select the same project:") + " " + i.getProjectName(), lm.translate("Error"), JOptionPane.ERROR_MESSAGE);
            return null;
        }
        
        // The new location keeps the current root URL and stores the folder and the file name with
        // its extension as typed.
        ProjectLocation newRoot = new ProjectLocation(rootUrl, name, uUrl.substring(i_1 + 1));
        RevisionNode i2 = new RevisionNode(newRoot);
        
        return i2;
    }
}
