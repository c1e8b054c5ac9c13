/*
 * Ordered list of commands in a Vector that sessions use as a stack, so lookups and most removals
 * start from the newest entry.
 */
package command;

import java.util.Vector;

public class CommandList {
	private Vector commands;
	
	public CommandList() {
		super();
		commands = new Vector();
	}
	
	public void addCommand(Command cmd) {
		commands.add(cmd);
	}
	
	/**
	 * Scans from the end, so when two commands share an id the newest one is returned; returns
	 * null when none matches.
	 */
	public Command findById(String commandId) {
		int size = commands.size();
		for (int i = size - 1; i >= 0; i--) {
			Command cmd = (Command) commands.get(i);			
			if ((cmd.getCommandId()).equals(commandId)) {
				return cmd;
			}
		}
		
		return null;
	}
	
	public Command getAt(int index) {
		return (Command) commands.get(index);
	}

	public int size() {
		return commands.size();
	}
	
	/**
	 * Takes the oldest entry; on an empty list Vector.remove throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public Command removeFirst() {
		return (Command) commands.remove(0);
	}

	public Command removeById(String commandId) {
		int size = commands.size();
		for (int i = size - 1; i >= 0; i--) {
			Command cmd = (Command) commands.get(i);			
			if ((cmd.getCommandId()).equals(commandId)) {
				commands.remove(cmd);
				return cmd;
			}
		}
		
		return null;
	}

	public boolean contains(Command cmd) {
		return commands.contains(cmd);
	}

	/**
	 * Unlike removeFirst, returns null on an empty list instead of throwing.
	 */
	public Command removeLast() {
		if (commands.size() > 0) {
			return (Command) commands.remove(commands.size() - 1);
		}
		
		return null;
	}
	
	public Command peekLast() {
		if (commands.size() > 0) {
			return (Command) commands.get(commands.size() - 1);
		}
		
		return null;
	}

	
	public boolean hasCommands() {
		return commands.size() > 0;
	}

	/**
	 * Copies the commands into a new array sized to the current count.
	 */
	public Command[] toArray() {
		return (Command[])commands.toArray(new Command[this.size()]);
	}
}
