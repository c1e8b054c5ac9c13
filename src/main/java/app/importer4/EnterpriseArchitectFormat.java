package app.importer4;

import java.awt.Component;
import java.io.File;

import javax.swing.filechooser.FileNameExtensionFilter;

import app.draveto.Converter;
import app.project.Project2;
import app.quatebex.EaImporter;

/**
 * The convertor's Enterprise Architect source: an .eap project, imported into a new project that
 * is saved to the target file once the import ends.
 */
public class EnterpriseArchitectFormat extends Converter {

    public EnterpriseArchitectFormat() {
        super("Enterprise Architect", "Enterprise Architect Project", "eap", new FileNameExtensionFilter("Enterprise Architect Project (*.eap)", "eap"));
        setParent(ProjectTarget.INSTANCE);
    }

    @Override
    public Project2 convert(File source, File target, Component panel) {
        return EaImporter.importToNewProject(source, target, panel);
    }
}
