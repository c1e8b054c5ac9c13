/*
 * Opens model attributes, diagrams, documents, local paths, folders and the online guide.
 * openObject goes through openModel, and showUsersGuide goes through openFile. openPath checks the
 * path on disk and sends folders to openFolder. It launches a file through a compiler launcher
 * whose command comes from the user's Open File extension entries, or from xdg-open on Linux when
 * no entry matches. Failures appear as translated error dialogs parented to the given component.
 */
package app.dependents;

import java.awt.Component;
import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

import app.dialog.Dialogs;
import app.browser.Browser;
import app.i18n.LanguageManager;
import app.util.Logger;
import app.model.Attribute2;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.exec.CompileTask;
import app.exec.Compiler;
import v.cfs.BrowserLauncher;
import v.cfs.OpenOptions;
import app.diagram7.FourLabels;
import app.config2.ProductEnvironment;

/**
 * Provide for opening file with appropriate viewer or editor.
 *
 */
public class FileOpener {

/**
 * Opens the given attribute.
 *
 */
public static void openObject(final Attribute2 elem, Component compo) {
    // Attributes with a target open their diagram with the shape selected; all others open their
    // whole diagram.
    if (elem.getTarget() != null) {
        // The diagram is shown first, and only then is the target shape selected in its tree.
        openModel(elem.getDiagram(), compo);
        elem.getDiagram().getDiagramModel().selectInTree(new DiagramElement[] {elem.getTarget()});
    } else {
        openModel(elem.getDiagram(), compo);
    }
}
/**
 * Activates the diagram before asking its diagram model to show it.
 */
public static void openModel(final Diagram2 doc, Component compo) {
    doc.activate();
    doc.getDiagramModel().showDiagram(doc);
}


public static void openFile(String path, Component compo) {
    // The presenter gets the first chance to open the path as a document. Only when it returns
    // false is the path handed to BrowserLauncher.
    if (!ExplorerEvents.getInstance().getPresenter().openDocument(path, new OpenOptions())) {
        BrowserLauncher.open(path, compo);
    }
}


/**
 * Open an external application by creating a new process with a pathname.
 *
 */
public static boolean openPath(String pathName, Component compo) {
    // Returns true for a folder or a started file, and false when the path does not exist or the
    // launch fails.
    File f = new File(pathName);
    boolean retVal = true;

    if (f.exists()) {
        if (f.isDirectory()) {
            FileOpener.openFolder(pathName, compo);
            retVal = true;

        } else {
            // The launcher gets a command below only from a matching extension entry or, on Linux,
            // from xdg-open.
            CompileTask rtCompile = Compiler.getInstance().createLauncher();

            boolean usedExt = false;
            String fn = f.getName();

            // The extension is taken from the last dot of the name and keeps that dot. For
            // example, "report.tar.gz" gives ".gz" and ".profile" gives ".profile".
            int ix = fn.lastIndexOf('.');
            // Special case: the file extension was configured by the user.
            if (ix >= 0) {
                String ext = fn.substring(ix);
                if (ext.length() > 0) {
                    FourLabels[] specials =
                        app.settings2.OptionsRegistry
                        .getInstance()
                        .getOpenFileOptions()
                        .getEntries();
                    if (specials != null) {
                        int size = specials.length;
                        // The loop does not stop at a match, so when several entries match, the
                        // last one's command is the one used.
                        for (int i = 0; i < size; i++) {
                            String specialExt = specials[i].getExtension();
                            // Entries are normalised to a leading dot, so both "*.txt" and "txt"
                            // become ".txt". The comparison then ignores case.
                            if (specialExt.startsWith("*.")) {
                                specialExt = specialExt.substring(1);
                            } else if (!specialExt.startsWith(".")) {
                                specialExt = '.' + specialExt;
                            }
                            if (ext.equalsIgnoreCase(specialExt)) {
                                rtCompile.setCommand(specials[i].getCommand());
                                usedExt = true;
                            }
                        }
                    }
                }
            }
            // Off Linux with no matching entry, no command is set and the launcher only receives
            // the file.
            if ( (!usedExt) && (app.util.PlatformInfo.isLinux())) {
                // open the file in appropriate app according to its extension
                rtCompile.setCommand("xdg-open");
            }

            rtCompile.setFile(f);

            try {
                // A false result is turned into an IOException so it reaches the same error dialog
                // as a thrown exception.
                if (!rtCompile.execute()) {
                    throw new IOException("Could not start the program for " + f);
                }
            } catch (Exception e) {
                showOpenFailed(compo, e.toString());

                retVal = false;
            }

        }

    } else {
        // A missing path produces a message built from translated pieces, for example File
        // "/tmp/a.txt" does not exist.
        LanguageManager lman = LanguageManager.getInstance();

        String fileStr = lman.translate("File");
        String doesnotExist = lman.translate("does not exist");
        StringBuffer msg = new StringBuffer();
        msg = msg.append(fileStr).append(" \"").append(pathName)
            .append("\" ").append(doesnotExist);
        String errStr = lman.translate("Error");

        Dialogs.showMessageDialog(compo, msg.toString(), errStr, JOptionPane.ERROR_MESSAGE);

        retVal = false;
    }

    return retVal;
}


/**
 * Reports that a file could not be opened.
 */
private static void showOpenFailed(Component compo, String detail) {
    LanguageManager lman = LanguageManager.getInstance();
    String msg = lman
        .translate("Failed to open file, please configure the \"Open File\" options in the Application Options dialog box for associated application.");
    // The exception text follows the translated advice after a blank line.
    msg += "\n\n" + detail;

    String errStr = lman.translate("Error");

    Dialogs.showMessageDialog(compo, msg, errStr, JOptionPane.ERROR_MESSAGE);
}


/**
 * Opens the specified path, using the system shell application.
 * @param path a local folder to be opened.
 */
public static void openFolder(String path, Component compo) {
    try {
        Browser.open(path);
    } catch (IOException e) {
        // The failure is both logged and shown to the user with the exception text.
        Logger.log(e);
        LanguageManager lman = LanguageManager.getInstance();
        app.dialog.Dialogs.showMessageDialog(compo,
                                   lman.translate("Failed to open folder.") + "\n\n" + e.toString(),
                                   lman.translate("Error"), JOptionPane.ERROR_MESSAGE);
    }
}


/**
 * Opens the online user's guide for the current product edition.
 */
public static void showUsersGuide(Component compo) {
    String url = null;
    // The edition letter chooses the guide page. Any other letter leaves url null, and a message
    // naming the product is shown instead.
    char home = ProductEnvironment.editionLetter;
    if (home == 'u') {
        url = "https://docs.example/guides/main.jsp";
    } else if (home == 'e' || home == 'n' || home == 'i') {
        url = "https://docs.example/guides/java.jsp";
    } else if (home == 'v') {
        url = "https://docs.example/guides/vs.jsp";
    }

    if (url == null) {
        LanguageManager lman = LanguageManager.getInstance();
        app.dialog.Dialogs
            .showMessage(compo, lman.formatOne("No online users guide for product {0}", ProductEnvironment.getProductName()));
    } else {
        // Going through openFile lets the presenter try the URL before BrowserLauncher does.
        openFile(url, compo);
    }
}
}
