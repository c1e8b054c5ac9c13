package app.importer4;

import javax.swing.filechooser.FileNameExtensionFilter;

import app.draveto.Converter;

/**
 * The convertor's Poseidon for UML Project source (*.zuml). Its files are XMI, which the XMI importer reads; this
 * build has no converter for them, so a conversion ends as the dialog's failed one.
 */
public class PoseidonFormat extends Converter {

    public PoseidonFormat() {
        super("Poseidon for UML", "Poseidon for UML Project", "zuml", new FileNameExtensionFilter("Poseidon for UML Project (*.zuml)", "zuml"));
        setParent(ProjectTarget.INSTANCE);
    }
}
