/*
 * Picks a command from the request's state character, logging each choice, and builds it through
 * its own CommandCreator rather than the one from getInstance.
 */
package app.refactor2;

import org.eclipse.jdt.core.ICompilationUnit;

public class CommandFactory  {
	
	private static CommandCreator creator = new CommandCreator();

	
	public static Command create (
		CommandManager manager,
		app.model3.ModelElement2 request, 
		app.model3.Namespace owningCodeElement,
		ICompilationUnit unit

	) {
		Command _command = null;
		
		// 'c' yields an add command and 'd' a delete command with the owning element; 'o' logs a
		// failure and returns null; any other state yields an update.
		if (request.getState() == 'c') {
			app.eclipse.integration.ErrorLog.log("createWriterCommand----------");
			_command = creator.createWriter(manager, request, unit);
		} else if (request.getState() == 'd') {
			app.eclipse.integration.ErrorLog.log("create del Command----------");
			_command = creator.createDelete(manager, request, owningCodeElement, unit);
		} else if (request.getState() == 'o') {
			app.eclipse.integration.ErrorLog.log("create Command failed---------- " + request.getClass().getName());
		} else {
			app.eclipse.integration.ErrorLog.log("create update Command----------");
			_command = createUpdate(manager, request, unit);
		}
		
		return _command;
	}
	
	private static Command createUpdate(CommandManager manager, app.model3.ModelElement2 request,
	ICompilationUnit unit) {
		return creator.createUpdate(manager, request, unit);
	}
}
