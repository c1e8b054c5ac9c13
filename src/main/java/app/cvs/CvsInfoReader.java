package app.cvs;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.commit.BranchConfigReader;
import app.commit.PathFilter;
import app.util.Logger;
import app.vcs.model.RemoteItem;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import model.support.TokenCodec;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;

/**
 * Reads back what CvsInfoWriter saves: the CVS roots with their passwords and the project
 * entries of the CVS client.
 */
public class CvsInfoReader extends BranchConfigReader implements PathFilter {

    @Override
    public boolean matchesFilter(String configPath, String vppPath, ProjectContext context) {
        try {
            XmlDocument doc = new XmlDocument2().load(new File(configPath));
            if (doc == null) {
                return false;
            }
            XmlElement info = doc.getRootElement();
            readOptions(info, context);
            ProjectFiles files = new ProjectFiles(context);
            CvsProvider provider = (CvsProvider) files.getProviderAt(2);
            XmlElement roots = info.getChild("CvsRoots", 0);
            if (roots != null) {
                for (Iterator<XmlElement> i = roots.getChildren("CvsRoot"); i.hasNext();) {
                    XmlElement element = i.next();
                    CvsRoot root = readCvsRoot(element);
                    String password = element.getAttribute("password", (String) null);
                    if (password != null) {
                        provider.putOption(root.toCvsString(), TokenCodec.decode(password));
                    }
                    files.addModel(new ConnectedItem(root));
                }
            }
            XmlElement infos = info.getChild("CvsProjectInfos", 0);
            if (infos != null) {
                List<RemoteItem> items = new ArrayList<RemoteItem>();
                for (Iterator<XmlElement> i = infos.getChildren("CvsProjectInfo"); i.hasNext();) {
                    BranchItem item = readProjectInfo(i.next(), vppPath);
                    if (item != null) {
                        items.add(item);
                    }
                }
                files.setItems(items.toArray(new RemoteItem[items.size()]));
            }
            return true;
        } catch (Exception e) {
            Logger.traceException(e);
            return false;
        }
    }

    private CvsRoot readCvsRoot(XmlElement element) {
        return new CvsRoot(element.getAttribute("connectionType", (String) null),
                element.getAttribute("userName", (String) null), element.getAttribute("host", (String) null),
                element.getAttribute("port", (String) null), element.getAttribute("repositoryPath", (String) null));
    }

    /** An entry without a root or a project file is dropped. */
    private BranchItem readProjectInfo(XmlElement element, String vppPath) {
        XmlElement rootElement = element.getChild("CvsRoot", 0);
        String filePath = element.getAttribute(FILE_PATH, (String) null);
        if (rootElement == null || filePath == null) {
            return null;
        }
        ModuleLocation location = new ModuleLocation(readCvsRoot(rootElement),
                element.getAttribute("relativePath", (String) null), new File(filePath).getName());
        BranchItem item = new BranchItem(location);
        readEntry(element, item, vppPath);
        item.setBranchName(element.getAttribute("branchName", (String) null));
        item.setRevision(element.getIntAttribute("type", 0));
        return item;
    }
}
