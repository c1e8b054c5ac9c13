package app.base3;

import app.model3.CodeMethod;
import app.model3.DefaultRoot;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.Parameter2;
import app.model3.SyncableField;

/**
 * Walks code model elements for an IDE synchronizer: each element is handed to the hook for its
 * kind (root, package, class, field, method, parameter). The IDE integrations name the same hooks
 * in three ways (map..., sync..., visit...); a subclass writes one name of each hook, and the
 * others hand on to it, so the walk reaches it whichever entry point its callers use.
 */
public abstract class AbstractTreeBuilder {

	protected final DefaultRoot root;

	protected AbstractTreeBuilder(DefaultRoot root) {
		this.root = root;
	}

	public DefaultRoot getRoot() {
		return root;
	}

	/** The name the IDE knows the element by: the qualified name of a package or class ("" for the root), else its own name. */
	public static String getNodeName(ModelElement2 element) {
		if (element instanceof DefaultRoot) {
			return "";
		}
		if (element instanceof Namespace || element instanceof Namespace2) {
			String qualified = element.getQualifiedName();
			return qualified != null ? qualified : element.getName();
		}
		return element.getName();
	}

	/**
	 * Marks an element whose code is gone as deleted, in the family of sync states it is in: 'D'
	 * when it follows the code (upper-case states), else 'd' (an open element may only move to the
	 * lower-case states).
	 */
	protected void markRemoved(ModelElement2 element) {
		element.setState(Character.isUpperCase(element.getState()) ? 'D' : 'd');
	}

	/**
	 * A class was renamed or moved when its full name differs from the one it was last synced
	 * under, which its comment keeps.
	 */
	protected boolean isRenamed(Namespace ns) {
		String synced = ns.getComment();
		return synced != null && synced.length() > 0 && !synced.equals(getNodeName(ns));
	}

	/** A code method's static flag tells a constructor from a method of the same name and parameters. */
	protected boolean isConstructor(CodeMethod method) {
		return method.isStaticFlag();
	}

	protected boolean readFlag(CodeMethod method) {
		return isConstructor(method);
	}

	/** Hands the element to the hook for its kind. */
	public void mapElement(ModelElement2 element) {
		if (element instanceof DefaultRoot) {
			mapRoot((DefaultRoot) element);
		} else if (element instanceof Namespace) {
			mapClass((Namespace) element);
		} else if (element instanceof Namespace2) {
			mapNode((Namespace2) element);
		} else if (element instanceof SyncableField) {
			mapFieldDecl((SyncableField) element);
		} else if (element instanceof CodeMethod) {
			mapMethodDecl((CodeMethod) element);
		} else if (element instanceof Parameter2) {
			mapParamDecl((Parameter2) element);
		}
	}

	public void check(ModelElement2 element) {
		mapElement(element);
	}

	public void visit(ModelElement2 element) {
		mapElement(element);
	}

	/**
	 * Whether the IDE holds the element: a package or class is asked of the hooks; the root is
	 * always held; a field, method or parameter is held when the class or package that owns it is.
	 */
	public boolean canMapElement(ModelElement2 element) {
		if (element == null) {
			return false;
		} else if (element instanceof DefaultRoot) {
			return true;
		} else if (element instanceof Namespace) {
			return canMapClass((Namespace) element);
		} else if (element instanceof Namespace2) {
			return canMap((Namespace2) element);
		}
		return canMapElement(element.getOwnerElement());
	}

	public boolean contains(ModelElement2 element) {
		return canMapElement(element);
	}

	public boolean checkExists(ModelElement2 element) {
		return canMapElement(element);
	}

	/** Ends a walk; a subclass that keeps caches drops them here. */
	public void finish() {
		clearCaches();
	}

	public void close() {
		finish();
	}

	public void clearCaches() {
	}

	// Each hook: map... hands on to sync..., which hands on to visit...; the last does nothing.

	public void mapRoot(DefaultRoot root) {
		syncRoot(root);
	}

	public void syncRoot(DefaultRoot root) {
		visitProject(root);
	}

	public void visitProject(DefaultRoot root) {
	}

	public void mapNode(Namespace2 node) {
		syncPackageNode(node);
	}

	public void syncPackageNode(Namespace2 node) {
		visitFolder(node);
	}

	public void visitFolder(Namespace2 node) {
	}

	public void mapClass(Namespace ns) {
		syncClassNode(ns);
	}

	public void syncClassNode(Namespace ns) {
		visitClass(ns);
	}

	public void visitClass(Namespace ns) {
	}

	public void mapFieldDecl(SyncableField field) {
		syncFieldNode(field);
	}

	public void syncFieldNode(SyncableField field) {
		visitLink(field);
	}

	public void visitLink(SyncableField field) {
	}

	public void mapMethodDecl(CodeMethod method) {
		syncMethodNode(method);
	}

	public void syncMethodNode(CodeMethod method) {
		visitPackage(method);
	}

	public void visitPackage(CodeMethod method) {
	}

	public void mapParamDecl(Parameter2 param) {
		syncParamNode(param);
	}

	public void syncParamNode(Parameter2 param) {
		visitTarget(param);
	}

	public void visitTarget(Parameter2 param) {
	}

	public boolean canMap(Namespace2 node) {
		return canSyncPackage(node);
	}

	public boolean canSyncPackage(Namespace2 node) {
		return accepts(node);
	}

	public boolean accepts(Namespace2 node) {
		return true;
	}

	public boolean canMapClass(Namespace ns) {
		return canSyncClass(ns);
	}

	public boolean canSyncClass(Namespace ns) {
		return acceptsClass(ns);
	}

	public boolean acceptsClass(Namespace ns) {
		return true;
	}
}
