/*
 * Holds the shared static state of a debug window that traces model elements. At class load, a
 * static block sets the debug flags from a "debug.uml" file in the working directory. trace()
 * builds or reshows the frame, passes a source element and a command to each tab, and records that
 * element so the Again, Clear and Reset buttons can trace it again. Text helpers turn sync states,
 * modifiers, kinds, relations and elements into the strings the tabs print. childrenOf and
 * relatedOf return child arrays for each element kind. Tabs exist only after showWindow has run.
 */
package app.monitor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Modifier;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import app.base3.CyraVio;
import app.config.AppSettings;
import v.events.ModifierFlags;
import model.java.JavaClassCode;
import app.model3.CodeMethod;
import app.model3.DataTypeSynch;
import app.model3.MemberHolder;
import app.model3.ModelElement2;
import app.model3.ModelSynch;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.NamespaceSynch;
import app.model3.Parameter2;
import app.model3.SynchBase;
import app.model3.SyncableField;
import app.model3.TypeParameter2;
import app.model3.Variable;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.util.Logger;
import app.text2.TextView;
import app.tree7.TreeView;

/**
 * DebugWindow displays tools and menu items to synchronizing operations and trace information
 * on the model elements.
 */
public class DebugWindow {
	
	/** Flag to enable debugging. */
	public static boolean debugEnabled = false;
	/** Flag to enable a more detailed debug info. */
	public static boolean verbose = false;
	/**
	 * Forced to false when debug.uml is absent; the file's text does not set it.
	 */
	public static boolean traceStructure = false;
	/** Flag to enable command trace into log file. */
	public static boolean commandTraceEnabled = false;
	/** Command trace log file */
	public static File commandTraceFile;
	
	/**
	 * True only when debug.uml exists, debugEnabled was still false when the block ran, and the
	 * file text contains "teamwork"; otherwise it keeps the default false.
	 */
	public static boolean teamworkEnabled;

	/** Owner of this dialog */
	private static CyraVio owner;
	/** Main frame object. */
	public static JFrame frame;

	/** Command text field object */
	static JTextField commandField;
	/** Panel for the tabs */
	private static JTabbedPane tabbedPane;
	/** The debug tabs. */
	private static DebugTab[] tabs;

	/**
	 * Last non-null element passed to trace; the Again, Clear and Reset actions trace it again,
	 * and it stays null until the first successful trace.
	 */
	static ModelElement2 lastTraced;

	/**
	 * Built on first use by getRelationHelper and then reused for every relationsText call.
	 */
	private static JavaClassCode relationHelper;


	static {
		// The debug flags are read from the file "debug.uml" in the working directory.
		if (!(new File("debug.uml")).exists()) {
			// With no debug.uml all debugging stays off, so trace() returns at once for the whole
			// session.
			debugEnabled = false;
			traceStructure = false;
			commandTraceEnabled = false;
		} else if (!debugEnabled) {
			String flag = null;
			try {
				// The buffer is sized by available() and filled by one read; the bytes are decoded
				// with the platform default charset.
				FileInputStream in = new FileInputStream(new File("debug.uml"));
				byte[] buf = new byte[in.available()];
				in.read(buf);
				in.close();
				flag = new String(buf);
			} catch (Throwable e) {
				// A read failure is logged and leaves flag null, so every flag keeps its default.
				Logger.logError(e);
			}
			if (flag != null) {
				// Matching is by substring: "true" anywhere enables debugging with the verbose
				// two-tab window, otherwise "text" enables debugging with only the text tab; e.g.
				// a file reading "text teamwork" gives DEBUG=true, verbose=false, TEAMWORK=true.
				if (flag.indexOf("true") != -1) {
					debugEnabled = true;
					verbose = true;
				} else if (flag.indexOf("text") != -1) {
					debugEnabled = true;
				}
				teamworkEnabled = (flag.indexOf("teamwork") >= 0);
			}
		}

		Logger.log("DEBUG=" + debugEnabled + "; TEAMWORK=" + teamworkEnabled);

		if (commandTraceEnabled) {
			commandTraceFile = new File("c:\\temp\\cmdebug.txt");
			try {
				if (!commandTraceFile.exists()) {
					commandTraceFile.createNewFile();
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		} else {
			// Without command tracing no trace file is kept.
			commandTraceFile = null;
		}
		lastTraced = null;
	}


	/** A type reference as the trace lines print it: its UML name, then its code name. */
	public static String typeText(SynchBase type) {
		// A null type prints as "null" rather than throwing.
		return type == null ? "null" : type.getUmlName() + "/" + type.getIdeName();
	}

	/**
	 * Overload for types already held as text; the string is returned unchanged, null included.
	 */
	public static String typeText(String type) {
		return type;
	}

	public static boolean isEnabled() {
		return debugEnabled;
	}


	/**
	 * Creates and shows the debug window.
	 * @return void
	 */
	public static void showWindow() {
		// The frame is built once; later calls show it again if it was closed.
		if (frame == null) {
			frame = new JFrame("CodeModel Debug Info");
			tabbedPane = new JTabbedPane();
			tabbedPane.setTabPlacement(JTabbedPane.BOTTOM);
			// verbose chooses the tab set: a tree tab and a text tab shown in the tabbed pane, or
			// a single text tab.
			if (verbose) {
				tabs = new DebugTab[] { new TreeView(), new TextView() };
			} else {
				tabs = new DebugTab[] { new TextView() };
			}

			for (int i = 0; i < tabCount(); i++) {
				tabbedPane.addTab(tabAt(i).title(), tabAt(i).view());
			}

			// In the non-verbose case the single tab's view goes straight into the frame, so no
			// tab strip is shown.
			if (verbose) {
				frame.getContentPane().add(tabbedPane);
			} else {
				frame.getContentPane().add(tabAt(0).view());
			}

			frame.setBounds(600, 350, 800, 400);

			// The field must exist before createMenuBar, which places it in the bar; AgainAction
			// later reads it.
			commandField = new JTextField(20);

			JMenuBar menuBar = createMenuBar();
			frame.setJMenuBar(menuBar);

			if ((AppSettings.getInstance().isSdeMode() || AppSettings.getInstance().isToolMode()) &&
					AppSettings.getInstance().isVpActive()) {
			}
		}
		// Later calls skip the build above and only make a closed frame visible again.
		if (!frame.isVisible()) {
			frame.setVisible(true);
		}
	}


	/**
	 * Must be called before resetAll, which calls markUpdated on this owner.
	 */
	public static void setOwner(CyraVio owner) {
		DebugWindow.owner = owner;
	}


	/**
	 * Returns the specified debug tab by index.
	 * @param index int
	 * @return DebugTab
	 */
	static DebugTab tabAt(int index) {
		// Valid only after showWindow has built the tabs; an index outside 0 to tabCount()-1
		// throws ArrayIndexOutOfBoundsException.
		return tabs[index];
	}


	/**
	 * Returns number of debug tabs.
	 * @return int
	 */
	static int tabCount() {
		// Zero before the window is first shown, so loops over the tabs then do nothing.
		return (tabs == null) ? 0 : tabs.length;
	}


		/**
		 * To create the menu bar.
		 *
		 * @return JMenuBar
		 */
		private static JMenuBar createMenuBar() {
			JMenuBar menuBar = new JMenuBar();
			// A left-aligned FlowLayout with no gaps lays out the buttons, the command field and
			// the search panel in one row.
			menuBar.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

			JButton button;

			// Add Again button
			button = new JButton("Again");
			button.addActionListener(new AgainAction());
			menuBar.add(button);

			// Add Clear button
			button = new JButton("Clear");
			button.addActionListener(new ClearAction());
			menuBar.add(button);

			// Add Reset button
			button = new JButton("Reset");
			button.addActionListener(new ResetAction());
			menuBar.add(button);

			// Add Dialog button
			button = new JButton("Dialog");
			button.addActionListener(new DialogAction());
			menuBar.add(button);

			// Add command field
			menuBar.add(commandField);

			// Add Search Panel
			JPanel searchPanel = new JPanel(new BorderLayout());
			searchPanel.setBorder(BorderFactory.createLineBorder(Color.BLACK));
			final JTextField searchField = new JTextField(20);
			// Pressing Enter in this field and clicking Find both send the field text to the
			// search method of each tab.
			searchField.addKeyListener(new FieldKeyListener(searchField));
			searchPanel.add(searchField);
			button = new JButton("Find");
			searchPanel.add(button, BorderLayout.EAST);
			button.addActionListener(new FindAction(searchField));
			menuBar.add(searchPanel);

			menuBar.add(Box.createHorizontalGlue());

			return menuBar;
		}


	/**
	 * Asks each tab to rebuild its content; does nothing before the window exists.
	 */
	static void refreshTabs() {
		for (int i = 0; i < tabCount(); i++) {
			tabAt(i).refresh();
		}
	}


	/**
	 * Same effect as pressing Again with a blank command field.
	 */
	public static void repeatTrace() {
		trace(lastTraced, "again");
	}


	public static void resetAll() {
		// Unlike the Reset button, this first marks the owner updated, so setOwner must have been
		// called or a NullPointerException follows.
		owner.markUpdated();
		syncElement(lastTraced);
		trace(lastTraced, "reset");
	}


	public static void clearAll() {
		// Same steps as the Clear button.
		refreshTabs();
		trace(lastTraced, "clear");
	}


	/**
	 * Update the tabs with a source model element according to given command.
	 * @param source ModelElement2
	 * @param command String
	 * @return void
	 */
	public static void trace(ModelElement2 source, String command) {
		// Does nothing unless debugging is on; a null source is only logged and leaves lastTraced
		// unchanged.
		if (!debugEnabled) return;

		if (source != null) {
			// The window is built or reshown first so that the tabs exist before they are traced.
			showWindow();
			for (int i = 0; i < tabCount(); i++) {
				System.currentTimeMillis();
				tabAt(i).trace(source, command);
			}
			// Recorded after every tab has traced, so the buttons reuse this element.
			lastTraced = source;
		} else {
			Logger.log(command + "> Can't trace null");
		}
	}


	/**
	 * Resets the sync state of the element and its children for re-calculation.
	 * @param element ModelElement2
	 * @return void
	 */
	static void syncElement(ModelElement2 element) {
		if (element != null) {
			// State '2' is the code that stateName prints as SYNCH; children and associations are
			// cleared so they are computed again.
			element.setState('2');
			element.clearChildren();
			element.clearAssociations();
			element.updateName();

			// Also reset the operation attached to a class.
			if (element instanceof Namespace) {
				// Recursion goes first to the operation attached to a Namespace, then to each
				// child from getElementArray, so a whole subtree is reset.
				CodeMethod owner = ((Namespace)element).getOwner2();
				if (owner != null) {
					syncElement(owner);
				}
			}

			ModelElement2[] children = element.getElementArray();
			// A null child array counts as zero children.
			int childCount = (children != null) ? children.length : 0;
			for (int i = 0; i < childCount; i++) {
				syncElement(children[i]);
			}
		}
	}


	/**
	 * Return a model repository for given model object.
	 * @param element ModelElement2
	 * @return ModelRepository2
	 */
	private static ModelRepository2 repositoryOf(ModelElement2 element) {
		// Null when the element has no diagram.
		ModelRepository2 repository = null;
		ModelElement3 diagram = element.getDiagram();
		if (diagram != null) {
			repository = diagram.getModelRepository();
		}
		return repository;
	}


	/**
	 * Returns the string representation of the Sync state of the element.
	 * @param element ModelElement2
	 * @return String
	 */
	public static String stateText(ModelElement2 element) {
		// The element must not be null; its state character is decoded by stateName.
		char stateCode = element.getState();
		return stateName(stateCode);
	}


	/**
	 * Returns the name of the state code.
	 * @param stateCode char
	 * @return String
	 */
	public static String stateName(char stateCode) {
		// A code not listed, such as 'x', yields "UNKNOWN"; upper-case letters are the code-side
		// follow states and lower-case letters the UML-side ones.
		String stateText = "UNKNOWN";

		switch (stateCode) {
			case '2':
				stateText = "SYNCH";
				break;
			case 'M':
				stateText = "FOLLOW_CODE_MODEL";
				break;
			case 'C':
				stateText = "FOLLOW_CODE_CREATED";
				break;
			case 'U':
				stateText = "FOLLOW_CODE_UPDATED";
				break;
			case 'D':
				stateText = "FOLLOW_CODE_DELETED";
				break;
			case 'm':
				stateText = "FOLLOW_UML_MODEL";
				break;
			case 'c':
				stateText = "FOLLOW_UML_CREATED";
				break;
			case 'u':
				stateText = "FOLLOW_UML_UPDATED";
				break;
			case 'd':
				stateText = "FOLLOW_UML_DELETED";
				break;
			case 'o':
				stateText = "FOLLOW_UML_OPEN";
				break;
			case '1':
				stateText = "EMPTY";
				break;
		}

		return stateText;
	}


	/**
	 * Returns the string representation form of modifier binary flag.
	 * @param modifier int
	 * @return String
	 */
	public static String modifierText(int modifier) {
		// Modifier.toString gives the Java keywords, e.g. 9 gives "public static"; " internal" is
		// appended when ModifierFlags.isAnnotation holds, and trim drops the leading space when
		// there are no Java keywords.
		StringBuffer text = new StringBuffer(Modifier.toString(modifier));
		if (ModifierFlags.isAnnotation(modifier)) {
			text.append(" internal");
		}
		return (text.toString()).trim();
	}


	/**
     * Returns the string representation of the field kind.
	 * @param source SyncableField
	 * @return String
	 */
	public static String propertyKindText(SyncableField source) {
		String text = "";
		// A member type code other than 'a', 'e' or 'p' yields an empty string.
		char memberType = source.getMemberType();
		switch (memberType) {
			case 'a':
				text = "ATTRIBUTE";
				break;
			case 'e':
				text = "EVENT";
				break;
			case 'p':
				text = "PROPERTY";
				break;
		}

		return text;
	}


	/**
     * Returns the string representation of the element kind.
	 * @param source Namespace
	 * @return String
	 */
	public static String classKindText(Namespace source) {
		String text = "";
		// The scope character picks the kind; an unlisted code yields an empty string.
		char scope = source.getScope();
		switch (scope) {
			case 'd':
				text = "DELEGATE";
				break;
			case 't':
				text = "TYPEDEF";
				break;
			case 'c':
				text = "CLASS";
				break;
			case 's':
				text = "STRUCT";
				break;
			case 'e':
				text = "ENUM";
				break;
		}

		return text;
	}


	/**
     * Returns the string representation of the operation kind.
	 * @param source CodeMethod
	 * @return String
	 */
	public static String operationKindText(CodeMethod source) {
		String text = "";
		// Only 'o' and 'e' are named; any other visibility code yields an empty string.
		char visibility = source.getVisibility();
		switch (visibility) {
			case 'o':
				text = "OPERATION";
				break;
			case 'e':
				text = "EVENT";
				break;
		}

		return text;
	}


	/**
     * Returns the string representation of the element template parameters.
	 * @param source Namespace
	 * @return String
	 */
	private static String templateArgsText(Namespace source) {
		// Each entry is written as name<>type, joined by comma and space; e.g. entries a/int and
		// b/T give "a<>int, b<>T", and a null or empty array gives "".
		StringBuffer text = new StringBuffer();
		NamespaceSynch[] templateArgs = source.getOperationArray();
		int templateArgCount = (templateArgs != null) ? templateArgs.length : 0;
		for (int i = 0; i < templateArgCount; i++) {
			if (text.length() > 0) text.append(", ");
			text.append(templateArgs[i].getName() + "<>" + templateArgs[i].getType());
		}
		return text.toString();
	}


	private static String interfacesText(Namespace source) {
		StringBuffer buf = new StringBuffer();

		// Joins the names of the attribute array with comma and space; a null array gives "".
		DataTypeSynch[] typeRefs = source.getAttributeArray();
		int length = (typeRefs != null) ? typeRefs.length : 0;

		for (int i = 0; i < length; i++) {
			if (buf.length() > 0) buf.append(", ");
			buf.append(typeRefs[i].getName());
		}

		return buf.toString();
	}


	/**
	 * Creates the helper on first call and returns the same instance afterwards.
	 */
	private static JavaClassCode getRelationHelper() {
		if (relationHelper == null) {
			relationHelper = new JavaClassCode();
		}
		return relationHelper;
	}


	/**
	 * For example, supertypes "Base" and interfaces "I1" give "[Extend=Base; Implement=I1]",
	 * interfaces only give "[Implement=I1]", neither gives "[]", and a null element gives "null".
	 */
	private static String relationsText(ModelElement3 me) {
		StringBuffer buf = new StringBuffer();

		// Produces "[Extend=...; Implement=...]"; the separator is added only when an Extend part
		// was written.
		if (me != null) {
			buf.append("[");
			JavaClassCode relationHelper = getRelationHelper();
			String sup = relationHelper.getSupertypes(me);
			if ((sup != null) && (sup.trim().length() > 0)) {
				buf.append("Extend=");
				buf.append(sup);
			}

			String sup2 = relationHelper.getSuperinterfaces(me);
			if ((sup2 != null) && (sup2.trim().length() > 0)) {
				if (buf.length() > 1) {
					buf.append("; ");
				}
				buf.append("Implement=");
				buf.append(sup2);
			}
			buf.append("]");
		} else {
			buf.append("null");
		}
		return buf.toString();
	}


	private static int childCount(ModelElement2 element) {
		// getChildren is called twice; a null array counts as zero.
		return (element.getChildren() != null) ? element.getChildren().length : 0;
	}


	/**
	 * Prints model type, '#', id, then the "connectToCodeModel" property mapped 1 to NONE, 2 to
	 * SYNC, 3 to NOSYNC and anything else to UNKNOWN; e.g. option 2 gives "<type>#<id>[SYNC]".
	 */
	public static String modelText(ModelElement3 source) {
		StringBuffer buf = new StringBuffer();

		if (source != null) {
			buf.append(source.getModelType());
			buf.append("#");
			buf.append(source.getId());

			buf.append("[");
			int option = source.getModelPropertyAsInt("connectToCodeModel");
			switch (option) {
				case 1:
					buf.append("NONE");
					break;
				case 2:
					buf.append("SYNC");
					break;
				case 3:
					buf.append("NOSYNC");
					break;
				default:
					buf.append("UNKNOWN");
				}
			buf.append("]");
		} else {
			buf.append("null");
		}
		return buf.toString();
	}


	/**
	 * Prints "[uml; code; ...]": a ModelSynch source adds objectId of its model and target
	 * elements, and any other source ends with M when a model element is attached, else S.
	 */
	public static String elementText(SynchBase source) {
		StringBuffer buf = new StringBuffer();

		if (source == null) {
			buf.append("null");
		} else {
			buf.append("[");
			buf.append(source.getUmlName());
			buf.append("; ");
			buf.append(source.getIdeName());
			buf.append("; ");
			if (source instanceof ModelSynch) {
				ModelSynch ms = (ModelSynch)source;
				buf.append("model=" + objectId(ms.getModelElement()));
				buf.append("; ");
				buf.append("typemodel=" + objectId(ms.getTargetElement()));
			} else {
				buf.append((source.getModelElement() != null) ? "M" : "S");
			}
			buf.append("]");
		}
		return buf.toString();
	}


	public static void debugLog(String message) {
		if (!debugEnabled) return;
	}


	/**
		Returns the string representation the type parameters of given element.
		@param source MemberHolder
		@return String
	*/
	public static String typeParamsText(MemberHolder source) {
		// Each parameter prints as its bound's name, a space, then its own name; e.g. bounds
		// Object and Number for T and N give "<Object T, Number N>", and no parameters give "<>".
		// Each bound must be non-null.
		StringBuffer result = new StringBuffer();

		result.append("<");
		TypeParameter2[] typeParams = source.getTypeParameters();
		int length = (typeParams != null) ? typeParams.length : 0;
		for (int i = 0; i < length; i++) {
			TypeParameter2 typeParam = typeParams[i];
			result.append(typeParam.getBound().getName());
			result.append(" ");
			result.append(typeParam.getName());
			if ((i + 1) < length) result.append(", ");
		}
		result.append(">");
		return result.toString();
	}


	/**
	 * Short class name plus hexadecimal hash code; e.g. a java.util.ArrayList whose hash is 255
	 * gives "ArrayList@ff". A class without a package keeps its full name, and null gives null.
	 */
	public static String objectId(Object object) {
		String result = null;
		if (object != null) {
			String className = object.getClass().getName();
			int mark = className.lastIndexOf(".");
			if (mark > 0) className = className.substring(mark + 1);
			String newId = new String(className);
			newId += "@";
			newId += Integer.toHexString(object.hashCode());
			result = newId;
		}
		return result;
	}


	/**
	 * The first matching instanceof wins, so the test order decides the text for an object of
	 * several of these types; any other object, null included, gives null.
	 */
	public static String describe(Object object) {
		String result = null;

		if (object instanceof Namespace2) {
			result = describeCodeElement((Namespace2)object);
		} else if (object instanceof Namespace) {
			result = describeClass((Namespace)object);
		} else if (object instanceof SyncableField) {
			result = describeAttribute((SyncableField)object);
		} else if (object instanceof CodeMethod) {
			result = describeOperation((CodeMethod)object);
		} else if (object instanceof Parameter2) {
			result = describeParameter((Parameter2)object);
		} else if (object instanceof TypeParameter2) {
			result = describeField((TypeParameter2)object);
		} else if (object instanceof Variable) {
			result = describeTypedElement((Variable)object);
		}

		return result;
	}


	public static String describeCodeElement(Namespace2 object) {
		StringBuffer buf = new StringBuffer(64);

		buf.append("[" + objectId(object) + "]:");
		buf.append(" code=" + object.getCodeName() + ";");
		buf.append(" uml=" + object.getUmlName() + ";");
		// The cast assumes each described object is also a ModelElement2, or a ClassCastException
		// follows.
		buf.append(" state=" + stateText((ModelElement2)object) + ";");

        return buf.toString();
	}


	public static String describeClass(Namespace object) {
		StringBuffer buf = new StringBuffer(64);

		// The labels are fixed text; each one is followed by the value of the getter beside it.
		buf.append("[" + objectId(object) + "]:");
		buf.append(" code=" + object.getCodeName() + ";");
		buf.append(" uml=" + object.getUmlName() + ";");
		buf.append(" state=" + stateText((ModelElement2)object) + ";");
		buf.append(" ejbType=" + object.getMode() + ";");
		buf.append(" ejbName=" + object.getAlias2() + ";");
		buf.append(" beanType=" + object.getLevel() + ";");
		buf.append(" model=" + modelText(object.getDiagram()) + ";");
		buf.append(" sessionType=" + object.getSyncFlag() + "; ");
		buf.append(" transactionType=" + object.getMark() + "; ");

        return buf.toString();
	}


	public static String describeField(TypeParameter2 object) {
		StringBuffer buf = new StringBuffer(64);

		buf.append("[" + objectId(object) + "]:");
		buf.append(" code=" + object.getCodeName() + ";");
		buf.append(" uml=" + object.getUmlName() + ";");
		buf.append(" state=" + stateText((ModelElement2)object) + ";");
		buf.append(" type=" + objectId(object.getBound()) + ";");
		buf.append(" typeModifier=" + object.getComment() + ";");
		buf.append(" modifier=" + modifierText(object.getFlagIndex()) + ";");
		buf.append(" model=" + modelText(object.getDiagram()) + ";");

        return buf.toString();
	}


	public static String describeTypedElement(Variable object) {
		StringBuffer buf = new StringBuffer(64);

		buf.append("[" + objectId(object) + "]:");
		buf.append(" code=" + object.getCodeName() + ";");
		buf.append(" uml=" + object.getUmlName() + ";");
		buf.append(" state=" + stateText((ModelElement2)object) + ";");
		buf.append(" model=" + modelText(object.getDiagram()) + ";");

        return buf.toString();
	}


	public static String describeAttribute(SyncableField object) {
		StringBuffer buf = new StringBuffer(64);

		buf.append("[" + objectId(object) + "]:");
		buf.append(" code=" + object.getCodeName() + ";");
		buf.append(" uml=" + object.getUmlName() + ";");
		buf.append(" state=" + stateText((ModelElement2)object) + ";");
		buf.append(" ejbType=" + object.getKind() + ";");
		buf.append(" type=" + objectId(object.getFieldType()) + ";");
		buf.append(" model=" + modelText(object.getDiagram()) + ";");

		return buf.toString();
	}


	public static String describeOperation(CodeMethod object) {
		StringBuffer buf = new StringBuffer(64);

		buf.append("[" + objectId(object) + "]:");
		// "(Delegate)" is written only when isNative holds; otherwise nothing is added.
		buf.append(object.isNative() ? "(Delegate)" : "");
		buf.append(" code=" + object.getCodeName() + ";");
		buf.append(" uml=" + object.getUmlName() + ";");
		buf.append(" state=" + stateText((ModelElement2)object) + ";");
		buf.append(" ejbType=" + object.getKind() + ";");
		buf.append(" modifier=" + Modifier.toString(object.getFlagIndex()) + ";");
		buf.append(" isbodyUpdated=" + object.isOverridable() +
			"; body=" + object.getName6() +
			"; lastBody=" + object.getPreviousName() +
			"; syncBody=" + object.isVisible());

		buf.append(" returnType=" + objectId(object.getOwner3()) + ";");
		buf.append(" model=" + modelText(object.getDiagram()) + ";");

        return buf.toString();
	}


	public static String describeParameter(Parameter2 object) {
		StringBuffer buf = new StringBuffer(64);

		buf.append("[" + objectId(object) + "]:");
		buf.append(" code=" + object.getCodeName() + ";");
		buf.append(" uml=" + object.getUmlName() + ";");
		buf.append(" state=" + stateText((ModelElement2)object) + ";");
		buf.append(" ejbType=" + object.getDirection() + ";");
        buf.append(" defaultValue=" + object.getTypeName() + ";");
		buf.append(" type=" + objectId(object.getType()) + ";");
		buf.append(" typeModifier=" + object.getDocumentation() + ";");
		buf.append(" model=" + modelText(object.getDiagram()) + ";");

        return buf.toString();
	}


	/**
	 * Children depend on the parent's kind: a CodeMethod gives parameters then type parameters; a
	 * Namespace gives its element array minus type parameters, then its type parameters, then its
	 * owning operation; a SyncableField gives its items; any other ModelElement2 gives its element
	 * array. Returns null when nothing was collected, because ElementCollector only creates its
	 * list on the first add.
	 */
	public static ModelElement2[] childrenOf(Object parent) {
		ElementCollector collector = new ElementCollector();

		if (parent instanceof CodeMethod) {
			CodeMethod method = (CodeMethod)parent;

			Parameter2[] children = method.getParameters();
			int count = (children != null) ? children.length : 0;
			for (int i = 0; i < count; i++) {
				collector.add(children[i]);
			}

			TypeParameter2[] typeParams = method.getTypeParameters();
			int typeCount = (typeParams != null) ? typeParams.length : 0;
			for (int i = 0; i < typeCount; i++) {
				collector.add(typeParams[i]);
			}
		} else if (parent instanceof Namespace) {
			Namespace klass = (Namespace)parent;

			ModelElement2[] children = klass.getElementArray();
			int count = (children != null) ? children.length : 0;
			for (int i = 0; i < count; i++) {
				ModelElement2 me = children[i];
				// Type parameters are skipped here and added once below, so they appear at the
				// end.
				if (!(me instanceof TypeParameter2)) {
					collector.add(me);
				}
			}

			TypeParameter2[] children3 = klass.getTypeParameters();
			int countC = (children3 != null) ? children3.length : 0;
			for (int i = 0; i < countC; i++) {
				collector.add(children3[i]);
			}

			CodeMethod method = klass.getOwner2();
			if (method != null) {
				collector.add(method);
			}
		} else if (parent instanceof SyncableField) {
			SyncableField field = (SyncableField)parent;

			Variable[] children = field.getItems();
			int count = (children != null) ? children.length : 0;
			for (int i = 0; i < count; i++) {
				collector.add(children[i]);
			}

		} else if (parent instanceof ModelElement2) {
			ModelElement2 element = (ModelElement2)parent;

			ModelElement2[] children = element.getElementArray();
			int count = (children != null) ? children.length : 0;
			for (int i = 0; i < count; i++) {
				collector.add(children[i]);
			}
		}
		return collector.toArray();
    }


	/**
	 * Gives the getChildren array of a model element and null for any other object.
	 */
	public static ModelElement2[] relatedOf(Object user) {
		if (user instanceof ModelElement2) {
			ModelElement2 element = (ModelElement2)user;
			return element.getChildren();
		}
		return null;
	}
}
