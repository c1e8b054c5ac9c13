/*
 * Writes one C# method or constructor into the CSharpWriter carried by a ModelHolder context. The
 * whole signature is built in a StringBuffer in this order: modifiers, return type and suffix,
 * name, generic parameter list, parameter list. It is written as one line, followed by any "where"
 * constraint lines and the body. When the project's XML writer reports virtual, the item's
 * modifier flags are changed in place before the signature is built, so the modifier string
 * reflects those changes.
 */
package app.codegen.csharp;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.Flags;
import app.model.Item;
import app.model.MethodInfo;
import app.model.Operation3;
import app.model.OperationList;
import app.model.Parameter2;
import app.model.TypeInfo;
import typemap.TypeMapper;
import v.orm.ChainedGenerator;
import v.orm.OrmAdapter;
import v.orm.Placeholder;

/*
 * Writes a C# method or constructor declaration with its body.
 */

public class MethodWriter extends ChainedGenerator {

	/**
	 * Writes the method for the given item into the writer held by the context.
	 */
	@Override
	public void generate(GeneratorSettings project, Item item,
			OrmAdapter translator, Placeholder context,
			ExtendedOptions extOpts) {

		// The context must be a ModelHolder, or this cast throws.
		CSharpWriter writer = ((ModelHolder)context).model;
			
		TypeInfo methodDecl = (TypeInfo)item;
		
		// A constructor is written only if it has at least one parameter; with a null or empty
		// list nothing is output, not even the caption comment.
		if(methodDecl.isConstructor()) {
			MethodInfo[] parms = methodDecl.getParameters();
			// Skip default constructors.
			if(parms == null || parms.length == 0)
				return;
		}
				
		writer.emitComment(methodDecl.getCaption());
		StringBuffer sb = new StringBuffer();
		
		// This changes the model item itself. Because bitwise OR is idempotent, running it again
		// on the same item leaves the flags unchanged. Abstract methods get only the second
		// change.
		if(project.getXmlWriter().isVirtual()) {
			if(!Modifiers.isAbstract(methodDecl.getModifiers()))
				methodDecl.setExtraModifiers(methodDecl.getExtraModifiers()|Flags.FLAG_THREE);
			methodDecl.setModifiers(methodDecl.getModifiers()|1);		
		}

		appendReturnType(methodDecl, sb);
		
		// Constructors have no return type, so the name follows the modifiers directly.
		if(!methodDecl.isConstructor()) {
			sb.append(methodDecl.getReturnType());
			// A non-blank suffix is appended directly after the type; for example, "int" with "[]"
			// gives "int[] ".
			if(methodDecl.getReturnSuffix() != null && !methodDecl.getReturnSuffix().trim().equals(""))
				sb.append(methodDecl.getReturnSuffix());
			sb.append(" ");
		}
		sb.append(methodDecl.getMethodName());
		
		// Append generic parameters.
		appendGenericParams(methodDecl, sb);
		
		sb.append("(");
		appendParameters(methodDecl, sb);
		sb.append(")");
				
		writer.write(sb.toString(), true);
		
		// Append generic parameter constraints
		appendGenericConstraints(writer, methodDecl);
		
		writeBody(writer, methodDecl);
		
		writer.writeNewLine();
	}
	
	/**
	 * Type parameters T and U give "<T, U>". A null or empty list appends nothing.
	 */
	protected void appendGenericParams(TypeInfo info, StringBuffer sb) {
        OperationList typeParms = info.getTypeParameters();
        if( typeParms == null || typeParms.size() < 1) return;
                            
        sb.append("<");

        for( int ind = 0, count = typeParms.size(); ind < count; ind++ )
        {
        	Operation3 parm = typeParms.getOperation(ind);
        	
        	if( ind != 0 )
        		sb.append(", ");
			sb.append(parm.getName());			
        }
                
        sb.append(">");                
    }
	
	/**
	 * Each type parameter that has constraints gets its own line after the signature, for example
	 * "where T : A, B". Parameters without constraints are skipped, so no empty where clause is
	 * written.
	 */
	protected void appendGenericConstraints(CSharpWriter writer, TypeInfo info) {
        OperationList typeParms = info.getTypeParameters();
        if(typeParms == null || typeParms.size() < 1) return;
                                
        for(int ind = 0, count = typeParms.size(); ind < count; ind++ ) {
        	Operation3 parm = typeParms.getOperation(ind);
            Parameter2[] constraints = parm.getParameters();
            if(constraints == null || constraints.length == 0)
            	continue;

            writer.writeNewLine();
            writer.write("\twhere ",true);
            writer.writeInline(parm.getName());
            writer.writeInline(" : ");

            for(int ind2 = 0; ind2 < constraints.length; ind2++) {
				if(ind2 != 0)
					writer.writeInline(", ");
					
				writer.writeInline(CSharpWriter.formatType(constraints[ind2]));					
            }
                            
        }
                
    }
	
	/**
	 * An abstract method ends with a semicolon on the signature line. Any other method gets a
	 * block holding its body text, or, when the body is null, a placeholder that throws at run
	 * time.
	 */
	private void writeBody(CSharpWriter writer, TypeInfo methodDecl) {
		
		if(Modifiers.isAbstract(methodDecl.getModifiers())) {
			writer.writeLineRaw(";");
		} else {
			writer.startDefaultBlock();
			if(methodDecl.getBody() != null) {
				// Each body line is re-indented to the current block. Lines are split only on
				// "\n", and String.split drops trailing empty lines.
				String[] lines = methodDecl.getBody().split("\n");
				for(int i=0; i<lines.length; i++) {
					writer.writeLine(lines[i], true);
				}
			} else {
				writer.writeLine("//TODO: Implement Method",true);
				writer.writeLine("throw new System.Exception(\"Not implemented\");",true);				
			}
			writer.endBlock();
		}
	}

	/**
	 * Parameters are joined by a comma with no space, for example "int x,string y". A type that
	 * has a TypeMapper primary alias is written as that alias; otherwise it is written as given.
	 */
	private void appendParameters(TypeInfo methodDecl, StringBuffer sb) {
		String temp;
		
		MethodInfo[] parms = methodDecl.getParameters();
		
		if(parms == null || parms.length <= 0)
			return;

		int parmCount = (parms == null? 0: parms.length);
			
		for(int ind1=0; ind1<parmCount; ind1++) {
			temp = Modifiers.toCSharpModifierString(parms[ind1].getModifiers(),0);
			if(temp != null && !temp.equals("")) {
				sb.append(temp);
				sb.append(" ");
			}
			
			String javaType = TypeMapper.getInstance().getPrimaryAlias(parms[ind1].getType());
			if(javaType != null) {
				sb.append(javaType);
			} else {
				sb.append(parms[ind1].getType());
			}
			
			if(parms[ind1].getSuffix() != null && !parms[ind1].getSuffix().trim().equals(""))
				sb.append(parms[ind1].getSuffix());
			
			sb.append(" ");
			sb.append(parms[ind1].getName());
			if(ind1<parmCount-1)
				sb.append(",");
		}
	}
	
	/**
	 * Only the modifier string built from both modifier sets is appended here, followed by a
	 * space; generate adds the return type itself.
	 */
	private void appendReturnType(TypeInfo methodDecl, StringBuffer sb) {
		String temp = Modifiers.toCSharpModifierString(methodDecl.getModifiers(),methodDecl.getExtraModifiers());
		if(temp != null && !temp.equals("")) {
			sb.append(temp);
			sb.append(" ");
		}		
	}
	
}
