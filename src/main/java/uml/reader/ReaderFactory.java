/*
 * Hands out one reusable reader per node kind from a singleton created on first use, binding the
 * requested node into that reader before returning it. getReader(Entry) dispatches on the node's
 * runtime class, while the typed getReader overloads and the getXxxReader methods bind directly.
 * Each reader holds one node at a time, so a caller must clear the binding by setting it to null
 * once done, or the next request for that kind fails.
 */
package uml.reader;

import model.node.ClassNode;
import model.node.Entry;
import model.node.ExtendsClause;
import model.node.FolderNode;
import model.node.ImplementsClause;
import model.node.ImportNode;
import model.node.JavaParameterDetail;
import model.node.MethodNode;
import model.node.TypeNode;

public class ReaderFactory {
	/**
	 * Created by getInstance on first call and then kept, so every caller shares the same readers.
	 */
	private static ReaderFactory instance;

	/**
	 * Each reader field starts null. It is created on the first request for its kind and then
	 * reused for every later node of that kind.
	 */
	private ClassElement		classReader;
	private Attribute2 		attributeReader;
	private Operation2 		operationReader;
	private Parameter2 		parameterReader;
	private Generalization 	generalizationReader;
	private Dependency 		dependencyReader;
	private Container2 			containerReader;
	private AssociationEnd 	associationEndReader;

	public static ReaderFactory getInstance () {
		if (instance==null) {
			instance = new ReaderFactory();
		}
		return instance;
	}

	private ReaderFactory() {
	}

	/**
	 * The checks run in the order written and the first matching type wins. A node of none of
	 * these types raises UnsupportedOperationException. The pairing is fixed here, so for example
	 * a MethodNode gets an Attribute2 and an ImplementsClause gets an Operation2.
	 */
	public NameProvider getReader (Entry cc) {
		if (cc instanceof TypeNode) {
			return getClassReader((TypeNode)cc);
		} else
		if (cc instanceof MethodNode) {
			return getAttributeReader((MethodNode)cc);
		} else
		if (cc instanceof ImplementsClause) {
			return getOperationReader((ImplementsClause)cc);
		} else
		if (cc instanceof JavaParameterDetail) {
			return getParameterReader((JavaParameterDetail)cc);
		} else
		if (cc instanceof ExtendsClause) {
			return getGeneralizationReader((ExtendsClause)cc);
		} else
		if (cc instanceof ImportNode) {
			return getDependencyReader((ImportNode)cc);
		} else
		if (cc instanceof FolderNode) {
			return getContainerReader((FolderNode)cc);
		} else
		if (cc instanceof ClassNode) {
			return getAssociationEndReader((ClassNode)cc);
		} else {
			throw new UnsupportedOperationException("Not yet support of "+cc);
		}
	}

	public ClassElement getClassReader (TypeNode r) {
		if (classReader==null) {
			classReader = new ClassElement();
		} else 
		if (classReader.getClassElement()!=null) {
			classReader.setClassElement((TypeNode)null);
			throw new RuntimeException("ClassModelReader is using by other");
		}
		// Binding happens after the check, so the returned reader answers for r until the caller
		// clears it.
		classReader.setClassElement(r);
		return classReader;
	}

	public Attribute2 getAttributeReader (MethodNode r) {
		if (attributeReader==null) {
			attributeReader = new Attribute2();
		} else 
		if (attributeReader.getAttribute()!=null) {
			attributeReader.setAttribute((MethodNode)null);
			throw new RuntimeException("AttributeModelReader is using by other");
		}
		attributeReader.setAttribute(r);
		return attributeReader;
	}

	public Operation2 getOperationReader (ImplementsClause r) {
		if (operationReader==null) {
			operationReader = new Operation2();
		} else 
		if (operationReader.getOperation()!=null) {
			operationReader.setOperation((ImplementsClause)null);
			throw new RuntimeException("OperationModelReader is using by other");
		}
		operationReader.setOperation(r);
		return operationReader;
	}

	public Parameter2 getParameterReader (JavaParameterDetail r) {
		if (parameterReader==null) {
			parameterReader = new Parameter2();
		} else 
		if (parameterReader.getParameter()!=null) {
			parameterReader.setParameter((JavaParameterDetail)null);
			throw new RuntimeException("ParameterModelReader is using by other");
		}
		parameterReader.setParameter(r);
		return parameterReader;
	}

	public Generalization getGeneralizationReader (ExtendsClause r) {
		if (generalizationReader==null) {
			generalizationReader = new Generalization();
		} else 
		if (generalizationReader.getGeneralization()!=null) {
			generalizationReader.setGeneralization(null);
			throw new RuntimeException("GeneralizationModelReader is using by other");
		}
		generalizationReader.setGeneralization(r);
		return generalizationReader;
	}

	public Dependency getDependencyReader (ImportNode r) {
		if (dependencyReader==null) {
			dependencyReader = new Dependency();
		} else 
		if (dependencyReader.getDependency()!=null) {
			dependencyReader.setDependency((ImportNode)null);
			throw new RuntimeException("DependencyModelReader is using by other");
		}
		dependencyReader.setDependency(r);
		return dependencyReader;
	}

	public Container2 getContainerReader (FolderNode r) {
		if (containerReader==null) {
			containerReader = new Container2();
		} else 
		if (containerReader.getContainer()!=null) {
			containerReader.setContainer((FolderNode)null);
			throw new RuntimeException("ContainerModelReader is using by other");
		}
		containerReader.setContainer(r);
		return containerReader;
	}

	public AssociationEnd getAssociationEndReader (ClassNode r) {
		if (associationEndReader==null) {
			associationEndReader = new AssociationEnd();
		} else 
		if (associationEndReader.getAssociationEnd()!=null) {
			associationEndReader.setAssociationEnd((ClassNode)null);
			throw new RuntimeException("AssociationEndModelReader is using by other");
		}
		associationEndReader.setAssociationEnd(r);
		return associationEndReader;
	}

	// The reader of each kind, under the name getReader its callers give it.
	public ClassElement getReader (TypeNode r) {
		// The overload is chosen by the argument's declared type at compile time, so an argument
		// declared as Entry still goes through the dispatching getReader(Entry).
		return getClassReader(r);
	}

	public Attribute2 getReader (MethodNode r) {
		return getAttributeReader(r);
	}

	public Container2 getReader (FolderNode r) {
		return getContainerReader(r);
	}

	public AssociationEnd getReader (ClassNode r) {
		return getAssociationEndReader(r);
	}

	public Dependency getReader (ImportNode r) {
		return getDependencyReader(r);
	}
}
