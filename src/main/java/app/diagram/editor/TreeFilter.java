package app.diagram.editor;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * The TreeFilter provides the ability to filter elements in a tree view using a
 * filter string.
 * 
 */
public class TreeFilter extends ViewerFilter
{

	// Cache of filtered children
	private Map						childCache					= new HashMap();
	// Cache of whether an element has any matching children

	private Map						matchCache					= new HashMap();

	// Indicates whether filter results are cached per element
	private boolean					deepMode						= false;

	/**
	 * Read only by setPattern, so changing it affects the next pattern, not the current one.
	 */
	private boolean					prefixMatch					= false;

	private WildcardPattern	matcher;

	// indicates whether everything should be shown when the filter text
	// is the empty string
	private boolean					showAllWhenEmpty		= true;

	private static Object[]	EMPTY_ARRAY					= new Object[0];

	/**
	 * @see ViewerFilter#filter(Viewer, Object, Object[])
	 */
	public final Object[] filter(Viewer viewer, Object parent, Object[] elements)
	{
		// short-circuit if showing all elements
		if (matcher == null && showAllWhenEmpty)
			return elements;

		// if deep mode is off the superclass will do a fine job.
		if (!deepMode)
			return super.filter(viewer, parent, elements);

		// Deep mode caches each parent's filtered children. setPattern clears the caches, so they
		// hold only for the current pattern.
		Object[] result = (Object[]) childCache.get(parent);
		if (result == null)
		{
			Boolean matches = (Boolean) matchCache.get(parent);
			// A parent already known to have no matching child gets no children, without walking
			// them again.
			if (matches != null && !matches.booleanValue())
				result = EMPTY_ARRAY;
			else
			{
				result = super.filter(viewer, parent, elements);
			}
			childCache.put(parent, result);
		}
		return result;

	}

	/**
	 * Test whether the given element has any children matching, using the
	 * caches in deep mode.
	 */
	private boolean matchesCached(Viewer viewer, Object element, Object[] array)
	{
		// if there is no filter pattern then everything is accepted.
		if (matcher == null)
			return true;

		// if not deep mode simply test for any child match
		if (!deepMode)
			return matchesAnyChild(viewer, array);

		// if we have a cached result, return it.
		Object[] cachedChildren = (Object[]) childCache.get(element);
		// A cached filtered-children list answers the question by whether it is empty.
		if (cachedChildren != null)
			return cachedChildren.length > 0;
		// check the result cache
		Boolean result = (Boolean) matchCache.get(element);
		if (result == null)
		{
			result = matchesAnyChild(viewer, array) ? Boolean.TRUE : Boolean.FALSE;
			matchCache.put(element, result);
		}
		return result.booleanValue();
	}

	/**
	 * Test whether any of the given elements matches.
	 */
	private boolean matchesAnyChild(Viewer viewer, Object[] array)
	{
		boolean hasMatch = false;
		for (int i = 0; i < array.length && !hasMatch; i++)
		{
			hasMatch = matchesElement(viewer, array[i]);
		}
		return hasMatch;
	}

	/**
	 * @see ViewerFilter#select(Viewer, Object, Object)
	 */
	public final boolean select(Viewer viewer, Object parent, Object element)
	{
		return matchesElement(viewer, element);
	}

	public final void setPrefixMatch(boolean b)
	{
		this.prefixMatch = b;
	}

	public void setPattern(String pattern)
	{
		// These two strings only toggle showAllWhenEmpty; the matcher and caches stay as they
		// were.
		if ("org.eclipse.ui.keys.optimization.true".equals(pattern))
		{
			showAllWhenEmpty = true;
			return;
		}
		else if ("org.eclipse.ui.keys.optimization.false".equals(pattern))
		{
			showAllWhenEmpty = false;
			return;
		}
		// Clear the cache
		clearCache();
		if (pattern == null || pattern.equals(""))
		{
			matcher = null;
		}
		else
		{
			// add wildcard
			pattern += "*";
			if (prefixMatch)
			{
				pattern = "*" + pattern;
			}
			// For example, "item" becomes item*, or *item* with prefixMatch set, which lets the
			// text match anywhere.
			matcher = new WildcardPattern(pattern, true, false);
		}
	}

	void clearCache()
	{
		childCache.clear();
		matchCache.clear();
	}

	/**
	 * Returns true if the pattern is null or the text matches the pattern.
	 * Returns false otherwise.
	 */
	private boolean matchesPattern(String text)
	{
		if (matcher == null)
			return true;
		return matcher.matches(text);
	}

	public boolean isPresent(Object item)
	{
		return item != null;
	}

	/**
	 * Test whether the given element matches the filter text. Elements with
	 * matching children will return true via a recursive test.
	 */
	public boolean matchesElement(Viewer treeViewer, Object element)
	{
		// Does the root element's label match the string?
		if (matchesChildren(treeViewer, element) || matchesLabel(treeViewer, element))
			return true;
		return false;

	}

	/**
	 * Test whether any of an element's children match the filter text. The
	 * test cascades recursively through the children.
	 */
	protected boolean matchesChildren(Viewer viewer, Object element)
	{
		// This requires an AbstractTreeViewer with an ITreeContentProvider. The recursion through
		// matchesCached and matchesElement walks the whole subtree, so a parent stays visible when
		// any descendant matches.
		Object[] children = ((ITreeContentProvider) ((AbstractTreeViewer) viewer).getContentProvider()).getChildren(element);
		if (children != null && children.length > 0)
			return matchesCached(viewer, element, children);
		return false;
	}

	/**
	 * Test the label text of the given element for matches.
	 * 
	 * Returns true if the element's label matches the input string.
	 */
	protected boolean matchesLabel(Viewer viewer, Object element)
	{
		// This requires a StructuredViewer whose label provider is an ILabelProvider; a null label
		// never matches.
		String text = ((ILabelProvider) ((StructuredViewer) viewer).getLabelProvider()).getText(element);
		if (text == null)
			return false;
		return matchesText(text);
	}

	private String[] splitWords(String value)
	{
		List result = new ArrayList();
		// Word boundaries follow the default locale. Only segments starting with a letter or digit
		// are kept, so spaces and punctuation drop out.
		BreakIterator it = BreakIterator.getWordInstance();
		it.setText(value);
		int end;
		for (int begin = it.first(); begin != BreakIterator.DONE && begin < value.length(); begin = end)
		{
			end = it.following(begin);
			if (end == BreakIterator.DONE)
				end = value.length();
			if (Character.isLetterOrDigit(value.charAt(begin)))
				result.add(value.substring(begin, end));
		}
		// For example, "order-item 2" gives order, item and 2.
		return (String[]) result.toArray(new String[result.size()]);
	}

	/**
	 * Given text, split up all words and compare to the filtering string.
	 * Currently, split works as follows.
	 * <li>Break on word boundaries.</li> Returns true if any of the words match
	 * the filter and false otherwise.
	 */
	protected boolean matchesText(String text)
	{
		// Check if the filter matches the entire string
		if (text == null)
			return false;
		// The whole text is tried first, then each word. With pattern "item", "order item" fails
		// as a whole against item*, but its word "item" matches.
		if (matchesPattern(text))
			return true;
		// Check each word individually
		String[] words = splitWords(text);
		for (int i = 0; i < words.length; i++)
		{
			if (matchesPattern(words[i]))
				return true;
		}
		return false;
	}

	/**
	 * Sets whether the deep mode is used
	 * 
	 * @param b
	 */
	void setDeepMode(boolean b)
	{
		// Only deep mode fills and reads childCache and matchCache.
		deepMode = b;
	}

}
