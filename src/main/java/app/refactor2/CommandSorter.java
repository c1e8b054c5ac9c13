package app.refactor2;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Orders the commands of a compilation unit so that what holds members is written first:
 * packages, then types, then fields, then methods. Commands of one kind keep their queue order.
 */
public class CommandSorter {
	private static CommandSorter instance;

	public static synchronized CommandSorter getInstance() {
		if (instance == null) {
			instance = new CommandSorter();
		}
		return instance;
	}

	public Command[] sortMembers(Command[] commands) {
		if (commands == null) {
			return null;
		}
		Command[] sorted = commands.clone();
		Arrays.sort(sorted, Comparator.comparingInt(CommandSorter::rank));
		return sorted;
	}

	private static int rank(Command command) {
		if (command.isPackageRequest()) {
			return 0;
		}
		if (command.isTypeRequest()) {
			return 1;
		}
		if (command.isFieldRequest()) {
			return 2;
		}
		return command.isMethodRequest() ? 3 : 4;
	}
}
