/*
 * Dialog for choosing which local projects to migrate in one batch. The constructor hands the
 * manager and the project array to init, which keeps only projects that have a local path.
 * createContentPane builds ProjectTableModel over that filtered array. Once the dialog is shown, a
 * deferred StatusRefresher runs the status check that decides which rows may be ticked. The Trial
 * Run, Migrate and Close buttons end the dialog with result codes 101, 0 and 2, and the caller
 * reads getSelectedProjects afterwards.
 */
package teamwork.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

public class MassMigrationPanel extends app.dialog.BaseDialog
{

    public MassMigrationPanel(app.sync2.TeamworkManager manager, boolean showServerUpgradeNote, ProjectItem projectItems[])
    {
        // The second argument is the translated description. A server upgrade note is appended
        // after a blank line only when showServerUpgradeNote is true. The trailing Object array
        // arrives in init as its arguments.
        super(app.i18n.LanguageManager.getInstance().translate("Mass Project Migration"), app.i18n.LanguageManager.getInstance().translate("Mass Projects Migration is a batch utility for upgrade all teamwork projects to latest version at once. The migration process could take very long time to execute (may run overnight). We strongly recommend you do a Trial Run by clicking \"Trial Run\" button before you really do migration. The Trial Run will not modify anything in local and server.") + (showServerUpgradeNote ? "\n\n" + app.i18n.LanguageManager.getInstance().formatOne("You must upgrade the VP Server to version {0} before run migration\nYou DON'T need to upgrade the VP Teamwork Server for running Trial Run.", app.config2.ProductEnvironment.PLUGINS_DIR) : ""), new app.dialog.DialogButton[] {
            new app.dialog.DialogButton("Trial Run", 't', trialRunAction(), false, false), new app.dialog.DialogButton("Migrate", 'm', migrateAction(), true, false), new app.dialog.DialogButton("Close", 'c', closeAction(), false, true)
        }, new Object[] {
            manager, projectItems
        });
    }

    // Without model modification histories, every archive entry is compared with the
    // checksum recorded in the file histories; any difference counts as a local change.
    public boolean isLocallyModified(File file)
    {
        // An archive with a non-empty model modification histories entry skips the checks below
        // and reaches the final return, so it counts as modified.
        try
        {
            ZipFile zipfile = new ZipFile(file);
            try
            {
                ZipEntry zipentry = zipfile.getEntry("project/.modelModificationHistories");
                if(zipentry == null || zipentry.getSize() == 0L)
                {
                    zipentry = zipfile.getEntry("project/.fileHistories");
                    Map recordedChecksums = new HashMap();
                    String parts[];
                    if(zipentry != null)
                    {
                        BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(zipfile.getInputStream(zipentry)));
                        String line;
                        while((line = bufferedreader.readLine()) != null) 
                        {
                            parts = line.split(":");
                            // A line must split into exactly two colon-separated parts. Lines with
                            // a missing or an extra colon are ignored, so a name that contains a
                            // colon never gets a recorded checksum.
                            if(parts.length == 2)
                                recordedChecksums.put(parts[0], parts[1]);
                        }
                        bufferedreader.close();
                    }
                    for(Enumeration enumeration = zipfile.entries(); enumeration.hasMoreElements();)
                    {
                        zipentry = (ZipEntry)enumeration.nextElement();
                        if(app.util.PathUtil.isExcluded(zipentry.getName()))
                            continue;
                        // The entry is removed from the map rather than read, so whatever is left
                        // after the loop is a recorded file that is missing from the archive.
                        // Example: a and b are recorded, and the archive holds only a with a
                        // matching checksum; b is left over and the result is true.
                        String recordedChecksum = (String)recordedChecksums.remove(zipentry.getName());
                        // An entry that is not excluded and has no recorded checksum counts as a
                        // local change.
                        if(recordedChecksum == null)
                            return true;
                        InputStream inputstream = zipfile.getInputStream(zipentry);
                        String checksum = "";
                        try
                        {
                            checksum = app.util.Checksums.checksum(inputstream);
                        }
                        finally
                        {
                            inputstream.close();
                        }
                        if(!checksum.equals(recordedChecksum))
                            return true;
                    }

                    return !recordedChecksums.isEmpty();
                }
            }
            finally
            {
                zipfile.close();
            }
        }
        catch(ZipException zipexception)
        {
            app.util.Logger.error(zipexception);
        }
        catch(IOException ioexception)
        {
            app.util.Logger.error(ioexception);
        }
        // Read errors also end here, so an archive that cannot be inspected is treated as modified
        // and is blocked from migration.
        return true;
    }

    private static app.dialog.DialogActionListener migrateAction()
    {
        return new MigrateAction();
    }

    private static app.dialog.DialogActionListener closeAction()
    {
        return new CloseAction2();
    }

    private static app.dialog.DialogActionListener trialRunAction()
    {
        return new TrialRunAction();
    }

    @Override
    protected void init(Object arguments[])
    {
        super.init(arguments);
        // arguments mirrors the constructor's array: the manager first, the project array second.
        projectContext = (app.sync2.TeamworkManager)arguments[0];
        ProjectItem givenProjects[] = (ProjectItem[])arguments[1];
        List list = new ArrayList();
        ProjectItem items[] = givenProjects;
        int count = items.length;
        for(int j = 0; j < count; j++)
        {
            ProjectItem item = items[j];
            if(item.getLocalPath() != null)
                list.add(item);
        }

        // ProjectTableModel sizes its rows from this array when it is built, so projects must be
        // set before createContentPane runs.
        projects = (ProjectItem[])list.toArray(new ProjectItem[list.size()]);
    }

    @Override
    public Component createContentPane()
    {
        tableModel = new ProjectTableModel(this);
        JTable jtable = new JTable(tableModel);
        jtable.addComponentListener(new ColumnResizeListener(this, jtable));
        return new JScrollPane(jtable);
    }

    protected Component createAccessoryPane()
    {
        // The gaps are zero.
        JPanel jpanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        JButton jbutton = new JButton("Select All");
        jbutton.setMnemonic('a');
        jbutton.addActionListener(new SelectAllListener(this));
        Dimension dimension = jbutton.getPreferredSize();
        // The button is widened to at least the button bar's minimum width and keeps its own
        // height.
        jbutton.setPreferredSize(new Dimension(Math.max(dimension.width, app.format.panel.ButtonBar.minWidth), dimension.height));
        jpanel.add(jbutton);
        return jpanel;
    }

    @Override
    public void dialogShown()
    {
        super.dialogShown();
        // Queued with invokeLater, so the status check starts after the current event, the dialog
        // being shown, has finished.
        SwingUtilities.invokeLater(new StatusRefresher(this));
    }

    public Component createBottomPane()
    {
        return null;
    }

    @Override
    protected void onOk()
    {
        // Both close without setting a result; in this code, result codes are set only by the
        // button listeners.
        close();
    }

    @Override
    protected void onCancel()
    {
        close();
    }

    public ProjectItem[] getSelectedProjects()
    {
        // tableModel exists only after createContentPane, so calling this earlier throws
        // NullPointerException.
        return tableModel.getSelectedProjects();
    }

    /**
     * The result code TrialRunAction sets, which lets the caller tell a trial run from a real
     * migration (result 0).
     */
    public static final int TRIAL_RUN = 101;
    ProjectTableModel tableModel;
    ProjectItem projects[];
    app.sync2.TeamworkManager projectContext;
}
