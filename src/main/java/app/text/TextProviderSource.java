package app.text;

import app.model.ModelElement3;
import app.project.Project2;

/**
 * Makes the text provider that labels the elements of a project in an export.
 */
public interface TextProviderSource {

	TextProvider createTextProvider(Project2 project, ModelElement3 element);
}
