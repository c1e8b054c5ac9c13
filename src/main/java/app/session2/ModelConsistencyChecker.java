/*
 * Reconciles a tree of code-model nodes with the diagram elements they are linked to, walking the
 * tree in syncElement and acting on each node's state character. A node in state '2', set by
 * markStale, keeps its link only if the link resolves to the target repository; it is repositioned
 * where needed and compared through the per-kind isStale overloads, and any difference turns it
 * into 'U'. A node whose link resolves elsewhere is marked 'C' with its subtree and unlinked from
 * the diagram and its synch records. Subclasses supply the diagram's model level and extra
 * per-kind comparisons.
 */
package app.session2;

import java.lang.reflect.Modifier;

import app.codegen7.ModelLookup;
import app.codegen7.ModelUtil;
import v.events.ModifierFlags;
import app.model3.AttributeSynch;
import app.model3.CodeMethod;
import app.model3.DataTypeSynch;
import app.model3.DefaultRoot;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.NamespaceSynch;
import app.model3.OperationSynch;
import app.model3.Parameter2;
import app.model3.ParameterSynch;
import app.model3.SyncableField;
import app.model3.TypeParameter2;
import app.model3.Variable;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.RelationshipEnd2;
import app.util.Logger;
import app.model.wrapper.ClassWrapper;
import app.model.wrapper.FeatureWrapper;
import app.model.wrapper.ModelElementAccessor;
import app.model.wrapper.ParameterTypeHandler;
import app.model.wrapper.ReturnTypeHandler;
import app.model.wrapper.TypeInfoHandler;
import app.model.wrapper.WrapperProvider;

public abstract class ModelConsistencyChecker
{
	/**
	 * Source of the per-kind accessors (class, attribute, association end, feature, parameter and
	 * others) that the isStale overloads use to read diagram properties; set once by the
	 * constructor.
	 */
	private WrapperProvider factory = null;

	protected ModelConsistencyChecker(WrapperProvider runtimeWrapper)
	{
		this.factory = runtimeWrapper;
	}

	protected WrapperProvider getFactory()
	{
		return this.factory;
	}

	/**
	 * Resolves the repository a node's diagram link belongs to, or null without a link. A field
	 * linked to an association end takes the association's repository instead. A parameter takes
	 * whatever its owner resolves to, so a parameter of method m reports the repository of m's
	 * link even if its own link sits elsewhere.
	 */
	private ModelRepository2 findRepository(ModelElement2 node)
	{
		ModelElement3 elem = node.getDiagram();
		ModelRepository2 repo = null;

		if ( elem != null )
		{
			repo = elem.getModelRepository();
		}

		if ( elem != null )
		{
			if ((node instanceof SyncableField) == true)
			{
				if ( "AssociationEnd".equals(elem.getModelType()) )
				{
					repo = ((RelationshipEnd2)elem).getAssociation().getModelRepository();
				}
			}
			else if ((node instanceof Parameter2) == true)
			{
				ModelElement2 parent = node.getOwnerElement();
				if ( parent != null )
				{
					repo = findRepository(parent);
				}
			}
		}

		return repo;
	}	
	
	/**
	 * Recursively reconciles one node against the repository autRepo being synchronized and,
	 * unless the node was unlinked, its owned elements. Nodes reporting isUpdated are left alone.
	 * States other than 'U' and '2', such as 'C', are not touched here, and their children are not
	 * visited.
	 */
	public void syncElement(ModelElement2 node, ModelRepository2 autRepo)
	{
		if (node.isUpdated())
		{
			// nothing to do for updated nodes
		}
		else if (node.getState() == 'U')
		{
			// State 'U': the node already differs from its diagram. First a link that carries
			// another name may be repaired, then the code decides whether the link still belongs
			// to autRepo.
			boolean skipKids = false;
			ModelElement3 diagram = node.getDiagram();
			ModelRepository2 diaghub = null;

			if ( diagram != null )
			{
				diaghub = diagram.getModelRepository();
			}

			// The linked diagram element has another name, so look for an existing diagram element
			// of the same model type that has the node's name. The search covers the link's
			// siblings, or the repository's top level when the link has no parent.
			if (diagram != null && diagram.getName() != null && !diagram.getName().equals(node.getName()) )
			{
				ModelElement3 shifted = null;
				if ( diagram.getParent() != null )
				{
					shifted = diagram.getParent().getChildByName(diagram.getModelType(),node.getName());
				}
				else
				{
					shifted = autRepo.getElementByName(diagram.getModelType(), node.getName() );
				}

				if ( shifted != null )
				{
					// The candidate is taken only if no owned element or child of the node's owner
					// is already linked to it, so this step does not give one diagram element a
					// second code node.
					boolean absorbed = false;

					// Is this thingie already absorbed by parent?
					ModelElement2[] tmpA = node.getOwnerElement().getOwnedElements();
					int szA = ( tmpA == null ? 0 : tmpA.length );
					for(int i=0;i<szA;i++)
					{
						if (tmpA[i].getDiagram() == shifted )
						{
							absorbed = true;
							break;
						}
					}

					if (absorbed == false)
					{
						ModelElement2[] tmpB = node.getOwnerElement().getChildren();
						int szB = ( tmpB == null ? 0 : tmpB.length );
						for(int i=0;i<szB;i++)
						{
							if (tmpB[i].getDiagram() == shifted )
							{
								absorbed = true;
								break;
							}
						}
					}

					// Relinking also replaces the local diagram variable, so the repository checks
					// below use the new element.
					if (absorbed == false)
					{
						diagram = shifted;
						node.setDiagram(shifted);
					}
				}
			}

			// Resolves the repository as findRepository does, except that a parameter reads its
			// owner's link directly.
			if ( diagram != null)
			{
				if ((node instanceof SyncableField) == true)
				{
					if ( "AssociationEnd".equals(diagram.getModelType()) )
					{
						diaghub = ((RelationshipEnd2)diagram).getAssociation().getModelRepository();
					}
				}
				else if ((node instanceof Parameter2) == true)
				{
					ModelElement2 parent = node.getOwnerElement();
					if ( parent != null )
					{
						ModelElement3 amendedDiag = parent.getDiagram();
						if ( amendedDiag != null)
						{
							diaghub = amendedDiag.getModelRepository();
						}
					}
				}
			}

			// Only a link that exists and lies in autRepo is kept; a kept class or package may
			// still need moving in the diagram tree.
			if (diagram != null && diaghub == autRepo )
			{
				this.relocateElement(node, autRepo);
			}
			else
			{
				// Otherwise the link is dropped. For a field, method or parameter, the whole
				// top-level class from findTopLevelOwner is marked 'C' and unlinked with all its
				// members, not the member alone. Any other kind is marked and unlinked from itself
				// downward.
				node.setDiagram(null);

				if ((node instanceof SyncableField) == true )
				{
					// moved to another repo/diag ref?
					ModelElement2 top = this.findTopLevelOwner(node);
					this.setSyncStateRecursive(top, 'C');
					this.detachNamespace((Namespace)top);
				}
				else if ((node instanceof CodeMethod) == true )
				{
					// moved to another diag ref?
					ModelElement2 top = this.findTopLevelOwner(node);
					this.setSyncStateRecursive(top, 'C');
					this.detachNamespace((Namespace)top);
				}
				else if ((node instanceof Parameter2) == true )
				{
					ModelElement2 top = this.findTopLevelOwner(node);
					this.setSyncStateRecursive(top, 'C');
					this.detachNamespace((Namespace)top);
				}
				else
				{
					this.setSyncStateRecursive(node, 'C');
					this.detachElement(node);
				}

				// The subtree was already marked and unlinked, so the walk does not descend.
				skipKids = true;
			}

			// Depth-first visit of owned elements; a null array counts as none.
			if (skipKids == false)
			{
				ModelElement2[] tmp = node.getOwnedElements();
				int sz = ( tmp == null ? 0 : tmp.length );
				for (int i = 0; i < sz; i++)
				{
					this.syncElement(tmp[i],autRepo);
				}
			}

		}
		else if (node.getState() == '2')
		{
			// State '2': the node was reset by markStale and has not yet been compared with its
			// diagram link.
			boolean skipKids = false;
			ModelElement3 elem = node.getDiagram();
			if (elem != null)
			{
				// A node other than a parameter keeps its link only when findRepository resolves
				// to autRepo. On a mismatch its subtree is marked 'C' and unlinked, and its
				// children are not visited.
				if ((node instanceof Parameter2) == false )
				{
					if ( this.findRepository(node) == autRepo )
					{
						this.relocateElement(node, autRepo);
					}
					else
					{
						skipKids = true;
						this.setSyncStateRecursive(node, 'C');
						this.detachElement(node);
					}
				}
				else
				{
					// parameters: relocate only while the diagram element still has a parent
					if ( elem.getParent() != null )
					{
						this.relocateElement(node, autRepo);
					}
					else
					{
						skipKids = true;
						this.setSyncStateRecursive(node, 'C');
						this.detachElement(node);
					}
				}

				// The state is checked again because the branches above may have just turned the
				// node into 'C'. Only a node still in '2' is compared, and a difference reported
				// by checkExists makes it 'U'. A node with no difference stays '2'.
				if (node.getState() == '2' )
				{
					// mark for update when the diagram differs from the code
					if (this.checkExists(node) == true)
					{
						node.setState('U');
					}
				}
			}
			else
			{
				// With no diagram link, a tagged node other than the DefaultRoot is marked 'C'
				// with its subtree and unlinked. An untagged node stays '2', and its children are
				// still visited.
				if ( ModelLookup.isTagged(node) && !( node instanceof DefaultRoot ) )
				{
					skipKids = true;
					Logger.debug("MODEL CREATE> kind=" + node.getClass().getName() + ", name=" + node.getDisplayName() );
					this.setSyncStateRecursive(node, 'C');
					this.detachElement(node);
				}
			}

			if ( skipKids == false )
			{
				ModelElement2[] tmp = node.getOwnedElements();
				int sz = ( tmp == null ? 0 : tmp.length );
				for (int i = 0; i < sz; i++)
				{
					this.syncElement(tmp[i],autRepo);
				}
			}
		}
	}

	/**
	 * Clears diagram links and synch references for a node and its members, choosing the routine
	 * by runtime type with Namespace2 tested before Namespace. Nodes of other kinds, such as
	 * TypeParameter2 or Variable, are left as they are.
	 */
	private void detachElement(ModelElement2 e)
	{
		if ((e instanceof Namespace2) == true)
		{
			this.detachNamespace2((Namespace2)e);
		}
		else if ((e instanceof Namespace) == true)
		{
			this.detachNamespace((Namespace)e);
		}
		else if ((e instanceof SyncableField) == true)
		{
			this.detachSyncableField((SyncableField)e);
		}
		else if ((e instanceof CodeMethod) == true)
		{
			this.detachCodeMethod((CodeMethod)e);
		}
		else if ((e instanceof Parameter2) == true)
		{
			this.detachParameter2((Parameter2)e);
		}
	}

	/**
	 * Unlinks this container, then recurses into the nested containers and the classes it holds;
	 * it clears no synch records of its own.
	 */
	private void detachNamespace2(Namespace2 inst)
	{
		inst.setDiagram((ModelElement3)null);

		Namespace2[] ns2 = inst.getNestedNamespaces();
		int sz2 = (ns2 != null ? ns2.length : 0);
		for (int i = 0; i < sz2; i++)
		{
			this.detachNamespace2(ns2[i]);
		}

		Namespace[] ns0 = inst.getClasses();
		int sz0 = (ns0 != null ? ns0.length : 0);
		for (int i = 0; i < sz0; i++)
		{
			this.detachNamespace(ns0[i]);
		}
	}

	// Direct abadon
	private void detachNamespace(Namespace inst)
	{
		// Unlinks the class and clears the synch element of each namespace and data-type synch
		// record. It then recurses into fields, methods, type parameters and nested classes, so
		// each member of those kinds loses its link too.
		inst.setDiagram((ModelElement3)null);

		NamespaceSynch[] arr1 = inst.getNamespaceSynchs();
		int sizea = (arr1 != null ? arr1.length : 0);
		for (int i = 0; i < sizea; i++)
		{
			arr1[i].setSynchElement(null);
		}

		DataTypeSynch[] arr2 = inst.getDataTypeSynchs();
		int sizeb = (arr2 != null ? arr2.length : 0);
		for (int i = 0; i < sizeb; i++)
		{
			arr2[i].setSynchElement(null);
		}

		SyncableField[] arr3 = inst.getFields();
		int sizec = (arr3 != null ? arr3.length : 0);
		for (int i = 0; i < sizec; i++)
		{
			this.detachSyncableField(arr3[i]);
		}

		CodeMethod[] arr4 = inst.getMethods();
		int sized = (arr4 != null ? arr4.length : 0);
		for (int i = 0; i < sized; i++)
		{
			this.detachCodeMethod(arr4[i]);
		}

		TypeParameter2[] arr5 = inst.getTypeParameters();
		int sizef = (arr5 != null ? arr5.length : 0);
		for (int i = 0; i < sizef; i++)
		{
			this.detachTypeParameter2(arr5[i]);
		}

		Namespace[] arr6 = inst.getClasses();
		int sizeg = (arr6 != null ? arr6.length : 0);
		for (int i = 0; i < sizeg; i++)
		{
			this.detachNamespace(arr6[i]);
		}
	}

	/**
	 * Unlinks the field, clears its attribute synch record if there is one, and unlinks each of
	 * its variables.
	 */
	private void detachSyncableField(SyncableField inst)
	{
		inst.setDiagram((ModelElement3)null);

		AttributeSynch asIn = inst.getAttributeSynch();
		if (asIn != null)
		{
			asIn.setSynchElement(null);
		}

		Variable[] arr = inst.getVariables();
		int sza = (arr != null ? arr.length : 0);
		for (int i = 0; i < sza; i++)
		{
			this.detachVariable(arr[i]);
		}
	}

	/**
	 * Unlinks the method, clears its operation synch record if there is one, then unlinks its
	 * parameters and type parameters.
	 */
	private void detachCodeMethod(CodeMethod inst)
	{
		inst.setDiagram((ModelElement3)null);

		OperationSynch asIn = inst.getOperationSynch();
		if (asIn != null)
		{
			asIn.setSynchElement(null);
		}

		Parameter2[] arr = inst.getParameters();
		int sza = (arr != null ? arr.length : 0);
		for (int i = 0; i < sza; i++)
		{
			this.detachParameter2(arr[i]);
		}

		TypeParameter2[] arr5 = inst.getTypeParameters();
		int sizea = (arr5 != null ? arr5.length : 0);
		for (int i = 0; i < sizea; i++)
		{
			this.detachTypeParameter2(arr5[i]);
		}
	}

	/**
	 * Parameters, type parameters and variables are leaves here: only the link and the parameter
	 * synch record are cleared.
	 */
	private void detachParameter2(Parameter2 inst)
	{
		inst.setDiagram((ModelElement3)null);

		ParameterSynch asIn = inst.getParameterSynch();
		if (asIn != null)
		{
			asIn.setSynchElement(null);
		}
	}

	private void detachTypeParameter2(TypeParameter2 inst)
	{
		inst.setDiagram((ModelElement3)null);

		ParameterSynch asIn = inst.getParameterSynch();
		if (asIn != null)
		{
			asIn.setSynchElement(null);
		}
	}

	private void detachVariable(Variable inst)
	{
		inst.setDiagram((ModelElement3)null);

		ParameterSynch asIn = inst.getParameterSynch();
		if (asIn != null)
		{
			asIn.setSynchElement(null);
		}
	}
	
	/**
	 * Moves the linked diagram element of a class or package so that its position in the diagram
	 * tree matches the code's qualified name. Only Namespace2 and Namespace nodes other than
	 * DefaultRoot are handled, and only when the link lies in autRepo. A null autRepo only dumps
	 * the stack and execution continues, so only an element whose repository is also null passes
	 * the check.
	 */
	private void relocateElement(ModelElement2 node, ModelRepository2 autRepo)
	{
		if (autRepo == null)
		{
			Logger.dumpStack();
		}

		if (  !(node instanceof Namespace2) && !(node instanceof Namespace) )
		{
			return;
		}
		else if ( node instanceof DefaultRoot )
		{
			return;
		}

		ModelElement3 elem = node.getDiagram();
		if ( elem != null && elem.getModelRepository() == autRepo )
		{
			// we do the top down relocation
			ModelElement2 parent = node.getOwnerElement();
			// Each ancestor up to the DefaultRoot is relocated first, so that the new parent's
			// diagram element is already in place when this element moves.
			while (parent != null && !(parent instanceof DefaultRoot ))
			{
				this.relocateElement(parent, autRepo);
				parent = parent.getOwnerElement();
			}

			// ok, so did the change affect any name change?
			// If so, we may have to move the element in diagram
			if (!ModelUtil.getQualifiedName(elem).equals(node.getQualifiedName()))
			{
				// Example: code class a.b.C is linked to diagram element x.C, so the names differ.
				// The diagram element of owner b becomes the new parent, and C moves under it. If
				// the owner is the DefaultRoot or has no link, newParent stays null and the
				// element is only removed from its old parent.
				ModelElement3 newParent = null;

				parent = node.getOwnerElement();
				if ( !( parent instanceof DefaultRoot ) )
				{
					// move it to the correct place in tree
					newParent = parent.getDiagram();
				}

				// Now remove it from Original Diagram
				ModelElement3 oldDiagParent = elem.getParent();

				if (oldDiagParent != null)
				{
					oldDiagParent.removeChild(elem);
				}

				if (newParent != null )
				{
					newParent.addChild(elem);
				}
			}
		}
	}


	/**
	 * Sets newState on the node and, depth first, on every owned descendant; a null owned array
	 * ends that branch.
	 */
	private void setSyncStateRecursive(ModelElement2 node, char newState)
	{
		node.setState(newState);

		ModelElement2[] tmp = node.getOwnedElements();
		int sz = ( tmp == null ? 0 : tmp.length );
		for (int i = 0; i < sz; i++)
		{
			this.setSyncStateRecursive(tmp[i],newState);
		}
	}

	/**
	 * Climbs from a field, method or parameter through its owners to the first Namespace whose
	 * owner is a Namespace2. Example: parameter p of method m in class Inner, nested in class
	 * Outer, inside package pkg yields Outer. Any other node kind, including a Namespace2 or a
	 * null owner, yields null.
	 */
	private ModelElement2 findTopLevelOwner( ModelElement2 node )
	{
		ModelElement2 top = null;
		if ((node instanceof SyncableField) == true)
		{
			top = this.findTopLevelOwner(node.getOwnerElement());
		}
		else if ((node instanceof CodeMethod) == true)
		{
			top = this.findTopLevelOwner(node.getOwnerElement());
		}
		else if ((node instanceof Parameter2) == true)
		{
			top = this.findTopLevelOwner(node.getOwnerElement());
		}
		else if ((node instanceof Namespace) == true)
		{
			ModelElement2 owner = node.getOwnerElement();
			if ((owner instanceof Namespace2) == true)
			{
				top = node;
			}
			else
			{
				top = this.findTopLevelOwner(owner);
			}
		}

		return top;
	}

	/**
	 * Resets a node and all its owned descendants to state '2' and clears their synch data, which
	 * prepares them for the '2' branch of syncElement.
	 */
	public void markStale(ModelElement2 node)
	{
		node.setState('2');
		node.clearSyncData();

		Object[] arr = node.getOwnedElements();
		int sz = ( arr == null ? 0 : arr.length );
		for (int i = 0; i < sz; i++)
		{
			this.markStale((ModelElement2)arr[i]);
		}
	}

	/**
	 * Dispatches to the isStale overload for the node's runtime type and returns true when the
	 * code and its diagram link differ. Namespace2 is tested before Namespace. Any Throwable from
	 * a comparison is logged and counted as no difference, and an unlisted kind also yields false.
	 */
	private boolean checkExists(ModelElement2 node)
	{
		boolean found = false;
		try
		{
			if ((node instanceof Namespace2) == true)
			{
				found = this.isStale((Namespace2)node);
			}
			else if ((node instanceof Namespace) == true)
			{
				found = this.isStale((Namespace)node);
			}
			else if ((node instanceof SyncableField) == true)
			{
				found = this.isStale((SyncableField)node);
			}
			else if ((node instanceof CodeMethod) == true)
			{
				found = this.isStale((CodeMethod)node);
			}
			else if ((node instanceof Parameter2) == true)
			{
				found = this.isStale((Parameter2)node);
			}
			else if ((node instanceof TypeParameter2) == true)
			{
				found = this.isStale((TypeParameter2)node);
			}
			else if ((node instanceof Variable) == true)
			{
				found = this.isStale((Variable)node);
			}
		}
		catch (Throwable t)
		{
			Logger.warn(t.getCause() + " when check " + node + " existence...");
			Logger.logException(t);
		}
		return found;
	}

	/**
	 * Compares names only, and only when the diagram element's level from getModelLevel is above
	 * the level recorded at the last sync; equal or lower levels never count as a difference.
	 */
	protected boolean isStale(Namespace2 fragment)
	{
		ModelElement3 elem = fragment.getDiagram();
		int level = this.getModelLevel(elem);
		boolean differences = false;

		/*
		 * If the diagram element is newer than the code,
		 * check all the properties for differences
		 */
		if (level > fragment.getSyncLevel())
		{
			differences = !fragment.getName().equals(fragment.getDiagram().getName());
		}

		return differences;
	}
	
	/**
	 * Subclass hook giving the diagram element's change level. Each isStale overload compares it
	 * with the node's sync level to skip unchanged elements, and the parameter check can also run
	 * when needsSync says so.
	 */
	protected abstract int getModelLevel( ModelElement3 diagram );

	/**
	 * Checks a class against its diagram element in a fixed order and stops at the first
	 * difference: name, visibility, abstract flag, kind stereotype, alias, and finally
	 * matchesCodeClass.
	 */
	protected boolean isStale(Namespace fragment)
	{
		ModelElement3 elem = fragment.getDiagram(); //load diagram
		int level = this.getModelLevel(elem);

		boolean differences = false;

		/*
		 * If the diagram element is newer than the code,
		 * check all the properties for differences
		 */
		if ((level) > fragment.getSyncLevel())
		{
			differences = !fragment.getName().equals(elem.getName());
			if ( !differences )
			{
				ClassWrapper classWrapper = this.factory.getClassWrapper();
				int flags = fragment.getFlagIndex();

				// check access modifiers
				differences = isVisibilityMismatch(flags, classWrapper.getVisibility(elem) );

				// check if abstract
				if (!differences)
				{
					differences = Modifier.isAbstract(flags) != classWrapper.isAbstract(elem);
				}

				// check namespace type
				if (!differences)
				{
					// The scope character selects the required stereotype: 'd' needs Delegate, 'e'
					// needs Enum or enumeration, and 's' needs Struct; any other scope skips this
					// check.
					switch (fragment.getScope())
					{
						case 'd':
							differences = !classWrapper.hasStereotype(elem,"Delegate");
							break;
						case 'e':
							differences = !(classWrapper.hasStereotype(elem,"Enum") || classWrapper.hasStereotype(elem,"enumeration"));
							break;
						case 's':
							differences = !classWrapper.hasStereotype(elem,"Struct");
							break;
					}
				}

				// check alias
				if (!differences)
				{
					String pAlias = fragment.getAlias();
					differences = isTextMismatch( classWrapper.getAlias(elem), pAlias );
				}

				if (!differences)
				{
					differences = this.matchesCodeClass(fragment, classWrapper);
				}
			}
		}

		return differences;
	}

	/**
	 * Subclass hook for further class checks; it runs only when every shared check found no
	 * difference, and true means the class differs.
	 */
	protected abstract boolean matchesCodeClass(Namespace fragment, ClassWrapper classWrapper);

	/**
	 * Checks a field in order: name, then, with the accessor chosen by the diagram's model type,
	 * visibility, static, abstract, read-only, constant, event or property stereotype, alias, type
	 * declaration, initial value, referenced type, and finally matchesField.
	 */
	protected boolean isStale(SyncableField tmp)
	{
		ModelElement3 elem = tmp.getDiagram();
		ModelElementAccessor fieldWrapper = null;
		int level = this.getModelLevel(elem);

		boolean differences = false;

		/*
		 * If the diagram element is newer than the code,
		 * check all the properties for differences
		 */
		if (level > tmp.getSyncLevel())
		{
			//name is the same
			differences = !tmp.getName().equals(elem.getName());

			if (!differences)
			{
				String kind = elem.getModelType();
				if ("Attribute".equals(kind))
				{
					fieldWrapper = this.factory.getAttributeWrapper();
				}
				else if ("AssociationEnd".equals(kind))
				{
					fieldWrapper = this.factory.getAssociationEndWrapper();
				}
				else
				{
					//'AssociationEnd' and 'Attribute' are the only types handled for a syncable field
					Logger.debug("unknown model in field");
					// An unknown diagram kind counts as no difference, so the field keeps its
					// current state.
					return (false);
				}

				int flags = tmp.getFlagIndex();
	
				// check access modifiers
				differences = isVisibilityMismatch(flags, fieldWrapper.getVisibility(elem) );
	
				// check if static
				if (!differences)
				{
					differences = Modifier.isStatic(flags) != fieldWrapper.isStatic(elem);
				}
	
				// check if abstract
				if (!differences)
				{
					differences = Modifier.isAbstract(flags) != fieldWrapper.isAbstract(elem);
				}
	
				// check attribute properties
				if (!differences)
				{
					differences = tmp.isReadOnly() != fieldWrapper.isReadOnly(elem);
				}

				if (!differences)
				{
					differences = tmp.isConstant() != fieldWrapper.isConstant(elem);
				}

				// check type
				if (!differences)
				{
					// Kind 'e' requires the Event stereotype and kind 'p' the Property stereotype;
					// other kinds are not checked.
					switch (tmp.getKind())
					{
						case 'e':
							differences = !fieldWrapper.hasStereotype(elem, "Event");
							break;
						case 'p':
							differences = !fieldWrapper.hasStereotype(elem,"Property");
							break;
					}
				}
	
				// check alias
				if (!differences)
				{
					String alias = tmp.getAlias();
					differences = isTextMismatch(fieldWrapper.getAlias(elem), alias);
				}
	
				// check field type
				if (!differences)
				{
					String pTypeName = tmp.getTypeDeclaration();
					differences = isTextMismatch(fieldWrapper.getTypeDeclaration(elem), pTypeName);
				}
	
				// check initial value
				if (!differences)
				{
					String pInitValue = tmp.getInitialValue();
					differences = isTextMismatch(fieldWrapper.getInitialValue(elem), pInitValue);
				}

				//check type parameter
				if (!differences)
				{
					AttributeSynch sync = tmp.getAttributeSynch();
					// The type name stored in the code side's synch record is compared with the
					// diagram's type: the qualified name of the referenced element if there is
					// one, otherwise the plain type name. With no synch record the code side is
					// null, which matches only a missing or blank diagram name.
					String pCTypeName = (sync != null ? sync.getTypeName() : null);
					ModelElement3 ptype = fieldWrapper.getType(elem);
					differences = isTextMismatch(pCTypeName, (ptype != null ? ModelUtil.getQualifiedName(ptype) : fieldWrapper.getTypeName(elem)));
				}

				if( !differences )
				{
					differences = this.matchesField(tmp, fieldWrapper);
				}
			}
		}

		return differences;
	}
	
	/**
	 * Subclass hook run last for fields; true means the field differs.
	 */
	protected abstract boolean matchesField(SyncableField tmp, ModelElementAccessor fieldWrapper);

	/**
	 * Checks a method in order: name, constructor flag, visibility, static, abstract, return
	 * declaration, alias, array dimensions, return type, and finally matchesMethod.
	 */
	protected boolean isStale(CodeMethod tmp)
	{
		ModelElement3 elem = tmp.getDiagram();
		FeatureWrapper featureWrapper = null;
		int level = this.getModelLevel(elem);

		boolean differences = false;

		/*
		 * If the diagram element is newer than the code,
		 * check all the properties for differences
		 */
		if (level > tmp.getSyncLevel())
		{
			//name is the same
			differences = !tmp.getName().equals(elem.getName());

			if (!differences)
			{
				featureWrapper = this.factory.getFeatureWrapper();

				// check return type
				differences = (tmp.isConstructor() != featureWrapper.isConstructor(elem));

				int flags = tmp.getFlagIndex();
	
				// check access modifiers
				if (!differences)
				{
					differences = isVisibilityMismatch(flags, featureWrapper.getVisibility(elem) );
				}

				// check if static
				if (!differences)
				{
					differences = Modifier.isStatic(flags) != featureWrapper.isStatic(elem);
				}
	
				// check if abstract
				if (!differences)
				{
					differences = Modifier.isAbstract(flags) != featureWrapper.isAbstract(elem);
				}
	
				// check return declaration
				if (!differences)
				{
					String pReturnName = tmp.getReturnDeclaration();
					differences = isTextMismatch(featureWrapper.getReturnDeclaration(elem), pReturnName);
				}

				// check alias
				if (!differences)
				{
					String alias = tmp.getAlias();
					differences = isTextMismatch(featureWrapper.getAlias(elem), alias);
				}
	
				// check array
				if (!differences)
				{
					String fArray = tmp.getArrayDimensions();
					differences = isTextMismatch(featureWrapper.getArrayDimensions(elem), fArray);
				}
	
				// check type parameter
				if (!differences)
				{
					// The return type comparison is skipped for constructors; the constructor
					// flags of both sides already agree at this point.
					if (!featureWrapper.isConstructor(elem))
					{
						OperationSynch sync = tmp.getOperationSynch();
						String pCTypeName = (sync != null ? sync.getTypeName() : null);
						ModelElement3 rtype = featureWrapper.getReturnTypeElement(elem);
						differences = isTextMismatch(pCTypeName, (rtype != null ? ModelUtil.getQualifiedName(rtype) : featureWrapper.getReturnTypeName(elem)));
					}
				}

				if (!differences)
				{
					differences = this.matchesMethod(tmp, featureWrapper);
				}
			}
		}

		return differences;
	}
	
	/**
	 * Subclass hook run last for methods; true means the method differs.
	 */
	protected abstract boolean matchesMethod(CodeMethod operation, FeatureWrapper featureWrapper);

	/**
	 * A parameter is compared when the diagram level is newer or when the parameter accessor's
	 * needsSync reports the element. Checks run in order: name, referenced type, default value,
	 * multiplicity, then matchesProperty.
	 */
	protected boolean isStale(Parameter2 argument)
	{
		ModelElement3 elem = argument.getDiagram();
		ParameterTypeHandler argumentWrapper = null;
		boolean stale = (this.getModelLevel(elem) > argument.getSyncLevel());
		boolean differences = false;

		argumentWrapper = this.factory.getParameterWrapper();
		if ( (stale == true) || argumentWrapper.needsSync(elem) )
		{
			differences = !argument.getName().equals(elem.getName());
	
			// check name
			if (!differences)
			{
				// check type parameter
				if (!differences)
				{
					ParameterSynch sync = argument.getParameterSynch();
					String pCTypeName = (sync != null ? sync.getTypeName() : null);
					ModelElement3 ptype = argumentWrapper.getType(elem);
					differences = isTextMismatch(pCTypeName, (ptype != null ? ModelUtil.getQualifiedName(ptype) : argumentWrapper.getTypeName(elem)));
				}

				// check parameter type name
				if (!differences)
				{
					String pinitValue = argument.getDefaultValue();
					differences = isTextMismatch(argumentWrapper.getDefaultValue(elem), pinitValue);
				}

				// check mantaitory
				if (!differences)
				{
					String pMultiArgumentString = argument.getMultiplicity();
					differences = isTextMismatch(argumentWrapper.getMultiplicity(elem), pMultiArgumentString);
				}

				if (!differences)
				{
					differences = this.matchesProperty(argument, argumentWrapper);
				}
			}
		}

		return differences;
	}
	
	/**
	 * Subclass hook run last for parameters; true means the parameter differs.
	 */
	protected abstract boolean matchesProperty(Parameter2 argument, ParameterTypeHandler argumentWrapper);

	/**
	 * Compares a type parameter through the accessor from getDependencyWrapper: name, referenced
	 * type, default value, then matchesEvent.
	 */
	protected boolean isStale(TypeParameter2 type)
	{
		ModelElement3 elem = type.getDiagram();
		boolean differences = false;
		int level = this.getModelLevel(elem);

		if (level > type.getSyncLevel())
		{
			differences = !type.getName().equals(elem.getName());
	
			if (!differences)
			{
				TypeInfoHandler typeInfoWrapper = this.factory.getDependencyWrapper();
	
				// check type parameter
				if (!differences)
				{
					ParameterSynch sync = type.getParameterSynch();
					String pCTypeName = (sync != null ? sync.getTypeName() : null);
					ModelElement3 ptype = typeInfoWrapper.getType(elem);
					differences = isTextMismatch(pCTypeName, (ptype != null ? ModelUtil.getQualifiedName(ptype) : typeInfoWrapper.getTypeName(elem)));
				}

				if (!differences)
				{
					String pinitValue = type.getDefaultValue();
					differences = isTextMismatch(typeInfoWrapper.getDefaultValue(elem), pinitValue);
				}

				if (!differences)
				{
					differences = this.matchesEvent(type, typeInfoWrapper);
				}
			}
		}

		return differences;
	}
	
	/**
	 * Subclass hook run last for type parameters; true means a difference.
	 */
	protected abstract boolean matchesEvent(TypeParameter2 type, TypeInfoHandler typeInfoWrapper);

	/**
	 * Compares a variable through the accessor from getInterfaceWrapper: name, referenced type,
	 * default value, multiplicity, then matchesOperation.
	 */
	protected boolean isStale(Variable field)
	{
		ModelElement3 elem = field.getDiagram();
		boolean differences = false;
		int level = this.getModelLevel(elem);

		if (level > field.getSyncLevel())
		{
			differences = !field.getName().equals(elem.getName());

			if (!differences)
			{
				ReturnTypeHandler prop = this.factory.getInterfaceWrapper();

				if (!differences)
				{
					ParameterSynch sync = field.getParameterSynch();
					String pCTypeName = (sync != null ? sync.getTypeName() : null);
					ModelElement3 ptype = prop.getType(elem);
					differences = isTextMismatch(pCTypeName, (ptype != null ? ModelUtil.getQualifiedName(ptype) : prop.getTypeName(elem)));
				}

				if (!differences)
				{
					String pinitValue = field.getDefaultValue();
					differences = isTextMismatch(prop.getDefaultValue(elem), pinitValue);
				}

				if (!differences)
				{
					String pMultiFieldString = field.getMultiplicity();
					differences = isTextMismatch(prop.getMultiplicity(elem), pMultiFieldString);
				}

				if (!differences)
				{
					differences = this.matchesOperation(field, prop);
				}
			}
		}

		return differences;
	}
	
	/**
	 * Subclass hook run last for variables; true means a difference.
	 */
	protected abstract boolean matchesOperation(Variable field, ReturnTypeHandler property);

	/**
	 * Returns true when any of five modifier tests disagrees with the diagram's visibility string.
	 * The public, protected and private bits are matched against the same words, and the
	 * ModifierFlags annotation and enum tests against internal and protected internal. Example:
	 * flags with only Modifier.PUBLIC and visibility public pass all five tests; the same flags
	 * with private fail the first. A null visibility, or one that is none of the five words,
	 * matches flags with none of those bits set.
	 */
	protected static boolean isVisibilityMismatch(int flags, String pVisibility)
	{
		// check access modifiers
		boolean differences = Modifier.isPublic( flags ) != "public".equals(pVisibility);
		if (differences == false)
		{
			differences = Modifier.isProtected( flags ) != "protected".equals(pVisibility);
		}
		if (differences == false)
		{
			differences = Modifier.isPrivate( flags ) != "private".equals(pVisibility);
		}
		if (differences == false)
		{
			differences = ModifierFlags.isAnnotation( flags ) != "internal".equals(pVisibility);
		}
		if (differences == false)
		{
			differences = ModifierFlags.isEnum( flags ) != "protected internal".equals(pVisibility);
		}
		return( differences );
	}

	/**
	 * Two non-null strings must be exactly equal, whitespace included. When either side is null, a
	 * blank other side is also treated as null, so null against "" or "  " is no mismatch, while
	 * null against "int" is. "" against "  " compares as two non-null strings and does mismatch.
	 */
	protected static boolean isTextMismatch(String diagramText, String codeText)
	{
		boolean differences = false;
		if( diagramText != null && codeText != null )
		{
			differences = !codeText.equals(diagramText);
		}
		else
		{
			if (diagramText != null && diagramText.trim().length() == 0)
			{
				diagramText = null;
			}
			if (codeText != null && codeText.trim().length() == 0)
			{
				codeText = null;
			}
			differences = ! (diagramText == null && codeText == null);
		}
		return( differences );
	}
}
