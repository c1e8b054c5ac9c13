package app.codegen3;

import app.codegen4.ProgressMonitor2;
import app.model.ModelElement3;
import java.io.File;
import template.model.ResultGroup;

/**
 * One code generator (a language) as the instant generator, its preview and the command line run
 * it: its names, its settings and settings panels, and the generation of the chosen elements
 * through the templates of a folder.
 */
public interface GeneratorHost {

	/** The name shown to the user. */
	String getTitle();

	String getDescription();

	/** The name of the folder the generated files and the templates sit under. */
	String getOutputName();

	/** The generator's settings, read from the options registry. */
	PartialSettings getSelection();

	SettingsEditor getPrimaryOptions();

	SettingsEditor getSecondaryOptions();

	/** How many steps generating the elements takes, for the progress bar. */
	int countItems(ModelElement3[] elements);

	/** Generates the elements with the templates of the folder, telling the monitor each step. */
	ResultGroup generate2(ModelElement3[] elements, NamedPath templates, ProgressMonitor2 monitor);

	/** The template files of the folder that generation reads. */
	File[] expandFiles(File folder);
}
