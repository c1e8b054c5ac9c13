/*
 * HTML help texts for four wizard variants: reversing a plain Java application or a web
 * application to class models, each with or without tracing into sequence diagrams. Each string
 * starts with <html>, which Swing labels render as HTML. Each uses a small font and <br> line
 * breaks.
 */
package app.launcher.ui;

/**
 * <code>WizardHelpTexts</code> includes the wizard help texts in the HTML format.
 */
public interface WizardHelpTexts {
	/**
	 * For a plain application, the text asks for the project classpath, the library classpath and
	 * an optional source path, which supplies parameter names.
	 */
	public static final String APP_HELP =
		"<html><body><font size=\"2\">This wizard will help you reverse Java application"
			+ " to class models.<br><br>You will be asked to provide information for project classpath,"
			+ " libraries classpath, and optionally source path.<br><br> If source path is provided"
			+ ", parameters name will be taken from the source. Then, you can select classes found"
			+ " in the project classpath to reverse.<br><br>Upon completion, the selected class models will "
			+ "be added to your project.<br><br>Click Next to continue.</font></body></html>";

	/**
	 * For a web application, the text asks for the server host name and the application real path,
	 * matching AppInfoPage's fields. It also asks the user to start the trace server before
	 * continuing.
	 */
	public static final String WEB_HELP =
		"<html><body><font size=\"2\">This wizard will help you reverse Java web"
			+ " application to class models.<br><br>You will be asked to provide information for"
			+ " the host name of web server, and real path of the application. Then, you can select"
			+ " classes found in the web application to reverse.<br>Upon completion, the selected class"
			+ " models will be added to your project.<br><br>Before continue, please start Visual Trace"
			+ " Server on your web server.<br><br>Click Next to continue.</font></body></html>";

	/**
	 * Adds the run-and-trace steps to APP_HELP's text. The user launches the application, controls
	 * tracing and quits to stop it, and then sequence diagrams are generated.
	 */
	public static final String APP_TRACE_HELP =
		"<html><body><font size=\"2\">This wizard will help you reverse Java application "
			+ "to class models, trace it and generate sequence diagram(s).<br><br> "
			+ "You will be asked to provide information for project classpath, libraries classpath, "
			+ "and optionally source path. If source path is provided, parameters name will be taken from "
			+ "the source. Then, you can select classes found in the project classpath to reverse. "
			+ "After reverse, you are required to provide information for executing the application. "
			+ "Once the application started, you can control how to trace it. Finally, quit your application to "
			+ "stop tracing.<br><br>Upon completion, the selected class models will be added to your project. "
			+ "And sequence diagram(s) will be generated to visualize the object interaction."
			+ "<br><br>Click Next to continue.</font></body></html>";

	/**
	 * Adds to WEB_HELP's text the URL step, the upload of instrumented classes, a stop button, and
	 * restoring the uninstrumented classes when tracing stops.
	 */
	public static final String WEB_TRACE_HELP =
		"<html><body><font size=\"2\">This wizard will help you reverse Java web application "
			+ "to class models, trace it and generate sequence diagram(s).<br><br>You will be asked to "
			+ "provide information for the host name of web server, and real path of the application. "
			+ "Then, you can select classes found in the web application to reverse. After reverse, you are "
			+ "required to specify the URL of the application, and instrumented classes will be uploaded. "
			+ "Then, you can control how to trace it. Finally, press stop button to stop tracing, "
			+ "and original classes will be restored.<br><br>Upon completion, the selected class models will"
			+ " be added to your project. And sequence diagram(s) will be generated to visualize the "
			+ "object interaction.<br><br>Before continue, please start Visual Trace Server on your web server."
			+ "<br><br>Click Next to continue.</font></body></html>";
}
