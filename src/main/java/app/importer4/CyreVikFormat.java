package app.importer4;

import javax.swing.filechooser.FileNameExtensionFilter;

import app.draveto.Converter;

/**
 * The convertor's MagicDraw Project source (*.mdzip). Its files are XMI, which the XMI importer reads; this
 * build has no converter for them, so a conversion ends as the dialog's failed one.
 */
public class CyreVikFormat extends Converter {

    public CyreVikFormat() {
        super("MagicDraw", "MagicDraw Project", "mdzip", new FileNameExtensionFilter("MagicDraw Project (*.mdzip)", "mdzip"));
        setParent(ProjectTarget.INSTANCE);
    }
}
