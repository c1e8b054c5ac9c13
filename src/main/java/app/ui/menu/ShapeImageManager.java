/*
 * Handles custom images for diagram shapes: importing a chosen file into the project's file store
 * and listing images available for an element's model type. Imported images live under
 * umlshapeImages/<type>/ with spaces encoded as underscores; the listing merges these with images
 * from a settings directory, following ".include" files into other type folders. decodeImageName
 * reverses the encoding and also drops the extension.
 */
package app.ui.menu;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import app.config.Settings;
import app.dependents.FileChooserUtil;
import app.galriza.ElementLabels;
import app.filepanel.FilePanel;
import app.i18n.LanguageManager;
import app.settings2.OptionsRegistry;
import app.undo4.UndoManager2;
import app.filechooser.FileChooserDialog;
import app.project.Project2;
import app.model.ImageSpecification;
import app.model.ModelElement3;
import app.model.NameUtil;
import app.undo.CompoundEdit;
import app.style.StyleReader;
import app.project.ProjectFile;
import app.diagramedit.DiagramNodeChange;
import app2.changes.DiagramElementChange;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.generated.IconCache;
import app.util.Logger;

class ShapeImageManager {

    /**
     * Prefix for shape images inside the project file store, and the suffix that marks a file as a
     * link to another type's folder.
     */
    static final String SHAPE_IMAGE_DIR = "umlshapeImages/", INCLUDE_SUFFIX = ".include";

    public void importShapeImage(Component c, DiagramElement element) {
        // The compound edit is opened before the dialog and closed at the very end, so a cancelled
        // or failed import still ends it, just with no changes.
        CompoundEdit undoable = new CompoundEdit();
        undoable.begin(0);
        FileChooserDialog dialog = new FileChooserDialog();
        FileChooserUtil.restoreDirectory(dialog);
        FilePanel accessory = new FilePanel(dialog);
        JPanel panel = new JPanel();
        LanguageManager lm = LanguageManager.getInstance();
        accessory.add(BorderLayout.SOUTH, panel);
        JRadioButton fitImage = new JRadioButton(lm.translate("Fit image to shape"));
        JRadioButton fitShape = new JRadioButton(lm.translate("Fit shape to image"));
        // Fit mode 1 preselects fitting the image to the shape, 0 fitting the shape to the image;
        // any other value leaves both unselected.
        byte fitMode = OptionsRegistry.getInstance().getDiagramOptions().getFitMode();
        if (fitMode == 1) {
            fitImage.setSelected(true);
        } else if (fitMode == 0) {
            fitShape.setSelected(true);
        }
        ButtonGroup grp = new ButtonGroup();
        grp.add(fitImage);
        grp.add(fitShape);
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.add(fitImage);
        panel.add(fitShape);
        dialog.setAccessory(accessory);
        String label = ElementLabels.labelFor(element, element.getDisplayName());
        label = lm.formatOne("Set as default for {0}", label);
        JCheckBox defaultCb = new JCheckBox(label);
        dialog.addOption(defaultCb);
        dialog.setListener(new ImageChooserHandler(this));
        dialog.setTitle(LanguageManager.getInstance().translate("Select Image"));
        if (dialog.showOpenDialog(SwingUtilities.getRoot(c)) == JFileChooser.APPROVE_OPTION) {
            FileChooserUtil.saveDirectory(dialog);
            File file = dialog.getSelectedFile();
            // Example: "My file.png" for a model type named Class becomes the path
            // umlshapeImages/Class/My_file.png.
            String name = encodeImageName(file.getName());
            StringBuffer path = new StringBuffer(getImageDirectory(element.getModelElement().getModelType()));
            path.append(name);
            try {
                Icon icon = IconCache.getInstance().loadIcon(file.getAbsolutePath());
                // An image that loads with zero width or height is neither stored nor applied.
                if (icon.getIconWidth() > 0 && icon.getIconHeight() > 0) {
                    UndoManager2 undoManager = UndoManager2.getCurrent();
                    boolean notifyUndo = undoManager != null
                        && undoManager.isEnabled()
                        && !undoManager.isRunning();
                    if (notifyUndo) {
                        undoManager.remember(new DiagramNodeChange((DiagramNode) element));
                        undoManager.remember(new DiagramElementChange(element,
                            "presentationOption", java.lang.Integer.TYPE));
                    }
                    Project2 project = element.getDiagram().getContext().getProject();
                    NameUtil.storeStream(project.getFileStore(), new FileInputStream(file), path.toString());
                    // The property value pairs the stored path with 1 if fit image to shape was
                    // chosen, else 0, so an unselected pair also gives 0.
                    element.setProperty("oStDsImItSz", new TypeCode(path.toString(), fitImage.isSelected()
                        ? (byte) 1 : (byte) 0));
                    // With the default box ticked, the same path also becomes the image path of
                    // the style's image specification for this element, if one is found.
                    if (defaultCb.isSelected()) {
                        ImageSpecification iSpec = StyleReader.findImageSpec(project, StyleReader.getStyleOwner(element));
                        if (iSpec != null) {
                            if (undoManager != null
                                && undoManager.isEnabled()
                                && !undoManager.isRunning()) {
                                undoManager.remember(iSpec.getModelPropertyByName("imagePath"));
                            }
                            iSpec.setImagePath(path.toString());
                        }
                    }
                }
            } catch (Throwable t) {
                // Any error while loading or storing is logged and the import stops there; the
                // compound edit is still ended below.
                Logger.logError(t);
            }
        }
        undoable.end();
    }

    // Underscores are doubled so that spaces can be stored as single underscores
    private String encodeImageName(String fileName) {
        return fileName.replaceAll("_", "__").replace(' ', '_');
    }

    String getImageDirectory(String key) {
        StringBuffer buf = new StringBuffer(SHAPE_IMAGE_DIR);
        buf.append(key);
        buf.append('/');
        return buf.toString();
    }

    /**
     * Returns null when the element has no model element. Images stored in the project come first,
     * then images from disk not already named by a project file; sorting by name is optional.
     */
    public ShapeImageItem[] getShapeImages(DiagramElement element, boolean sort) {
        ShapeImageItem[] retVal = null;
        ModelElement3 me = element.getModelElement();
        if (me != null) {
            String type = me.getModelType();
            String group = getImageDirectory(type);
            ArrayList items = new ArrayList(5);
            ArrayList names = new ArrayList(5);
            Project2 project = element.getDiagram().getContext().getProject();
            // Project files are listed under the type's folder, and their names kept so disk
            // images with the same name are skipped.
            for (ProjectFile file : project.getFileStore().listFiles(group)) {
                ShapeImageItem item = new ShapeImageItem(file, project);
                items.add(item);
                names.add(file.getName());
            }
            // Visited types guard against .include files that point back to a type already
            // scanned, which would otherwise recurse without end.
            ArrayList visited = new ArrayList(3);
            collectImages(type, names, project, items, visited);
            retVal = (ShapeImageItem[]) items.toArray(new ShapeImageItem[items.size()]);
            if (sort) {
                Arrays.sort(retVal, new ShapeImageNameComparator(this));
            }
        }
        return retVal;
    }

    private void collectImages(String type, ArrayList names, Project2 project, ArrayList items, ArrayList visited) {
        if (!visited.contains(type)) {
            visited.add(type);
            // Disk images are read from <model images dir>/<type>/; a missing or unlistable folder
            // adds nothing.
            String s = Settings.getInstance().getModelImagesDir().getPath();
            StringBuffer buf = new StringBuffer(s);
            buf.append('/');
            buf.append(type);
            buf.append('/');
            File dir = new File(buf.toString());
            if (dir.exists()) {
                File[] imageList = dir.listFiles();
                if (imageList != null) {
                    File file = null;
                    String name = null;
                    for (int k = 0; k < imageList.length; k++) {
                        file = imageList[k];
                        name = file.getName();
                        if (name.endsWith(INCLUDE_SUFFIX)) {
                            // A file named Base.include makes the folder for type Base be scanned
                            // as well, with the same project names and visited list.
                            type = name.substring(0, name.length() - INCLUDE_SUFFIX.length());
                            collectImages(type, names, project, items, visited);
                        } else if (!names.contains(name)) {
                            items.add(new ShapeImageItem(file, project));
                        }
                    }
                }
            }
        }
    }

    /**
     * Inverts encodeImageName after cutting the last extension: single underscores become spaces,
     * and each double underscore is kept and collapsed to one at the end. Example: My__File_1.png
     * gives My__File 1, then My_File 1.
     */
    String decodeImageName(String fileName) {
        int idx = fileName.lastIndexOf('.');
        if (idx >= 0) {
            fileName = fileName.substring(0, idx);
        }
        int offset = 0;
        idx = fileName.indexOf('_', offset);
        int length = fileName.length();
        StringBuffer buf = new StringBuffer(length);
        while (idx >= 0) {
            // An underscore at the end, or one not followed by another, stands for a space.
            if (idx == length - 1 || fileName.charAt(idx + 1) != '_') {
                buf.append(fileName.substring(offset, idx)).append(' ');
                offset = idx + 1;
            } else {
                // A pair is copied unchanged and skipped as a whole so its second underscore isn't
                // read as a space.
                buf.append(fileName.substring(offset, idx + 2));
                offset = idx + 2;
            }
            idx = fileName.indexOf('_', offset);
        }
        if (offset != length) {
            buf.append(fileName.substring(offset));
        }
        fileName = buf.toString();
        return fileName.replaceAll("__", "_");
    }

}
