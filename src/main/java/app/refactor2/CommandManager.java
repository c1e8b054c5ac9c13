/*
 * Queues commands per compilation unit and runs them in batches. runCommands takes each cached
 * unit in turn: it loads the unit's DOM, runs the sorted commands' execute step against it, saves
 * the DOM to the buffer, commits the member updater and applies pending renames, then runs each
 * command's apply step and sets its request state to '2'. Commands queued with no unit only
 * execute, after all units. flush instead saves each cached DOM and drops the queue without
 * running anything.
 */
package app.refactor2;

import java.util.Enumeration;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.jdom.IDOMCompilationUnit;

import app.eclipse.integration.EditorSupport;
import app.eclipse.integration.ErrorLog;

public class CommandManager {
	
	private app.source.DomSynchronizer project = null;
	/**
	 * Units touched by queued commands, with the DOM loaded for each.
	 */
	private UnitCache units = new UnitCache();
	private UnitCommandList commandQueue = new UnitCommandList();
	
	public CommandManager (app.source.DomSynchronizer project) {
		this.project = project;
	}
	 
	public app.source.DomSynchronizer getProject () {
		return project;
	}
	
	
	/**
	 * Saves every cached DOM and discards all queued commands without executing them.
	 */
	public void flush() {
		if (units.size() != 0 ) {
		
			Enumeration _keys = units.keys();
			for (int i = 0; _keys.hasMoreElements(); i++) {
				ICompilationUnit _key = (ICompilationUnit)_keys.nextElement();
				IDOMCompilationUnit _domUnit = units.getDom(_key);
				EditorSupport.getInstance().saveDomUnit(_key, _domUnit);
			}
		}
		commandQueue.clear();
		units.clear();
	}

	
	
	public void runCommands () {
		
		long _time = System.currentTimeMillis();
		
		try {
		
			if (units.size() != 0 ) {
				// process element updates associated with compilation units 
				Enumeration _keys = units.keys();
				for (int i = 0; _keys.hasMoreElements(); i++) {
					
					ICompilationUnit _key = (ICompilationUnit)_keys.nextElement();
					Command[] _compCommands = commandQueue.findByUnit(_key);
					// The DOM is loaded before any command executes, since commands read it back
					// through getDomUnit.
					IDOMCompilationUnit _domUnit = units.loadDom(_key, true);	
					
					// updates all elements in CompilationUnit
					Command[] _commands = CommandSorter.getInstance().sortMembers(_compCommands);
					if( _commands != null && _commands.length > 0) {
						for (int u = 0; u < _commands.length; u++) {
							ErrorLog.log("exec dom = " + _commands[u].getRequest());
							_commands[u].execute();
						}
					}
					
					// stores the DOM to the buffer
					EditorSupport.getInstance().saveDomUnit(_key, _domUnit);
					
					
					// commit the syncer's change set
					getProject().getUpdater().getMemberUpdater().commit();
					
					RenameQueue.getInstance().applyRenames();
					
					// apply runs only after the DOM is saved, the change set committed and renames
					// applied.
					if( _commands != null && _commands.length > 0) {
						for (int u = 0; u < _commands.length; u++) {
							ErrorLog.log("exec icu = " + _commands[u].getRequest());
							_commands[u].apply();
							_commands[u].getRequest().setState('2');
							
						}
					}
				}
				
				// commands not bound to a compilation unit
				Command[] _compCommands = commandQueue.findByUnit((ICompilationUnit)null);
				
				if( _compCommands != null && _compCommands.length > 0) {
					for (int i = 0; i < _compCommands.length; i++) {
						_compCommands[i].execute();
						_compCommands[i].getRequest().setState('2');
					}
				}			
				// Cache and queue are cleared only when the run completes; an exception is logged
				// and skips these calls, so the same commands stay queued.
				units.clear();
				commandQueue.clear();
			} else {
				Command[] _compCommands = commandQueue.findByUnit((ICompilationUnit)null);
				if( _compCommands != null && _compCommands.length > 0) {
					for (int i = 0; i < _compCommands.length; i++) {
						_compCommands[i].execute();
						_compCommands[i].getRequest().setState('2');
					}
				}
				commandQueue.clear();
			}
			
		} catch (Exception e) {
			ErrorLog.log(e);
		}
		
		// Elapsed milliseconds are logged as seconds, e.g. 1500 ms as 1.5.
		long _endTime = System.currentTimeMillis() - _time;
		
		ErrorLog.log( "command ++++++++++++++++++++++ time = " + (float)(_endTime/ 1000.0));
	}
		
	
	private void clearState() {
	}
	
	/**
	 * Passes no parent element, which only the delete command uses.
	 */
	public void queueCommand (app.model3.ModelElement2 request, ICompilationUnit unit) {
		queueCommand(request, unit, null);
		
	}
	
	public void queueCommand (app.model3.ModelElement2 request, ICompilationUnit unit, app.model3.Namespace parent) {
		
		// A unit is marked only when no DOM is cached for it yet, so a loaded DOM stays in place.
		if (units.getDom(unit) == null) {
			units.markDirty(unit);
		}
		
		commandQueue.add(CommandFactory.create(this, request, parent, unit));
	}

	public void queueExisting(Command command, ICompilationUnit unit) {
		if (units.getDom(unit) == null) {
			units.markDirty(unit);
		}
		
		commandQueue.add(command);
	}
	
	public boolean containsUnit(ICompilationUnit unit) {
		return units.contains(unit);
	}
	
	public void registerUnit(ICompilationUnit unit) {
		units.markDirty(unit);
	}

	public Command[] getCommands(ICompilationUnit key) {
		return commandQueue.findByUnit(key);
	}
	
	public void removeUnit(ICompilationUnit unit) {
		units.evict(unit);
	}
	
	public IDOMCompilationUnit getDomUnit(ICompilationUnit key) {
		return units.getDom(key);
	}

	public void enqueue(Command cmd) {
		commandQueue.add(cmd);
	}
	
	public Command getCommand(int idx) {
		return  commandQueue.get(idx);
	}
	
	public int commandCount() {
		return commandQueue.size();
	}
	
	public Command[] getAllCommands() {
		return commandQueue.toArray();
	}
	
	public void removeCommand(Command cmd) {
		commandQueue.remove(cmd);
	}
}
