package app.importer4;

import javax.swing.filechooser.FileNameExtensionFilter;

import app.draveto.Converter;

/**
 * What the convertor writes: a project file of this product (*.vpp), whose recent paths the
 * source formats share.
 */
final class ProjectTarget extends Converter {

    static final ProjectTarget INSTANCE = new ProjectTarget();

    private ProjectTarget() {
        super("jaltator", "Project", "vpp", new FileNameExtensionFilter("Project (*.vpp)", "vpp"));
    }
}
