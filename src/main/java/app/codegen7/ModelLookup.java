/*
 * Finds, names and rearranges elements in a model tree where packages (Namespace2) hold blocks
 * (Namespace), and blocks hold fields, methods and parameters. Lookups match by name, by user
 * object, by identity of the attached ModelElement3, or by a one-character kind or mode. Path
 * helpers turn a dotted name into packages and '$'-separated pieces into nested blocks:
 * resolvePath runs findPackageNode and then findChildBlockByName. The name builders walk owner
 * links up toward the DefaultRoot. Other helpers move an element, create missing packages, or mark
 * and remove blocks, and a static weak cache maps simple class names to java.lang or java.util
 * names.
 */
package app.codegen7;

import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.WeakHashMap;

import app.codesync.ModificationTracker;
import app.base3.CompositeBuilder;
import app.base3.Sink;
import app.model3.CodeMethod;
import app.model3.DataTypeSynch;
import app.model3.DefaultRoot;
import app.model3.ElementList;
import app.model3.MemberHolder;
import app.model3.ModelContainer;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.NamespaceSynch;
import app.model3.Parameter2;
import app.model3.SynchBase;
import app.model3.SyncableField;
import app.model3.TypeParameter2;
import app.model3.Variable;
import app.model.ModelElement3;
import app.model3.ParameterSynch;
import app.model.ModelParent;
import app.model.importer2.ElementSynchronizer;
import app.util.Logger;

public abstract class ModelLookup {
	/**
	 * Prefers the IDE name and falls back to the UML name when the IDE name is null or only
	 * whitespace. A null element gives null.
	 */
	public static String displayNameOf(SynchBase element){
		String name = null;
		if(element!=null){
			name = element.getIdeName();
			if(name==null || name.trim().length()==0){
				name = element.getUmlName();
			}
		}
		return name;
	}
	
	/**
	 * Depth-first search for the block whose user object equals root; the first match stops every
	 * loop. parent must be a Namespace, which is checked itself, or else it is cast to Namespace2,
	 * whose sub-packages are searched. Only when nothing is found yet are parent's own blocks
	 * searched.
	 */
	public static Namespace findBlockByValue(Object root, ModelContainer parent){
		if(root==null)
			return null;
		Namespace block = null;
		
		
		if(parent instanceof Namespace){
			Object upo = parent.getUserObject();
			if(upo!=null && upo.equals(root))
				block = (Namespace)parent;
		}else{
			ModelContainer[] subNodes = ((Namespace2)parent).getSubNamespaces();
			int size = subNodes!=null ? subNodes.length : 0;
			for(int i=0;i<size&&block==null;i++){
				block = findBlockByValue(root, subNodes[i]);
			}
		}
		
		if(block==null){
			Namespace[] subNodes = parent.getBlocks();
			int size = subNodes!=null ? subNodes.length : 0;
			for(int i=0;i<size&&block==null;i++){
				block = findBlockByValue(root, subNodes[i]);
			}
		}
		return block;
	}
	/**
	 * The package's user object is cast to Object[], so it must be such an array or null. The
	 * package itself is tested before its sub-packages, depth first, and the first package whose
	 * array holds root wins.
	 */
	public static Namespace2 findNodeByValue(Object root, Namespace2 parent){
		if(root==null)
			return null;
		Namespace2 found = null;
		Object[] myValues = (Object[])parent.getUserObject();
		if(arrayContains(myValues, root))
			found = parent;
		
		if(found==null){
			Namespace2[] subNodes = parent.getSubNamespaces();
			int size = subNodes!=null ? subNodes.length : 0;
			for(int i=0;i<size&&found==null;i++){
				found = findNodeByValue(root, subNodes[i]);
			}
		}
		
		return found;
	}
	/**
	 * A null elem or a null array gives false. Equality is decided by elem.equals, so the searched
	 * element's own equals method is used.
	 */
	private static boolean arrayContains(Object[] values, Object elem){
		boolean contains = false;
		if(elem!=null){
			int max = (values!=null ? values.length : 0);
			for(int i=0;i<max&&!contains;i++){
				contains = elem.equals(values[i]);
			}
		}
		return contains;
	}
	/**
	 * True only when the user-object array holds two or more entries; a null array counts as zero.
	 */
	public static boolean hasMultipleValues(Namespace2 node){
		Object[] values = (Object[])node.getUserObject();
		int max = (values!=null ? values.length : 0);
		return max > 1;
	}
	/**
	 * Adds packages in pre-order. The contains check skips any node already in the vector,
	 * together with its subtree, so a package reached twice is not walked again. Vector.contains
	 * compares with equals and scans the whole vector each time.
	 */
	public static void collectNodes(Namespace2 parent, Vector outerNodes){
		if(!outerNodes.contains(parent)){
			outerNodes.add(parent);
			int max = parent.countSubNamespaces();
			for(int i=0;i<max;i++)
				collectNodes(parent.getSubNamespace(i), outerNodes);
		}
	}
	/**
	 * Looks only at direct child packages, in index order, and needs an exact, case-sensitive name
	 * match.
	 */
	public static Namespace2 findChildNodeByName(String name, Namespace2 parent){
		Namespace2 found=null;
		int max = parent.countSubNamespaces();
		for(int i=0;found==null&&i<max;i++){
			Namespace2 kid = parent.getSubNamespace(i);
			if(kid.getName().equals(name))
				found = kid;
		}
		return found;
	}
	/**
	 * Compares models by reference, not equals. A child with a null model is logged as a warning
	 * and the scan goes on, so with a null dme such a child matches.
	 */
	public static Namespace2 findChildNodeByModel(ModelElement3 dme, Namespace2 parent){
		Namespace2 found=null;
		int max = parent.countSubNamespaces();
		for(int i=0;found==null&&i<max;i++){
			Namespace2 kid = parent.getSubNamespace(i);
			ModelElement3 foundDme = kid.getDiagram();
			if(foundDme==null)
				Logger.warn("model of "+parent.getName()+" should not null");
			if(foundDme==dme)
				found = kid;
		}
		return found;
	}
	
	/**
	 * Cuts at the later of the last '$' and the last '.'. For example, "a.b.Outer$Inner" gives
	 * "a.b.Outer" and "a.b.C" gives "a.b". A name with no separator, or one that starts with its
	 * only separator, gives null.
	 */
	public static String outerNameOf(String className){
		int pos1 = className.lastIndexOf('$');
		int pos2 = className.lastIndexOf('.');
		int p3 = Math.max(pos1, pos2);
		String outerClassName=null;
		if(p3>0){
			outerClassName = className.substring(0, p3);
		}
		return outerClassName;
	}
	/**
	 * Splits at the last dot, so "a.b.Outer$Inner" gives the package "a.b" and the class part
	 * "Outer$Inner". With no dot the package stays "", which findPackageNode maps to the root
	 * itself. A missing package yields null.
	 */
	public static ModelElement2 resolvePath(String clsName, DefaultRoot noActionRoot){
		ModelElement2 result=null;
		
		String packageName="";
		String simpleClassName = null;
		int dotAt = clsName.lastIndexOf(".");
		if(dotAt>0){
			packageName = clsName.substring(0,dotAt);
			simpleClassName = clsName.substring(dotAt+1);
		}else{
			simpleClassName = clsName;
		}
		
		
		Namespace2 pkgM = findPackageNode(packageName, noActionRoot);
		if(pkgM==null){
			result = null;
		}else if(simpleClassName==null){
			result = pkgM;
		}else{
			// nested classes are separated by '$'
			ModelContainer searchNode = pkgM;
			// Each '$' piece goes down one level of blocks. "Outer$Inner" finds Outer under the
			// package and then Inner under Outer. A missing piece leaves searchNode null, which
			// ends the loop and makes the result null.
			StringTokenizer st = new StringTokenizer(simpleClassName,"$");
			while(searchNode!=null && st.hasMoreTokens()){
				String piece = st.nextToken();
				searchNode = ModelLookup.findChildBlockByName(piece, searchNode);
			}
			result = searchNode;
		}
		return result;
	}
	
	
	
	
	// climbs from a member to the outermost block directly below a package
	public static Namespace findEnclosingBlock(ModelElement2 element){
		// A parameter first steps to its method, then a field or method steps to its block. From
		// there owner links are followed until the next owner is a package. For Parameter, Method,
		// Inner, Outer, package, the result is Outer. A null element returns null, and the cast
		// needs the final element to be a block.
		if(element instanceof Parameter2)
			element = element.getOwnerElement();
		if(element instanceof SyncableField || element instanceof CodeMethod)
			element = element.getOwnerElement();
		
		ModelElement2 foundElement = null;
		if(element!=null){
			foundElement = element.getOwnerElement();
			while(foundElement!=null&&!(foundElement instanceof Namespace2)){
				element = foundElement;
				foundElement = element.getOwnerElement();
			}
		}
		
		return (Namespace)element;
	}

	/**
	 * "" returns the root itself, and null returns null. Otherwise each dot segment goes down one
	 * child package, and any missing segment makes the result null. StringTokenizer skips empty
	 * tokens, so "a..b" walks the same path as "a.b".
	 */
	public static Namespace2 findPackageNode(String packageName, DefaultRoot discoveryZoneRoot){
		if("".equals(packageName))
			return discoveryZoneRoot;
		
		Namespace2 pkgM = null;
		if(packageName!=null && packageName.length()>0){
			pkgM = discoveryZoneRoot;
			StringTokenizer st = new StringTokenizer(packageName,".");
			while(pkgM!=null && st.hasMoreTokens()){
				String piece = st.nextToken();
				pkgM = findChildNodeByName(piece, pkgM);
			}
		}
		return pkgM;
	}
	
	/**
	 * Looks only at direct child blocks, in index order, and needs an exact, case-sensitive name
	 * match.
	 */
	public static Namespace findChildBlockByName(String name, ModelContainer parent){
		Namespace found=null;
		int max = parent.countBlocks();
		for(int i=0;found==null&&i<max;i++){
			Namespace kid = parent.getBlock(i);
			if(kid.getName().equals(name))
				found = kid;
		}
		return found;
	}
	/**
	 * Compares models by reference. A null model on a child is logged and the scan continues.
	 */
	public static Namespace findChildBlockByModel(ModelElement3 dme, ModelContainer parent){
		Namespace found=null;
		int max = parent.countBlocks();
		for(int i=0;found==null&&i<max;i++){
			Namespace kid = parent.getBlock(i);
			ModelElement3 foundDme = kid.getDiagram();
			if(foundDme==null)
				Logger.warn("model of "+parent.getName()+" should not null");
			if(foundDme==dme)
				found = kid;
		}
		return found;
	}
	/** The first template parameter of the holder with the name, or null. */
	public static TypeParameter2 findTemplateParameterByName(String name, MemberHolder holder){
		int max = holder.countChildren();
		for(int i=0;i<max;i++){
			TypeParameter2 tp = holder.getAt(i);
			// Children are scanned in index order, so with duplicate names the lowest index wins.
			// A null name or a null child never matches.
			if(tp != null && name != null && name.equals(tp.getName()))
				return tp;
		}
		return null;
	}
	/**
	 * Returns the first link, in index order, whose name equals the given one; no nested blocks
	 * are searched.
	 */
	public static SyncableField findLeafByName(String jieDianName, Namespace bk){
		SyncableField found=null;
		int max = bk.countLinks();
		for(int i=0;found==null&&i<max;i++){
			SyncableField rd = bk.getLink(i);
			if(rd.getName().equals(jieDianName))
				found = rd;
		}
		return found;
	}
	/**
	 * Returns the first link whose model is the same reference as dme, logging any link that has
	 * no model.
	 */
	public static SyncableField findLeafByModel(ModelElement3 dme, Namespace bk){
		SyncableField found=null;
		int max = bk.countLinks();
		for(int i=0;found==null&&i<max;i++){
			SyncableField rd = bk.getLink(i);
			ModelElement3 foundDme = rd.getDiagram();
			if(foundDme==null)
				Logger.warn("model of "+bk.getName()+" should not null");
			if(foundDme==dme)
				found = rd;
		}
		return found;
	}
	
	/**
	 * Scans every child of the block, not only its properties. It keeps non-static CodeMethods
	 * whose name matches, whose parameter count equals the length of paramTypes (null counts as
	 * zero), and whose paramDescriptor strings equal paramTypes one by one. The outer loop never
	 * stops early, so the last matching child wins.
	 */
	public static CodeMethod findMethodBySignature(String name, String[] paramTypes, Namespace bk){
		CodeMethod foundMethod = null;
		ModelElement2[] subs = bk.getChildren();
		int max = (subs!=null ? subs.length : 0);
		for(int i=0;i<max;i++){
			ModelElement2 me = subs[i];
			if(me instanceof CodeMethod){
				CodeMethod m = (CodeMethod)me;
				if(m.getName().equals(name)){
    					if(!m.isStaticFlag()){
						int argc = m.getParameterCount();
						int toC = (paramTypes!=null ? paramTypes.length : 0);
						if(argc==toC){
							boolean equal=true;
							for(int j=0;equal&&j<argc;j++){
								Parameter2 domainArgJ = m.getParameter(j);
								String mySig = paramDescriptor(domainArgJ);
								equal = mySig.equals(paramTypes[j]);
							}
							if(equal)
								foundMethod = m;
						}
					}
				}
			}
		}
		return foundMethod;
	}
	/**
	 * Gives null rather than an empty array for a method with no parameters. findMethodByFlag
	 * treats null as zero parameters, so the result can be passed straight back to it.
	 */
	public static String[] paramTypeNames(CodeMethod m){
		String[] result = null;
		Parameter2[] datas = m.getParameters();
			int max = (datas!=null ? datas.length : 0);
			if(max>0){
				result = new String[max];
				for(int j=0;j<max;j++){
					Parameter2 domainArgJ = datas[j];
					String mySig = paramDescriptor(domainArgJ);
					result[j] = mySig;
				}
			}
		return result;
	}
	/**
	 * An instance method is one whose static flag is false.
	 */
	public static CodeMethod findInstanceMethod(String name, String[] paramTypes, Namespace bk){
		return findMethodByFlag(name, paramTypes, false, bk);
	}
	/**
	 * Searches only the block's properties and stops at the first one whose name, static flag,
	 * parameter count and parameter descriptors all match.
	 */
	public static CodeMethod findMethodByFlag(String name, String[] paramTypes, boolean staticFlag, Namespace bk){
		CodeMethod foundMethod = null;
		int max=bk.countProperties();
		for(int i=0;foundMethod==null&&i<max;i++){
			CodeMethod me = bk.getProperty(i);
			if(me.getName().equals(name)){
    					if(me.isStaticFlag()==staticFlag){
					int argc = me.getParameterCount();
					int toC = (paramTypes!=null ? paramTypes.length : 0);
					if(argc==toC){
						boolean equal=true;
						for(int j=0;equal&&j<argc;j++){
							Parameter2 domainArgJ = me.getParameter(j);
							String mySig = paramDescriptor(domainArgJ);
							equal = mySig.equals(paramTypes[j]);
						}
						if(equal)
							foundMethod = me;
					}
				}
			}
		}
		return foundMethod;
	}
	/** The type name of a parameter's type, or null when it has none. */
	public static String typeName(ParameterSynch type){
		return type == null ? null : type.getTypeName();
	}
	/**
	 * The descriptor is the type's UML name followed by the parameter's trimmed documentation
	 * string, so the parameter must have a type. For example, "int" with documentation "[]" gives
	 * "int[]".
	 */
	public static String paramDescriptor(Parameter2 p2){
		SynchBase pst2 = p2.getType();
		
		String dim = p2.getDocumentation();
		
		return appendSuffix(pst2, dim);
	}
	/**
	 * A null or blank suffix leaves the UML name unchanged. " [] " is trimmed to "[]" before it is
	 * appended.
	 */
	private static String appendSuffix(SynchBase pst2, String dim){
	
		
		String retval = pst2.getUmlName();
		
		if(dim!=null && dim.trim().length()>0)
			retval += dim.trim();
		return retval;
	}
	
	/**
	 * Returns the first property whose model is the same reference as dme; properties without a
	 * model are logged as warnings.
	 */
	public static CodeMethod findMethodByModel(ModelElement3 dme, Namespace bk){
		CodeMethod foundMethod=null;
		int max=bk.countProperties();
		for(int i=0;foundMethod==null&&i<max;i++){
			CodeMethod me = bk.getProperty(i);
			ModelElement3 foundDme = me.getDiagram();
			if(foundDme==null)
				Logger.warn("model of "+bk.getName()+" should not null");
			if(foundDme==dme)
				foundMethod = me;
		}
		return foundMethod;
	}
	
	/**
	 * Returns the first parameter, in declaration order, whose name equals the given one.
	 */
	public static Parameter2 findParamByName(String name, CodeMethod $_method){
		Parameter2 foundPar=null;
		int max=$_method.getParameterCount();
		for(int j=0;foundPar==null&&j<max;j++){
			Parameter2 p2 = $_method.getParameter(j);
			if(p2.getName().equals(name))
				foundPar=p2;
		}
		return foundPar;
	}
	
	/**
	 * Compares parameter models by reference; a missing model is logged under the method's name.
	 */
	public static Parameter2 findParamByModel(ModelElement3 dme, CodeMethod $_method){
		Parameter2 foundPar=null;
		int max=$_method.getParameterCount();
		for(int j=0;foundPar==null&&j<max;j++){
			Parameter2 p2 = $_method.getParameter(j);
			ModelElement3 foundDme = p2.getDiagram();
			if(foundDme==null)
				Logger.warn("model of "+$_method.getName()+" should not null");
			if(foundDme==dme)
				foundPar=p2;
		}
		return foundPar;
	}
	
	// packages are joined with '.', nested blocks with '$'
	public static String qualifiedBlockName(Namespace domainClass){
		// Walks owner links upward and puts each name in front. The separator comes from the
		// parent's type, and the walk stops before the DefaultRoot or a null owner, so the root's
		// name is never included. Inner in Outer in package b in package a gives
		// "a.b.Outer$Inner". A parent that is neither type adds no separator.
		StringBuffer st = new StringBuffer();
		ModelElement2 indiCurr = domainClass;
		
		while(indiCurr!=null){
			st.insert(0, indiCurr.getName());
			
			ModelElement2 parentIndi = indiCurr.getOwnerElement();
			if( (parentIndi instanceof DefaultRoot) || (parentIndi==null))
				indiCurr = null;
			else{
				if(parentIndi instanceof Namespace2){
					st.insert(0, ".");
				}else if (parentIndi instanceof Namespace){
					st.insert(0, "$");
				}
				indiCurr = parentIndi;
			}
		}
		return st.toString();
	}
	
	
	/**
	 * Same upward walk as qualifiedBlockName but always joins with '.': package b under package a
	 * under the root gives "a.b".
	 */
	public static String qualifiedPackageName(Namespace2 node){
		StringBuffer st = new StringBuffer();
		ModelElement2 indiCurr = node;
		
		while(indiCurr!=null){
			st.insert(0, indiCurr.getName());
			
			ModelElement2 parentIndi = indiCurr.getOwnerElement();
			
			if( (parentIndi instanceof DefaultRoot) || (parentIndi==null))
				indiCurr = null;
			else{
				st.insert(0, ".");
				indiCurr = parentIndi;
			}
		}
		return st.toString();
	}
	
	/**
	 * Returns the element itself if it is the root. Otherwise it returns the nearest DefaultRoot
	 * owner, or null when the chain ends without one.
	 */
	public static DefaultRoot findRootPackage(ModelElement2 anyDoWithMe){
		ModelElement2 foundDme = anyDoWithMe;
		while(
				(foundDme!=null) &&
				!(foundDme instanceof DefaultRoot)){
				
			foundDme = foundDme.getOwnerElement();
		}
		return (DefaultRoot)foundDme;
	}

	/**
	 * Creates a fresh list and passes it through relocateNode to resolveElementPath, then returns
	 * it so the caller sees what that call put in it.
	 */
	public static ElementList buildDetachedNode(ModelElement2 me, ModelElement3 matchDme, ModificationTracker changeTracker, Sink ef, ElementSynchronizer es){
		ElementList detachedFirst = new ElementList();
		relocateNode(me, matchDme, changeTracker, detachedFirst, ef, es);
		return detachedFirst;
	}
	/**
	 * The target parent is resolved from matchDme's parent, which may create path elements under
	 * the root; with no parent the root is the target. Nothing moves when the target is null or
	 * already the owner. Otherwise me is removed from its current owner and added to the target,
	 * so me must have an owner.
	 */
	public static void relocateNode(ModelElement2 me, ModelElement3 matchDme, ModificationTracker changeTracker, ElementList detachedFirst, Sink ef, ElementSynchronizer es){
		DefaultRoot root = findRootPackage(me);

		ModelElement2 newDme=null;
		
		ModelParent remoteRoot = matchDme.getParent();
		if(remoteRoot!=null){
			newDme = es.getClassWriter().resolveElementPath((ModelElement3) remoteRoot, root, true, true, true, detachedFirst, changeTracker, ef, es);
		}else{
			newDme = root;
		}
		
		if(newDme!=null){
			boolean isMove = (newDme!=me.getOwnerElement());
			if(isMove){
				if(newDme==me)
					Logger.error(new RuntimeException("moving to be child of itself"));
				me.getOwnerElement().removeFromList(me, false);
				newDme.addChild(me);
			}
		}
	}
	
	/**
	 * Sets the state on fields, parameters, methods, blocks and packages, but never on the root
	 * itself. With descendClass, methods recurse into their children, blocks only into nested
	 * blocks and not into their fields or methods, and the root and packages into all their
	 * children.
	 */
	private static void setFlagRecursive(ModelElement2 diagmeEl, char newState, boolean descendClass){
		if(diagmeEl instanceof SyncableField){
			diagmeEl.setState(newState);
		}else if(diagmeEl instanceof Parameter2){
			diagmeEl.setState(newState);
		}else if(diagmeEl instanceof CodeMethod){
			diagmeEl.setState(newState);
			if(descendClass){
				ModelElement2[] ds = diagmeEl.getChildren();
				for(int j=ds.length-1;j>=0;j--)
					setFlagRecursive(ds[j], newState, descendClass);
			}
		}else if(diagmeEl instanceof Namespace){
			diagmeEl.setState(newState);
			if(descendClass){
				Namespace[] subs = ((Namespace)diagmeEl).getBlocks();
				for(int i=subs.length-1;i>=0;i--)
					setFlagRecursive(subs[i], newState, descendClass);
			}
		}else if(diagmeEl instanceof DefaultRoot){
			if(descendClass){
				ModelElement2[] subs = diagmeEl.getChildren();
				for(int i=subs.length-1;i>=0;i--)
					setFlagRecursive(subs[i], newState, descendClass);
			}
		}else if(diagmeEl instanceof Namespace2){
			diagmeEl.setState(newState);
			if(descendClass){
				ModelElement2[] subs = diagmeEl.getChildren();
				int lenz=(subs!=null ? subs.length : 0);
				for(int i=0;i<lenz;i++)
					setFlagRecursive(subs[i], newState, descendClass);
			}
		}
	}
	
	/**
	 * Searches only packages, from the last sub-package to the first, testing each package before
	 * going down into it. The first package whose model is the same reference as dme is returned.
	 * getSubNamespaces must not return null here.
	 */
	public static Namespace2 findNodeByModelDeep(ModelElement3 dme, Namespace2 startPos){
		Namespace2 found = null;
		Namespace2[] pkgs = startPos.getSubNamespaces();
		int maxPkg = pkgs.length;
		
		
		for(int i=maxPkg-1;found==null&&i>=0;i--){
			if(pkgs[i].getDiagram()==dme)
				found = pkgs[i];
			else
				found = findNodeByModelDeep(dme, pkgs[i]);
		}
		return found;
	}
	/**
	 * Collects the results from sub-packages, last to first, and then this package's own blocks,
	 * also last to first. A matching block is added without being searched further, so matching
	 * blocks nested inside it are not included. A non-matching block is searched through
	 * collectBlocksUnderBlock.
	 */
	public static Namespace[] collectBlocksUnderNode(ModelElement3 dme, Namespace2 start){
		ArrayList found = new ArrayList();
		
		Namespace2[] pkgs = start.getSubNamespaces();
		int maxPkg = pkgs.length;
		
		
		for(int i=maxPkg-1;i>=0;i--){
			Namespace[] fromMyNode = collectBlocksUnderNode(dme, pkgs[i]);
			int maxF = (fromMyNode!=null ? fromMyNode.length : 0);
			for(int j=0;j<maxF;j++)
				found.add(fromMyNode[j]);
		}
		
		{
			Namespace[] buildersFromM = start.getBlocks();
			int max = buildersFromM.length;
			for(int i=max-1;i>=0;i--){
				Namespace nope = buildersFromM[i];
				if(nope.getDiagram()==dme){
					found.add(nope);
				}else{
					Namespace[] poorSOB = collectBlocksUnderBlock(dme, nope);
					int maxil=(poorSOB!=null ? poorSOB.length : 0);
					for(int downIdx=0; downIdx<maxil;downIdx++){
						found.add(poorSOB[downIdx]); 
					}
				}
			}
		}
		
		Namespace[] arr = new Namespace[found.size()];
		arr = (Namespace[])found.toArray(arr);
		return arr;
	}
	
	/**
	 * Follows the same rule below a block: matches are added but not entered, and non-matching
	 * nested blocks are searched recursively, last index first.
	 */
	public static Namespace[] collectBlocksUnderBlock(ModelElement3 dme, Namespace start){
		ArrayList found = new ArrayList();
		
		Namespace[] buildersFromM = start.getBlocks();
		int max = buildersFromM.length;
		for(int i=max-1;i>=0;i--){
			Namespace nope = buildersFromM[i];
			if(nope.getDiagram()==dme){
				found.add(nope);
			}else{
				Namespace[] poorSOB = collectBlocksUnderBlock(dme, nope);
				int maxil=(poorSOB!=null ? poorSOB.length : 0);
				for(int downIdx=0; downIdx<maxil;downIdx++){
					found.add(poorSOB[downIdx]);
				}
			}
		}
		
		Namespace[] arr = new Namespace[found.size()];
		arr = (Namespace[])found.toArray(arr);
		return arr;
	}
	
	public static Namespace findBlockByKind(ModelElement3 dme, DefaultRoot startPos, char kind){
		return findBlockByKindUnder(dme, startPos, kind);
	}
	/**
	 * For each sub-package, last to first, it gathers the model matches and keeps one whose mode
	 * equals kind; the inner loop runs to the end, so the last such entry wins. Only if no
	 * sub-package gives a hit are the root's direct blocks checked, and those are not searched
	 * below.
	 */
	private static Namespace findBlockByKindUnder(ModelElement3 dme, Namespace2 startPos, char kind){
		Namespace found = null;
		
		Namespace2[] pkgs = startPos.getSubNamespaces();
		int maxPkg = pkgs.length;
		for(int i=maxPkg-1;found==null&&i>=0;i--){
			Namespace[] fromMyNode = collectBlocksUnderNode(dme, pkgs[i]);
			int maxF = (fromMyNode!=null ? fromMyNode.length : 0);
			for(int j=0;j<maxF;j++){
				Namespace nop = fromMyNode[j];
				if(nop!=null){
					if(nop.getMode()==kind)
						found = nop;
				}
			}
		}
		if(found==null){
			Namespace[] buildersFromM = startPos.getBlocks();
			int maxFromM = buildersFromM.length;
			for(int i=maxFromM-1;found==null&&i>=0;i--){
				Namespace nope = buildersFromM[i];
				if(nope.getDiagram()==dme && nope.getMode()==kind){
					found = nope;
				}
			}
		}
		
		return found;
	}
	
	/**
	 * The first entry comes from the last sub-package that has a match, because
	 * collectBlocksUnderNode adds sub-package results before root-level blocks. A result with no
	 * entries gives null.
	 */
	public static Namespace findFirstBlockByModel(ModelElement3 dme, DefaultRoot startPos){
		Namespace[] found = collectBlocksByModel(dme, startPos);
		Namespace f = null;
		if(found!=null && found.length>0)
			f = found[0];
		return f;
	}
	public static Namespace[] collectBlocksByModel(ModelElement3 dme, DefaultRoot startPos){
		return collectBlocksUnderNode(dme, startPos);
	}
	/**
	 * Searches depth first, last block first, and returns a one-element array with the first
	 * match. When no block matches it returns null.
	 */
	private static Namespace[] findFirstBlockUnder(ModelElement3 dme, Namespace start){
		Namespace[] found=null;
		Namespace[] buildersFromM = start.getBlocks();
		int max = buildersFromM.length;
		for(int i=max-1;found==null&&i>=0;i--){
			Namespace nope = buildersFromM[i];
			if(nope.getDiagram()==dme){
				found = new Namespace[]{nope};
			}else{
				found = findFirstBlockUnder(dme, nope);
			}
		}
		return found;
	}
	
	/**
	 * Scans the parameters from last to first and returns the first whose model is the same
	 * reference as dme and whose direction equals kind.
	 */
	public static Parameter2 findParamByKind(ModelElement3 dme, CodeMethod $_method, char kind){
		Parameter2 foundPar = null;
		Parameter2[] arguments = $_method.getParameters();
		
		for(int i=arguments.length-1;foundPar==null && i>=0;i--){
			Parameter2 nope = arguments[i];
			if(nope.getDiagram()==dme){
				if(nope.getDirection()==kind){
					foundPar = nope;
				}
			}
		}
		return foundPar;
	}
	
	/**
	 * Gives null when the block has no links, and an empty array when there are links but none
	 * share the model. Matches keep their index order.
	 */
	public static SyncableField[] collectLeavesByModel(ModelElement3 diagme, Namespace bk){
		SyncableField[] result=null;
		SyncableField[] attrib = bk.getLinkArray();
		int max=(attrib!=null ? attrib.length : 0);
		if(max>0){
			ArrayList temp = new ArrayList();
			for(int i=0;i<max;i++){
				SyncableField rd = attrib[i];
				ModelElement3 foundDme = rd.getDiagram();
				if(foundDme==diagme)
					temp.add(rd);
			}
			result = new SyncableField[temp.size()];
			temp.toArray(result);
		}
		return result;
	}
	/**
	 * Scans from last to first for a link with the same model reference and the given kind.
	 * getLinkArray must not return null here.
	 */
	public static SyncableField findLeafByKind(ModelElement3 dme, Namespace bk, char kind){
		SyncableField found=null;
		SyncableField[] attrib = bk.getLinkArray();
		int max=attrib.length;
		for(int i=max-1;found==null&&i>=0;i--){
			SyncableField rd = attrib[i];
			ModelElement3 foundDme = rd.getDiagram();
			if(foundDme==dme){
				if(rd.getKind()==kind)
					found = rd;
			}
		}
		return found;
	}
	
	/**
	 * Scans the method array from last to first for a method with the same model reference and the
	 * given kind.
	 */
	public static CodeMethod findMethodByKind(ModelElement3 dme, Namespace bk, char kind){
		CodeMethod found=null;
		CodeMethod[] attrib = bk.getPropertyArray();
		int max=attrib.length;
		for(int i=max-1;found==null&&i>=0;i--){
			CodeMethod rd = attrib[i];
			ModelElement3 foundDme = rd.getDiagram();
			if(foundDme==dme){
				if(rd.getKind()==kind)
					found = rd;
			}
		}
		return found;
	}
	
	/**
	 * Gets the operation array once and then removes each entry from the block; a null array
	 * removes nothing.
	 */
	public void removeAnnotations(Namespace bk){
		NamespaceSynch[] annotById = bk.getOperationArray();
		int maxA = (annotById!=null ? annotById.length : 0);
		for(int i=0;i<maxA;i++){
			bk.removeOperation(annotById[i]);
		}
	}
	
	/**
	 * Gets the attribute array once and then removes each entry; a null array removes nothing.
	 */
	public void removeAttributes(Namespace bk){
		DataTypeSynch[] mem = bk.getAttributeArray();
		int max=(mem!=null ? mem.length : 0);
		for(int i=0;i<max;i++){
			bk.removeAttribute(mem[i]);
		}
	}
	
	
	// creates every missing package along the dotted path
	protected static final Namespace2 ensurePath(String dotSpr, DefaultRoot noActionRoot, char kind){
		// Goes down one segment at a time and reuses packages that exist without touching their
		// state. For "a.b" where only a exists, only b is created, named "b", added under a, given
		// the full name "a.b" and the state kind, then attached and announced.
		Namespace2 pkgM = noActionRoot;
		
		StringTokenizer st = new StringTokenizer(dotSpr,".");
		while(pkgM!=null&&st.hasMoreTokens()){
			String nextPackageName = st.nextToken();
			
			Namespace2 chidlPk = findChildNodeByName(nextPackageName, pkgM);
			if(chidlPk==null){
				chidlPk = pkgM.getOwner().createPackage();
				chidlPk.setName(nextPackageName);
				
				pkgM.addChild(chidlPk);
				
				// Runs after addChild because qualifiedPackageName builds the name from owner
				// links up to the root.
				String pkgName = ModelLookup.qualifiedPackageName(chidlPk);
				chidlPk.setFullName(pkgName);
				
				chidlPk.setState(kind);
				chidlPk.attachToModel();
				chidlPk.fireChanged();
			}
			pkgM = chidlPk;
		}
		return pkgM;
	}
	
	/**
	 * Each user object is looked up as a block under the builder's root. A found block is marked
	 * 'D', removed through the builder and returned. Objects without a block are skipped. Any
	 * Throwable, including one from a null entry's getClass, is logged, and the loop goes on. A
	 * null or empty input returns null.
	 */
	public static Namespace[] removeClasses(Object[] userObjs, boolean isDownLinks, CompositeBuilder dis){
		int size = (userObjs!=null ? userObjs.length : 0);
		Namespace[] cbs=null;

		if(size>0){
			DefaultRoot sphere = dis.getRoot();
			Vector cbsVec = new Vector();
			for(int i=0; i<size; i++){
				try{
					ModelElement2 realObj = findBlockByValue(userObjs[i], sphere);
					Logger.debug("delete class> "+userObjs[i].getClass().getName()+"; find ce="+realObj);
					if(realObj!=null){
						
						// The block is marked 'D' before the builder removes it.
						realObj.setState('D');
						
						dis.remove(realObj);
						cbsVec.add(realObj);
						
					}
					
				}catch(Throwable exc){
					Logger.logException(exc);
				}
			}
			cbs=new Namespace[cbsVec.size()];
			cbsVec.toArray(cbs);
		}
		
		return cbs;
	}

	/**
	 * Uses the holder's type-parameter list, not its children, and returns the first entry in
	 * index order whose name matches exactly.
	 */
	public static TypeParameter2 findTypeParameterByName(String name, MemberHolder classMember) {
		TypeParameter2 found=null;
		int max = classMember.countTypeParameters();
		for(int i=0;found==null&&i<max;i++){
			TypeParameter2 it = classMember.getTypeParameter(i);
			if(it.getName().equals(name))
				found = it;
		}
		return found;
	}
	
	/**
	 * Searches the variables held by a field in index order and returns the first with an exactly
	 * matching name.
	 */
	public static Variable findVariableByName(String name, SyncableField rd){
		Variable variable=null;
		int max = rd.countItems();
		for(int i=0;variable==null&&i<max;i++){
			Variable it = rd.getItemAt(i);
			if(it.getName().equals(name))
				variable = it;
		}
		return variable;
	}
	
	/**
	 * True only for a field whose kind is 't' or a block whose mode is 't'; any other element
	 * gives false.
	 */
	public static boolean isTagged(ModelElement2 me){
		boolean result=false;
		if(me instanceof SyncableField){
			result = ((SyncableField)me).getKind() == 't';
		}else if(me instanceof Namespace){
			result = (((Namespace)me).getMode()=='t');
		}
		return result;
	}

	
	
	

	// simple names resolved against java.lang and java.util
    private static final WeakHashMap classNameCache = new WeakHashMap();
	/**
	 * A name containing a dot is returned unchanged. A simple name is tried with Class.forName,
	 * first as java.lang and then as java.util, and the first that loads is cached and returned.
	 * "String" gives "java.lang.String", and "List" fails under java.lang and gives
	 * "java.util.List". A name that loads in neither package is returned as given and is not
	 * cached, so it is tried again on each call.
	 */
	public String resolveJavaClassName(String className){
		String bigName = null;
		
		int dot3Idx = className.indexOf(".");
		if(dot3Idx<0){
			// A cache hit skips class loading. WeakHashMap holds its keys weakly, so an entry can
			// disappear once its key string is no longer referenced elsewhere.
			bigName = (String)classNameCache.get(className);
			if(bigName==null){
				try {
					bigName = "java.lang."+className;
					Class.forName(bigName);
				} catch (Throwable e1) {
					bigName = null;
				}
				if(bigName==null){
					try {
						bigName = "java.util."+className;
						Class.forName(bigName);
					} catch (Throwable e1) {
						bigName = null;
					}
	
				}
				if(bigName!=null){
					classNameCache.put(className, bigName);
				}else{
					bigName = className;
				}
			}
		}else
			bigName = className;
	
		
		return bigName;
	}
	
	

}
