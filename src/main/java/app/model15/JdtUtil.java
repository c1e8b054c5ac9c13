/*
 * Bridges JDT Java elements and the UML model: it resolves type names and signatures, reads field
 * initializers and member comments from source text, builds file-system paths for types, and turns
 * compilation units into arrays of model namespaces. Population runs from collectModelItems
 * through collectUnitItems to getModelItem, which checks the shared ElementCache before falling
 * back to createModelItem. Most methods catch their own exceptions. While UpdateGuard.updating is
 * set they show the stack trace in a dialog, otherwise they write it to ErrorLog, and then they
 * return null or nothing.
 */
package app.model15;

import java.io.File;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.Signature;

import app.eclipse.integration.CommentConverter;
import app.eclipse.integration.ErrorLog;
import app.eclipse.integration.UpdateGuard;
import app.model.tree2.ModelEntry;
import app.model.tree2.NodeFinder;
import app.model3.DefaultRoot;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.SynchBase;

public class JdtUtil {

	private static JdtUtil instance = null;
	
	public final static String UML_ID = "foruml"; //$NON-NLS-1$
	
	public final static String IDE_ID = "foride"; //$NON-NLS-1$
	
	public static final String SOURCE_FOLDERS[] = { "JALTATOR", "JALTATOR.src" }; //$NON-NLS-1$ //$NON-NLS-2$
	
	/**
	 * Climbs the owner chain until the owner is null or a Namespace2, and returns the namespace
	 * just below that point. It returns null as soon as an owner is not a Namespace.
	 */
	public Namespace resolveContainer(Namespace e)
	{

		ModelElement2 own = e.getOwnerElement();
		
		if (own==null||own instanceof Namespace2)
		{
			return e;
		}
		else if (own instanceof Namespace)
		{
		
			return resolveContainer((Namespace)own);
			
		}
		else return null;
	
	}
	
	
	/**
	 * Reads the member's comment text through SourceRanges and runs it through CommentConverter.
	 * Any failure is logged and yields null.
	 */
	public String describeMember(IMember mem)
	{
		try
		{
		
			String s = SourceRanges.getCommentSource(mem);
		
			return CommentConverter.getInstance().convert(s);
		}
		catch (Exception ex)
		{
		
			ErrorLog.log(ex);
			
			return null;
		}
	
	}
	
	
	/**
	 * Among cl's fields other than f, picks the one whose name offset is smallest within [start,
	 * end]. It returns null if none fall in the range or if reading ranges fails.
	 */
	private IField findNextField(IField f, IType cl, int start, int end)
	{
		try
		{
		///
		/// Returns the other field whose name starts first within [start, end]
		///
			IField allf[] = cl.getFields();
			
			IField lowest = null;
			
			for (int i = 0;i<allf.length;i++)
			{
			
				if (allf[i]==f) continue;
				
				int a = allf[i].getNameRange().getOffset();
				
				if (a >= start && a <= end)
				{
					if (lowest==null)
					{
						lowest = allf[i];
					}
					else
					{
						if (lowest.getNameRange().getOffset()>a)
						{
						
							lowest = allf[i];
							
						}
					}
				}
			
			}
			
			return lowest;
		}
		catch (Exception ex)
		{
			ErrorLog.log(ex);
			
			return null;
		}
		
	
	
	}
	
	/**
	 * Returns the initializer text after '=' as raw source, with surrounding spaces partly kept.
	 * For "int x = 5;" it gives " 5". It returns null for a declaration with no '=' and on any
	 * error.
	 */
	public  String getFieldInitializer(IField f)
	{
	
		
		try
		{
			int nameStart = f.getNameRange().getOffset();
			int nameLen = f.getNameRange().getLength();
			
			int start = f.getSourceRange().getOffset();
			int slen = f.getSourceRange().getLength();
			
			// Offset of the field name inside the text returned by f.getSource().
			int len = nameStart - start;
			///
			///  Deals with the case where the field
			///  declaration ends with the name itself
			///
			if (nameStart + nameLen + 1 == start + slen)
			{			
				return null;
			}
		
		///
		/// CASE 1:  Start in next field
		///
			String temp = "";


			// Handles several fields in one declaration, such as "int a = 1, b = 2;". For a, the
			// next field b lies inside a's source range, so the text is cut where b's name starts.
			IField ref = findNextField(f,(IType)f.getParent(),nameStart,start+slen);
			
			if (ref!=null)
			{ 
			
										///
										/// Extract text to be parsed into name = elements
										///
				int len2 = ref.getNameRange().getOffset() - f.getNameRange().getOffset();
				
				int n = ref.getNameRange().getOffset();
				
				temp = f.getSource();
				
				// For a in "int a = 1, b = 2;" this yields "a = 1, ", which is trimmed to "a = 1,"
				// below.
				temp = temp.substring(len,len+len2);
			
			
			}
		///
		/// CASE 2:  Start in Source Range
		///
			else
			{
				
				temp = f.getSource();
				
				temp = temp.substring(len,temp.length());
			
			}
			
		///
		/// Extract portion after =
		///

			
			temp = temp.trim();
			int eq = temp.indexOf('=');
			if (eq<0) return null;
	
			// Drops the last character, which is the ',' or ';' that ends the declarator. "a = 1,"
			// becomes " 1".
			temp = temp.substring(eq+1,temp.length()-1);
			
			return temp;

		}
		catch (Exception ex)
		{
			ErrorLog.log(ex);
			
			return null;
		}
	
	}
	
	
	
	/**
	 * IType.resolveType gives package and type name pairs, and only the first pair is used. "List"
	 * resolved as {"java.util","List"} returns "java.util.List". A match in the default package
	 * returns only the type name, and an unresolved name returns null.
	 */
	public  String resolveQualifiedName(IType cl, String unqualified)
	{
		try
		{
		
		
			if (cl==null||unqualified==null) return null;
		
			String[][] rt = cl.resolveType(unqualified);
		
			if (rt==null||rt.length==0) return null;
		
			if (!rt[0][0].equals("")) //$NON-NLS-1$
			{
			
				return rt[0][0] + "." + rt[0][1]; //$NON-NLS-1$
			
			}
			else
			{
				return rt[0][1];
			}
		}
		catch (Exception ex)
		{
			ErrorLog.log(ex);
			
			return null;
		}
	
	}
	
	/**
	 * Resolves the name the same way as resolveQualifiedName, then hands the unqualified and
	 * qualified forms to syn.updateIdeStrings. Nothing is recorded when any argument is null or
	 * the name does not resolve.
	 */
	public void putResolvedType(SynchBase syn,IType cl, String unqualified)
	{
		try
		{
		
		
			if (syn==null||cl==null||unqualified==null) return;
		
			String[][] rt = cl.resolveType(unqualified);
		
			if (rt==null||rt.length==0) return;
		
			if (!rt[0][0].equals(""))
			{
			
				syn.updateIdeStrings(unqualified,rt[0][0] + "." + rt[0][1]);
			
			}
			else
			{
				syn.updateIdeStrings(unqualified,rt[0][1]);
			}
		}
		catch (Exception ex)
		{
			if (UpdateGuard.updating)
			{
				String msg = ex + "\n"; //$NON-NLS-1$
			 
				for (int i = 0; i < ex.getStackTrace().length; i++)
					
					msg += ex.getStackTrace()[i].toString() + "\n"; //$NON-NLS-1$
				
				JOptionPane.showMessageDialog(null, " " + msg);
			}
			else
				ErrorLog.log(ex);
		}
	
	}
	
	
	
	
	public static JdtUtil getInstance()
	{
	
		if (instance==null)
		{
		
			instance = new JdtUtil();
			
		}
		
		return instance;
	
	}
	
	
	
	
	/**
	 * Produces an unresolved JDT signature, for example "String" becomes "QString;". It returns
	 * null after reporting a failure.
	 */
	public static String createTypeSignature(String name)
	{
		
		try
		{
		
			return Signature.createTypeSignature(name,false);
			
		}
		catch (Exception ex)
		{
			
			if (UpdateGuard.updating)
			{
				String msg = ex + "\n"; //$NON-NLS-1$
			 
				for (int i = 0; i < ex.getStackTrace().length; i++)
					
					msg += ex.getStackTrace()[i].toString() + "\n"; //$NON-NLS-1$
				
				JOptionPane.showMessageDialog(null, " " + msg);
			}
			else
				ErrorLog.log(ex);
			
		}
		
		return null;
		
		
	}
	
	
	/**
	 * Turns a JDT signature back into readable form, for example "QString;" becomes "String". Any
	 * exception is swallowed and the input comes back unchanged.
	 */
	public static String toReadableSignature(String sig)
	{
		
			try {
			
				return Signature.toString(sig);
				
			} catch (Exception e) {
				
			}
			
			
			return sig;
				
	
	}
	
	
	
	/////
	///
	///
	///    Starting point for getting Forward Engineering Information
	///
	
	public String getElementPath(IJavaElement a)
	{
	
		
		// Both the source root and the top-level enclosing type must be found, otherwise the
		// method returns null.
		String fsRoot = getRootPath(a);
		 
		IType ty = findEnclosingType(a);
		
		
		if (ty!=null&&fsRoot!=null)
		{
		
			String path = "";
			
			//
			/// Get path to class 
			
			String pckg = ty.getPackageFragment().getElementName();
			
			pckg = pckg.replace('.',File.separatorChar);
			
			if (pckg!=null&&!pckg.equals(""))
			{
			
				path = pckg + File.separatorChar + ty.getCompilationUnit().getElementName();
			
			}
			else
			{
				path =  ty.getCompilationUnit().getElementName();
			}
		
			path = fsRoot + File.separatorChar + path;
			
			
			return path;
		}
		
		return null;
		
		
	}
	
	
	
	/**
	 * Absolute file-system location of the package fragment root that contains the element. It is
	 * null when there is no such root or the root has no workspace resource, as with external
	 * archives.
	 */
	public String getRootPath(IJavaElement a)
	{
	
		IPackageFragmentRoot r = findPackageRoot(a);
		
		if (r!=null&&r.getResource()!=null)
		{
		
		 	return r.getResource().getLocation().toFile().getAbsolutePath();
			
		}
		
		return null;
	
	
	}
	
	
	/**
	 * Walks up from the element to the first type whose parent is not itself a type. For
	 * Outer.Inner it therefore returns Outer. A type with a null parent is passed over.
	 */
	private IType findEnclosingType(IJavaElement a)
	{		
		
	
		if (a==null) return null;
		
		
		if (a.getElementType()==IJavaElement.TYPE&&
		    a.getParent()!=null&&
		    a.getParent().getElementType()!=IJavaElement.TYPE)
		{
		
			return (IType)a;
			
		}
		else
		{
			return findEnclosingType(a.getParent());
		}
		
	}
	

	private IPackageFragmentRoot findPackageRoot(IJavaElement a)
	{		
		

		if (a==null) return null;
		
		
		if (a instanceof IPackageFragmentRoot)
		{
		
			return (IPackageFragmentRoot)a;
		
		 
			
		}
		else
		{
			return findPackageRoot(a.getParent());
		}
		
	}
	
	
	
	
	/////
	///
	///  Implementaiton of Population Algorithm
	///
	
	public ModelElement2  createModelItem(IJavaElement jel)
	{
	
		return null;
	
	}
	
	/**
	 * Returns the element itself or its nearest ancestor that already has an ElementCache entry,
	 * or null once the parent chain runs out.
	 */
	private IJavaElement findCachedElement(IJavaElement jel)
	{
	
			///
			///  Start at this element
			///
				if (jel==null) return null;
				
				ModelElement2 ent = null;
				
				ent = ElementCache.getInstance().lookup(jel);
				
				if (ent==null)
				{
					return findCachedElement(jel.getParent());
				}
				else
				{
					return jel;
				}
	
	}
	
	
	/**
	 * Returns the last dot-separated segment: "a.b.C" gives "C", and an empty string gives "".
	 */
	public String getSimpleName(String type)
	{
	
		StringTokenizer st = new StringTokenizer(type,".");
		
		String last = "";
		
		while (st.hasMoreTokens())
		{
		
			last = st.nextToken();
			
		
		}
		
		return last;
	
	}
	
	/**
	 * Drops the last segment of the name and looks the rest up as a node. "a.b.C" builds "a.b."
	 * and then trims it to "a.b". A single-segment name looks up "". The root must implement
	 * NodeFinder or the cast throws.
	 */
	public ModelEntry findContainer(DefaultRoot r,String namespace)
	{
	
		StringTokenizer st = new StringTokenizer(namespace,".");
		
		String last = "";
				
		while (st.hasMoreTokens())
		{
					
			String s = st.nextToken() + ".";
									
			if (st.hasMoreTokens())
			{	
	
				last += s;
				
			}
		}
	
			
			if (last.length() > 0)
			{
						
				last = last.substring(0,last.length()-1);
			}
	
	
		NodeFinder nref = (NodeFinder)r;
		
		Namespace2 ns2 = nref.findNode(last);
	
		if (ns2 != null)
		{
			return (ModelEntry)ns2;
		}
		else
		{
			return null;
		}
	
	}
	
		
	/**
	 * StringTokenizer skips empty tokens, so "a..b" counts 2 and "" counts 0.
	 */
	public int countSegments(String ns)
	{
		StringTokenizer st = new StringTokenizer(ns,".");
	
		int count = 0;
				
		while (st.hasMoreTokens())
		{
					
			String p = st.nextToken();
			
		
			
			count++;
		
		}
	
		return count;
	
	}
	
	
	
	/**
	 * Cached items are reused, so an element with the same key always maps to the object stored by
	 * ElementCache.put. This method does not store what createModelItem returns.
	 */
	public ModelElement2 getModelItem(IJavaElement el)
	{
		
			ElementCache cache = ElementCache.getInstance();
			
			ModelElement2 item = cache.lookup(el);
			
			if (item==null)
			{
				 item = createModelItem(el);
			}
		
			return item;
	
	}
	
	/**
	 * Concatenates the namespace arrays of all units in input order into one array.
	 */
	public Namespace[] collectModelItems(ICompilationUnit[] units)
	{
		 try
		 {
				int n = units.length;
			
				Vector all = new Vector();
				
				for (int i = 0; i < n; i++) {
							
								 Namespace[] uitems= collectUnitItems(units[i]);
								
								 for (Namespace root : uitems)
								 {
									 all.add(root);
								 }
								
								
				}
				
				Namespace[] otherJavaElements =  new Namespace[all.size()];
				
				for (int i = 0; i < all.size(); i++)
				{
					
						otherJavaElements[i]  = (Namespace)all.elementAt(i);
				
				}
		
				return otherJavaElements;
		 }
		 catch(Exception e)
		 {
				if (UpdateGuard.updating)
				{
					String msg = e + "\n"; //$NON-NLS-1$
				 
					for (int i = 0; i < e.getStackTrace().length; i++)
						
						msg += e.getStackTrace()[i].toString() + "\n"; //$NON-NLS-1$
					
					JOptionPane.showMessageDialog(null, " " + msg);
				}
				else
					ErrorLog.log(e);
				return null;
		}
	}
	
	 public Namespace[] collectUnitItems(ICompilationUnit cu)
	 { 
			  try 
				{
					Vector items0 = new Vector();
		
					  IType[] topLevelTypes = cu.getTypes();
					  for (IType type : topLevelTypes) 
					  {		
							ModelElement2 e = getModelItem(type);
							
							if (e!=null)
							{
								items0.add(e);
							}
						}
					  
					  // The array is sized to all non-null items, so any item that is not a
					  // Namespace leaves a null slot at its position.
					  Namespace[] items = new Namespace[items0.size()];
					  
					  for (int i = 0; i < items0.size(); i++)
					  {
						  if (items0.elementAt(i) instanceof Namespace)
						  {
								items[i]  = (Namespace)items0.elementAt(i);
						  }
						  
					  }
					  
					  return items;
				}
				catch(Exception e)
				{
					if (UpdateGuard.updating)
					{
						String msg = e + "\n"; //$NON-NLS-1$
					 
						for (int i = 0; i < e.getStackTrace().length; i++)
							
							msg += e.getStackTrace()[i].toString() + "\n"; //$NON-NLS-1$
						
						JOptionPane.showMessageDialog(null, " " + msg);
					}
					else
						ErrorLog.log(e);
				}
				
				return null;
	  }
	
	}
