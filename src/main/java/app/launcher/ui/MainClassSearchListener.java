package app.launcher.ui;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import app.ui.search.SearchMainClassDialog;

/**
 * This class listens for requests to do a search for the actual main class.
 * 
 */
class MainClassSearchListener implements ActionListener {

    final LaunchSettingsPanel content;

    MainClassSearchListener(LaunchSettingsPanel content) {
        this.content = content;
    }

    public void actionPerformed(ActionEvent evt) {
        // first, we should see if the main class matches have been
        // invalidated somehow.
        if (content.candidatesStale) {
            // Matches are cached on the panel and recomputed only when the class or jar input has
            // been replaced.
            content.mainClassMatches = content.getConfig().matchMainClasses(
                    content.availableClasses, content.availableJars);
            content.candidatesStale = false;
        }

        // if the method returned a list, then we have some
        // potential candidates
        if (content.mainClassMatches != null) {
            if (content.mainClassMatches.length == 1) {
                // since there's only one match, we'll just use it
                content.mainClassField.setText(content.mainClassMatches[0]);

                // be sure to notify the listener
                content.notifyChanged();
            } else if (content.mainClassMatches.length > 1) {
                // there are multiple matches, so we need to ask the user
                // which one to use.
                Container parent = content.getTopLevelAncestor();

                // Stays null if the top-level ancestor is neither a Dialog nor a Frame, and
                // setClassNames then throws.
                SearchMainClassDialog window = null;

                if (parent instanceof Dialog) {
                    window = new SearchMainClassDialog((Dialog) parent, true);
                } else if (parent instanceof Frame) {
                    window = new SearchMainClassDialog((Frame) parent, true);
                }

                window.setClassNames(content.mainClassMatches);

                // center the dialog over its parent
                int movetoX = (int) parent.getLocation().getX()
                        + ((int) parent.getSize().getWidth() - (int) window.getSize()
                                .getWidth()) / 2;
                int movetoY = (int) parent.getLocation().getY()
                        + ((int) parent.getSize().getHeight() - (int) window.getSize()
                                .getHeight()) / 2;

                window.setLocation(new Point(movetoX, movetoY));
                int result = window.showDialog();

                // if the window was closed without cancelling, then we grab
                // the selected class
                if (result == JOptionPane.OK_OPTION) {
                    // The field is only changed when the dialog returns OK; cancelling keeps the
                    // previous value.
                    content.mainClassField.setText(window.getSelectedClass());
                    content.notifyChanged();
                }
            } else if (content.mainClassMatches.length == 0) {
                JOptionPane
                        .showMessageDialog(content, "Do not have any avaible main class!", "Error",
                                JOptionPane.ERROR_MESSAGE);
            }
        }
        // otherwise, if none was found, then we display a bit of a message to
        // the user and move along.
        else {
            JOptionPane.showMessageDialog(content, "Do not have any avaible main class!", "Error",
                    JOptionPane.ERROR_MESSAGE);
        }
    }
}
