/*
 * Groups a parsed AST, its Java model compilation unit and a vector of entries, fixed at
 * construction; getters hand back the same references, so the vector is shared with callers.
 */
package app.imports3;

import java.util.Vector;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.CompilationUnit;

public class UnitEntry {
	
	private final CompilationUnit astUnit;
	private final ICompilationUnit sourceUnit;
	private final Vector entries;
	
	public UnitEntry(CompilationUnit astUnit, ICompilationUnit sourceUnit, Vector entries) {
		this.astUnit = astUnit;
		this.sourceUnit = sourceUnit;
		this.entries = entries;
	}
	
	public CompilationUnit getAstUnit() {
		return this.astUnit;
	}
	
	public ICompilationUnit getSourceUnit() {
		return this.sourceUnit;
	}
	
	public Vector getEntries() {
		return this.entries;
	}
}
