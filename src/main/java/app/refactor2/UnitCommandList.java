package app.refactor2;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.core.ICompilationUnit;

/** The queued commands of a synchronization pass, in the order they were queued. */
public class UnitCommandList {
	private final List<Command> commands = new ArrayList<Command>();

	public void add(Command command) {
		if (command != null) {
			commands.add(command);
		}
	}

	public void remove(Command command) {
		commands.remove(command);
	}

	/** The commands of the unit; a null unit gives the commands bound to no unit. */
	public Command[] findByUnit(ICompilationUnit unit) {
		List<Command> found = new ArrayList<Command>();
		for (Command command : commands) {
			if (unit == null ? command.getUnit() == null : unit.equals(command.getUnit())) {
				found.add(command);
			}
		}
		return found.toArray(new Command[found.size()]);
	}

	public Command get(int index) {
		return commands.get(index);
	}

	public int size() {
		return commands.size();
	}

	public Command[] toArray() {
		return commands.toArray(new Command[commands.size()]);
	}

	public void clear() {
		commands.clear();
	}
}
