/*
 * Carries the source range and integer flags that computeEditRange produces for an
 * UpdateClassAction; they start as null and -1 until set.
 */
package app.sync.actions;

import org.eclipse.jdt.core.ISourceRange;

class SourceRangeInfo{
	final UpdateClassAction owner;
	private ISourceRange range;
	private int flags; 
	SourceRangeInfo(UpdateClassAction action){
		owner=action;
		range=null;
		flags=-1;
	}
	public ISourceRange getRange(){
		return range;
	}
	public int getFlags(){
		return flags;
	}
	public void setRange(ISourceRange value){
		range=value;
	}
	public void setFlags(int value){
		flags=value;
	}
}
