/*
 * Decides whether the locally stored help content can be used or must be fetched again before a
 * page is shown. validateOnlineHelp does nothing once the help manager reports the content as
 * loaded. Otherwise it compares the local file against a persisted index entry, the version 14.1
 * and, at most once per calendar month, a remote catalog fetched through getVersionInfo. With the
 * user's consent, a local file that fails to load is backed up before it is fetched again, and a
 * fetch goes through HelpSourceDialog followed by a new load attempt. A successful fetch records
 * version, checksum and time in the index, which is saved when dirty.
 */
package help.ui;

import java.awt.Component;
import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JOptionPane;

import app.dialog.Dialogs;
import app.i18n.Translator;
import app.help.HelpManager;
import app.dialog.HelpSourceDialog;
import app.io.files.FileUtils;
import resources.OnlineHelpCatalog;
import resources.OnlineHelpEntry;
import resources.OnlineHelpIndex;
import resources.OnlineHelpInfo;
import app.help.HelpLocation;
import app.util.AppPaths;
import resources.ProxySettings;
import app.util.Logger;

public class OnlineHelpHandler implements HelpHandler
{
    public void open(String argTopicId, Component argComponent)
    {
        Logger.warn("DefaultHelpHandler does not support open");
    }

    /**
     * Requests the remote catalog for version 14.1. Proxy host, port, user and password are passed
     * only when the proxy settings are enabled; otherwise nulls and port 0 go through, and the
     * password becomes a char array only when present.
     */
    public OnlineHelpCatalog getVersionInfo()
    {
        String proxyHost = null;
        int proxyPort = 0;
        String proxyUser = null;
        char[] proxyPassword = null;
        ProxySettings proxySettings = ProxySettings.getInstance();
        if (proxySettings.isEnabled())
        {
            proxyHost = proxySettings.getHost();
            proxyPort = proxySettings.getPort();
            proxyUser = proxySettings.getUser();
            if (proxySettings.getPassword() != null)
                proxyPassword = proxySettings.getPassword().toCharArray();
        }

        return AppPaths.createHelpCatalog("14.1", proxyHost, proxyPort, proxyUser, proxyPassword);
    }

    /**
     * Returns true when help was already loaded or was loaded here. It returns false when the user
     * declines, the source dialog returns false, the backup fails or the loaded content is
     * invalid, and it may show dialogs on argComponent.
     */
    public boolean validateOnlineHelp(Component argComponent)
    {
        HelpManager manager = HelpManager.getInstance();
        boolean isValid = false;
        if (!manager.isLoaded())
        {
            File file = new File(HelpLocation.getInstance().getPath());           
            boolean needLoad = false;
            // Stays null unless the monthly check queried the remote catalog; the fetch step below
            // reuses it instead of querying again.
            OnlineHelpCatalog versionList = null;
            String dialogTitle = Translator.translate("Help System");

            OnlineHelpIndex helpIndex = AppPaths.getHelpIndex();
            // The same key is used for the index lookup, the catalog entry and any newly created
            // index entry.
            String key = OnlineHelpIndex.keyFor(helpIndex, file);
            OnlineHelpInfo helpInfo = helpIndex.get(key);
            // needLoad is set when the file is missing, has no index entry, was recorded for a
            // version not matching 14.1, or the remote checksum for its key differs.
            if (!file.exists())
                needLoad = true; //no help file available
            else
            {
                if (helpInfo == null)
                    needLoad = true;
                else
                {
                    if (!OnlineHelpInfo.matches("14.1", helpInfo.getVersion()))
                        needLoad = true; //help was downloaded with older version
                    else
                    {    
                        //check available version once a month
                        GregorianCalendar currentTimeStamp = new GregorianCalendar();
                        // The due time is the stored timestamp plus one calendar month, so the
                        // interval follows month lengths rather than a fixed number of days.
                        currentTimeStamp.setTime(new Date(helpInfo.getTimestamp()));   
                        currentTimeStamp.add(Calendar.MONTH, 1);                        
                        long timeStamp = System.currentTimeMillis();
                        if (timeStamp >= currentTimeStamp.getTimeInMillis()) 
                        {
                            // The timestamp is advanced before the remote query, whatever the
                            // query returns. A null catalog or a missing entry leaves needLoad
                            // false.
                            helpInfo.setTimestamp(timeStamp);
                            //query the remote version list
                            versionList = getVersionInfo();
                            if (versionList != null) 
                            {
                                OnlineHelpEntry versionEntry = versionList.getEntry(key);
                                if (versionEntry != null)
                                {
                                    if (!OnlineHelpInfo.matches(versionEntry.getChecksum(), helpInfo.getChecksum()))
                                        needLoad = true; //new help is available
                                }
                            }
                        }
                    }
                }
                
                // Even when nothing asks for a new fetch, the local help must load successfully to
                // count as valid.
                if (!needLoad)
                {
                    //load the local help to validate it
                    if (!manager.load())
                    {
                        // Yes is taken as consent; any other answer leaves needLoad false and
                        // isValid false.
                        if (Dialogs.askOption(argComponent, Translator.translate("Invalid online help detected. Do you want to download again?"), dialogTitle, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
                        {
                            // Backup names try name.bak first, then name.bak~2, name.bak~3 and so
                            // on, because counter is incremented before its first use; an existing
                            // backup is never overwritten.
                            File backupFile = new File(file.getParentFile(), file.getName() + ".bak");
                            int counter = 1;
                            while (backupFile.exists())
                            {
                                counter++;
                                backupFile = new File(file.getParentFile(), file.getName() + ".bak" + "~" + counter);
                            }
                            boolean fileCopied = FileUtils.copyFile(file, backupFile);
                            // The new fetch goes ahead only when the copy reported success and the
                            // backup exists; otherwise the user is told and isValid stays false.
                            if (fileCopied && backupFile.exists())
                                needLoad = true;
                            else
                                Dialogs.showMessage(argComponent, Translator.format("Backup online help \"{0}\" failed.", backupFile.getAbsolutePath()), dialogTitle, JOptionPane.INFORMATION_MESSAGE);
                        }
                    }
                    else
                        isValid = true;

                }
            }            

            if (needLoad)
            {
                // A fetch is attempted only when the source dialog returns true; false leaves
                // isValid false.
                if (HelpSourceDialog.showDialog(argComponent))
                {
                    if (manager.load())
                    {
                        // The catalog is queried now only if the monthly check did not already
                        // fetch it.
                        if (versionList == null)
                            versionList = getVersionInfo();
                        OnlineHelpEntry versionEntry = null;                        
                        if (versionList != null)
                            versionEntry = versionList.getEntry(key);

                        // A file that had no index entry gets a new one, registered under the same
                        // key.
                        if (helpInfo == null)
                        {
                            helpInfo = new OnlineHelpInfo(OnlineHelpIndex.keyFor(helpIndex, file));
                            helpIndex.put(helpInfo);
                        }
                        // The version comes from the remote catalog when it is available and falls
                        // back to 14.1 otherwise; the checksum is stored only when the catalog has
                        // an entry for the key.
                        if (versionList != null)
                            helpInfo.setVersion(versionList.getVersion());
                        else
                            helpInfo.setVersion("14.1");

                        //save checksum
                        if (versionEntry != null)
                            helpInfo.setChecksum(versionEntry.getChecksum());

                        // Resetting the timestamp makes the next monthly check due one month from
                        // now.
                        helpInfo.setTimestamp(System.currentTimeMillis());
                        
                        isValid = true;
                    }
                    else
                    {
                        Dialogs.showMessage(argComponent, Translator.format("Downloaded online help \"{0}\" is invalid.", file.getAbsolutePath()), dialogTitle, JOptionPane.INFORMATION_MESSAGE);
                    }
                }
            }
            
            // Only an index that reports itself modified is written back.
            if (helpIndex.isDirty())
                AppPaths.saveHelpIndex(helpIndex);
        }
        else
            isValid = true;

        return isValid;
    }
}
