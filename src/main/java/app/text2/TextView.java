package app.text2;

import java.awt.Component;
import java.awt.Font;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

import app.model3.CodeMethod;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.Parameter2;
import app.model3.SyncableField;
import app.model3.TypeParameter2;
import app.model3.Variable;
import app.monitor.DebugTab;
import app.monitor.DebugWindow;

/**
 * TextView lists the traversed model elements as text, one tab per trace.
 */
public class TextView implements DebugTab {

	private JTabbedPane tabs = new JTabbedPane();

	private StringWriter buffer;

	private PrintWriter writer;

	/**
	 * Get the title of the tab view.
	 * @return the title of the tab view.
	 */
	public String title() { return "Text"; }

	/**
	 * Get the visible view component.
	 * @return the visible view component.
	 */
	public Component view() { return tabs; }

	/**
	 * Log the traversed nodes.
	 * @param root navigatable root node
	 * @param debugName name of the debugged element
	 */
	public void trace(ModelElement2 root, String debugName) {
		// A fresh buffer and writer per trace keep each tab's text separate; addTab clears both
		// again afterwards.
		buffer = new StringWriter();
		writer = new PrintWriter(buffer);
		// The whole tree is written before addTab reads the buffer, so the tab shows the full
		// walk.
		writeElement(root, 0);
		addTab(debugName);
	}

	/**
	 * Write the element, its children and its related elements.
	 * @param me model element
	 * @param level output depth
	 */
	private void writeElement(ModelElement2 me, int level) {
		// Namespace2 is tested before Namespace so that, if one type extends the other, the more
		// specific branch wins; reordering the chain changes which line is written.
		if (me instanceof Namespace2) {
			writePackage((Namespace2)me, level);
		} else if (me instanceof Namespace) {
			writeClass((Namespace)me, level);
		} else if (me instanceof SyncableField) {
			writeAttribute((SyncableField)me, level);
		} else if (me instanceof CodeMethod) {
			writeOperation((CodeMethod)me, level);
		} else if (me instanceof Parameter2) {
			writeParameter((Parameter2)me, level);
		} else if (me instanceof TypeParameter2) {
			writeTag((TypeParameter2)me, level);
		} else if (me instanceof Variable) {
			writeDiagram((Variable)me, level);
		}
		ModelElement2[] children = DebugWindow.childrenOf(me);
		// A null child or related array counts as empty, so leaves need no special case.
		int length = (children == null ? 0 : children.length);
		for (int index = 0; index < length; index++) {
			writeElement(children[index], level + 1);
		} //-- for each child node --//
		ModelElement2[] related = DebugWindow.relatedOf(me);
		length = (related == null ? 0 : related.length);
		// Related elements are written but never recursed into, so only the element's own children
		// continue the walk downward.
		for (int index = 0; index < length; index++) {
			// Negate the level to mark the related nodes.
			ModelElement2 entity = related[index];
			if (entity instanceof Namespace2) {
				// Related entries use depth -(level+1), so a related element of a root at level 0
				// gets one '-' where a child would get one '+'.
				writePackage((Namespace2)entity, -(level + 1));
			} else if (entity instanceof Namespace) {
				writeClass((Namespace)entity, -(level + 1));
			} else if (entity instanceof SyncableField) {
				writeAttribute((SyncableField)entity, -(level + 1));
			} else if (entity instanceof CodeMethod) {
				writeOperation((CodeMethod)entity, -(level + 1));
			} else if (entity instanceof Parameter2) {
				writeParameter((Parameter2)entity, -(level + 1));
			} else if (entity instanceof TypeParameter2) {
				writeTag((TypeParameter2)entity, -(level + 1));
			} else if (entity instanceof Variable) {
				writeDiagram((Variable)entity, -(level + 1));
			}
		} //-- for each related node --//
	} //-- writeElement --//

	/**
	 * Write one package line.
	 * @param pkg model element
	 * @param level output depth
	 */
	private void writePackage(Namespace2 pkg, int level) {
		writeIndent(level);
		writer.print(DebugWindow.describeCodeElement(pkg));
		writer.println();
	} //-- writePackage --//

	/**
	 * Write one class line.
	 * @param cls model element
	 * @param level output depth
	 */
	private void writeClass(Namespace cls, int level) {
		writeIndent(level);
		writer.print(DebugWindow.describeClass(cls));
		writer.println();
	} //-- writeClass --//

	/**
	 * Write one attribute line.
	 * @param attr model element
	 * @param level output depth
	 */
	private void writeAttribute(SyncableField attr, int level) {
		writeIndent(level);
		writer.print(DebugWindow.describeAttribute(attr));
		writer.println();
	} //-- writeAttribute --//

	/**
	 * Write one operation line.
	 * @param op model element
	 * @param level output depth
	 */
	private void writeOperation(CodeMethod op, int level) {
		writeIndent(level);
		writer.print(DebugWindow.describeOperation(op));
		writer.println();
	} //-- writeOperation --//

	/**
	 * Write one parameter line.
	 * @param param model element
	 * @param level output depth
	 */
	private void writeParameter(Parameter2 param, int level) {
		writeIndent(level);
		writer.print(DebugWindow.describeParameter(param));
		writer.println();
	} //-- writeParameter --//

	/**
	 * Write one type parameter line.
	 * @param tag model element
	 * @param level output depth
	 */
	private void writeTag(TypeParameter2 tag, int level) {
		writeIndent(level);
		writer.print(DebugWindow.describeField(tag));
		writer.println();
	} //-- writeTag --//

	/**
	 * Write one variable line.
	 * @param data model element
	 * @param level output depth
	 */
	private void writeDiagram(Variable data, int level) {
		writeIndent(level);
		writer.print(DebugWindow.describeTypedElement(data));
		writer.println();
	} //-- writeDiagram --//

	/**
	 * Reset the tab area.
	 */
	public void refresh() {
		// Remove log displays from the tabbed area.
		for (int index = tabs.getComponentCount() - 1; index >= 0; index--) {
			Component tab = tabs.getComponent(index);
			if (tab instanceof JScrollPane) {
				tabs.remove(tab);
			}
		}
		tabs.updateUI();
	} //-- refresh --//

	/**
	 * Display the node level as an indent.
	 * Use negative level to indicate related elements.
	 * @param level output depth
	 */
	private void writeIndent(int level) {
		// Sign picks the marker and magnitude the count: level 2 prints "++", level -2 prints
		// "--", level 0 prints nothing.
		int symbol = (level < 0 ? '-' : '+');
		level = Math.abs(level);
		for (int index = 0; index < level; index++)
			writer.print((char)symbol);
	} //-- writeIndent --//

	/**
	 * Construct a log tab from the buffer.
	 * @param name new tab name
	 */
	private void addTab(String name) {
		// The count read before adding is the new tab's index, so it serves as both the title
		// prefix and the selection.
		int count = tabs.getTabCount();
		JTextArea area = new JTextArea();
		area.setEditable(false);
		area.setFont(new Font("Dialog", Font.PLAIN, 12));
		area.addKeyListener(new TextKeyListener(this));
		area.setText(buffer.toString());
		tabs.addTab(Integer.toString(count) + ": " + name, new TextTab(this, area));
		tabs.setSelectedIndex(count);
		// Clearing both fields means writing outside trace fails instead of appending to a
		// finished tab.
		buffer = null;
		writer = null;
	} //-- addTab --//

	/**
	 * Find the location of the searched text.
	 * @param text match text
	 */
	public void search(String text) {
		if ((text != null) && (text.length() > 0)) {
			Component tab = tabs.getSelectedComponent();
			if (tab != null) {
				// The cast assumes every selected tab is a TextTab, which holds for tabs added by
				// addTab.
				JTextArea area = ((TextTab)tab).getArea();
				String source = area.getText();
				if ((source != null) && (source.length() > 0)) {
					// Searching starts at the caret, so repeated calls walk forward through the
					// text.
					int start = ((area.getCaret() != null) ? area.getCaret().getDot() : 0);
					// When the current selection already equals the text, start one past its
					// beginning so the same match is not found again.
					boolean repeatedSearch = text.equals(area.getSelectedText());
					if (repeatedSearch) start = area.getSelectionStart() + 1;
					// Both sides are lowercased, so "Foo" finds "FOO"; no wrap-around happens once
					// the end is reached.
					int next = source.toLowerCase().indexOf(text.toLowerCase(), start); // This is case insensitive
					if (next != -1) {
						area.requestFocus();
						area.setCaretPosition(next);
						area.moveCaretPosition(next);
						area.select(next, next + text.length());
					} else if (repeatedSearch) area.requestFocus();
				}
			}
		}
	} //-- search --//

} //-- TextView --//
