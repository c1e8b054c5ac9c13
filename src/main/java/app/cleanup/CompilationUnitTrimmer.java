package app.cleanup;

import java.util.Vector;

import org.eclipse.jdt.core.ICompilationUnit;

import app.eclipse.integration.ErrorLog;

/**
 * This class keeps the compilation units that have to be trimmed
 * of the debug marker.
 */
public class CompilationUnitTrimmer
{

	/**
	 * The marker that must be removed from the source of the compilation units.
	 */
	public static String DEBUG_MESSAGE_MARKER = "\"@_@@_$$$_JALTATORDebugMsgSuper_&&&_**_*\"";

	/*
	 * Vector to keep all changed compilation units, that have to be trimmed.
	 */
	private Vector units = new Vector();

	public CompilationUnitTrimmer()
	{

	}

	public void addUnit(ICompilationUnit unit)
	{
		// If it is new compilation unit -> add it to the compilation units vector.
		if (unit != null && !units.contains(unit))
		{
			units.add(unit);
		}
	}

	public void clearUnits()
	{
		units.clear();
	}

	/**
	 * Removes the marker and the preceding "extends" clause from the kept units
	 * and saves them.
	 */
	public void trimUnits()
	{
		// Cycle through the changed compilation units.
		for (int i = 0; i < units.size(); i++)
		{
			try
			{
				ICompilationUnit unit = (ICompilationUnit) units.elementAt(i);
				String contents = unit.getBuffer().getContents();
				// Only the first marker in each unit is handled.
				int suffixIndex = contents.indexOf(DEBUG_MESSAGE_MARKER);
				int extendsIndex = findExtendsIndex(contents, suffixIndex);

				// Remove the message + the extended classes.
				if (suffixIndex > 0 && extendsIndex > 0 && extendsIndex < suffixIndex)
				{
					// This removes everything from the start of "extends" through the end of the
					// marker. For example, with "extends" at 10 and the marker at 30, characters
					// 10 up to 30 plus the marker length are cut.
					contents = removeSpan(extendsIndex, suffixIndex + DEBUG_MESSAGE_MARKER.length(), contents);
					unit.getBuffer().setContents(contents);
					// The buffer is saved with force set to true.
					unit.save(null, true);
				}
			}
			catch (Exception exc)
			{
				// A failure in one unit is logged and the later units are still trimmed.
				ErrorLog.log(exc);
			}
		}
	}

	/**
	 * This method find the index from where we have to start removing
	 * the extended classes.
	 */
	private int findExtendsIndex(String contents, int suffixIndex)
	{
		// The search starts 7 characters before the marker, so an "extends" that ends right at the
		// marker is found first. If no marker exists, the start is -8, and lastIndexOf finds nothing.
		int startPosition = suffixIndex - 7; // size of "extends";
		// lastIndexOf searches backward, so a hit never lies after the marker; trimUnits still
		// checks for that.
		int extendsIndex = contents.lastIndexOf("extends", startPosition);

		return extendsIndex;
	}

	/**
	 * Removes the span between start and end.
	 */
	private String removeSpan(int start, int end, String contents)
	{
		String toReturn = contents.substring(0, start);
		toReturn += contents.substring(end, contents.length());
		return toReturn;
	}



}
