/*
 * Strategy that carries out one sync step for the BasePerformer that owns it and may hand work on
 * to a parent updater. dispatchCreate and dispatchUpdate branch on the owner operation's sync
 * kind. For 'C' they rebind the owner to a model operation. For 'U' they rebind only when the
 * bound signature no longer matches and the bean has a matching method; in every other case they
 * forward. Both then set the remote (create) or local (update) exposure flag. The pending field is
 * read by the owner's syncOperation.
 */
package app.persist;

import app.model3.CodeMethod;
import app.model3.OperationSynch;
import app.model3.Parameter2;
import ejb.codedetail.EjbMethodCode;
import app.base3.Sink;
import app.codegen7.ModelUtil;
import app.model.ModelElement3;
import app.dispatch4.ListenerRegistry;
import app.codegen7.ModelLookup;

/**
 * Performer perform a series of synchronization actions
 */
public abstract class Performer
{
	/**
	 * The updater this performer works for; its operation, model element and wrapper are read on
	 * every call.
	 */
	final BasePerformer owner;
	/**
	 * Changed by setPending. It is separate from the pending parameter of the dispatch methods,
	 * which is only passed on unchanged.
	 */
	private boolean pending;
	protected abstract void perform(ModelElement3 p, boolean pending, Sink sink);
	/**
	 * Runs the parent updater's own performer through forward; with no parent this does nothing.
	 */
	protected void performNext(ModelElement3 p, boolean pending, Sink sink)
	{
		if(parent != null)
		{
			parent.forward(p, pending, sink);
		}		
	}	
	
	protected Performer(BasePerformer owner, BasePerformer parent)
	{
		this.pending = false;
		this.owner = owner;
		
		this.parent = parent;		

		// Pending starts true for every sync kind but 'C'. This must come after owner is assigned,
		// because it reads the owner's operation.
		setPending(owner.getOperation().getSyncKind() != 'C');
	}
		
	/**
	 * Optional next updater in the chain; when it is null, every forwarding step is skipped.
	 */
	protected BasePerformer parent;
	
	protected void dispatchCreate(ModelElement3 p, boolean pending, Sink sink)
	{
		switch(owner.getOperation().getSyncKind())
		{
			case 'C':
			{
				createEntity(p, pending, sink);
				
				break;
			}
			// With kind 'U', nothing is forwarded when isEnabled is false, yet the remote flag is
			// still set to true at the end.
			case 'U':
			{
				if(isEnabled())
				{
					// Rebinding is tried only when the bound model operation no longer matches the
					// code signature; a match just forwards. Pending is cleared before the finder
					// check, whichever way it goes.
					if(!this.matchesSignature(owner.getModelElement(), owner.getOperation()))
					{
						this.setPending(false);
						
						// If the bean class has no instance method with this name and these
						// parameter types, the change is forwarded instead of rebinding.
						if( ! owner.hasFinder(owner.getOperation(), p))
						{	
							if(parent != null)
							{
								parent.forward(p, pending, sink);
							}
						}
						else
						{
							createEntity(p, pending, sink);
						}												
					}
					else
					{
						if(parent != null)
						{
							parent.forward(p, pending, sink);
						}
					}					
				}				
								
				break;
			}
			// Kind 'D' clears the remote flag and returns early, skipping the final set to true.
			case 'D':
			{
				setInactive(owner.getModelElement(), false);
				
				return;
			}
			default:
			{
				if(parent != null)
				{
					parent.forward(p, pending, sink);
				}
			}
		}
		
		// For 'C' this runs after createEntity, so it marks the newly bound element, not the
		// detached one.
		setInactive(owner.getModelElement(), true);
	}
	
	/**
	 * Hook for subclasses; when it returns false, a 'U' change only sets the exposure flag.
	 */
	protected boolean isEnabled()
	{
		return true;
	}
	
	/**
	 * Both setters act on the owner's current model element through its wrapper: setActive drives
	 * local exposure and setInactive drives remote exposure.
	 */
	protected void setActive(ModelElement3 p, boolean active)
	{
		this.owner.getWrapper().getEjbMethodCode().setExposeInLocal(owner.getModelElement(), active);
	}

	protected void setInactive(ModelElement3 p, boolean inactive)
	{
		this.owner.getWrapper().getEjbMethodCode().setExposeInRemote(owner.getModelElement(), inactive);
	}

	/**
	 * Mirror of dispatchCreate that calls updateEntity and ends by setting local exposure instead
	 * of remote.
	 */
	protected void dispatchUpdate(ModelElement3 p, boolean pending, Sink sink)
	{
		switch(owner.getOperation().getSyncKind())
		{
			case 'C':
			{
				updateEntity(p, pending, sink);
				
				break;
			}
			case 'U':
			{
				if(isEnabled())
				{
					if(!this.matchesSignature(owner.getModelElement(), owner.getOperation()))
					{				
						this.setPending(false);
						
						if( ! owner.hasFinder(owner.getOperation(), p))
						{							
							if(parent != null)
							{
								parent.forward(p, pending, sink);
							}
						}		
						else
						{				
							updateEntity(p, pending, sink);
						}					
					}
					else
					{								
						if(parent != null)
						{
							parent.forward(p, pending, sink);
						}
					}					
				}				
								
				break;
			}
			case 'D':
			{
				// Kind 'D' clears local exposure and returns without the final set.
				setActive(owner.getModelElement(), false);
				
				return;
			}
			default:
			{
				if(parent != null)
				{
					parent.forward(p, pending, sink);
				}
			}
		}	
		
		setActive(owner.getModelElement(), true);
	}	

	/**
	 * Detaches the owner from its current model element and binds it to a matching
	 * or newly created one.
	 */
	private void createEntity(ModelElement3 p, boolean pending, Sink sink)
	{		
		EjbMethodCode methodCode = owner.getWrapper().getEjbMethodCode();
		ModelElement3 previous = owner.getModelElement();
		
		// Detaching clears the old element's remote flag and then the link on the operation, on
		// its OperationSynch binding if there is one, and on the owner.
		if(previous != null)
		{
			methodCode.setExposeInRemote(previous, false);
			owner.getOperation().setModelElement((ModelElement3)null);
			
			OperationSynch binding = owner.getOperation().getOwner3();
			if(binding != null)
			{
				binding.setModelElement(null);
			}
			
			owner.setModelElement((ModelElement3)null);
		}
		
		boolean found = false;
		// First looks under p for an operation with the same name and parameter type names. Only
		// if that fails does it ask the repository, and a result from there counts as not found.
		ModelElement3 element = ModelUtil.findOperation(p, owner.getOperation().getName(), ModelLookup.paramTypeNames(owner.getOperation()));
		if(element == null)
		{
			element = ModelUtil.findOperation(p.getModelRepository(), owner.getOperation(), true);
		}
		else
		{
			found = true;
		}
		
		// The operation is registered with the listener registry before the owner is bound to the
		// element.
		ListenerRegistry.getInstance().register(owner.getOperation());
		owner.setModelElement(element);
		
		// Pending is set only when the match came from p.
		if(found)
		{
			setPending(true);
		}
		
		if(parent != null)
		{
			// The parent gets state 'U' and the caller's pending argument, not this performer's
			// field.
			parent.applyChangeAs(p, pending, sink, 'U');
		}
		
		// Reads the binding again after the parent has run, so the flags go on whatever the owner
		// is bound to now.
		ModelElement3 current = owner.getModelElement();
		methodCode.setExposeInRemote(current, true);
		
		// An element from the repository lookup also has its local exposure cleared.
		if(!found)
		{
			methodCode.setExposeInLocal(current, false);
		}
	}

	/**
	 * Same as {@link #createEntity} with the local and remote exposure swapped.
	 */
	private void updateEntity(ModelElement3 p, boolean pending, Sink sink)
	{		
		EjbMethodCode methodCode = owner.getWrapper().getEjbMethodCode();
		ModelElement3 previous = owner.getModelElement();
		
		if(previous != null)
		{
			// Same detaching as createEntity, but the local flag is cleared.
			methodCode.setExposeInLocal(previous, false);
			owner.getOperation().setModelElement((ModelElement3)null);
			
			OperationSynch binding = owner.getOperation().getOwner3();
			if(binding != null)
			{
				binding.setModelElement(null);
			}
			
			owner.setModelElement((ModelElement3)null);
		}
		
		boolean found = false;
		ModelElement3 element = ModelUtil.findOperation(p, owner.getOperation().getName(), ModelLookup.paramTypeNames(owner.getOperation()));
		if(element == null)
		{
			element = ModelUtil.findOperation(p.getModelRepository(), owner.getOperation(), true);
		}
		else
		{
			found = true;
		}
		
		ListenerRegistry.getInstance().register(owner.getOperation());
		owner.setModelElement(element);
		
		if(found)
		{
			setPending(true);
		}
		
		if(parent != null)
		{
			parent.applyChangeAs(p, pending, sink, 'U');
		}
		
		ModelElement3 current = owner.getModelElement();
		// Local exposure is set here; remote exposure is cleared only when the element came from
		// the repository lookup.
		methodCode.setExposeInLocal(current, true);
		
		if(!found)
		{
			methodCode.setExposeInRemote(current, false);
		}
	}	

	/**
	 * Read by the owner's syncOperation as the flag for parameter syncing.
	 */
	protected boolean isPending()
	{		
		return this.pending;
	}

	protected void setPending(boolean b)
	{
		this.pending = b;	
	}
	
	/**
	 * Builds two strings of the form name(t1, t2) and compares them exactly. The model side lists
	 * children of model type Parameter, using their type property, qualified when it is a model
	 * element. The code side uses each parameter type's direction. Example: model "find" with
	 * parameter types A and B gives "find(A, B)", which matches only a code method named find
	 * whose two parameters give A and B.
	 */
	protected boolean matchesSignature(ModelElement3 p, CodeMethod ejbMethod)
	{
    	StringBuffer buf = new StringBuffer(30);
    	buf.append(p.getName());
    	buf.append("(");
    	
    	ModelElement3[] chiAry = p.toChildrenArray();
    	// A null children array counts as no parameters and gives "name()".
    	int chiCnt = chiAry == null ? 0: chiAry.length;
    	ModelElement3 chi;
    	Object typeDecl;
    	    	
    	for(int i = 0; i < chiCnt; i++)
    	{
			chi = chiAry[i];
			
			if(chi.getModelType() != "Parameter")
				continue;
				
			// A separator is written only after an earlier parameter, so non-parameter children
			// do not change the output.
			if(buf.charAt(buf.length() - 1) != '(')
			{
				buf.append(", ");
			}
			
			typeDecl = chi.getModelPropertyByName("type").getValueAsObject();
			
			if(typeDecl instanceof ModelElement3)
			{
				typeDecl = ModelUtil.getQualifiedName((ModelElement3)typeDecl);
			}
			
			buf.append(typeDecl.toString());
    	}
    	
    	buf.append(")");
    	
    	StringBuffer buf4 = new StringBuffer(30);
    	buf4.append(ejbMethod.getName());
    	buf4.append("(");
    	
    	Parameter2[] tempAry = ejbMethod.getParameters();
    	chiCnt = tempAry == null ? 0: tempAry.length;
    	    	
    	for(int i = 0; i < chiCnt; i++)
    	{
			// Same separator rule as the model side, so equal lists give equal strings.
			if(i != 0)
			{
				buf4.append(", ");
			}			
			buf4.append(tempAry[i].getType().getDirection());    		
    	}
    	
    	buf4.append(")");
    	   	
    	return buf.toString().equals(buf4.toString());		
	}	
}
