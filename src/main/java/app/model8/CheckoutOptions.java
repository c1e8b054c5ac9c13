/*
 * Holds the options for one checkout as plain mutable state on top of BaseItem: a depth, a path, a
 * label, a TwFileCommitResult filter, a RevisionCallback target, and the recursive, prune, quiet
 * and verbose switches. Each setter only stores its argument and each getter returns it, so
 * nothing here is checked or derived.
 */
package app.model8;

import app.sync2.RevisionCallback;
import app.teamwork3.TwFileCommitResult;

public class CheckoutOptions extends BaseItem
{
    /**
     * Starts at 0, and every boolean switch below starts false until its setter runs.
     */
    private int depth;
    private boolean recursive;
    private String path;
    private TwFileCommitResult filter;
    private boolean prune;
    private boolean quiet;
    /**
     * Null until setTarget is called; getTarget hands back the same reference it was given.
     */
    private RevisionCallback target;

    private String label;

	private boolean verbose;
    
    public RevisionCallback getTarget()
    {
        return target;
    }
    
    public void setTarget( RevisionCallback target )
    {
        this.target = target;
    }
    
    public void setDepth( int depth )
    {
        this.depth = depth;
    }
    
    public int getDepth()
    {
        return depth;
    }
    
    public void setRecursive( boolean recursive ) {
        this.recursive = recursive;
    }
    
    public boolean isRecursive() {
        return recursive;
    }

    public void setPath( String path ) {
        this.path = path;
    }
    
    public String getPath() {
        return path;
    }

    public void setFilter( TwFileCommitResult filter ) {
        this.filter = filter; 
    }
    
    public TwFileCommitResult getFilter() {
        return filter;
    }
    
    public void setPrune( boolean prune ) {
        this.prune = prune;
    }
    
    public boolean isPrune() {
        return prune;
    }

    public void setQuiet( boolean quiet ) {
        this.quiet = quiet;
    }
    
    public boolean isQuiet() {
        return quiet;
    }

    public void setLabel( String label ) {
        this.label = label;
    }
    
    public String getLabel() {
        return label;
    }

	public boolean isVerbose() {
		return verbose;
	}

	public void setVerbose(boolean verbose) {
		this.verbose = verbose;
	}
    
}
