package app.diagram.sort;

import java.util.HashSet;
import java.util.Set;

import app.diagram.DiagramElement;
import app.export.ProjectSettings;
import v.reportsettings.DiagramElementSetting;
import v.reportsettings.DiagramSetting;
import v.reportsettings.ReportSettings;

/**
 * Filter to analyze a ReportSettings and determine which elements should be omitted based upon element ids.
 * 
 */
public class IdExclusionFilter implements ProjectSettings 
{
	/**
	 * Collection of items not to be generated
	 */
	private Set excludedIds;
	
	/**
	 * Constructor to build the cache of element ids to be omitted fron the report
	 * @param settings settings to be checked
	 */
	public IdExclusionFilter(ReportSettings settings)
	{
		// A null settings object, null arrays or null entries simply leave the set smaller, so
		// every id that was not excluded is accepted.
		excludedIds = new HashSet();
		
		if (settings != null)
		{
			DiagramSetting[] ds = settings.getDiagramSettings();
			
			for (int d = 0; ds != null && d < ds.length; d++)
			{
				DiagramElementSetting[] es = ds[d].getElementSettings(); 
				
				for (int e = 0; es != null && e < es.length; e++)
				{
					DiagramElementSetting s = es[e];
					
					if (s != null)
					{
						// Only settings explicitly marked not to generate are recorded. Duplicate
						// ids collapse in the set.
						if (s.getGenerate() == false)
						{
							DiagramElement de = s.getElement();
							
							if (de != null)
							{
								excludedIds.add(de.getId());
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Indicate whether this element ought to be shown in a report
	 * @param de DiagramElement to check
	 * @return true if it belongs in the report
	 */
	public boolean accepts(DiagramElement de)
	{
		// An element marked invisible is rejected, whatever its id.
		if (de != null && de.isVisible() == false)
		{
			return false;
		}
		
		String id = null;
		
		if (de != null)
		{
			id = de.getId();
		}
		
		// A null element or an element with a null id is always rejected.
		return (id != null && !excludedIds.contains(id));
	}
}
