/*
 * Chooser that lets the user edit the current state's URL. It checks the new URL through a
 * Subversion plugin, stores it on the state and returns it as a UrlLocation.
 */
package teamwork.ui;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.util.Logger;
import app.sync2.TeamworkManager;
import app.i18n.LanguageManager;
import app.model8.VcsModule;
import app.dialog.Dialogs;
import v.nodes2.LinkInfo;
import v.nodes2.UrlLocation;
import app.svn3.SvnPlugin;

class UrlTargetChooser implements TargetChooser {

	public ItemType choose(TeamworkManager ctx, Component owner) {
		VcsModule current = ctx.getState();
		// Any other state type returns null without a prompt.
		if (current instanceof LinkInfo) {
			LinkInfo modelView = (LinkInfo) current;
			String initialValue = modelView.getUrl();
			String value = (String) Dialogs.showInputDialog(SwingUtilities.getRoot(owner),
					LanguageManager.getInstance().translate("URL:"),//$NON-NLS-1$
					LanguageManager.getInstance().translate("Input"),
					JOptionPane.INFORMATION_MESSAGE, null, null, initialValue);
			// Cancelling (null) or keeping the same text returns null.
			if (value != null && !value.equals(initialValue)) {
				// Only one trailing separator is removed: "svn/repo/" becomes "svn/repo", while
				// "a//" becomes "a/".
				if (value.endsWith("/") || value.endsWith("\\")) {
					value = value.substring(0, value.length() - 1);
				}
				try {
					SvnPlugin provider = new SvnPlugin(ctx);
					String errMsg = provider.readProperty(modelView.getLabel(), value);
					// A non-empty message means rejection: it is shown and nothing is changed.
					if (errMsg != null && !errMsg.equals("")) {//$NON-NLS-1$
						LanguageManager language = LanguageManager.getInstance();
						JOptionPane.showMessageDialog(SwingUtilities.getRoot(owner), errMsg,
								language.translate("Error"), JOptionPane.ERROR_MESSAGE);//$NON-NLS-1$
						return null;
					}
				} catch (Exception ex) {
					Logger.logError(ex);
				}

				if (current != null) {
					modelView.setUrl(value);
				}
				return new UrlLocation(value);
			}
		}
		return null;
	}

}
