package app.codesync4;

import java.awt.Component;

import app.mapping4.ElementMapping;
import app.project.Project2;
import app.model.ModelElement3;

/**
 * Round trips source files and model elements of a project.
 */
public interface RoundTripper {

	/**
	 * Returns true if the loader can round trip from this point.
	 *@param  parent a parent component used for displaying messages, may be null
	 * @return true if the loader can round trip from this point
	 */
	boolean canRoundTrip(Component parent, Project2 project);

	/**
	 * Returns true if the loader can round trip the given source entries.
	 *
	 * @param  parent a parent component used for displaying messages, may be null
	 * @param  sourceEntries the source entries
	 * @return true if the loader can round trip the given source entries
	 */
	boolean canRoundTripSources(Component parent, Project2 project, SourceEntry[] sourceEntries);

	/**
	 * Returns true if the loader can round trip the given source entries and elements.
	 *
	 * @param  parent a parent component used for displaying messages, may be null
	 * @param  sourceEntries the source entries
	 * @param  elements the elements
	 * @return true if the loader can round trip the given source entries and elements
	 */
	boolean canRoundTripMixed(Component parent, Project2 project, SourceEntry[] sourceEntries, ModelElement3[] elements);

	/**
	 * Round trips all sources of the given project.
	 *
	 * @param parent a parent component used for displaying messages, may be null
	 * @param monitor the monitor used to monitor progress, may be null
	 * @return the model elements that were round tripped
	 */
	ModelElement3[] roundTrip(Component parent, Project2 project, RunMonitor monitor);

	/**
	 * Round trips the given source files of the given project.
	 *
	 * @param parent a parent component used for displaying messages, may be null
	 * @param monitor the monitor used to monitor progress, may be null
	 * @param filePaths the files to round trip
	 * @return the model elements that were round tripped
	 */
	ModelElement3[] roundTripPaths(Component parent, Project2 project, RunMonitor monitor, String[] filePaths);

	/**
	 * Round trips the given model elements of the given project.
	 *
	 * @param parent a parent component used for displaying messages, may be null
	 * @param monitor the monitor used to monitor progress, may be null
	 * @param elements the elements to round trip
	 * @return the model elements that were round tripped
	 */
	ModelElement3[] roundTripElementsWith(Component parent, Project2 project, RunMonitor monitor, ModelElement3[] elements);

	/**
	 * Returns true if this loader can round trip the given model elements.
	 *
	 * @param parent a parent component used for displaying messages, may be null
	 * @param elements the model elements
	 * @return true if this loader can round trip the given model elements
	 */
	boolean canRoundTripElements(Component parent, Project2 project, ModelElement3[] elements);

	/**
	 * Returns the code models represented as a new structure.
	 *
	 * @param elements the model elements
	 * @return an array of the code models represented as a new structure
	 */
	ElementMapping[] toCodeModels(Project2 project, ModelElement3[] elements);

	/**
	 * Returns the code models represented as a new structure.
	 *
	 * @param paths the file paths
	 * @return an array of the code models represented as a new structure
	 */
	ElementMapping[] toCodeModelsFromPaths(Project2 project, String[] paths);
}
