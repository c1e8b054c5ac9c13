/*
 * Holds twenty-two OL-prefixed messages for failures while opening a link, all titled Open Link.
 * Each message is built once in a private field and published through a public field that refers
 * to the same object. Callers read the public names, and the codes follow the private
 * declarations. Repeated texts, such as the invalid-link one, are kept in static constants and
 * reused under separate codes. The instance is cached weakly and rebuilt by getInstance after
 * collection.
 */
package app.message;

import java.lang.ref.WeakReference;

import app.error.ErrorCodeExporter;
import app.error.ErrorMessage;
import app.error.ErrorPrefix;

public class OpenLinkErrors extends ErrorCodeExporter {
	
	private static WeakReference<OpenLinkErrors> instance;
	
	private OpenLinkErrors() {
		super(ErrorPrefix.OL);
	}
	
	public static synchronized OpenLinkErrors getInstance() {
		// The local r holds a strong reference from get() until return, so the instance cannot be
		// cleared in between.
		OpenLinkErrors r = null;
		if (instance != null) {
			r = instance.get();
		}
		if (r == null) {
			instance = new WeakReference<OpenLinkErrors>(r = new OpenLinkErrors());
		}
		return r;
	}
	
	/**
	 * Static fields are initialized before any instance exists, so every message below can read
	 * these titles and texts.
	 */
	private static final String openLinkTitle = "Open Link";
	private static final String invalidLinkText = "Invalid link.";
	
	/**
	 * The invalid-link text is reused under six codes: OL0001 to OL0005 and OL0021.
	 */
	private final ErrorMessage invalidLinkA = new ErrorMessage(
			"OL0001", 
			openLinkTitle, 
			invalidLinkText, 
			0);
	
	private final ErrorMessage invalidLinkB = new ErrorMessage(
			"OL0002", 
			openLinkTitle, 
			invalidLinkText, 
			0);
	
	private final ErrorMessage invalidLinkC = new ErrorMessage(
			"OL0003", 
			openLinkTitle, 
			invalidLinkText, 
			0);
	
	private final ErrorMessage invalidLinkD = new ErrorMessage(
			"OL0004", 
			openLinkTitle, 
			invalidLinkText, 
			0);
	
	private final ErrorMessage invalidLinkE = new ErrorMessage(
			"OL0005", 
			openLinkTitle, 
			invalidLinkText, 
			0);
	
	private final ErrorMessage serviceNotSet = new ErrorMessage(
			"OL0006", 
			openLinkTitle, 
			"Open link service is not set.", 
			0);
	
	/**
	 * Shared texts: the diagram one serves OL0007 and OL0008, the model element one OL0010 and
	 * OL0022.
	 */
	private static final String diagramNotFoundText = "Cannot find the diagram.";
	private static final String modelElementNotFoundText = "Cannot find the model element.";
	
	private final ErrorMessage diagramNotFoundA = new ErrorMessage(
			"OL0007", 
			openLinkTitle, 
			diagramNotFoundText, 
			0);
	
	private final ErrorMessage diagramNotFoundB = new ErrorMessage(
			"OL0008", 
			openLinkTitle, 
			diagramNotFoundText, 
			0);
	
	private final ErrorMessage shapeNotFound = new ErrorMessage(
			"OL0009", 
			openLinkTitle, 
			"Cannot find the shape.", 
			0);
	
	private final ErrorMessage modelElementNotFoundA = new ErrorMessage(
			"OL0010", 
			openLinkTitle, 
			modelElementNotFoundText, 
			0);
	
	/**
	 * Shared by OL0011 to OL0013.
	 */
	private static final String tasifierNotSupportedText = "Tasifier is not supported.";
	
	private final ErrorMessage tasifierNotSupportedA = new ErrorMessage(
			"OL0011", 
			openLinkTitle, 
			tasifierNotSupportedText, 
			0);
	
	private final ErrorMessage tasifierNotSupportedB = new ErrorMessage(
			"OL0012", 
			openLinkTitle, 
			tasifierNotSupportedText, 
			0);
	
	private final ErrorMessage tasifierNotSupportedC = new ErrorMessage(
			"OL0013", 
			openLinkTitle, 
			tasifierNotSupportedText, 
			0);
	
	private final ErrorMessage tasifierLinkFailure = new ErrorMessage(
			"OL0014", 
			openLinkTitle, 
			"Cannot open Tasifier link.",
			0);
	
	private final ErrorMessage tasifierOtherServer = new ErrorMessage(
			"OL0015", 
			openLinkTitle, 
			"Cannot open Tasifier link of another server.",
			0);
	
	private final ErrorMessage uexcelerViewerFailure = new ErrorMessage(
			"OL0016", 
			openLinkTitle, 
			"Cannot open UeXceler in Viewer.",
			0);
	
	private final ErrorMessage userStoryNotFound = new ErrorMessage(
			"OL0017", 
			openLinkTitle, 
			"Cannot find user story.",
			0);
	
	private final ErrorMessage sprintNotFound = new ErrorMessage(
			"OL0018", 
			openLinkTitle, 
			"Cannot find sprint.",
			0);
	
	/**
	 * The only message here with a placeholder: {0} takes the id that failed to resolve.
	 */
	private final ErrorMessage projectNotResolved = new ErrorMessage(
			"OL0019", 
			openLinkTitle, 
			"Cannot resolve project for id {0}.",
			0);
	
	private final ErrorMessage fileNotFound = new ErrorMessage(
			"OL0020", 
			openLinkTitle, 
			"Cannot find the file.", 
			0);
	
	private final ErrorMessage invalidLinkF = new ErrorMessage(
			"OL0021", 
			openLinkTitle, 
			invalidLinkText, 
			0);
	
	private final ErrorMessage modelElementNotFoundB = new ErrorMessage(
			"OL0022", 
			openLinkTitle, 
			modelElementNotFoundText, 
			0);
	
	/**
	 * Instance fields initialize in the order written, so these aliases must stay below the fields
	 * they read. Moved above them, the simple-name forward reference would not compile.
	 */
	public final ErrorMessage primaryInvalidLink = invalidLinkA;
	public final ErrorMessage secondaryInvalidLink = invalidLinkB;
	public final ErrorMessage tertiaryInvalidLink = invalidLinkC;
	public final ErrorMessage quaternaryInvalidLink = invalidLinkD;
	public final ErrorMessage quinaryInvalidLink = invalidLinkE;
	
	/**
	 * Every private message has exactly one public alias, twenty-two in all.
	 */
	public final ErrorMessage serviceNotSetLink = serviceNotSet;
	
	public final ErrorMessage diagramNotFoundPrimary = diagramNotFoundA;
	public final ErrorMessage diagramNotFoundSecondary = diagramNotFoundB;

	public final ErrorMessage shapeNotFoundLink = shapeNotFound;
	public final ErrorMessage modelNotFoundLink = modelElementNotFoundA;
	
	public final ErrorMessage tasifierUnsupportedPrimary = tasifierNotSupportedA;
	public final ErrorMessage tasifierUnsupportedSecondary = tasifierNotSupportedB;
	public final ErrorMessage tasifierUnsupportedTertiary = tasifierNotSupportedC;
	
	public final ErrorMessage tasifierLinkFailureLink = tasifierLinkFailure;
	public final ErrorMessage tasifierOtherServerLink = tasifierOtherServer;
	public final ErrorMessage uexcelerViewerLink = uexcelerViewerFailure;
	public final ErrorMessage userStoryLink = userStoryNotFound;
	public final ErrorMessage sprintLink = sprintNotFound;
	public final ErrorMessage projectLink = projectNotResolved;
	public final ErrorMessage fileLink = fileNotFound;
	/**
	 * invalidLinkF (OL0021) and modelElementNotFoundB (OL0022) come last in code order. They are
	 * exposed under names separate from the earlier invalid-link and model element aliases.
	 */
	public final ErrorMessage invalidLinkLast = invalidLinkF;
	public final ErrorMessage modelElementLink = modelElementNotFoundB;
}
