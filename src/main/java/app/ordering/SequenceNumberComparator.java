/*
 * Compares two diagram elements by the integer value of their model's "sequenceNumber" property;
 * CommunicationDiagramOrder uses it to sort its message flows.
 */
package app.ordering;

import java.util.Comparator;

import app.diagram.DiagramElement;

class SequenceNumberComparator implements Comparator
{
	final CommunicationDiagramOrder owner;
	
	SequenceNumberComparator(CommunicationDiagramOrder owner)
	{
		this.owner = owner;
	}

	public int compare(Object arg1, Object arg2)
	{
		// Arguments that are not both DiagramElements compare as equal.
		if (!((arg1 instanceof DiagramElement) && (arg2 instanceof DiagramElement))) {
			return 0;
		}
		
		DiagramElement left = (DiagramElement) arg1;
		DiagramElement right = (DiagramElement) arg2;
		
		int seqnum1 = 0;
		int seqnum2 = 0;

		// Integer.parseInt throws NumberFormatException on null or non-numeric text, so a missing
		// or invalid number counts as 0; "7" against "x" gives 7 - 0 = 7, which places the invalid
		// one first.
		try
		{
			String sn1 = left.getModel().getModelPropertyAsString("sequenceNumber");
			
			seqnum1 = Integer.parseInt(sn1);
		}
		catch (NumberFormatException ex)
		{
			/* Ignore invalid sequence numbers */
		}
		
		try
		{
			String sn2 = right.getModel().getModelPropertyAsString("sequenceNumber");
			
			seqnum2 = Integer.parseInt(sn2);
		}
		catch (NumberFormatException ex)
		{
			/* Ignore invalid sequence numbers */
		}
		
		return seqnum1 - seqnum2;
	}
}
