/*
 * Callback interface through which the tree and its helpers reach everything outside it: listing
 * and renaming remote items, choosing and opening locations, the current location and path, root
 * node creation, the location filter, folder icons and extra popup actions.
 */
package ui.midavex;

import java.awt.Component;
import java.util.List;

import javax.swing.Action;
import javax.swing.Icon;

import app.checkin.serial.NamedItem;
import app.checkout.ConnectionSettings;
import app.checkout.ProjectFilter;

public interface RepositoryContext {
    String[] listFolders(NamedItem location, String path, boolean includeFiles);

    boolean canCreateRemoteFolder();

    boolean renameItem(NamedItem location, String path1, String path2, String[] error, String comment);

    boolean checkPaths(String paths[]);

    NamedItem chooseLocation(Component component);

    void openFile(NamedItem location, String path);

    NamedItem getCurrentLocation();

    String getCurrentPath();

    void onEvent(ConnectionSettings settings);
    
    RootNode createRootNode(List locations);

    ProjectFilter getFilter();

    Icon getFolderIcon(CvsFolderNode node, boolean expanded);
    
    Action[] getExtraActions(RepositoryTree tree, boolean isFolder);
}
