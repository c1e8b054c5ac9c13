package app.uml;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A section in a Uml file.
 * Sections group <i>operations</i>, <i>routines</i> and sub-sections.
 */
public class Section2 extends Element2
{
	private String title;
	/**
	 * Shifted only when the content start is also at or past the shift position.
	 */
	private int startIndex;
	private int endIndex;
	private int contentStart;
	private int contentEnd;

	private Span[] leadingSpans;
	private Span[] trailingSpans;

	private TypedProperty[] operations;
	private Routine[] routines;
	private Section2[] subSections;

	/**
	 * Pending list of <i>operations</i> appearing in this section.
	 * This list is dropped by {@link #compactLists()}.
	 */
	private ArrayList pendingOperations = new ArrayList();// TypedProperty

	/**
	 * Pending list of <i>routines</i> appearing in this section.
	 * This list is dropped by {@link #compactLists()}.
	 */
	private ArrayList pendingRoutines = new ArrayList();// Routine

	/**
	 * Pending list of <i>sections</i> appearing in this section.
	 * This list is dropped by {@link #compactLists()}.
	 */
	private ArrayList pendingSubSections = new ArrayList();// Section2

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String newTitle)
	{
		title = newTitle;
	}

	public int getStartIndex()
	{
		return startIndex;
	}

	public void setStartIndex(int newStartIndex)
	{
		startIndex = newStartIndex;
	}

	public int getEndIndex()
	{
		return endIndex;
	}

	public void setEndIndex(int newEndIndex)
	{
		endIndex = newEndIndex;
	}

	public int getContentStart()
	{
		return contentStart;
	}

	public void setContentStart(int newContentStart)
	{
		contentStart = newContentStart;
	}

	public int getContentEnd()
	{
		return contentEnd;
	}

	public void setContentEnd(int newContentEnd)
	{
		contentEnd = newContentEnd;
	}

	/**
	 * Returns the leading spans of this section.
	 * @return the leading spans; one entry per span.
	 */
	public Span[] getLeadingSpans() {
		return leadingSpans;
	}

	/**
	 * Sets the leading spans of this section.
	 * @param newSpans an array of spans; one entry per span.
	 */
	public void setLeadingSpans(Span[] newSpans) {
		leadingSpans = newSpans;
	}

	/**
	 * Returns the trailing spans of this section.
	 * @return the spans; one entry per span.
	 */
	public Span[] getTrailingSpans() {
		return trailingSpans;
	}

	/**
	 * Sets the trailing spans of this section.
	 * @param newInsideSpans an array of spans; one entry per span.
	 */
	public void setTrailingSpans(Span[] newInsideSpans) {
		trailingSpans = newInsideSpans;
	}

	/**
	 * Returns the operations directly in this section.
	 * @return the operations.
	 */
	public TypedProperty[] getOperations()
	{
		// Remains null until compactLists() has run.
		return operations;
	}

	/**
	 * Adds a operation in this section. Only the pending list is updated;
	 * see {@link #compactLists()}.
	 * @param newOperation the operation to add.
	 */
	public void addOperation(TypedProperty newOperation)
	{
		pendingOperations.add(newOperation);
	}

	/**
	 * Returns the routines directly in this section.
	 * @return the routines.
	 */
	public Routine[] getRoutines()
	{
		return routines;
	}

	/**
	 * Adds a routine in this section. Only the pending list is updated;
	 * see {@link #compactLists()}.
	 * @param newRoutine the routine to add.
	 */
	public void addRoutine(Routine newRoutine)
	{
		pendingRoutines.add(newRoutine);
	}

	/**
	 * Returns the sub-sections within this section.
	 * @return the sub-sections; one entry per section.
	 */
	public Section2[] getSubSections()
	{
		return subSections;
	}

	/**
	 * Adds a section in this section. Only the pending list is updated;
	 * see {@link #compactLists()}.
	 * @param newSection the section to add.
	 */
	public void addSubSection(Section2 newSection)
	{
		pendingSubSections.add(newSection);
	}

	/**
	 * For each pending list, the values are transfered to their final array
	 * and the list is dropped.
	 */
	public void compactLists()
	{
		// Transfer the operations from the pending list, then disable the pending list.
		if (pendingOperations != null)
		{
			operations = new TypedProperty[pendingOperations.size()];
			pendingOperations.toArray(operations);
			pendingOperations.clear();
			pendingOperations = null;
		}
		// Transfer the routines from the pending list, then disable the pending list.
		if (pendingRoutines != null)
		{
			routines = new Routine[pendingRoutines.size()];
			pendingRoutines.toArray(routines);
			pendingRoutines.clear();
			pendingRoutines = null;
		}

		// Transfer the sub-sections from the pending list, then disable the pending list.
		// Be sure to compact the lists of the sub-sections.
		if (pendingSubSections != null)
		{
			subSections = new Section2[pendingSubSections.size()];
			int i = 0;
			for (Iterator iterator = pendingSubSections.iterator(); iterator.hasNext(); i++)
			{
				Section2 subSection = (Section2) iterator.next();
				subSections[i] = subSection;
				// Compaction recurses, so calling this on the top section compacts the whole tree.
				subSection.compactLists();
			}
			pendingSubSections.clear();
			pendingSubSections = null;
		}
	}

	/**
	 * Finds an operation by its display name.
	 * @param name The display name of the operation.
	 * @return the operation, or <code>null</code> if none.
	 */
	public TypedProperty findOperation(String name)
	{
		TypedProperty[] operaties = getOperations();
		// The operations array must have been built by compactLists(). The first match wins.
		for (int o = 0; o < operaties.length; o++)
		{
			if (operaties[o].getDisplayName().equals(name))
			{
				return operaties[o];
			}
		}
		return null;
	}

	/**
	 * Finds a routine by its display name.
	 * @param name The display name of the routine, including its parameter list.
	 * @param visible The visibility flag the routine must have.
	 * @return the routine, or <code>null</code> if none.
	 */
	public Routine findRoutine(String name, boolean visible)
	{
		Routine[] funcs = getRoutines();
		for (int f = 0; f < funcs.length; f++)
		{
			// Both the display name, parameter list included, and the visibility must match.
			if (funcs[f].getDisplayName().equals(name) && funcs[f].isVisible() == visible)
			{
				return funcs[f];
			}
		}
		return null;
	}

	/**
	 * Shifts all the positions from <code>fromPos</code> on by a delta.
	 * @param fromPos The position to start shifting all the children positions.
	 * @param delta The number of characters to add to the positions.
	 * <i>delta</i> can be negative.
	 */
	public void shiftOffsets(int fromPos, int delta)
	{
		// A zero shift changes nothing, so the walk is skipped.
		if (delta == 0)
		{
			return;
		}

		shiftChildOffsets(fromPos, delta);

		// Length is tested against fromPos as a position, the same rule that shiftElement applies.
		if (getLength() >= fromPos)
		{
			setLength(getLength() + delta);
		}
		
		if (getContentStart() >= fromPos)
		{
			setContentStart(getContentStart() + delta);
		}
	}

	/** Shifts the operations, routines and sub-sections, and theirs, but not this section's own fields. */
	private void shiftChildOffsets(int fromPos, int delta)
	{
		TypedProperty[] childElements = getOperations();
		for (int l = 0; l < childElements.length; l++)
		{
			shiftElement(childElements[l], fromPos, delta);
		}

		Routine[] branches = getRoutines();
		for (int b = 0; b < branches.length; b++)
		{
			shiftElement(branches[b], fromPos, delta);
			// The end index shifts when it is at or past fromPos. The modifiers value shifts only
			// when it is strictly past it and the end index has shifted.
			if (branches[b].getEndIndex() >= fromPos)
			{
				branches[b].setEndIndex(branches[b].getEndIndex() + delta);
				if (branches[b].getModifiers() > fromPos)
				{
					branches[b].setModifiers(branches[b].getModifiers() + delta);
				}
			}
		}

		Section2[] subSections = getSubSections();
		for (int s = 0; s < subSections.length; s++)
		{
			// The sub-section's own children are shifted by recursion; its own fields are adjusted
			// once, below.
			subSections[s].shiftChildOffsets(fromPos, delta);
			shiftElement(subSections[s], fromPos, delta);
			if (subSections[s].getContentStart() >= fromPos)
			{
				subSections[s].setContentStart(subSections[s].getContentStart() + delta);
				if (subSections[s].getStartIndex() > fromPos)
				{
					subSections[s].setStartIndex(subSections[s].getStartIndex() + delta);
				}
			}
		}
	}

	private void shiftElement(Element2 element, int fromPos, int delta)
	{
		// The start offset moves only when it is strictly after fromPos, and only when the length
		// field is at or past it. For example, with fromPos 10 and delta 3, a start of 10 stays
		// while a start of 11 becomes 14.
		if (element.getLength() >= fromPos)
		{
			element.setLength(element.getLength() + delta);
			if (element.getStartOffset() > fromPos)
			{
				element.setStartOffset(element.getStartOffset() + delta);
			}
		}
	}

	/** The line of the section's opening brace (its content start). */
	public int getBodyStartLine()
	{
		return getContentStart();
	}

	/** The line of the section's closing brace (its length). */
	public int getClosingLine()
	{
		return getLength();
	}
}
