/*
 * Turns a declaration syntax tree into a ClassInfo model. buildClass reads the kind, names and
 * comment through one shared DeclEditor and then branches on the kind: enums get enumerators from
 * addTypeParameters, typedefs get a signature from addSupertypes, and every other kind gets
 * members from addMembers. addMembers calls buildClass again for each nested type. The readers and
 * the Context built from the root are created once and reused on every call. Some single-type
 * members are handed to the DeferredRelations formatter instead of becoming variables.
 */
package builder;

import java.util.Iterator;

import app.refactor.DeclAccessor;
import app.refactor.DeclEditor;
import app.refactor.DeclarationEditor;
import app.refactor.FunctionEditor;
import app.refactor.VariableEditor;
import app.model18.ModelFactory;
import app.signature.ClassKind;
import app.signature.TypeReference;
import app.token.Context;
import app.token.RenameContext;
import syntax.nodes.Node2;
import app.ast.Token;
import v.cppcodesync.DeferredRelations;

public class ClassBuilder
{
	/**
	 * Creates the info objects; results are cast to the builder's own info classes.
	 */
	private final ModelFactory factory;
	private DeclEditor classReader;
	private DeclAccessor variableReader;
	private VariableEditor typeReader;
	private FunctionEditor methodReader;
	private DeclarationEditor parameterReader;
	private Context typeResolver;
	private DeferredRelations formatter;

	public ClassBuilder(ModelFactory factory, Node2 root, DeferredRelations formatter)
	{
		this.factory = factory;
		this.formatter = formatter;
		classReader = new DeclEditor();
		variableReader = new DeclAccessor();
		typeReader = new VariableEditor();
		methodReader = new FunctionEditor();
		parameterReader = new DeclarationEditor();
		typeResolver = new Context(root);
	}

	/**
	 * src is the declaration node, and src0 is passed to getBody; when called from addMembers,
	 * src0 is the optional leading node split off there.
	 */
	public ClassInfo buildClass(Node2 src, Node2 src0, RenameContext resolver)
	{
		ClassInfo klass = (ClassInfo)factory.newClassInfo();
		
		klass.setKind(classReader.getTypeKind(src));
		klass.setSource(classReader.getScopeName(src));
		klass.setName(classReader.getName(src));
		// The reader's qualified name uses C++ separators, which are turned into dots, e.g.
		// "ns::Outer::Inner" becomes "ns.Outer.Inner".
		klass.setQualifiedName(classReader.getQualifiedName(src).replaceAll("::", "."));
		klass.setComment(classReader.getComment(src));

		// Typedefs skip attribute reading.
		if(klass.getKind() != ClassKind.TYPEDEF)
		{
			klass.setAttributeNode(classReader.getParameters(src, resolver, this.typeResolver));
			klass.setAttributeNode(classReader.getBody(src0));
		}

		// The scope keeps the node as passed; the kind-specific readers below work on the
		// unwrapped node.
		klass.setScope(src);
		src = classReader.unwrap(src);

		if(klass.getKind() == ClassKind.ENUM)
			addTypeParameters(src, klass, resolver);
		else if(klass.getKind() == ClassKind.TYPEDEF)
			addSupertypes(src, klass, resolver);
		else
			addMembers(src, klass, resolver);

		return(klass);
	}

	
	private void addSupertypes(Node2 src, ClassInfo klass, RenameContext resolver)
	{
		// A typedef's only content is the type it names, stored as the class signature.
		klass.setSignature(classReader.getType(src, klass, resolver, this.typeResolver));
	}
	
	
	private void addTypeParameters(Node2 src, ClassInfo klass, RenameContext resolver)
	{
		Node2 params = src.findChild(33, 0);
		// With no child of type 33, the enum is left without enumerators.
		if(params == null) return;

		// Each child of type 34 becomes one TypeParamInfo, in source order, which keeps its node
		// as its value.
		Iterator i = params.children(34);

		while(i.hasNext())
		{
			Node2 n = (Node2)i.next();
			TypeParamInfo tp = (TypeParamInfo)factory.newTypeParamInfo();
			tp.setName(typeReader.getName(n));
			tp.setComment(typeReader.getComment(n));
			tp.setInitializer(typeReader.getInitializer(n));
			tp.setValue(n);
			klass.addTypeParam(tp);
		}
	}
	
	
	private void addMembers(Node2 src, ClassInfo klass, RenameContext resolver)
	{
		// Default visibility starts as "public" for struct and union and "private" otherwise; an
		// access-specifier member (case 27) replaces it for the members after it.
		String defaultVisibility = klass.getKind() == ClassKind.STRUCT || klass.getKind() == ClassKind.UNION?"public":"private";
		Iterator i = src.children(28);
		// sname holds the full name read at an access-specifier member and serves as the fallback
		// comment for the next member only; nregions counts unnamed nested types.
		String sname = null;
		int nregions = 0;
		
		while(i.hasNext())
		{
			Node2 n = (Node2)i.next();

			// Members with no children are skipped, and this skips the sname reset at the end of
			// the loop as well.
			if(n.getChildCount() == 0) continue;

			Node2 specifier = n.getChild(0);
			Node2 ntype = null;

			// A leading node of type 60 followed by another child is split off as ntype, and the
			// next child becomes the specifier; ntype goes to getTemplateArgs or to buildClass as
			// src0.
			if(specifier.getNodeType() == 60 && n.getChildCount() > 1)
			{
				ntype = specifier;
				specifier = n.getChild(1);
			}

			switch(specifier.getNodeType())
			{
				case 6:
				case 44:
				case 45:
				case 46:
					MethodInfo method = (MethodInfo)factory.newMethodInfo();
					method.setNode(n);
					
					// Access kind comes from the specifier type: 46 gives 1 and 45 gives 2; for 6
					// it is 3 with an initializer and 0 without; for 44 it depends on the next
					// sibling.
					if(specifier.getNodeType() == 46)
						method.setAccessKind((byte)1);
					else if(specifier.getNodeType() == 45)
						method.setAccessKind((byte)2);
					else
					{
						if(specifier.getNodeType() == 6)
						{
							if(methodReader.hasInitializer(n))
								method.setAccessKind((byte)3);
							else
								method.setAccessKind((byte)0);
							
							method.setReturnType(methodReader.readSignature(n, resolver, this.typeResolver));
							method.setTemplateArgs(methodReader.getTemplateArgs(ntype));
						}
						else if(specifier.getNodeType() == 44)
						{
							int ispecifier = n.indexOf(specifier);
							
							// When the specifier is the last child, or the next sibling is of
							// neither type checked, the access kind stays at its default of 0.
							if(ispecifier + 1 < n.getChildCount())
							{
								Node2 destructor = n.getChild(ispecifier + 1);
								
								if(destructor.getNodeType() == 52)
									method.setAccessKind((byte)2);
								else if(destructor.getNodeType() == 48)
									method.setAccessKind((byte)1);
							}
						}
					}
					
					method.setVisibility(defaultVisibility);
					
					// For access kind 3, the name is taken from the initializer text.
					if(method.getAccessKind() == 3)
						method.setName(methodReader.getInitializerText(n));
					else
						method.setName(methodReader.getName(n));
					
					String comment = methodReader.getSpelling(n);
					
					// A method without its own spelling text takes sname as its comment.
					if(comment == null) comment = sname;
					
					method.setComment(comment);
					method.setMethodModifiers(methodReader.getMethodModifiers(n));
					method.setModifiers(methodReader.getFunctionFlags(n));
					
					{
						Node2 dclarator = n.findFirstChild(53);
						
						if(dclarator != null)
						{
							Node2 parameters = dclarator.findChild(54, 0);
							// ofset indexes every parameter, while counter numbers only the
							// unnamed ones: "(int a, int, int)" gives a, unnamed_1 and unnamed_2
							// with indexes 0, 1 and 2.
							int ofset = 0;
							
							if(parameters != null)
							{
								Iterator i2 = parameters.children(55);
								int counter = 1;

								while(i2.hasNext())
								{
									Node2 next = (Node2)i2.next();
									FieldInfo f = (FieldInfo)factory.newFieldInfo();
									f.setType(next);
									f.setIndex(ofset ++);
									String name = parameterReader.getName(next);

									if(name == null || name.length() == 0)
									{
										name = "unnamed_" + counter ++;
									}

									f.setName(name);
									f.setComment(parameterReader.getComment(next));
									f.setTypeReference(parameterReader.createSymbol(next, resolver, this.typeResolver));
									f.setAccessFlags(parameterReader.getModifiers(next));
									f.setInitializer(parameterReader.getDefaultValue(next));
									method.addParameter(f);
								}
							}

							// a trailing ellipsis becomes an extra parameter named "..."
							Token last = dclarator.getLastToken();

							// The ellipsis entry takes the next index, e.g. 3 after three
							// parameters, and keeps the declarator as its node.
							if(last != null && "...".equals(last.image))
							{
								FieldInfo f = (FieldInfo)factory.newFieldInfo();
								f.setType(dclarator);
								f.setIndex(ofset);
								f.setName("...");
								method.addParameter(f);
							}
						}
					}
					
					klass.addMethod(method);
					break;
				
				case 27:
					// an access specifier sets the visibility of the members that follow it
					defaultVisibility = classReader.getLeadingText(specifier);
					// Remembered as the comment fallback for the member that follows.
					sname = variableReader.getFullName(n);
					break;
				
				// Nested type: the first unnamed one keeps "Unnamed", the second becomes
				// "Unnamed2" and the third "Unnamed3".
				case 32:
				{
					ClassInfo nklass = buildClass(specifier, ntype, resolver);
					
					if("Unnamed".equals(nklass.getName()))
					{
						nregions ++;
					
						if(nregions > 1)
							nklass.setName("Unnamed" + nregions);
					}
					
					nklass.setVisibility(defaultVisibility);
					// The member node replaces the scope name that buildClass set as the source.
					nklass.setSource(n);
					// The nested qualified name is rebuilt from the parent's, e.g. "ns.Outer" and
					// "Unnamed2" give "ns.Outer.Unnamed2".
					nklass.setQualifiedName(klass.getQualifiedName() + "." + nklass.getName());
					klass.addClass(nklass);
					break;
				}
				
				case 9:{
				// The nested type is read from the first child of type 11; without one, nothing is
				// added.
				Node2 typeSpecifier = specifier.findChild(11, 0);
				
				if(typeSpecifier != null)
				{
					Node2 type = typeSpecifier.getChild(0);
					ClassInfo nklass = buildClass(type, ntype, resolver);
					
					if("Unnamed".equals(nklass.getName()))
					{
						nregions ++;
						
						if(nregions > 1)
							nklass.setName("Unnamed" + nregions);
					}
					
					nklass.setVisibility(defaultVisibility);
					nklass.setSource(n);
					nklass.setQualifiedName(klass.getQualifiedName() + "." + nklass.getName());
					klass.addClass(nklass);
				}
				}
				break;
				
				case 11:
					// One VariableInfo is made per declared name, so "int a, b;" gives two, all
					// sharing this member node and its flags. The code reads f[k] and s0[k] for
					// each name in s.
					if(n.getChildCount() > 1)
					{	
						TypeReference type = variableReader.buildDeclaration(n, resolver, typeResolver);
						byte flags = variableReader.isMutable(n);
						int index = variableReader.getQualifierFlags(n);
						int modifiers = variableReader.getStaticFlags(n);
						String[] s = variableReader.collectNames(n);
						String[] f = variableReader.getDefaultValues(n);
						Node2[] s0 = variableReader.collectNodes(n);
						String name = variableReader.getFullName(n);
						
						if(name == null)
							name = sname;
						
						String[] d = variableReader.collectFullNames(n);
						
						if(s.length > 0)
						{
							for(int k = 0; k < s.length; k ++)
							{
								VariableInfo info = (VariableInfo)factory.newVariableInfo();
								info.setNode(n);
								info.setInitializer(s0[k]);
								info.setVisibility(defaultVisibility);
								info.setName(s[k]);
								info.setDefaultValue(f[k]);
								
								// A name's own full-name text is preferred as its comment, then
								// the declaration's full name, then sname.
								if(d.length > k && d[k] != null)
									info.setComment(d[k]);
								else
									info.setComment(name);
								
								// Each variable gets its own TypeReference.copyOf result instead
								// of the shared object.
								info.setType(TypeReference.copyOf(type));
								info.setFlags(flags);
								info.setModifiers(modifiers);
								info.setIndex(index);
								klass.addVariable(info);
							}
						}
					}
					else if(specifier.getChildCount() == 1)
					{
						Node2 t = specifier.getChild(0);

						// A single type child of type 24 or 32 is recorded with the formatter,
						// under its last token's name, and is not added as a variable.
						if(t.getNodeType() == 24 || t.getNodeType() == 32)
						{
							String name = t.getLastToken().image;
							formatter.addEntry(klass, name, defaultVisibility, n);
						}
					}
					
					break;
			}

			// Clearing sname after every member except an access specifier limits it to the next
			// member.
			if(specifier.getNodeType() != 27) sname = null;
		}
	}
}
