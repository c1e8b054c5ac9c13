package app.ui.menu;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * The file filter of the shape image chooser: folders and the image files a shape can show.
 */
class ImageChooserHandler extends FileFilter {

    private static final String[] EXTENSIONS = {".png", ".gif", ".jpg", ".jpeg", ".bmp"};

    final ShapeImageManager manager;

    ImageChooserHandler(ShapeImageManager manager) {
        this.manager = manager;
    }

    public boolean accept(File file) {
        if (file.isDirectory()) {
            return true;
        }
        String name = file.getName().toLowerCase();
        for (String extension : EXTENSIONS) {
            if (name.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    public String getDescription() {
        return "Image Files (*.png, *.gif, *.jpg, *.jpeg, *.bmp)";
    }
}
