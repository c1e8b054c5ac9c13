package app.ui.menu;

import java.io.File;

import app.project.Project2;
import app.project.ProjectFile;

/**
 * An image a shape may show: one the project's file store keeps, or one of the built-in shape
 * images; named by its file name.
 */
class ShapeImageItem {

    private final String name;

    /** A stored image is named by the last part of its name in the store, as a file is. */
    ShapeImageItem(ProjectFile file, Project2 project) {
        this.name = new File(file.getName()).getName();
    }

    ShapeImageItem(File file, Project2 project) {
        this.name = file.getName();
    }

    String getName() {
        return name;
    }
}
