/*
 * Chooses a DiagramKind builder for an imported diagram from a style marker in its notes, of the
 * form MDGDgm=profile::name followed by a semicolon. Known styles map to fixed diagram types. An
 * unknown style is logged once for each pair of diagram GUID and style. Unknown styles, notes
 * without a complete marker, and empty notes fall back to the type given at construction, or to
 * null when none was given.
 */
package app.diagram.types2;

import java.util.Collection;
import java.util.HashSet;

import app.diagram.importer.BuilderFactory;
import app.diagram.importer.ViewBuilder;
import app.model14.Diagram2;
import app.util.Logger;

/*
 * Map importer == BusinessProcessDiagram, etc etc
 */
public class DiagramTypeResolver implements BuilderFactory
{
	/**
	 * Holds guid|style keys that have already been warned about; it lives as long as the resolver,
	 * so repeated lookups of the same diagram stay silent.
	 */
	private Collection reportedStyles = new HashSet();
	private String defaultType;
	
	public DiagramTypeResolver()
	{
		this(null);
	}
	
	public DiagramTypeResolver(String defaultType)
	{
		this.defaultType = defaultType;
	}
	
	public ViewBuilder createBuilder(Object o)
	{
		Diagram2 g = (Diagram2)o;
		
		// The notes contain the diagram style - extract it from here
		String notes = g.getNotes();
		if (notes != null)
		{
			// Example: notes "x MDGDgm=DFD::DataFlowDiagram;y" put pos at the marker and end at
			// the first semicolon after it, and skipping the 7 marker characters leaves m as
			// DFD::DataFlowDiagram.
			int pos = notes.indexOf("MDGDgm=");
			if (pos > -1)
			{
				int end = notes.indexOf(";", pos);
				// A marker with no semicolon after it is ignored without a warning.
				if (end > -1)
				{
					String m = notes.substring(pos + 7, end);
					if ("Extended::Requirements".equals(m))
					{
						return new DiagramKind("RequirementDiagram");
					}
					else if ("Extended::User Interface".equals(m))
					{
						return new DiagramKind("UserInterfaceDiagram");
					}
					else if ("Alvotor::Alvotor".equals(m) ||
							 "Alvotor2::Alvotor".equals(m) ||
							 "Alvotor2::Application".equals(m) ||
							 "Alvotor2::Business".equals(m) ||
							 "Alvotor2::Infrastructure".equals(m) ||
							 "Alvotor2::Technology".equals(m) ||
							 "Alvotor2::Motivation".equals(m))
					{
						return new DiagramKind("AlvoTorDiagram");
					}
					else if ("BPMN1.1::BPMN".equals(m) ||
							 "BPMN2.0::BPEL".equals(m) ||
							 "BPMN2.0::Business Process".equals(m) ||
							 "BPMN2.0::Collaboration".equals(m) ||
							 "BPMN2.0::Choreography".equals(m))
					{
						return new DiagramKind("BusinessProcessDiagram");
					}
					else if ("BPMN2.0::Conversation".equals(m))
					{
						return new DiagramKind("ConversationDiagram");
					}
					else if ("DFD::DataFlowDiagram".equals(m))
					{
						return new DiagramKind("DataFlowDiagram");
					}
					else if ("TOGAF_BusinessArchitecture::TOGAF_BusinessMotivationModel".equals(m))
					{
						return new DiagramKind("BusinessMotivationModelDiagram");
					}
					else if ("MindMapping::MindMapping".equals(m))
					{
						return new DiagramKind("MindMapDiagram");
					}
					else if ("ERD_dp::ERD_DP".equals(m))
					{
						return new DiagramKind("ERDiagram");
					}
					
					if (!reportedStyles.contains(g.getGuid() + "|" + m))
					{
						reportedStyles.add(g.getGuid() + "|" + m);
						Logger.warn("Unknown Diagram Type in diagram style: " + m + " (from " + g.getGuid() + ")");
					}
				}
			}
		}
		// Also reached for unknown styles, after the warning.
		if (defaultType != null)
		{
			return new DiagramKind(defaultType);
		}
		return null;
	}
}
