/*
 * Builds flattened report templates from XML sources: each source document is copied element by
 * element, and an element that refers to another document (a Pointer's location attribute,
 * otherwise the element's own name used as a path) is replaced by that document's content or one
 * of its Partition elements. generate handles one file or every .vpreport file directly inside a
 * directory and writes each result through writeTemplate; createTemplate does the building in
 * memory. Documents are looked up on disk first, then through ResourceLoader2, and failures are
 * logged rather than thrown.
 */
package app.template2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Iterator;

import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.xml.XmlNode;
import app.util.Logger;
import app.util.ResourceLoader2;

public class ReportTemplateFactory {
    private static final ReportTemplateFactory instance = new ReportTemplateFactory();

    /**
     * ReportTemplate and Partition elements are treated as wrappers by copyChildren: the element
     * itself is dropped and only its children are copied.
     */
    private static final String REPORT_TEMPLATE_TAG = "ReportTemplate";
    private static final String POINTER_TAG = "Pointer";
    private static final String LOCATION_TAG = "location";
    private static final String PARTITION_TAG = "Partition";

    private ReportTemplateFactory() {

    }

    public static ReportTemplateFactory getInstance() {
        return instance;
    }

    public void generate(String sourcePath, String destDir) {
        File sorceFile = new File(sourcePath);
        // A missing source only logs a message; nothing is thrown or written.
        if (sorceFile.exists()) {
            if (sorceFile.isDirectory()) {
                File[] files = sorceFile.listFiles();
                // Only plain files directly in the directory are read; subdirectories are skipped,
                // not searched.
                for (int i = 0; i < files.length; i++) {
                    if (!files[i].isDirectory()) {
                        String sPath = files[i].getAbsolutePath();
                        if (sPath.endsWith(".vpreport")) {
                            XmlDocument2 modifier = createTemplate(sPath);
                            String destName = files[i].getName();
                            File destDirFile = new File(destDir);
                            // The destination directory is created only when at least one
                            // .vpreport file is found.
                            if (!destDirFile.exists())
                                destDirFile.mkdirs();
                            // The output keeps the source file's name, so a.vpreport goes to
                            // destDir/a.vpreport, overwriting any file already there.
                            String destPath = destDir + File.separator
                                    + destName;
                            writeTemplate(modifier, destPath);
                        }
                    }
                }
            } else {
                XmlDocument2 modifier = createTemplate(sourcePath);
                String destName = new File(sourcePath).getName();
                writeTemplate(modifier, destName);
            }
        } else {
            Logger.info("cannot generate template: source dir is not exit");
        }
    }

    private void writeTemplate(XmlDocument2 modifier, String destPath) {
        // A null document, from an empty path or a source that failed to load, is logged and
        // nothing is written.
        if (modifier != null) {
            File destFile = new File(destPath);
            // Any exception while opening or saving is logged, and the success message is then not
            // written.
            try {
                modifier.save(new FileOutputStream(destFile), true);
                Logger.info("template was generated to : " + destPath);
            } catch (Exception ex) {
                Logger.error(ex);
            }
        } else {
            Logger.info("cannot generate template, modifier is null");
        }
    }

    public XmlDocument2 createTemplate(String vppath) {
        long time = System.currentTimeMillis();
        // A null or empty path returns null without loading anything.
        if (vppath != null && vppath.length() > 0) {
            XmlDocument2 modifier = new XmlDocument2();
            XmlDocument doc = modifier.getDocument();
            // A source that fails to load yields no template.
            XmlElement root = loadRootNode(vppath);
            if (root == null) {
                return null;
            }
            // The root is copied with copy(false) and made the new document's root; copyChildren
            // then rebuilds its content below it.
            XmlNode node = root.copy(false);
            doc.setRoot(node, false, true);
            XmlElement templateRoot = doc.getRoot();

            // deep copy from the loaded source root
            if (root != null) {
                copyChildren(templateRoot, root);
            }

            Logger.info("time for create template: " + (System.currentTimeMillis() - time));
            return modifier;
        }

        return null;
    }

    /**
     * Recursively copies the children of source into node, replacing each referenced
     * element with the content of the partition or template it points to.
     */
    private void copyChildren(XmlElement node, XmlElement source) {
        Iterator children = source.children();
        while (children.hasNext()) {
            XmlElement childNode = (XmlElement) children.next();
            // Wrapper children are not copied themselves; their children go straight into node,
            // flattening one level.
            if (!REPORT_TEMPLATE_TAG.equals(childNode.getName()) && !PARTITION_TAG.equals(childNode.getName())) {
                // Every other child is tried as a reference to another document; a resolved root
                // replaces the child in the output.
                XmlElement targetRoot = resolvePartition(childNode);
                if (targetRoot != null)  {
                    // A resolved Partition or ReportTemplate contributes only its children, each
                    // copied and recursed into, so references nested in the referenced document
                    // are expanded in turn; any other resolved root is copied as one element.
                    if (targetRoot.getName().equals(PARTITION_TAG) || targetRoot.getName().equals(REPORT_TEMPLATE_TAG)) {
                        Iterator it = targetRoot.children();
                        while (it.hasNext()) {
                            XmlElement targetNode = (XmlElement) it.next();
                            XmlNode appendedNode = targetNode.copy(false);
                            XmlElement newNode = (XmlElement) node.appendChild(appendedNode, true);
                            copyChildren(newNode, targetNode);
                        }
                    } else {
                        XmlNode appendedNode = targetRoot.copy(false);
                        XmlElement newNode  = (XmlElement) node.appendChild(appendedNode, true);
                        copyChildren(newNode, targetRoot);
                    }
                } else {
                    // An unresolved child is copied as it is, and its own children are still
                    // scanned for references.
                    XmlNode nd = childNode.copy(false);
                    XmlElement newNode = (XmlElement) node.appendChild(nd, true);
                    copyChildren(newNode,  childNode);
                }
            } else {
                copyChildren(node, childNode);
            }
        }
    }

    /**
     * Loads the document referenced by node and returns the partition named by its
     * "targetNode" attribute, else the first child or the document root; null if the
     * document cannot be loaded.
     */
    private XmlElement resolvePartition(XmlElement node) {
        // Every element yields a path, so an element named Heading is looked up as a file, then a
        // resource, called Heading.
        String targetPath = resolveTargetPath(node);
        if (targetPath != null) {
            File def = new File(targetPath);
            XmlDocument doc = null;
            XmlDocument2 modifier = new XmlDocument2();
            // A path that is not an existing file is opened as a resource; a null stream returns
            // null at once, and a load exception is logged, leaving doc null.
            if (!def.exists()) {
                try {
                    InputStream is = ResourceLoader2.getInstance().openStream(targetPath);
                    if (is == null)
                        return null;
                    doc = modifier.load(is);
                } catch (Exception ex) {
                    Logger.info("document template not exist: " + targetPath);
                    Logger.error(ex);
                }
            } else {
                doc = modifier.load(def);
            }
            if (doc != null) {
                String target = node.getAttribute("targetNode");
                XmlElement root = doc.getRoot();
                // With no targetNode attribute and no Partition children, the whole root is the
                // result.
                if ((target == null || target.length() <= 0) && root.countChildren("Partition") <= 0) {
                    return doc.getRoot();
                } else {
                    // Otherwise the first Partition whose name attribute equals targetNode is
                    // returned; a null target matches none.
                    Iterator children = root.childrenNamed("Partition");
                    while (children.hasNext()) {
                        XmlElement child = (XmlElement) children.next();
                        String name = child.getAttribute("name");
                        if (name != null && name.equals(target)) {
                            return child;
                        }
                    }

                    // With no match, the root's first child (getChild(0), of any kind) is returned
                    // when Partitions exist, else the root; targetNode "b" among Partitions "a"
                    // and "c" gives child 0.
                    if (root.countChildren("Partition") > 0) {
                        return root.getChild(0);
                    } else {
                        return doc.getRoot();
                    }
                }
            } else
                return null;
        }
        return null;
    }

    private XmlElement loadRootNode(String vppath) {
        File file = new File(vppath);
        XmlDocument doc = null;
        XmlDocument2 modifier = new XmlDocument2();
        // Tries the path as a file first, then as a resource through ResourceLoader2; a failed
        // resource load is logged and null is returned.
        if (file.exists()) {
            doc = modifier.load(file);
        } else {
            try {
                doc = modifier.load(ResourceLoader2.getInstance().openStream(vppath));
            } catch (Exception ex) {
                Logger.info("document template not exist: " + vppath);
            }
        }
        if (doc != null) {
            return doc.getRoot();
        } else {
            return null;
        }
    }
    private String resolveTargetPath(XmlElement node) {
        if (node != null) {
            String path = null;
            // A null node gives null; a Pointer without a location attribute falls back to its own
            // name, Pointer.
            if (POINTER_TAG.equals(node.getName())) {
                path = node.getAttributeValue(LOCATION_TAG);
            }

            if (path != null) {
                return path;
            } else {
                return node.getName();
            }
        } else {
            return null;
        }
    }

    /**
     * Writes the element's text, encoded in the platform's default charset, to a file named after
     * it with an .element suffix in a fixed template directory, only when that file does not exist
     * yet; errors are logged.
     */
    private void writeElementFile(XmlElement node) {
        File file = new File("J:/project/Report/Library/libs/template/modelTemplate/" + node.getName() + ".element");
        if (!file.exists()) {
            try {
                FileOutputStream os = new FileOutputStream(file);
                os.write(node.toString().getBytes());
                os.close();
            } catch (Exception ex) {
                Logger.error(ex);
            }
        }
    }

    /**
     * Same as writeElementFile, but the file takes the node's name with no suffix added.
     */
    private void writeModelFile(XmlNode node) {
        File file = new File("J:/project/Report/Library/libs/template/modelTemplate/" + node.getName());
        if (!file.exists()) {
            try {
                FileOutputStream os = new FileOutputStream(file);
                os.write(node.toString().getBytes());
                os.close();
            } catch (Exception ex) {
                Logger.error(ex);
            }
        }
    }

    public static void main(String[] args) {
        Logger.setDebug(true);
        // Needs a source path and a destination directory; with fewer than two arguments it logs
        // the usage line and returns.
        if (args.length < 2) {
            Logger.info("usage : java TemplateFactory <templatePath> <destinatePath>");
            return;
        }

        String src = args[0];
        String dest = args[1];
        ReportTemplateFactory.getInstance().generate(src, dest);
    }
}
