/*
 * Builds user-facing message strings from fixed English templates whose ${...} placeholders are
 * filled in by regular-expression replacement. Each public getter picks one template and hands
 * placeholder names, with values in matching positions, to substituteOne or substituteAll. Those
 * delegate to substitute, which quotes each name with quoteLiteral, escapes each value with
 * escapeReplacement and then calls String.replaceAll. Templates without placeholders are returned
 * as they are. Product-name placeholders are filled from
 * ProductEnvironment.getProductDisplayName() on every call, so nothing is cached.
 */
package app.diagram.project;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import app.config2.ProductEnvironment;

/**
 * All members are static, and the class holds no per-instance state.
 */
public class Messages {
	
	/**
	 * Formats numbers with at most one fractional digit and no grouping: 512.0 gives "512" and
	 * 1.26 gives "1.3".
	 */
	public static final NumberFormat memoryFormat = new DecimalFormat("#.#");

	private static final String MSG_JAVA_RUNTIME = "Your Java Runtime Environment version is not able to run ${product.name}"; //$NON-NLS-1$
	
	private static final String MSG_CANNOT_START = "Cannot start ${product.name}."; //$NON-NLS-1$
	
	/**
	 * ${expected} and ${product.name} each appear twice; replaceAll fills every occurrence, so one
	 * value per name is enough.
	 */
	private static final String MSG_MEMORY_LOW = "The current maximum memory is set to be ${current} MB. We recommend you to set to ${expected} MB, otherwise ${product.name} may not be able to run properly. You can set the maximum memory to run Eclipse by executing the command \"eclipse -vmargs -Xmx${expected}m\". Would you like to start ${product.name} with the current memory setting?"; //$NON-NLS-1$
	
	private static final String MSG_MEMORY_LOW_D3D = "The current maximum memory is set to be ${current} MB and sun.java2d.d3d has not set to FALSE yet. We recommend you to set to ${expected} MB and turn off sun.java2d.d3d, otherwise ${product.name} may not be able to run properly. You can set the maximum memory to run Eclipse by executing the command \"eclipse -vmargs -Xmx${expected}m\". Would you like to start ${product.name} with the current memory setting?"; //$NON-NLS-1$
	
	private static final String MSG_D3D_OFF = "The current VM argument sun.java2d.d3d has not set to FALSE yet. We recommend you to turn off sun.java2d.d3d, otherwise ${product.name} may not be able to run properly. Would you like to start ${product.name} with the current setting?"; //$NON-NLS-1$
	
	private static final String MSG_LANGUAGE_EDITION = "${language} code synchronization is not supported for this edition."; //$NON-NLS-1$
	
	/**
	 * ${reason} follows a line break, so the reason prints on its own line.
	 */
	private static final String MSG_LANGUAGE_UNSUPPORTED = "${language} code synchronization is not supported.\nReason: ${reason}"; //$NON-NLS-1$
	
	private static final String MSG_PLEASE_START = "Please start ${product.name}."; //$NON-NLS-1$
	
	private static final String MSG_SELECT_PROJECT = "Please select a project for starting ${product.name}"; //$NON-NLS-1$
	
	private static final String MSG_UML_NOT_OPENED = "The UML model of \"${project.name}\" is not opened, please activate this editor to open the model."; //$NON-NLS-1$
	
	private static final String MSG_PROJECT_CLOSED = "Project [${project.name}] is closed, please open it first. You can open the project by right clicking it, and select \"Open Project\" from the popup menu."; //$NON-NLS-1$
	
	private static final String MSG_USE_CASE = "Use Case description must be created by Use Case diagram."; //$NON-NLS-1$
	
	private static final String TITLE_PERSPECTIVE = "Confirm Perspective Switch"; //$NON-NLS-1$
	
	private static final String MSG_PERSPECTIVE_SWITCH = "Would you like to switch to ${name} perspective now?"; //$NON-NLS-1$
	
	private static final String MSG_DONT_SHOW = "Do not show this message again"; //$NON-NLS-1$
	
	private static final String MSG_NEW_EDITOR_UNSUPPORTED = "New Editor is not supported on the opened diagram"; //$NON-NLS-1$
	
	private static final String MSG_NOT_AVAILABLE = "\"${name}\" is not available"; //$NON-NLS-1$
	
	private static final String MSG_SAVE_PROJECTS = "Do you want to save the following projects?"; //$NON-NLS-1$
	
	private static final String MSG_NO_LICENSE = "No valid license key."; //$NON-NLS-1$
	
	private static final String MSG_NEW_WINDOW = "New window not supported."; //$NON-NLS-1$
	
	private static final String MSG_MODEL_STARTING = "UML Model \"${project.name}\" is starting, please wait..."; //$NON-NLS-1$
	
	private static final String MSG_TEAMWORK_WORKING_COPY = "Teamwork operations are not allowed due to the working copy is already opened."; //$NON-NLS-1$
	
	private static final String MSG_NOT_TEAMWORK = "The current opened project \"${project.name}\" is not a teamwork project."; //$NON-NLS-1$
	
	private static final String MSG_OPEN_MODEL_PROMPT = "The UML model of project \"${project.name}\" is not opened, do you want to open it now?"; //$NON-NLS-1$
	
	private static final String MSG_FILE_OVERWRITE = "The selected file \"${file}\" is already exists, do you want to overwrite it?"; //$NON-NLS-1$
	
	private static final String MSG_PROJECT_MODIFIED = "The project \"${project.name}\" is modified, do you want to save it now?"; //$NON-NLS-1$
	
	private static final String MSG_FILE_MISSING = "File \"${file}\" does not exists."; //$NON-NLS-1$
	
	private static final String MSG_DIAGRAM_MISSING = "The ${diagram.type} \"${diagram.name}\" does not exists in the UML model."; //$NON-NLS-1$
	
	private static final String MSG_DIAGRAM_MISSING_CREATE = "The ${diagram.type} \"${diagram.name}\" does not exists in the ${project.name}'s UML model, do you want to create it?"; //$NON-NLS-1$
	
	private static final String MSG_DIAGRAM_FILE_UNSUPPORTED = "\"${diagram.file}\" is not supported by \"${product.name}\""; //$NON-NLS-1$
	
	private static final String MSG_NO_DIAGRAM_CREATE = "\"${product.name}\" not allow to create diagram."; //$NON-NLS-1$
	
	private static final String MSG_PROJECT_OPENING = "\"${product.name}\" is opening project."; //$NON-NLS-1$
	
	/**
	 * ${product.name} is the only placeholder; the installation name in the rest of the text is
	 * fixed.
	 */
	private static final String MSG_JRE_BUNDLED = "In order to maximize the performance of ${product.name}, you are suggested to run Eclipse with JRE bundled with Acme Studio, which has been well-tested and worked for a long time. You can find the bundled JRE at the jre folder inside the Acme Studio installation directory."; //$NON-NLS-1$
	
	public static String getBundledJreMessage() {
		return substituteOne(MSG_JRE_BUNDLED, "product.name", ProductEnvironment.getProductDisplayName()); //$NON-NLS-1$
	}
	
	public static String getJavaRuntimeMessage() {
		return substituteOne(MSG_JAVA_RUNTIME, "product.name", ProductEnvironment.getProductDisplayName()); //$NON-NLS-1$
	}
	
	public static String getCannotStartMessage() {
		return substituteOne(MSG_CANNOT_START, "product.name", ProductEnvironment.getProductDisplayName()); //$NON-NLS-1$
	}
	
	public static String getMemoryMessage(long current, long expect) {
		// Both arguments are byte counts, turned into whole megabytes by integer division that
		// drops any remainder: 536870912 gives 512 and 268435455 gives 255. Names and values are
		// matched by position.
		return substituteAll(MSG_MEMORY_LOW,
				new String[]{"current", "expected", "product.name"}, new String[]{(current / 1024 / 1024) + "", (expect / 1024 / 1024) + "", ProductEnvironment.getProductDisplayName()}); //$NON-NLS-1$
	}
	
	public static String getMemoryD3dMessage(long current, long expect) {
		return substituteAll(MSG_MEMORY_LOW_D3D,
				new String[]{"current", "expected", "product.name"}, new String[]{(current / 1024 / 1024) + "", (expect / 1024 / 1024) + "", ProductEnvironment.getProductDisplayName()}); //$NON-NLS-1$
	}

	public static String getD3dMessage() {
		// Calls substituteAll with one-element arrays, which has the same effect as substituteOne.
		return substituteAll(MSG_D3D_OFF, new String[]{"product.name"}, new String[]{ProductEnvironment.getProductDisplayName()}); //$NON-NLS-1$
	}
	
	public static String getProjectClosedMessage(String project) {
		return substituteOne(MSG_PROJECT_CLOSED, "project.name", project); //$NON-NLS-1$
	}
	
	public static String getLanguageEditionMessage(String language) {
		return substituteOne(MSG_LANGUAGE_EDITION, "language", language); //$NON-NLS-1$
	}
	
	public static String getLanguageUnsupportedMessage(String language, String reason) {
		// Both values must be non-null, because escapeReplacement calls indexOf on each value.
		return substituteAll(MSG_LANGUAGE_UNSUPPORTED, new String[]{"language", "reason"}, new String[]{language, reason}); //$NON-NLS-1$
	}
	
	public static String getPleaseStartMessage() {
		return substituteOne(MSG_PLEASE_START, "product.name", ProductEnvironment.getProductDisplayName()); //$NON-NLS-1$
	}
	
	public static String getSelectProjectMessage() {
		return substituteOne(MSG_SELECT_PROJECT, "product.name", ProductEnvironment.getProductDisplayName()); //$NON-NLS-1$
	}

	public static String getUmlNotOpenedMessage(String project) {
		return substituteOne(MSG_UML_NOT_OPENED, "project.name", project); //$NON-NLS-1$
	}
	
	public static String getUseCaseMessage() {
		// This template has no placeholder, so the constant is returned without any regex work.
		return MSG_USE_CASE;
	}
	
	public static String getPerspectiveTitle() {
		return TITLE_PERSPECTIVE;
	}
	
	public static String getPerspectiveSwitchMessage(String perspective) {
		return substituteOne(MSG_PERSPECTIVE_SWITCH, "name", perspective); //$NON-NLS-1$
	}
	
	public static String getDontShowAgainMessage() {
		return MSG_DONT_SHOW;
	}
	
	public static String getNewEditorUnsupportedMessage() {
		return MSG_NEW_EDITOR_UNSUPPORTED;
	}
	
	public static String getNoLicenseMessage() {
		return MSG_NO_LICENSE;
	}
	
	public static String getNotAvailableMessage(String name) {
		return substituteOne(MSG_NOT_AVAILABLE, "name", name); //$NON-NLS-1$
	}
	
	public static String getSaveProjectsMessage() {
		return MSG_SAVE_PROJECTS;
	}

	public static String getNewWindowUnsupportedMessage() {
		return MSG_NEW_WINDOW;
	}
	
	public static String getTeamworkWorkingCopyMessage() {
		return MSG_TEAMWORK_WORKING_COPY;
	}
	
	public static String getNotTeamworkMessage(String project) {
		return substituteOne(MSG_NOT_TEAMWORK, "project.name", project); //$NON-NLS-1$
	}
	
	public static String getOpenModelPrompt(String project) {
		return substituteOne(MSG_OPEN_MODEL_PROMPT, "project.name", project); //$NON-NLS-1$
	}
	
	public static String getModelStartingMessage(String project) {
		return substituteOne(MSG_MODEL_STARTING, "project.name", project); //$NON-NLS-1$
	}
	
	public static String getFileOverwriteMessage(String file) {
		return substituteOne(MSG_FILE_OVERWRITE, "file", file); //$NON-NLS-1$
	}
	
	public static String getProjectModifiedMessage(String project) {
		return substituteOne(MSG_PROJECT_MODIFIED, "project.name", project); //$NON-NLS-1$
	}
	
	public static String getFileMissingMessage(String file) {
		return substituteOne(MSG_FILE_MISSING, "file", file); //$NON-NLS-1$
	}
	
	public static String getDiagramMissingMessage(String type, String name) {
		return substituteAll(MSG_DIAGRAM_MISSING, new String[]{"diagram.type", "diagram.name"}, new String[]{type, name}); //$NON-NLS-1$
	}
	
	public static String getDiagramMissingCreateMessage(String type, String name, String project) {
		// Names are replaced in this order, each pass working on the previous result. Text
		// inserted for the diagram type is therefore scanned again for ${diagram.name} and
		// ${project.name}.
		return substituteAll(MSG_DIAGRAM_MISSING_CREATE, new String[]{"diagram.type", "diagram.name", "project.name"}, new String[]{type, name, project}); //$NON-NLS-1$
	}
	
	public static String getDiagramFileUnsupportedMessage(String file) {
		return substituteAll(MSG_DIAGRAM_FILE_UNSUPPORTED, new String[]{"diagram.file", "product.name"}, new String[]{file, ProductEnvironment.getProductDisplayName()}); //$NON-NLS-1$
	}
	
	public static String getNoDiagramCreateMessage() {
		return substituteOne(MSG_NO_DIAGRAM_CREATE, "product.name", ProductEnvironment.getProductDisplayName()); //$NON-NLS-1$
	}
	
	public static String getProjectOpeningMessage() {
		return substituteOne(MSG_PROJECT_OPENING, "product.name", ProductEnvironment.getProductDisplayName()); //$NON-NLS-1$
	}
	
	/**
	 * Runs one replaceAll per name, in array order, on the result of the previous pass. values
	 * must have at least as many entries as names, or an ArrayIndexOutOfBoundsException results.
	 * Placeholders whose names are not listed stay in the text. For the name project.name the
	 * pattern is \$\{\Qproject.name\E\}, so the dot matches only a literal dot.
	 */
	private static String substitute(String sourceString, String[] names, String[] values) {
		String ret = sourceString;
		for (int i = 0; i < names.length; i++) {
			// Every occurrence of the placeholder is replaced. The value is escaped because
			// replaceAll reads a backslash or dollar in the replacement as an escape or a group
			// reference.
			ret = ret.replaceAll("\\$\\{" + quoteLiteral(names[i]) + "\\}", escapeReplacement(values[i]));
		}
		
		return ret;
	}
	private static String substituteOne(String sourceString, String name, String value) {
		// A null name skips substitution and returns the template unchanged. A null value is still
		// wrapped in an array and only fails once escapeReplacement reads it.
		return substituteAll(sourceString, (name == null) ? null : new String[]{name}, new String[]{value});
	}
	
	private static String substituteAll(String sourceString, String[] nameList, String[] valueList) {
		String ret = sourceString;
		// A null name array means there is nothing to replace, so the source string is returned as
		// given.
		if (nameList != null)
			ret = substitute(ret, nameList, valueList);
		
		return ret;
	}
	
	/**
	 * Returns regex text that matches the literal exactly. Plain \Q...\E quoting is not enough
	 * when the literal contains \E, because that would end the quote early.
	 */
	private static String quoteLiteral(String literal) {
		//we need to replace all "\E" with "\E\\E\Q" to make sure it is replaced literally
		
		if (literal.indexOf("\\E") == -1) { //$NON-NLS-1$
			return "\\Q" + literal + "\\E"; //$NON-NLS-1$
		}
		else {
			// For our string, there are "\E" inside, it will make the quoted string in regular expression
			// not working properly. Therefore, we need to replace "\\E" with "\\E\\\\E\\Q", etc, which
			// will translate "\\E" to "\E\\E\Q" in the real regular expression text.
			StringBuilder sb = new StringBuilder(literal.length() * 2);
			sb.append("\\Q"); //$NON-NLS-1$
			// last marks the start of literal text not yet copied; pos scans for the next \E.
			int last = 0;
			int pos = 0;
			while ((pos = literal.indexOf("\\E", pos)) != -1) { //$NON-NLS-1$
				sb.append(literal.substring(last, pos));
				// Moves past the two characters of \E, so the search resumes after this occurrence
				// and never finds it twice.
				pos += 2;
				last = pos;
				// Trace for the literal a\Eb: the loop copies a and appends this sequence, then
				// the tail b is copied. The result is \Qa\E\\E\Qb\E, which as a regex matches a, a
				// backslash, E, then b.
				sb.append("\\E\\\\E\\Q"); //$NON-NLS-1$
			}
			// Copies the text after the last \E. It is empty when the literal ends in \E, and the
			// closing \Q\E then matches nothing extra.
			sb.append(literal.substring(last, literal.length()));
			sb.append("\\E"); //$NON-NLS-1$
			return sb.toString();
		}
	}
	
	/**
	 * Makes a value usable as a literal replaceAll replacement: each backslash becomes two, and
	 * each dollar gets a backslash in front. For example, C:\tmp becomes C:\\tmp and $5 becomes
	 * \$5, so neither is read as an escape or as group 5.
	 */
	private static String escapeReplacement(String s) {
		// Fast path: a value with neither character is returned unchanged, and an empty value
		// returns empty.
		if (s.indexOf('\\') == -1 && s.indexOf('$') == -1)
			return s;
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char ch = s.charAt(i);
			if (ch == '\\') {
				sb.append('\\');
				sb.append('\\');
			}
			else if (ch == '$') {
				sb.append('\\');
				sb.append('$');
			}
			else {
				sb.append(ch);
			}
		}
		return sb.toString();
	}
	
}
