/*
 * Applies shape definitions from a user-chosen zip file to diagrams of the session's current
 * project. Each zip entry is read as text: its first line gives a diagram id, and DefinitionLoader
 * parses the rest into a ModelDefinition, which becomes a new element on that diagram. The action
 * returns quietly when no project is open or no file is chosen.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.SwingUtilities;

import app.model.ModelDefinition;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.dialog.Dialogs;
import app.dialog5.FileDialogs;
import app2.parser.DefinitionLoader;
import app2.parser.ModelException;
import app.util.Logger;
import app.project.DocumentOpenHandler;
import app.project.Project2;

class PatchShapeListener implements ActionListener {


    final TeamworkPanel2 owner;

    PatchShapeListener(final TeamworkPanel2 owner) {this.owner = owner;}


    @Override
    public void actionPerformed(ActionEvent e)
    {
        Project2 project = owner.teamworkSession.getSession().getProject2();
        if (project == null)
        {
            return;
        }

        // A null file ends the action with no message.
        File file = FileDialogs.openFile(SwingUtilities.getRoot(owner), null, 2, null);
        if (file == null)
        {
            return;
        }

        try
        {
            // The outer finally closes the zip on every exit, including the early return after a
            // parse failure.
            ZipFile zipFile = new ZipFile(file);
            try
            {
                Enumeration entries = zipFile.entries();
                while (entries.hasMoreElements())
                {
                    ZipEntry entry = (ZipEntry) entries.nextElement();
                    InputStream in = zipFile.getInputStream(entry);
                    // InputStreamReader without a charset decodes with the platform default
                    // encoding.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                    try
                    {
                        // first line holds the id of the target diagram
                        String id = reader.readLine();
                        ModelDefinition definition = new DefinitionLoader(reader).load();

                        Diagram2 diagram = project.getDiagrams().findById(id);
                        // Entries whose id matches no diagram are skipped without notice, as are
                        // elements the diagram fails to create.
                        if (diagram != null)
                        {
                            DiagramElement diagramElement = diagram.createElement(definition.getName(), definition.getType(), true);
                            if (diagramElement != null)
                            {
                                diagramElement.applyDefinition(definition, project.getOptions());
                                diagramElement.update(definition, project.getOptions(), diagram);
                                diagramElement.refresh();
                            }
                        }
                    }
                    catch (ModelException ex)
                    {
                        // Elements from earlier entries stay applied, the remaining entries are
                        // skipped and no success message appears.
                        Logger.error( ex );
                        Dialogs.showMessage(SwingUtilities.getRoot(owner), "Patch shape failed");
                        return;
                    }
                    finally
                    {
                        reader.close();
                    }
                }
                // This runs only after every entry has been processed; the cast gives the null
                // argument the DocumentOpenHandler type.
                project.setDocumentOpenHandler((DocumentOpenHandler) null);
                Dialogs.showMessage(SwingUtilities.getRoot(owner), "Patch shape success");
            }
            finally
            {
                zipFile.close();
            }
        }
        catch (IOException ex)
        {
            // I/O failures, including ones raised while reading an entry, are logged without
            // telling the user.
            Logger.error(ex);
        }
    }
}
