/*
 * Holds what a tree row shows: its label text, a symbol that the renderer maps to a text color, a
 * search-match flag, and a kind code that the constructor sets once from the element's class. The
 * renderer and the badge read these through the getters and kind tests. Because matches both tests
 * the label and records the result, the flag reflects only the most recent search.
 */
package app.tree7;

import app.model3.CodeMethod;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.Parameter2;
import app.model3.SyncableField;
import app.model3.TypeParameter2;
import app.model3.Variable;

public class TreeItem {

	/**
	 * The kind codes only need to differ from each other, and each trailing note gives the badge
	 * letters for that kind.
	 */
	private static final char KIND_CLASS		= '1'; // C
	private static final char KIND_OPERATION	= '2'; // M
	private static final char KIND_PARAMETER	= '3'; // Pa
	private static final char KIND_ATTRIBUTE	= '4'; // F
	private static final char KIND_PACKAGE		= '5'; // Pk
	private static final char KIND_TAG			= '6'; // Tp
	private static final char KIND_DIAGRAM		= '7'; // Pp

	private String label;

	/**
	 * Symbol that selects the text color.
	 */
	private char symbol;

	/**
	 * The search state of the item.
	 * True when the label matches the searched text.
	 */
	private boolean matched;

	/**
	 * Node type.
	 */
	private char type;

	public TreeItem(Object user, String label, char newSymbol) {
		this.label = label;
		symbol = newSymbol;
		this.matched = false;
		// A null or unrecognised element leaves type at the char default of zero, so every kind
		// test returns false and the badge shows a question mark.
		if (user != null) {
			if (user instanceof Namespace) {
				markClass();
			} else if (user instanceof SyncableField) {
				markAttribute();
			} else if (user instanceof CodeMethod) {
				markOperation();
			} else if (user instanceof Parameter2) {
				markParameter();
			} else if (user instanceof Namespace2) {
				markPackage();
			} else if (user instanceof TypeParameter2) {
				markTag();
			} else if (user instanceof Variable) {
				markDiagram();
			}
		}
	}

	/**
	 * Get the label shown in the Tree View display.
	 * @return node name
	 */
	@Override
	public String toString() { return label; }

	public char getSymbol() { return symbol; }

	/**
	 * The test ignores case: label " code=Foo;" and text "FOO" both lower-case to contain "foo",
	 * so the item is marked, while a null or empty text clears the mark.
	 */
	public boolean matches(String text) {
		matched = false;
		if ((label != null) && (text != null) && (text.length() > 0))
			if (label.toLowerCase().indexOf(text.toLowerCase()) != -1) {
				matched = true;
				return true;
			}
		return false;
	}

	public boolean isMatched() { return matched; }

	private void markClass() { type = KIND_CLASS; }

	private void markAttribute() { type = KIND_ATTRIBUTE; }

	private void markOperation() { type = KIND_OPERATION; }

	private void markParameter() { type = KIND_PARAMETER; }

	private void markPackage() { type = KIND_PACKAGE; }

	private void markTag() { type = KIND_TAG; }

	private void markDiagram() { type = KIND_DIAGRAM; }

	public boolean isClass() { return type == KIND_CLASS; }

	public boolean isAttribute() { return type == KIND_ATTRIBUTE; }

	public boolean isOperation() { return type == KIND_OPERATION; }

	public boolean isParameter() { return type == KIND_PARAMETER; }

	public boolean isPackage() { return type == KIND_PACKAGE; }

	public boolean isTag() { return type == KIND_TAG; }

	public boolean isDiagram() { return type == KIND_DIAGRAM; }

} //-- TreeItem --//
