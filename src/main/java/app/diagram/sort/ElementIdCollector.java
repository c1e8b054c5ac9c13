package app.diagram.sort;

import java.util.ArrayList;
import java.util.Collection;

import app.diagram.Diagram2;
import app.project.Project2;

/**
 * Determines the collection of ids of all diagrams of a project together with the ids of the
 * special Use Case Scheduling, Stereotypes and Storyboards entries
 * 
 */
public class ElementIdCollector 
{
	/**
	 * Search the document and compile a list of all IDs
	 * @param project project handle to analyze
	 * @return collection of all ids that can be matched for this project
	 */
	public static String [] collectIds(Project2 project)
	{	
		// Obtain the collection of all diagrams
		Diagram2 [] all = project.getDiagramRepository().getDiagramArray();
		// A null diagram array is treated as empty, so the result still holds the three special
		// ids.
		int count = all == null ? 0 : all.length;
		Collection <String> idList = new ArrayList <String> ();		// Collection of element IDs
		
		// Add these special entries
		idList.add("_use_case_scheduling");
		// The special ids always come first, in this fixed order, ahead of the diagram ids.
		idList.add("_stereotypes");
		idList.add("_storyboards");
	
		for (int i = 0; i < count; i++)
		{
			String id = all[i].getId();
			idList.add(id);
		}
		
		return idList.toArray(new String[idList.size()]);
	}
}
