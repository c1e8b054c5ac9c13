package app.filter;

import java.util.Locale;

import app.diagram.Diagram2;
import app.matching.Match;
import app.ui5.DiagramTypes;

/**
 * The text a user typed into a filter field, applied to the names of a list or tree: a name
 * matches when it holds the text, in any case unless the filter is case sensitive; an empty text
 * matches every name. The lists highlight the part that matched (<code>getMatch</code>).
 */
public class ElementFilter {

	/** {@link #getMatchState}: the name does not hold the text. */
	public static final int NO_MATCH = 0;
	/** The name holds the text. */
	public static final int PARTIAL_MATCH = 1;
	/** The name is the text. */
	public static final int FULL_MATCH = 2;

	private final String text;
	private final boolean caseSensitive;

	public ElementFilter(String text, boolean caseSensitive) {
		this.text = text == null ? "" : text;
		this.caseSensitive = caseSensitive;
	}

	public String getText() {
		return text;
	}

	public boolean matches(String name) {
		return indexIn(name) >= 0;
	}

	/** Where the text stands in the name, or null when it does not. */
	public Match getMatch(String name) {
		int start = indexIn(name);
		return start < 0 ? null : new Match(start, start + text.length());
	}

	public int getMatchState(String name) {
		int start = indexIn(name);
		if (start < 0) {
			return NO_MATCH;
		}
		return text.length() == (name == null ? 0 : name.length()) ? FULL_MATCH : PARTIAL_MATCH;
	}

	private int indexIn(String name) {
		if (name == null) {
			return text.length() == 0 ? 0 : -1;
		}
		if (caseSensitive) {
			return name.indexOf(text);
		}
		return name.toLowerCase(Locale.ROOT).indexOf(text.toLowerCase(Locale.ROOT));
	}

	/*
	 * The diagram-type rules the menus and the teamwork views ask: a diagram type is offered, can
	 * be created, versioned and shown in history when the edition supports it
	 * (DiagramTypes.isDiagramSupported); a diagram is accepted when its type is. The flag that some
	 * callers pass does not change the rule.
	 */

	public static boolean isSupported(String diagramType) {
		return DiagramTypes.isDiagramSupported(diagramType);
	}

	public static boolean accepts(String diagramType) {
		return isSupported(diagramType);
	}

	public static boolean isSupportedType(String diagramType) {
		return isSupported(diagramType);
	}

	public static boolean isCreatableType(String diagramType) {
		return isSupported(diagramType);
	}

	public static boolean canCreate(String diagramType, boolean flag) {
		return isSupported(diagramType);
	}

	public static boolean isEnabled(String diagramType, boolean flag) {
		return isSupported(diagramType);
	}

	public static boolean isVersioned(String diagramType) {
		return isSupported(diagramType);
	}

	public static boolean isVersionable(String diagramType) {
		return isSupported(diagramType);
	}

	public static boolean supportsHistory(String diagramType) {
		return isSupported(diagramType);
	}

	public static boolean accepts(Diagram2 diagram) {
		return diagram != null && isSupported(diagram.getDiagramType());
	}

	public static boolean accepts(Diagram2 diagram, boolean flag) {
		return accepts(diagram);
	}

	public static boolean isSupported(Diagram2 diagram, boolean flag) {
		return accepts(diagram);
	}

	public static boolean isAccessible(Diagram2 diagram, boolean flag) {
		return accepts(diagram);
	}

	public static boolean matches(Diagram2 diagram, boolean flag) {
		return accepts(diagram);
	}

	public static boolean canRemove(Diagram2 diagram) {
		return accepts(diagram);
	}

	public static boolean isCompatible(Diagram2 diagram) {
		return accepts(diagram);
	}
}
