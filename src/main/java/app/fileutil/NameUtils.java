/*
 * Name helpers for model elements. Static methods split exception lists and build dotted paths
 * from NameSplitter tokens. Other static methods walk owner or parent chains up to the first
 * Namespace2 to find the top type or the package, and map parameter or element arrays to their
 * types or names. Instance methods, reached through a lazily created shared instance, work on
 * plain dotted strings and on stack trace text.
 */
package app.fileutil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.StringTokenizer;

import app.model3.CodeMethod;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.Parameter2;
import app.model3.SynchBase;
import v.signature.NameSplitter;
import app.util.Logger;

public class NameUtils {
	private static NameUtils instance = null;
	/**
	 * Creates the shared instance on first call and returns it afterwards.
	 */
	public static NameUtils getInstance(){
		if(instance==null){
			instance=new NameUtils();
		}
		return instance;
	}

	public static String[] splitCommaList(CodeMethod method) {
		String[] results=null;
		try{
			String s=method.getExceptionName();
			if(s==null){return null;}
			s=s.trim();
			// Only the whole string is trimmed, so "IOException, SQLException" gives "IOException"
			// and " SQLException", with the leading space kept.
			StringTokenizer parser = new StringTokenizer(s,",");
			ArrayList alargs = new ArrayList();
			
			while(parser.hasMoreElements()) {
				alargs.add(parser.nextToken());
			} 
			// Returns null when there is no exception name or no tokens, and also on any logged
			// exception.
			if(alargs.size()>0) {
				results= new String[alargs.size()];
				results = (String[])alargs.toArray(results);
			} 
		}catch(Exception e){
			Logger.logException(e);
		}
		return results;
	}
	public static String getPackageOfName(String name) {
		NameSplitter ns=NameSplitter.getInstance();
		String[] pkgTokens=ns.splitName(name);
		String packageName="";
		// Joins all tokens but the last with dots, e.g. [a, b, C] gives "a.b"; a single token
		// gives "".
		if(pkgTokens.length >1){
			for(int i=0;i<pkgTokens.length-1;i++){
				packageName+=pkgTokens[i];
				if(i!=pkgTokens.length-2){
					packageName+=".";
				}
			}

		}
		return packageName;
	}

	public static String getFullName(Namespace2 pkg) {
		String name=pkg.getQualifiedName();
		NameSplitter ns=NameSplitter.getInstance();
		String[] pkgTokens=ns.splitName(name);
		String packageName="";
		// Joins every token with dots; zero tokens give "".
		if(pkgTokens.length== 0){
			return "";
		}
		else{
			int length= pkgTokens.length;
			for(int i=0;i<length;i++){
				packageName+=pkgTokens[i];
				if(i!=length-1){
					packageName+=".";
				}
			}
			return packageName;
		}
	}


	public static String getOwnerPath(Namespace c) {
		NameSplitter ns=NameSplitter.getInstance();
		String[] pkgTokens=ns.splitName(c.getQualifiedName());
		// A single token means no owner, so "" is returned; zero tokens also give "", since the
		// loop does not run.
		if(pkgTokens.length==1){return "";}

		String packageName="";
		int length= pkgTokens.length-1;
		for(int i=0;i<length;i++){
			packageName+=pkgTokens[i];
			if(i!=length-1){
				packageName+=".";
			}
		}
		return packageName;
	}
	public static Namespace getTopClass(Namespace currentNs) {
		if( currentNs!=null){
			// Follows getParentElement, whereas getOutermostType follows getOwnerElement; both
			// stop at the first Namespace whose parent is a Namespace2.
			ModelElement2 parent = currentNs.getParentElement();
			if(parent instanceof app.model3.Namespace2 ){
				return currentNs;
			}
			// Any other kind of parent, including null, ends the walk with null.
			if(parent instanceof app.model3.Namespace ){
				return getTopClass((app.model3.Namespace ) parent);
			}
		}
		return null;
	}

	public static Namespace getOutermostType(Namespace currentNs) {
		if( currentNs!=null){
			ModelElement2 parent = currentNs.getOwnerElement();
			if(parent instanceof app.model3.Namespace2 ){
				return currentNs;
			}
			if(parent instanceof app.model3.Namespace ){
				return getOutermostType((app.model3.Namespace ) parent);
			}
		}
		return null;
	}
	public static Namespace2 findEnclosingPackage(Namespace nsp) {
		if( nsp!=null){
			// Walks owners through nested Namespaces until a Namespace2 owner is found, or returns
			// null if the chain ends elsewhere.
			ModelElement2 parent = nsp.getOwnerElement();
			if(parent instanceof app.model3.Namespace2 ){
				return (app.model3.Namespace2) parent;
			}
			if(parent instanceof app.model3.Namespace ){
				return findEnclosingPackage((app.model3.Namespace ) parent);
			}
		}

		return null;
	}
	public static String findEnclosingPackageName(Namespace nsp) {
		if( nsp!=null){
			ModelElement2 parent = nsp.getOwnerElement();
			if(parent instanceof app.model3.Namespace2 ){
				return ((app.model3.Namespace2) parent).getLabel();
			}
			if(parent instanceof app.model3.Namespace ){
				return findEnclosingPackageName((app.model3.Namespace ) parent);
			}
		}

		return null;
	}
	public static SynchBase[] getTypeArray(Parameter2[] params) {
		// Null or empty input gives null, not an empty array; the same rule holds in
		// getElementNames and getSimpleNames.
		if(params !=null && params.length > 0) {
			int max = params.length;
			SynchBase[] types = new SynchBase[max];
			for( int i = 0; i < max; i++) {
				types[i] = params[i].getType();
			} 
			return types;
		} else {
			return null;
		} 
	} 
	public static String[] getElementNames(ModelElement2[] elements) {
		if(elements !=null && elements.length > 0) {
			String[] types = new String[elements.length];
			for( int i = 0; i < types.length; i++) {
				types[i] = elements[i].getName();
			}
			return types;
		} else {
			return null;
		} 
	}
	public static String[] getSimpleNames(SynchBase[] types) {
		if(types !=null && types.length > 0) {
			String[] simpleTypes = new String[types.length];
			for( int i = 0; i < simpleTypes.length; i++) {
				simpleTypes[i] = types[i].getIdeName();
			} 
			return simpleTypes;
		} else {
			return null;
		} 
	}

	public String getLastSegment(String name) {

		// A dot only at index 0 does not count, so ".x" is returned as is; "a.b.C" gives "C", and
		// "a.b." gives "b" because empty tokens are skipped.
		if(name.indexOf(".")> 0){
			StringTokenizer st = new StringTokenizer(name, ".");
			String fullName ="";

			while(st.hasMoreElements()){
				fullName = st.nextToken();
			} 
			return fullName;
		}else{
			return name;
		}

	}
	public boolean hasPackage(String fqcn) {
		if(fqcn==null){
			return false;
		}
		// True only when a dot appears after the first character.
		if(fqcn.indexOf(".") > 0){
			return true;
		}
		return false;
	}

	public String getSimpleName(String fullName) {
		if(fullName.indexOf(".")> 0){
			StringTokenizer st = new StringTokenizer(fullName, ".");
			fullName ="";

			while(st.hasMoreElements()){
				fullName = st.nextToken();
			}
			return fullName;
		}else{
			return fullName;
		}
	}
	//Get qualifier from Fq name
	public String getQualifier(String fullName) {
		// Returns the text before the last dot, e.g. "a.b.C" gives "a.b"; no dot, or a dot only at
		// index 0, gives null.
		if(fullName.indexOf(".")> 0){
			for(int i = fullName.length()-1; i >= 0; i--){
				if(fullName.charAt(i) == '.'){
					return fullName.substring(0,i);
				} 
			}
			return fullName;
		}else{
			return null;
		}
	}
	public String getStackTraceText(Exception e) {
		StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
		// The printed trace is cut to at most its first 1000 characters.
		return sw.toString().substring(0,sw.toString().length()>1000?1000:sw.toString().length());
	}
	public String getStackTraceText(Throwable e) {
		StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
		return sw.toString().substring(0,sw.toString().length()>1000?1000:sw.toString().length());
	}

}
