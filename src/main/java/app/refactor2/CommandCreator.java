/*
 * Turns a request into its concrete command: creation gives an AddCommand, deletion a
 * DeleteCommand that also receives the owning code element, updates an UpdateCommand and
 * createHandler a MoveCommand. The creator itself holds no state.
 */
package app.refactor2;

import org.eclipse.jdt.core.ICompilationUnit;

import app.model3.ModelElement2;
import app.model3.Namespace;

public class CommandCreator {

	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static CommandCreator instance = null;
	
	public static CommandCreator getInstance() {
		if (CommandCreator.instance == null) {
			CommandCreator.instance = new CommandCreator();
		}
		return CommandCreator.instance;
	}
	
	public Command createWriter (
		CommandManager manager,
		ModelElement2 request, 
		ICompilationUnit unit
	) {
		return new AddCommand(manager, request, unit);
	}
	
	public Command createDelete(
		CommandManager manager,
		ModelElement2 elem, 
		Namespace owningCodeElement,
		ICompilationUnit unit
	) {
		return new DeleteCommand(manager, elem, owningCodeElement, unit);
	}
	
	public Command createUpdate(
		CommandManager manager,
		ModelElement2 request,
		ICompilationUnit unit
	) {
		return new UpdateCommand(manager, request, unit);
	}
	
	public Command createHandler (
		CommandManager manager,
		ModelElement2 request, 
		ICompilationUnit unit
	) {
		return new MoveCommand(manager, request, unit);
	}
}
