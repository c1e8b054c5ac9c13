/*
 * Copies members of an Eclipse JDT type into the application's model tree and finds which model
 * element should parent a given Java element. fillMethods creates one method node per JDT method
 * and calls fillParameters on it, while fillFields creates one list node per field; both advance
 * the optional progress sink once per member. Each new node is attached to its parent first, then
 * given its name, flags, key, type names and the caller's state, and finishes with updateSignature
 * followed by commitChanges. findParentElement tries the element cache, then JdtUtil, then a
 * search by the unit's package declaration. Every method catches its own exceptions: while
 * UpdateGuard.updating is set the stack trace goes to a dialog, otherwise to the log.
 */
package app.jdt.util;

import javax.swing.JOptionPane;

import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageDeclaration;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.Signature;

import app.eclipse.integration.UpdateGuard;
import app.model.tree2.DefaultLeaf;
import app.model.tree2.ItemNameList;
import app.model.tree2.ModelList;
import app.model.tree2.ModelTerm;
import app.model15.ElementCache;
import app.model15.JavaProjectContext;
import app.model15.JdtUtil;
import app.model3.ModelElement2;
import app.model3.OperationSynch;
import app.model3.ParameterSynch;
import app.base3.Sink;
import app.up.PackageNames;
import app.util.Logger;

/**
 * Copies fields, methods and parameters from the Eclipse Java model
 * into model elements.
 */
public class ElementFiller {
	/**
	 * Created on the first getInstance call; the filler keeps no other state, so each fill method
	 * works only on its arguments.
	 */
	private static ElementFiller instance = null;

	//~ Constructors...............................................................

	private ElementFiller() {
	}

    /**
     * Package-private, so only code in app.jdt.util can reach the shared instance.
     */
    static ElementFiller getInstance() {
        if (instance == null) {
            instance = new ElementFiller();
        }

        return instance;
    }

	/**
	 * Adds a list node to parent for every field of the Eclipse type.
     */
    void fillFields(app.model.tree2.ModelElement2 parent, IType iType, char state, Sink gauge) {
        // When the type or parent is missing, or the parent reports it is not ready, nothing is
        // added and the method returns silently.
        if (iType != null && parent != null && parent.isReady()) {
            try {
                IField[] eFields = iType.getFields();
                int nFields = eFields.length;

                for (int i = 0; i < nFields; i++) {
                    ModelList recNode = (ModelList) (parent.getFactory().
						                                     createList());
                    // The node is attached before it is filled, and the catch sits outside the
                    // loop, so an exception leaves a partly filled node under parent and skips all
                    // remaining fields.
                    parent.addList(recNode);

                    recNode.setName(eFields[i].getElementName());
                    recNode.setFlagIndex(eFields[i].getFlags());
                    recNode.setKey(SourceExtractor.getInstance().
						                   getFieldKey(eFields[i]));

                    // type info
                    String sig = eFields[i].getTypeSignature();
                    String type = Signature.getElementType(sig);
                    TypeNameResolver type_Name =
						TypeNameResolver.getInstance();
                    // TypeNameResolver supplies the base type, resolved name and array suffix; the
                    // two names go on the leaf, while the suffix is stored on the list node
                    // itself.
                    String baseType = type_Name.fieldBaseType(eFields[i]);
                    String typeName = type_Name.fieldResolvedType(eFields[i]);
                    DefaultLeaf leaf = (DefaultLeaf) recNode.getLeaf();

                    // A leaf already on the node is reused; a new one is created by the factory
                    // only when none exists.
                    if (leaf == null) {
                        leaf = (DefaultLeaf) (recNode.getFactory().
							                          createLeaf());
                        recNode.setLeaf(leaf);
                    }

                    leaf.setNames(baseType, typeName);
                    recNode.setArraySuffix(type_Name.fieldArraySuffix(
						                           eFields[i]));
                    recNode.setInitializer((Object)
						                           JdtUtil.getInstance().
						                           getFieldInitializer(
								                           eFields[i]));
                    // State, then signature, then commit: updateSignature runs only after every
                    // name and type value above is set, and commitChanges comes last.
                    recNode.setState(state);
                    recNode.updateSignature();
                    recNode.commitChanges();

                    // The gauge is optional and advances by one per field, so the progress it
                    // shows counts fields.
                    if (gauge != null) {
                        gauge.advance(1);
                    }
                }
            } catch (Exception e) {
				// Inside an update the full exception text and each stack frame, one per line, are
				// shown in a modal dialog; otherwise the exception is only logged.
				if (UpdateGuard.updating) {
					String stackTrace = e + "\n";
					for (int i = 0; i < e.getStackTrace().length; i++) {
						stackTrace += e.getStackTrace()[i].toString() + "\n";
					}
					JOptionPane.showMessageDialog(null, " " + stackTrace);
				} else {
                	Logger.log(e);
				}
            }
        }
    }

	/**
	 * Adds a parameter node to recMethod for every parameter of the Eclipse method.
	 */
	void fillParameters(ItemNameList recMethod, IMethod eMethod, char state) {
        try {

            if (eMethod != null && recMethod != null &&
                recMethod.isReady()) {
                // Names and types are read as parallel arrays indexed by parameter position, with
                // the loop bound taken from the types array.
                String[] pnames = eMethod.getParameterNames();

                String[] ptypes = eMethod.getParameterTypes();
                int nparms = ptypes.length;

                for (int i = 0; i < nparms; i++) {
                    ModelTerm node =
					    (ModelTerm) recMethod.getFactory().
					    createParameter();
                    recMethod.addTerm(node);
                    node.setName(pnames[i]);

                    TypeNameResolver type_Names =
					    TypeNameResolver.getInstance();
                    String type =
					    type_Names.parameterBaseType(ptypes[i], eMethod);
                    String typeName =
					    type_Names.parameterResolvedType(ptypes[i], eMethod);
                    // An existing ParameterSynch is reused; one is created and attached only when
                    // the node has none, and it then holds the base and resolved type names.
                    ParameterSynch ps = node.getSynch();

                    if (ps == null) {
                        ps = node.getFactory().createParamSynch();
                        node.setSynch(ps);
                    }

                    ps.setNames(type, typeName);
                    node.setArraySuffix(type_Names.parameterArraySuffix(
						                        ptypes[i], eMethod));
                    node.setState(state);
                    node.updateSignature();
                    node.commitChanges();
                }
            }
        } catch (Exception e) {
			if (UpdateGuard.updating) {
				String stackTrace = e + "\n";
				for (int i = 0; i < e.getStackTrace().length; i++) {
					stackTrace += e.getStackTrace()[i].toString() + "\n";
				}
				JOptionPane.showMessageDialog(null, " " + stackTrace);
			} else {
            	Logger.log(e);
			}
		}
	}

	/**
	 * Adds a method node to parent for every method of the Eclipse type.
     */
    void fillMethods(app.model.tree2.ModelElement2 parent, IType iType, char state, Sink gauge) {

        try {
            if (iType != null && parent != null && parent.isReady()) {
                IMethod[] meths = iType.getMethods();

                int nSize = meths.length;

                for (int i = 0; i < nSize; i++) {
                    ItemNameList methNode =
						(ItemNameList) parent.getFactory().createMethod();
                    // Method nodes are added with addNode, unlike fields, which use addList.
                    parent.addNode((ModelElement2) methNode);
                    methNode.setConstructor(meths[i].isConstructor());
                    methNode.setFlagIndex(meths[i].getFlags());
                    methNode.setKey(SourceExtractor.getInstance().getMethodKey(
						                    meths[i]));
                    methNode.setName(meths[i].getElementName());

                    // return info
                    TypeNameResolver resolver = TypeNameResolver.getInstance();
                    String returnType = resolver.returnBaseType(meths[i]);
                    String returnTypeName =
						resolver.returnResolvedType(meths[i]);
                    OperationSynch os = methNode.getSynch();

                    // A method node with a reference keeps no OperationSynch: an existing one is
                    // removed and no return names are stored. A node without a reference gets a
                    // synch if needed, carrying the return base and resolved type names. If the
                    // node has a reference and no synch, neither branch changes anything.
                    if (methNode.hasReference() && os != null) {
                        methNode.setSynch((OperationSynch) null);
                        os = null;
                    } else if (!methNode.hasReference()) {
                        if (os == null) {
                            os = methNode.getFactory().createSynch();
                            methNode.setSynch(os);
                        }

                        os.setNames(returnType, returnTypeName);
                    }

                    // The return array suffix is set in every case, including when no synch holds
                    // the return names.
                    methNode.setArraySuffix(resolver.returnArraySuffix(meths[i]));

                    // copy the parameters
                    fillParameters(methNode, meths[i], state);

                    // fillParameters has already run at this point, so the parameter nodes exist
                    // before updateSignature and commitChanges are called.
                    methNode.setState(state);
                    methNode.updateSignature();
                    methNode.commitChanges();

                    if (gauge != null) {
                        gauge.advance(1);
                    }
                }
            }
        } catch (Exception e) {
			if (UpdateGuard.updating) {
				String stackTrace = e + "\n";
				for (int i = 0; i < e.getStackTrace().length; i++) {
					stackTrace += e.getStackTrace()[i].toString() + "\n";
				}
				JOptionPane.showMessageDialog(null, " " + stackTrace);
			} else {
				Logger.log(e);
			}
		}
	}


	/**
	 * Locates, in the current model, the parent element of this
	 * Eclipse element. Returns null if none is found.
	 */
	ModelElement2 findParentElement(IJavaElement element) {
		// This call is outside the try, so element must not be null.
		IJavaElement eParent = element.getParent();
		ModelElement2 recParent = null;

		try {

			// An element with no parent yields null.
			if (eParent == null) {
				// no parent, nothing to look up
			} else {
				// look up the model counterpart of the parent
				ElementCache.getInstance().lookup(element);
				recParent = ElementCache.getInstance().lookup(eParent);

				// A compilation unit has no entry of its own, so its enclosing package fragment's
				// cached element is used instead. For a unit sitting directly under a package
				// fragment root, the model's root element is used.
				if ((eParent.getElementType() == IJavaElement.COMPILATION_UNIT) &&
					(recParent == null)) {
					if (eParent.getParent().getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
						// use the counterpart of the unit's package
						recParent = ElementCache.getInstance().lookup(eParent.getParent());
					} else if (eParent.getParent().getElementType() == IJavaElement.PACKAGE_FRAGMENT_ROOT) {
						// unit directly under a package fragment root: use the root node
						recParent = PackageNames.getInstance().
						              getDelegate().getRootElement();
					}
				}

				// Second fallback: JdtUtil maps the parent directly.
				if (recParent == null) {
					recParent = JdtUtil.getInstance().getModelItem(eParent);
				}

                // Last fallback, used only for members: the first package declaration of the
                // member's unit names a container under the root. For example, a field in a unit
                // declaring a.b is looked up with findContainer(root, "a.b"); if that finds
                // nothing, the result stays null. A unit with no package declaration uses the root
                // element.
                if ((recParent == null || !recParent.isReady()) && (recParent == null)) {
                	// find the package of the member's compilation unit
                	IJavaElement jel = element;
                	if (jel instanceof IMember) {
	                	IPackageDeclaration[] pdecls = 
							(((IMember)jel).getCompilationUnit()).getPackageDeclarations();
						if ((pdecls != null) && (pdecls.length > 0)) {
	                        String pname = pdecls[0].getElementName();
	                        ModelElement2 nspc = 
							  JdtUtil.getInstance().
							         findContainer(PackageNames.
							         getInstance().getDelegate().getRootElement(), 
										               pname);
	                        if (nspc != null) {
		                        recParent = nspc;
	                        }

                        } else if ((pdecls == null) || ((pdecls != null) && (pdecls.length <= 0))) {
                        	// no package declaration: use the root node
                        	recParent = ((JavaProjectContext)PackageNames.
							                getInstance().getDelegate()).getRootElement();
                        }
                	}
				}
			}

			return recParent;
		} catch (Exception e) {
			if (UpdateGuard.updating) {
				String stackTrace = e + "\n";
				for (int i = 0; i < e.getStackTrace().length; i++) {
					stackTrace += e.getStackTrace()[i].toString() + "\n";
				}
				JOptionPane.showMessageDialog(null, " " + stackTrace);
			} else {
	            Logger.log(e);
			}
		}

		// Reached only after an exception has been reported.
		return null;
	}
}
