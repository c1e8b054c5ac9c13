/*
 * Asks the user for a repository URL, starting from the one currently stored in the connection
 * settings. It returns null when the input is cancelled or unchanged, or when validation returns
 * an error text, which is shown to the user. Otherwise it stores the new path and returns it
 * wrapped as an SvnUrl.
 */
package app.branch;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.vcs.model.ConnectionSettings;
import app.vcs.model.NameMatcher;
import app.i18n.LanguageManager;
import app.util.Logger;
import app.dialog.Dialogs;
import teamwork.update.ProjectContext;
import app.svn2.SvnUrl;
import app.svn2.SvnVcs;

/*package*/ class UrlPromptAction
	implements SessionComponentFactory 
{
	
	public NameMatcher createComponent(
		ProjectContext context, Component parentComponent) 
	{
		ConnectionSettings ctx = context.getSettings();
        
        String oldPath = ctx.getLocale();
        String path = (String) Dialogs.inputText(
            SwingUtilities.getRoot(parentComponent),
        	LanguageManager.getInstance().translate("URL:"),
        	LanguageManager.getInstance().translate("Input"), JOptionPane.INFORMATION_MESSAGE,
            null, null, oldPath);
        
        if (path == null || path.equals(oldPath)) {
            return null;
        }
        
        // Only one trailing separator is removed: "repo/trunk/" becomes "repo/trunk" and "a//"
        // becomes "a/".
        if (path.endsWith("/") || path.endsWith("\\")) {
            path = path.substring(0, path.length()-1);
        }
        
        try {
            String str = new SvnVcs(context).getUrlOf(ctx.getCharset(), path);
            // A non-empty result is treated as an error text, shown to the user, and the path is
            // not stored.
            if (str != null && !str.equals("")) {
            	LanguageManager lm = LanguageManager.getInstance();
            	JOptionPane.showMessageDialog(SwingUtilities.getRoot(parentComponent), 
    				str, lm.translate("Error"), JOptionPane.ERROR_MESSAGE);
            	return null;
            }
        } catch (Exception ex) {
        	// An exception during validation is only logged, and the path is still stored and
        	// returned.
        	Logger.log(ex);
        }
        
        if (ctx != null) {
            ctx.setLocale(path);
        }
        
        return new SvnUrl(path);
	}
}
