package app.refactor;

import java.io.StringReader;
import java.util.Iterator;

import builder.ClassInfo;
import builder.MethodInfo;
import app.util.Logger;
import cpp.settings.GeneratorSettings;
import cpp.settings.Indenter;
import app.syntax.TranslationUnitNode;
import app.syntax.FunctionDefinitionNode;
import syntax.nodes.MemberFunction;
import syntax.nodes.Node2;
import syntax.nodes.ParseException2;
import syntax.nodes.Parser;
import app.syntax.TemplateDeclarationNode;
import app.ast.Token;
import app.token.Context;
import app.token.RenameContext;
import app.token.Symbol;
import app.signature.NameSet;
import app.signature.TemplateArg;
import app.signature.TypeReference;

/**
 * Editor for functions and specifications.
 */
public class FunctionEditor
{
	/**
	 * This method determines the node that contains the function name.
	 * @param declaration the source function
	 * @return the name node
	 */
	private Token findNameToken(Node2 declaration)
	{
		// this is a function definition or prototype
		Node2 start = declaration.findNode(42);

		// Lookup order matters: a plain declarator (42) is tried first, then a member function
		// (48), then a destructor (51); the first match wins, so a node holding several of these
		// resolves to the earlier kind.
		if(start == null)
		{	// maybe it is a member function
			start = declaration.findNode(48);

			if(start == null)
			{	// maybe a destructor...
				start = declaration.findNode(51);

				if(start != null)
				{	// declarator is the tilde
					Token tilde = start.getFirstToken();

					// For a destructor the tilde token itself is returned; callers detect it by
					// text and read the real name from the following token.
					if("~".equals(tilde.image))
					{
						return tilde;
					}
				}
			}
		}

		if(start != null)
		{	// find name node
			start = start.findNode(15);

			if(start != null)
			{	// found
				return start.getFirstToken();
			}
		}
		else
		{	// destructor prototype
			// Reached only when neither 42 nor 48 was found and the 51 branch did not return a
			// tilde, i.e. a destructor prototype whose name lies under kind 52.
			start = declaration.findNode(52);

			if(start != null)
			{	// found
				return start.getFirstToken();
			}
		}

		// not found
		return null;
	}

	/**
	 * Get function name. Returns <code>null</code> if the text is too complex to process.
	 * @param declaration declaration to process
	 * @return function name
	 */
	public String getName(Node2 declaration)
	{
		Token name = findNameToken(declaration);

		if(name != null)
		{
			if("~".equals(name.image))
			{	// destructor has to be handled differently
				// The destructor name is rebuilt as tilde plus the next token, e.g. "~" and "Foo"
				// give "~Foo".
				return "~" + name.next.image;
			}
			else
			{
				return name.image;
			}
		}
		else
		{
			return null;
		}
	}

	/**
	 * Set function name.
	 * @param declaration the function declaration
	 * @param name the new name
	 */
	public void setName(Node2 declaration, String name)
	{
		Token token = findNameToken(declaration);

		if(token != null)
		{
			// A leading tilde is dropped because for a destructor only the token after the tilde
			// holds the name; for a normal function the stripped text is written as is.
			if(name.startsWith("~"))
			{	// function names does not contain the tilde
				name = name.substring(1);
			}

			// find the name token and replace name
			if("~".equals(token.image))
			{	// is a destructor
				token.next.image = name;
			}
			else
			{
				token.image = name;
			}
		}
	}

	/**
	 * Get return value type.
	 * Applies alias replacement on success.
	 * Attaches scope to return type.
	 * @param declaration the function declaration
	 * @param renames rename set
	 * @param context the current scope
	 * @return the return type
	 */
	public TypeReference readSignature(Node2 declaration, RenameContext renames, Context context)
	{
		TypeReference returnReference = null;

		Node2 funcdecl = declaration.findChild(6, 0);
		Node2 typespec = funcdecl.findChild(11, 0);
		Node2 builtinRef = typespec.findChild(20, 0);

		if(builtinRef != null)
		{	// built in type
			Node2 second = typespec.findChild(20, 1);

			if(second == null)
			{	// the type consists of one token only
				returnReference = new TypeReference(builtinRef.getFirstToken().image);
			}
			else
			{	// the type consists of two token, space is required between these
				returnReference = new TypeReference(builtinRef.getFirstToken().image + " " + second.getFirstToken().image);
			}
		}
		else
		{	// could be taken from class name node
			Node2 classRef = typespec.findChild(17, 0);

			if(classRef != null)
			{	// this is a class type
				String type = classRef.getText().trim();

				// Scope separators are turned into dots so "ns::Cls" becomes "ns.Cls", the form
				// the rename context resolves.
				type = type.replaceAll("::", ".");

				// apply alias resolution
				if(renames != null)
				{
					Symbol classSymbol = renames.resolve(type, context);

					if(classSymbol != null)
					{	// replace by qualified type
						type = classSymbol.getQualifiedName();
					}
				}

				returnReference = new TypeReference(type);
			}
		}

		// additionally extract scope name, if given
		if(returnReference != null)
		{
			Node2 nested = funcdecl.findNode(42);
			StringBuffer scopeName = new StringBuffer();

			// Assumes a declarator of kind 42 exists whenever a return type was found; the scope
			// is the concatenation of its leading name parts.
			appendScopeName(nested, scopeName);
			returnReference.setQualifier(scopeName.toString());
		}

		// finish
		return returnReference;
	}

	/**
	 * Set return value type.
	 * Alias replacement or type namespace is calculated outside.
	 * @param declaration the target declaration
	 * @param returnReference the return reference
	 */
	public void writeSignature(Node2 declaration, TypeReference returnReference)
	{
		setFunctionName((FunctionDefinitionNode)declaration.findChild(6, 0), returnReference);
	}

	/**
	 * Collapse unnecessary links.
	 * @param declarator the current declarator
	 */
	private void collapseDeclarator(Node2 declarator)
	{
		Node2 firstPointer = declarator.findChild(42, 0);

		// is a nested name specifier given ?
		if(firstPointer != null)
		{	// write the new name and collapse
			Node2 lastPointer = firstPointer;
			Node2 current = firstPointer.getChildAt(0);

			// only plain name syntax
			while(current.getKind() == 35)
			{	// process collapsing level
				// Descends while each level starts with a plain name (35) and has a further
				// pointer (42) as its second child; it returns without changes as soon as either
				// condition fails.
				if(lastPointer.getChildCount() <= 1)
				{	// nothing to collapse any more
					return;
				}

				current = lastPointer.getChildAt(1);

				if(current.getKind() != 42)
				{	// next is not pointer
					return;
				}

				lastPointer = current;
				current = lastPointer.getChildAt(0);
			}

			// copy new pointer
			if(lastPointer != firstPointer)
			{
				// copy the subtree (pointer copy), means the complete subtree
				TreeEditor.getInstance().replaceChildNode(declarator, firstPointer, lastPointer);
			}
		}
	}

	/**
	 * Will generate a series of scope names.
	 * @param nested the nested name node
	 * @param name the buffer receiving the scope names
	 */
	private void appendScopeName(Node2 nested, StringBuffer name)
	{
		Node2 namespace = nested.getChildAt(0);

		// add top level namespace
		if(namespace.getKind() == 35)
		{
			// Scope names are appended with no separator between levels, so nested names are
			// joined directly.
			name.append(namespace.getFirstToken().image);
		}

		// recursion
		if(nested.getChildCount() > 1)
		{
			Node2 member = nested.getChildAt(1);

			if(member.getKind() == 42)
			{	// next level is also member
				appendScopeName(member, name);
			}
		}
	}

	/**
	 * Collect method specifiers.
	 * virtual, static, pure virtual
	 * @param function the function to check
	 * @return modifier mask
	 */
	public int getMethodModifiers(Node2 function)
	{
		int modifiers = 0;

		boolean hasVirtual = false;
		Node2 funcdecl = function.findChild(6, 0);

		if(funcdecl != null)
		{
			// could be static or virtual
			Node2 storage = funcdecl.findChild(11, 0);
			// Only specifiers of kind 10 under the type specifier are checked; static sets bit 2,
			// virtual is held back for the pure virtual check.
			Iterator names = storage.children(10);

			while(names.hasNext())
			{
				Node2 name = (Node2)names.next();
				String specifier = name.getFirstToken().image;

				if("static".equals(specifier))
				{	// found :)
					modifiers |= 2;
				}
				else
				if("virtual".equals(specifier))
				{	// found :)
					hasVirtual = true;
				}
			}
		}
		else
		{	// prototype is reversed word order
			// Without a definition node the specifier words are read from kind 44 directly in the
			// function node.
			Node2 specifier = function.findChild(44, 0);

			if(specifier != null)
			{	// have modifiers
				Token token = specifier.getFirstToken();

				if(token != null)
				{
					do
					{	// read modifier word
						if(token.image.trim().equals("virtual"))
						{
							hasVirtual = true;
						}

						// The walk is bounded by the specifier's last token so words after the
						// specifier are not read.
						if(token == specifier.getLastToken())
						{
							break;
						}

						token = token.nextToken();
					}
					while(token != null);
				}
			}
		}

		// check for a pure virtual declaration
		if(hasVirtual)
		{	// detect abstract member functions :)
			Token last = function.getLastToken();

			if(";".equals(last.image))
			{	// seems to be declaration
				Token assign = function.getFirstToken();
				Token zero = assign.nextToken();

				// Walks forward until zero is the token just before the last one and assign the
				// one before that, so for "virtual void f() = 0;" assign is "=" and zero is "0"; a
				// function of fewer than three tokens would run past the end here.
				while(zero.nextToken() != last)
				{	// process till last
					assign = zero;
					zero = zero.nextToken();
				}

				// Pure virtual is only reported when the text ends in "= 0;" and a virtual
				// specifier was seen, so "= 0" without virtual sets no bit.
				if("0".equals(zero.image) && "=".equals(assign.image))
				{	// found pattern
					modifiers |= 1;
				}
			}
		}

		// final result
		return modifiers;
	}

	/**
	 * Read all function flags, such as
	 * const, virtual, inline, friend.
	 * @param function function
	 * @return combined flags
	 */
	public int getFunctionFlags(Node2 function)
	{
		int flags = 0;
		Node2 funcdecl = function.findChild(6, 0);

		if(funcdecl != null)
		{
			// could be friend, virtual, inline
			Node2 storage = funcdecl.findChild(11, 0);
			Iterator names = storage.children(10);

			while(names.hasNext())
			{
				Node2 name = (Node2)names.next();
				String specifier = name.getFirstToken().image;

				if("friend".equals(specifier))
				{
					// Flag bits: 1 const, 2 virtual, 4 friend, 8 inline; each specifier may set
					// its bit only once since OR is idempotent.
					flags |= 4;
				}
				else
				if("virtual".equals(specifier))
				{
					flags |= 2;
				}
				else
				if("inline".equals(specifier))
				{
					flags |= 8;
				}
			}

			// detect const methods
			Node2 declarator = funcdecl.findChild(42, 0);
			Node2 constQualifier = declarator.findNode(43);

			if(constQualifier != null)
			{
				Iterator constKeywords = constQualifier.children(18);
				while(constKeywords.hasNext())
				{
					Node2 keyword = (Node2)constKeywords.next();

					if("const".equals(keyword.getFirstToken().image))
					{
						flags |= 1;
					}
				}
			}
		}
		else
		{	// have other situation
			// Constructors (46) are checked before destructors (45); whichever is found supplies
			// the specifier node, otherwise the function's own 44 child is used.
			Node2 spec = function.findChild(46, 0);
			Node2 from = null;

			if(spec == null)
			{
				spec = function.findChild(45, 0);
			}

			if(spec != null)
			{	// have function decl
				from = spec.findChild(44, 0);
			}
			else
			{
				from = function.findChild(44, 0);
			}

			if(from != null)
			{	// have multi-word specifier
				Token token = from.getFirstToken();

				// walk the following tokens
				while(token != null)
				{
					String name = token.image;

					if("virtual".equals(name))
					{
						flags |= 2;
					}
					else
					if("inline".equals(name))
					{
						flags |= 8;
					}

					if(token == from.getLastToken())
					{
						break;
					}

					// go to next
					token = token.next;
				}
			}
		}

		return flags;
	}

	/**
	 * Extract specification.
	 * @param declaration declaration to extract
	 * @return found spec
	 */
	public String getSpelling(Node2 declaration)
	{
		return DeclTools.getFullName(declaration);
	}

	/**
	 * Set declaration name and full type.
	 * @param declaration the function object
	 * @param name the variable name
	 * @param typename the new type
	 */
	public void setName(Node2 declaration, String name, String typename)
	{
		DeclTools.setName(declaration, name, typename);
	}

	/**
	 * Replace access type on variable.
	 * @param declaration the variable
	 * @param description description of the variable
	 * @param access access value
	 */
	public void setAccess(Node2 declaration, String description, String access)
	{
		DeclTools.setAccess(declaration, description, access);
	}

	/**
	 * Apply change flags to setting.
	 * @param declaration the source node
	 * @param flags the new data
	 * @param mask the flag mask
	 */
	public void applyModifierFlags(Node2 declaration, int flags, int mask)
	{
		DeclTools.applyModifierFlags(declaration, flags, mask);
	}

	/**
	 * Check if the given function has an initializer.
	 * @param declaration the param node
	 * @return true if initializer exists
	 */
	public boolean hasInitializer(Node2 declaration)
	{
		return declaration.findNode(107) != null;
	}

	/**
	 * Extract initializer text.
	 * @param declaration the src node
	 * @return initial value
	 */
	public String getInitializerText(Node2 declaration)
	{
		return declaration.findNode(107).getText();
	}

	/**
	 * Set initializer value for function param.
	 * @param declaration the param node
	 * @param value the new value
	 */
	public void setInitializerText(Node2 declaration, String value)
	{
		Node2 init = declaration.findNode(107);
		Token equals = init.getFirstToken();

		// When the initializer spans more than one token the value tokens after the equals sign
		// are unlinked and the equals token becomes the only token, later receiving the new text.
		if(equals != init.getLastToken())
		{	// has assignment
			// link last after equals
			Token last = init.getLastToken();
			Token next = last.nextToken();

			init.setLastToken(equals);

			equals.setNext(next);
			next.setPrevious(equals);
		}

		// replace text
		equals.image = value;

		// set enclosing spaces
		if(Character.isLetter(value.charAt(0)))
		{	// words need a separating space
			if(equals.specialToken == null)
			{
				equals.specialToken = CommentEditor.getInstance().createNode(" ");
			}
			else
			{	// replace value
				equals.specialToken.image = " ";
			}
		}
	}

	/**
	 * Find function definition in source file.
	 * This method performs a brute force search through the complete
	 * list of functions defined in the compilation unit.
	 * @param source source compilation unit
	 * @param container the container type
	 * @param method the definition to search for
	 * @param outer the enclosing class
	 * @return the located definition or <code>null</code> if it was not found
	 */
	public Node2 findMatchingDefinition(Node2 source, ClassInfo container, MethodInfo method, ClassInfo outer)
	{
		// search for all functions
		Iterator functions = source.children(2);
		StringBuffer functionPrototype = new StringBuffer();
		// The search key mirrors formatFunction output, e.g. outer "a.b", class "C" with template
		// T and method f give "a::b::C<T>::f", followed by the parameter list of the signature
		// its mapping keeps.
		String outerName = (String) outer.getSource();

		// prepare prototype
		if(outerName != null && outerName.length() > 0)
		{	// prefixed function prototype
			functionPrototype.append(outerName.replaceAll("\\.", "::")).append("::");
		}

		// append to prefix
		functionPrototype.append(container.getQualifiedName().replaceAll("\\.", "::"));

		// calculate template
		NameSet templateArguments = container.getTemplateParameters();

		// add template
		if(!templateArguments.isEmpty())
		{	// extract formal arguments
			functionPrototype.append("<");

			TemplateArg[] formalArguments = templateArguments.getArguments();

			for(int arg = 0; arg < formalArguments.length; arg++)
			{
				if(arg > 0)
				{
					functionPrototype.append(", ");
				}

				functionPrototype.append(formalArguments[arg].getName());
			}

			functionPrototype.append(">");
		}

		functionPrototype.append("::").append(method.getMapping().getDocumentation());

		final String prototype = functionPrototype.toString();

		while(functions.hasNext())
		{	// composes the correct prototype
			Node2 function = (Node2)functions.next();

			// -- check for function
			Iterator defs = function.children(6);

			while(defs.hasNext())
			{	// create the prototype
				FunctionDefinitionNode function2 = (FunctionDefinitionNode)defs.next();

				// construct the prototype to find
				String protoype2 = formatFunction(function2);

				// The first definition whose rendered prototype equals the key is returned; later
				// duplicates are never seen.
				if(prototype.equals(protoype2))
				{	// found it :) return the first one
					return function2;
				}
			}

			// -- check for destructor
			defs = function.children(45);

			while(defs.hasNext())
			{	// create the prototype
				FunctionDefinitionNode function2 = (FunctionDefinitionNode)defs.next();

				// construct the prototype to find
				String protoype2 = formatDestructor(container.getSimpleName(), function2);

				if(prototype.equals(protoype2))
				{	// found it :) return the first one
					return function2;
				}
			}

			// -- check for constructors
			defs = function.children(46);

			while(defs.hasNext())
			{	// create the prototype
				MemberFunction function2 = (MemberFunction)defs.next();

				// construct the prototype to find
				String protoype2 = formatMethod(container.getSimpleName(), function2);

				if(prototype.equals(protoype2))
				{	// found it :) return the first one
					return function2;
				}
			}
		}

		// not found
		return null;
	}

	/**
	 * Builds the method prototype without the return value.
	 * @param function the function to process
	 * @return prototype
	 */
	public String formatFunction(FunctionDefinitionNode function)
	{
		StringBuffer method = new StringBuffer();

		// create the prototype
		Node2 decl = function.findNode(42);

		if(decl != null)
		{
			Node2 name = decl.findNode(15);

			// already assembled
			if(name != null)
			{
				method.append(name.getText().trim());
			}

			// append parameters
			method.append("(");

			Node2 params = decl.findNode(54);

			if(params != null)
			{
				Iterator param = params.children(55);
				DeclarationEditor declEditor = new DeclarationEditor();
				int parmCnt = 0;

				while(param.hasNext())
				{
					Node2 oneParam = (Node2)param.next();

					// write separator
					if(parmCnt > 0)
					{
						method.append(", ");
					}

					// get type only
					method.append(declEditor.createSymbol(oneParam, (RenameContext)null, (Context)null).getTypeName());

					// increment parm count
					parmCnt++;
				}
			}

			method.append(")");

			// have constraint qualifier
			Node2 cvqualifier = decl.findNode(43);

			if(cvqualifier != null)
			{
				Iterator qualifiers = cvqualifier.children(18);

				while(qualifiers.hasNext())
				{	// process qualifier
					Node2 cvvalue = (Node2)qualifiers.next();
					String cvtoken = cvvalue.getFirstToken().image;

					// Only const is rendered; other cv qualifiers are skipped so "f() volatile"
					// formats as "f()".
					if("const".equals(cvtoken))
					{	// const qualifier found
						method.append(" const");
					}
				}
			}

			return method.toString();
		}
		else
		{	// unable to render
			// Without a declarator there is nothing to compare; null never equals the search key.
			return null;
		}
	}

	/**
	 * Format destructor.
	 * @param classname name of the target class
	 * @param destruct the destructor definition
	 * @return rendering result
	 */
	public String formatDestructor(String classname, FunctionDefinitionNode destruct)
	{
		StringBuffer method = new StringBuffer(classname);

		// does not have return type
		method.append("::~").append(classname).append("(");

		// parameter declarator
		Node2 decl = destruct.findNode(53);

		if(decl != null)
		{
			decl = decl.findNode(54);

			if(decl != null)
			{
				Iterator param = decl.children(55);
				DeclarationEditor declEditor = new DeclarationEditor();
				int parmCnt = 0;

				while(param.hasNext())
				{
					Node2 oneParam = (Node2)param.next();

					// write separator
					if(parmCnt > 0)
					{
						method.append(", ");
					}

					// get type only
					method.append(declEditor.createSymbol(oneParam, (RenameContext)null, (Context)null).getTypeName());

					// increment parm count
					parmCnt++;
				}
			}
		}

		// destructors do not have qualifiers
		method.append(")");
		return method.toString();
	}

	/**
	 * Format the method.
	 * @param classname name of the target class
	 * @param function the constructor definition
	 * @return rendering result
	 */
	public String formatMethod(String classname, MemberFunction function)
	{
		StringBuffer method = new StringBuffer(classname);

		// does not have return type
		method.append("::").append(classname).append("(");

		// parameter declarator
		Node2 decl = function.findNode(53);

		if(decl != null)
		{
			decl = decl.findNode(54);

			if(decl != null)
			{
				Iterator param = decl.children(55);
				DeclarationEditor declEditor = new DeclarationEditor();
				int parmCnt = 0;

				while(param.hasNext())
				{
					Node2 oneParam = (Node2)param.next();

					// write separator
					if(parmCnt > 0)
					{
						method.append(", ");
					}

					// get type only
					method.append(declEditor.createSymbol(oneParam, (RenameContext)null, (Context)null).getTypeName());

					// increment parm count
					parmCnt++;
				}
			}
		}

		// no qualifiers are rendered
		method.append(")");
		return method.toString();
	}

	/**
	 * Rename token.
	 * @param function function to handle
	 * @param compare node to compare
	 * @param rename node to rename
	 */
	public void renameToken(FunctionDefinitionNode function, String compare, String rename)
	{
		Token dest = findNameToken(function);

		// The walk stops at the first token whose text equals the old name, at the function's last
		// token, or at the end of the token chain; the rename only happens if the token reached is
		// of kind 142, so a search that runs off without a match changes nothing unless the last
		// token happens to be that kind.
		while(!dest.image.equals(compare) && dest.nextToken() != null && dest != function.getLastToken())
		{
			dest = dest.nextToken();
		}

		if(dest.kind == 142)
		{	// do the rename
			dest.image = rename;
		}
	}

	/**
	 * Write function name.
	 * @param function the function to modify
	 * @param reference type reference
	 */
	public void setFunctionName(FunctionDefinitionNode function, TypeReference reference)
	{
		// reference contents
		String name = reference.getTypeName().replaceAll("\\.", "::");

		// search for name
		Node2 typespec = function.findChild(11, 0);
		Node2 builtin = typespec.findChild(20, 0);

		if(builtin != null)
		{	// built in type, remove the second word if set
			Node2 second = typespec.findChild(20, 1);

			if(second != null)
			{
				// A two-word builtin type such as "unsigned int" loses its second word, and the
				// whole new type name is written into the first token.
				TreeEditor.getInstance().detachNode(second);
			}

			// replace the name
			builtin.getFirstToken().image = name;
		}
		else
		{	// class type - modify the name
			Node2 classname = typespec.findChild(17, 0);

			if(classname != null)
			{
				classname.getFirstToken().image = name;
				classname.refresh();

				// A class name spanning several tokens is collapsed to its first token: the
				// following tokens are unlinked and the node's last token is reset to the first.
				if(classname.getFirstToken() != classname.getLastToken())
				{
					// swap description
					CommentEditor.getInstance().linkNodesWithSwap(classname.getFirstToken(), classname.getLastToken().nextToken(), false);

					// propagate last token change
					TreeEditor.getInstance().propagateLastToken(classname, classname.getLastToken(), classname.getFirstToken());
				}
			}
		}

		// The declarator is collapsed after the type change so redundant nested name levels are
		// removed.
		collapseDeclarator(function);
	}

	/**
	 * Update same template arguments of declarations.
	 * @param declaration the target declaration
	 * @param destName old name node
	 * @param newName new name node
	 * @param oldArguments old arguments
	 * @param newArguments new arguments
	 */
	public void updateDeclaration(FunctionDefinitionNode declaration, String destName, String newName, NameSet oldArguments, NameSet newArguments)
	{
		Node2 qualifier = declaration.findChild(42, 0);
		Node2 name = qualifier.findNode(14);

		if(name != null)
		{
			Token current = name.getFirstToken();
			StringBuffer buffer = new StringBuffer(current.image);

			// construct the classname
			while(current != name.getLastToken())
			{
				// move forward
				current = current.nextToken();

				// check for name descrption
				if(buffer.toString().equals(destName.replaceAll(" ", "")))
				{
					break;
				}
				else
				{	// append text
					buffer.append(current.image);
				}
			}

			// remove name value and insert new one, links first
			String renameTo = newName.replaceAll("\\.", "::");
			Token addedName = CommentEditor.getInstance().createNode(renameTo);

			// append lead in comment
			addedName.specialToken = CommentEditor.getInstance().createNode(" ");

			// insert tokens
			CommentEditor.getInstance().linkNodesWithSwap(name.getFirstToken().previousToken(), addedName, false);
			CommentEditor.getInstance().linkNodesWithSwap(addedName, current, false);

			// propagate first token to outer nodes
			TreeEditor.getInstance().propagateFirstToken(name, name.getFirstToken(), addedName);

			name.refresh();
		}

		// match template arguments
		if(oldArguments.isEmpty())
		{
			if(newArguments.isEmpty())
			{
				// no need to update, both are empty
			}
			else
			{	// is not template, new is template

				// add the template arguments, need to get the insertion location
				Node2 parent = (Node2)declaration.getParent();
				Node2[] move = findSpecifierNodes(declaration);

				// determine where to insert
				Node2 source;
				int index;

				// determine insertion point
				if(move == null)
				{	// insert prior function definition
					source = declaration;
					index = parent.indexOf(source);
				}
				else
				{	// insert prior first
					source = move[0];
					index = parent.indexOf(move[0]);
				}

				// format parameters and parse named list
				String template = new CppCodeGenerator(new Indenter()).formatTemplateParams(newArguments, false, true);

				try
				{	// parse template
					Parser parser = new Parser(new StringReader(template));
					TemplateDeclarationNode unit = parser.templateDeclaration();

					// append an artificial white space
					unit.getFirstToken().specialToken = CommentEditor.getInstance().createNode(GeneratorSettings.LINE_SEPARATOR);

					// append template arguments as a separate object prior to the insertion point
					TreeEditor.getInstance().insertChild(parent, source.getFirstToken(), unit, index);

					// fix the first token changes
					if(index == 0)
					{
						TreeEditor.getInstance().propagateFirstToken(parent, parent.getFirstToken(), unit.getFirstToken());
					}
				}
				catch(ParseException2 exception)
				{
					Logger.log(exception);
				}
			}
		}
		else
		{	// here the old is template
			Node2[] move = findSpecifierNodes(declaration);

			if(newArguments.isEmpty())
			{	// the old has template, the new not => remove template
				if(move != null)
				{
					// remove template, fix before the removed argument
					move[0].getLastToken().nextToken().specialToken = move[0].getFirstToken().specialToken;
					TreeEditor.getInstance().detachNode(move[0]);
				}
			}
			else
			{	// the old and new has template => replace the template field
				Node2 parent = (Node2)declaration.getParent();
				Token lead = null;

				// determine where to insert
				Node2 source;
				int index;

				// remove the move nodes
				if(move != null)
				{
					// store lead in comment
					lead = move[0].getFirstToken().specialToken;

					// remove old value
					TreeEditor.getInstance().detachNode(move[0]);

					// determine insertion point
					if(move.length == 1)
					{	// insert prior function definition
						source = declaration;
						index = parent.indexOf(source);
					}
					else
					{	// insert prior first
						source = move[1];
						index = parent.indexOf(move[1]);
					}
				}
				else
				{	// insert prior function definition
					source = declaration;
					index = parent.indexOf(source);
				}

				// format parameters and parse named list
				String template = new CppCodeGenerator(new Indenter()).formatTemplateParams(newArguments, false, true);

				try
				{	// parse template
					Parser parser = new Parser(new StringReader(template));
					TemplateDeclarationNode unit = parser.templateDeclaration();

					// append an artificial white space
					unit.getFirstToken().specialToken = (lead == null) ? CommentEditor.getInstance().createNode(GeneratorSettings.LINE_SEPARATOR) : lead;

					// append template arguments as a separate object prior to the insertion point
					TreeEditor.getInstance().insertChildLinked(parent, source.getFirstToken(), unit, index, lead == null);

					// fix the first token changes
					if(index == 0)
					{
						TreeEditor.getInstance().propagateFirstToken(parent, parent.getFirstToken(), unit.getFirstToken());
					}
				}
				catch(ParseException2 exception)
				{
					Logger.log(exception);
				}
			}
		}
	}

	/**
	 * Find template definition or empty space.
	 * @param declaration the declaration to search
	 * @return array of elements
	 */
	private Node2[] findSpecifierNodes(FunctionDefinitionNode declaration)
	{
		// prepare declaration element
		Node2 parent = (Node2)declaration.getParent();
		int index = parent.indexOf(declaration);

		// check for template specifier
		if(index > 0)
		{
			Node2 templateSpec = parent.getChildAt(index - 1);

			if(templateSpec.getKind() == 60)
			{
				// check for second template
				if(index > 1)
				{
					Node2 template2 = parent.getChildAt(index - 2);

					if(template2.getKind() == 60)
					{	// found two templates
						return new Node2[] {template2, templateSpec};
					}
				}

				// only one
				return new Node2[] {templateSpec};
			}
		}

		// nothing to remove :)
		return null;
	}

	/**
	 * Get template instantiation.
	 * @param declaration the declaration to search
	 * @return template arguments or <code>null</code> if not exist
	 */
	public NameSet getTemplateArgs(Node2 declaration)
	{
		return DeclTools.parseTemplateParams(declaration);
	}

	/**
	 * Replace the template prefix of a declaration.
	 * @param declaration the target declaration
	 * @param templateArgs the template arguments (may be empty)
	 */
	public void replaceInitializer(Node2 declaration, NameSet templateArgs)
	{
		Node2 oldInit = null;
		int index = 0;

		// check for predecessor template
		Node2 beginInit = declaration.findChild(6, 0);
		// Here the template prefix is searched among the declaration's own children, just before
		// its definition child, not among the parent's children.
		index = declaration.indexOf(beginInit);

		if(index > 0)
		{
			oldInit = declaration.getChildAt(index - 1);

			if(oldInit == null || oldInit.getKind() != 60)
			{	// nothing found
				oldInit = null;
			}
		}

		// check for new object
		if(templateArgs.isEmpty())
		{
			if(oldInit == null)
			{	// nothing to do
			}
			else
			{	// remove old init
				TreeEditor.getInstance().detachNode(oldInit);
			}
		}
		else
		{	// remove old initializer, if given
			// format parameters and parse named list
			String template = new CppCodeGenerator(new Indenter()).formatTemplateParams(templateArgs, false, true);

			try
			{	// parse template
				Parser parser = new Parser(new StringReader(template));
				TemplateDeclarationNode unit = parser.templateDeclaration();

				// finished
				if(oldInit != null)
				{	// append the old initializer to the new one
					unit.getFirstToken().specialToken = oldInit.getFirstToken().specialToken;

					// remove the old template prefix
					TreeEditor.getInstance().detachNode(oldInit);

					// update index
					index--;
				}

				// insert in there
				TreeEditor.getInstance().insertChildLinked(declaration, beginInit.getFirstToken(), unit, index, false);

				// fix the first token changes
				if(index == 0)
				{
					TreeEditor.getInstance().propagateFirstToken(declaration, declaration.getFirstToken(), unit.getFirstToken());
				}
			}
			catch(ParseException2 exception)
			{
				Logger.log(exception);
			}
		}
	}

	/**
	 * Update template arguments for function definition.
	 * This method will prepend/remove the template arguments.
	 * @param definition subject to change
	 * @param oldArguments the template arguments to prepend, empty to add none
	 * @param newArguments when empty, a single template prefix is removed
	 */
	public void updateConstSuffix(FunctionDefinitionNode definition, NameSet oldArguments, NameSet newArguments)
	{
		Node2[] move = findSpecifierNodes(definition);
		Token lead = null;

		// determine old nodes
		if(move != null)
		{
			// With two prefixes the second is always removed; with one it is removed only when the
			// new arguments are empty.
			if(move.length > 1)
			{
				// store lead in comment
				lead = move[1].getFirstToken().specialToken;

				// remove the second one :)
				TreeEditor.getInstance().detachNode(move[1]);
			}
			else
			if(move.length == 1)
			{
				if(newArguments.isEmpty())
				{
					// store lead in comment
					lead = move[0].getFirstToken().specialToken;

					// remove previous non-instantiated object
					TreeEditor.getInstance().detachNode(move[0]);
				}
			}
		}

		// shall add template object ?
		if(!oldArguments.isEmpty())
		{	// template is not empty
			// add the template arguments, need to get the insertion location
			Node2 parent = (Node2)definition.getParent();

			// determine insertion point
			int index = parent.indexOf(definition);

			// format parameters and parse named list
			String template = new CppCodeGenerator(new Indenter()).formatTemplateParams(oldArguments, false, true);

			try
			{	// parse template
				Parser parser = new Parser(new StringReader(template));
				TemplateDeclarationNode unit = parser.templateDeclaration();

				// append an artificial white space
				unit.getFirstToken().specialToken = (lead == null) ? CommentEditor.getInstance().createNode(GeneratorSettings.LINE_SEPARATOR) : lead;

				// append template arguments as a separate object prior to the insertion point
				TreeEditor.getInstance().insertChildLinked(parent, definition.getFirstToken(), unit, index, lead == null);

				// fix the first token changes
				if(index == 0)
				{
					TreeEditor.getInstance().propagateFirstToken(parent, parent.getFirstToken(), unit.getFirstToken());
				}
			}
			catch(ParseException2 exception)
			{
				Logger.log(exception);
			}
		}
	}
}
