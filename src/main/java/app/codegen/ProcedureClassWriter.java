/*
 * Generates one Java source file per procedure group, so that database procedures can be called
 * through JDBC. generate works out the output path, writes the file header, package, imports,
 * class opening and optional logger field, then calls writeMethod once for each member.
 * writeMethod emits two methods per procedure: a short overload that forwards to the session
 * overload using the manager's default session, and the session overload itself. The session
 * overload prepares a CallableStatement, binds parameters through bindParameters, executes, and
 * reads values back through bindResults or readResultSet. Fields set in generate must be set
 * before writeMethod runs, and every dialect check reads the dialect name from generatorContext.
 */
package app.codegen;

import app.model.DataType2;
import app.types.DataTypes;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.ColumnDef;
import app.model.EntityDef;
import app.model.Item;
import app.model.Relation;
import v.orm.ChainedGenerator;
import v.orm.CodeWriter;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import app.util.Logger;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Iterator;
import java.util.Vector;

/**
 * Génère la classe Procedure.
 */
public class ProcedureClassWriter extends ChainedGenerator {

	/**
	 * Name of the local variable that holds the CallableStatement in the generated code; every
	 * declaration and use goes through this constant so they always match.
	 */
	private static final String CALL_STMT_NAME = "lCallStmt";
	private static final String sqlImport = "java.sql.*";
	/**
	 * Set at the start of each generate call and read by writeMethod, the binding helpers and
	 * every dialect check, so generate must run before any of them.
	 */
	private GeneratorSettings generatorContext;
	/**
	 * Class whose instance().getSession() supplies the default session that the short generated
	 * overload passes along.
	 */
	private String managerClassName;

	@Override
	public void generate(GeneratorSettings context, Item item, OrmAdapter tableAdapter, 
	                Placeholder placeHolder, ExtendedOptions options){
		generatorContext = context;
		// The item is cast to Relation without a check, so any other item type throws
		// ClassCastException here.
		Relation proc = (Relation)item;
		
		String procedureName = proc.getClassName();
		StringBuffer outFileName = new StringBuffer();
		String packageName = proc.getPackageName();
		if(packageName!=null){
			// The normalized package name also becomes the directory path, so package "a.b" with
			// class "P" is written to "a/b/P.java" under the output root.
			packageName =
        			OrmGenerator.normalizeName(context, packageName);
			outFileName.append(packageName.replace('.', File.separatorChar));
			outFileName.append(File.separator);
		}
		outFileName.append(procedureName);
		outFileName.append(".java");
		File outputFile = 
    			    		new File(options.getOutputRoot() + File.separator + outFileName.toString());
		// Missing directories are created first; otherwise the FileOutputStream below would fail
		// to open.
		if(!outputFile.getParentFile().exists()){
			outputFile.getParentFile().mkdirs();
		}
		managerClassName = 
    			tableAdapter.getAdapter(item.getRegistry());
		StringBuffer sourceData = new StringBuffer();
		SourceWriter srcWriter = new SourceWriter(sourceData, 2, true, 1);
		srcWriter.writeGeneratedFileHeader();
		srcWriter.writeLicenseComment();

		if(packageName != null){
			srcWriter.write("package ", true);
			srcWriter.writeInline(packageName);
			srcWriter.writeLineRaw(";");
			srcWriter.writeNewLine();
		}
		srcWriter.writeInline("import ");
		srcWriter.writeInline(sqlImport);
		srcWriter.writeLineRaw(";");
		srcWriter.writeLineRaw("import org.orm.*;");
		srcWriter.emitComment(proc.getCaption());
		srcWriter.write("public ", true);
		srcWriter.writeInline("class ");
		srcWriter.writeInline(procedureName);
		srcWriter.startDefaultBlock();

		// Emits the _logger field only in relation mode 2, the same mode in which writeCatchBlock
		// emits calls to _logger.
		writeLoggerField(generatorContext, srcWriter, procedureName);

		// one wrapper method pair per stored procedure
		Item[] members = proc.getMembers();
		// With a null member array the generated class has no methods; each member is cast to
		// EntityDef.
		if(members != null){
			for(int i=0; i<members.length; i++){
				writeMethod(srcWriter, (EntityDef)members[i]);
			}
		}

		srcWriter.endBlock();
		try{
			FileOutputStream fos =
    				new FileOutputStream(outputFile);
			try{
				// Bytes are written in the configured file encoding; an exception during the write
				// is logged by the outer catch, and the file is not recorded as generated.
				fos.write(sourceData.toString().getBytes(context.getFileEncoding()));
			}finally{
				// Closing in finally releases the stream even when the encoding lookup or the
				// write throws.
				fos.close();
			}

			// Reached only after a successful write, so a failed file is never recorded as
			// generated or as a class.
			options.addGeneratedFile(outFileName.toString());
			// The generated class is recorded by its qualified name when a package exists, for
			// example "a.b.P".
			if(packageName != null){
				options.addGeneratedClass(
    				new StringBuffer(packageName).
    				append(".").append(procedureName).toString());
			}else{
				options.addGeneratedClass(procedureName);
			}
		}catch(Throwable t){
			// Any Throwable is only logged, so generation of the other items carries on.
			Logger.logException(t);
		}		                

	}

	/**
	 * Emits the two methods for one procedure. The return type is chosen in this order: the result
	 * type when a result name exists, else the type of the single entry in getParameters, else the
	 * type of the single kind-2 or kind-4 column, else void. The same order is repeated for the
	 * local variable declaration and for the return statement, so the three always agree.
	 */
	public void writeMethod(SourceWriter w, EntityDef pProc){
		Item[] procParams = pProc.getColumns();
		
		// Sets the number of "?" placeholders in the call string; this is separate from the column
		// array.
		int paramCount = pProc.getParameterCount();
		StringBuffer procDecl = new StringBuffer();
		procDecl.append("public ");
		String resultName = pProc.getResultName();
		Item[] outParams = pProc.getParameters();
		// When any parameter entry is an output, SQLException is left out of the throws clause and
		// no finally block that closes the statement is emitted.
		boolean hasOutParams = hasOutParam(outParams);
		boolean cursorResultDialect = isCursorResultDialect();
		// Non-null only when exactly one column has kind 2 or 4.
		ColumnDef outParam = findSingleOutParam(procParams);
		if(pProc.isStatic()){
			procDecl.append("static ");
		}
		// A nonzero value puts "? = " before the call. For MySQL or Derby it is 1 only when the
		// single parameter entry is not an output; for other non-cursor dialects any non-null
		// parameter array gives 1; Informix and HSQL always give 0.
		int callOneOutParamResult = 0;
		if(outParams != null && !cursorResultDialect){
			if(isMySqlDialect() || isDerbyDialect()){
				if(outParams.length == 1){
					ColumnDef param = (ColumnDef)outParams[0];
					if(param.isOutput()){
						callOneOutParamResult = 0;
					}else{
						callOneOutParamResult = 1;
					}
				}
			}else{
				callOneOutParamResult = 1;
			}
		}
		if(resultName != null){
			procDecl.append(pProc.getResultType());
		}else if(outParams != null && outParams.length == 1){
			ColumnDef outColumn = (ColumnDef)outParams[0];
			DataType2 dtype = 
    			DataTypes.getDataType(outColumn.getType());
			procDecl.append(DataTypes.
    				getQualifiedName(dtype.getAccessorName()));
		}else if(outParam != null){
			DataType2 dtype = 
    			DataTypes.getDataType(outParam.getType());
			procDecl.append(DataTypes.
    				getQualifiedName(dtype.getAccessorName()));
		}else{
			procDecl.append("void");
		}
		procDecl.append(" ").append(pProc.getName()).append("(");
		
		// Collects the argument names, such as "aId" for column "id", so the short overload can
		// forward them in declaration order.
		Vector<String> inParamNames = new Vector<String>();
		// Columns of kind 1 or 2 become method arguments.
		ColumnDef[] inParams = filterInputParams(procParams);
		if(inParams != null){
			for(int i=0; i<inParams.length; i++){
				DataType2 dtype = 
    				DataTypes.getDataType(inParams[i].getType());
				if(i!=0){
					procDecl.append(",");
				}
				inParamNames.add("a" + CodeWriter.capitalize(inParams[i].getName()));
				procDecl.append(DataTypes.
    				getQualifiedName(dtype.getAccessorName())).
    						append(" a").append(
    								CodeWriter.capitalize(inParams[i].getName()));	
			}
		}

		// procDecl holds no closing parenthesis, so each of the two headers can finish it
		// differently.
		w.write(procDecl.toString(), true);

		w.writeInline(") throws PersistentException");
		if(!hasOutParams){
			w.writeInline(", SQLException");
		}
		w.startDefaultBlock();

		// interne Aufruf nach aussen mit Standard-Session
		// call internal implementation
		if(resultName == null && outParam == null && (outParams == null || outParams.length != 1)){
			w.write(pProc.getName(), true);
		}else{
			w.write("return ", true);
			w.writeInline(pProc.getName());
		}
		w.writeInline("(");
		Iterator<String> iter = inParamNames.iterator();
		while(iter.hasNext()){
			w.writeInline(iter.next());
			if(iter.hasNext()){
				w.writeInline(", ");
			}
		}
		// The comma before the session argument is written only when at least one argument is
		// forwarded.
		if(inParamNames.size()>0){
			w.writeInline(", ");
		}
		w.writeInline(managerClassName);
		w.writeInline(".instance().getSession()");
		w.writeLineRaw(");");
		w.endBlock();

		// The session overload reuses the same declaration and then appends a PersistentSession
		// parameter.
		w.write(procDecl.toString(), true);
			if(inParamNames.size()>0){
			w.writeInline(", ");
		}
		w.writeInline("PersistentSession session");
		w.writeInline(") throws PersistentException");
		if(!hasOutParams){
			w.writeInline(", SQLException ");
		}
		w.startDefaultBlock();
		w.write("CallableStatement ", true);
		w.writeInline(CALL_STMT_NAME);
		w.writeLineRaw(" = null;");
		// In result mode 2 the result local starts as null; in any other mode it is built with its
		// no-argument constructor.
		if(resultName != null){
			w.write(pProc.getResultType(), true);
			w.writeInline(" l");
			w.writeInline(CodeWriter.capitalize(resultName));
			if(pProc.getResultMode() == 2){
				w.writeLineRaw(" = null;");
			}else{
				w.writeInline(" = new ");
				w.writeInline(pProc.getResultType());
				w.writeLineRaw("();");
			}
		}else if(outParams != null && outParams.length == 1){
			ColumnDef param = (ColumnDef)outParams[0];
			DataType2 dtype = 
    				DataTypes.getDataType(param.getType());			
			w.write(DataTypes.getQualifiedName(dtype.getAccessorName()), true);
			w.writeInline(" l");
			w.writeInline(CodeWriter.capitalize(param.getFieldName()));
			w.writeInline(" = ");
			// The starting value comes from defaultValueFor, using the type's default code.
			w.writeInline(defaultValueFor(dtype.getDefaultCode()));
			w.writeLineRaw(";");
		}else if(outParam != null){
			DataType2 dtype = 
    				DataTypes.getDataType(outParam.getType());				
			w.write(DataTypes.getQualifiedName(dtype.getAccessorName()), true);
			w.writeInline(" l");
			w.writeInline(CodeWriter.capitalize(outParam.getName()));
			w.writeInline(" = ");
			w.writeInline(defaultValueFor(dtype.getDefaultCode()));
			w.writeLineRaw(";");
		}
		w.write("try", true);
		w.startDefaultBlock();
		w.write("Connection ", true);
		w.writeInline("lConn");
		w.writeInline(" = ");
		w.writeLineRaw("session.connection();");
		w.write(CALL_STMT_NAME, true);
		w.writeInline(" = ");
		w.writeInline("lConn");
		w.writeInline(".prepareCall(\"{");
		// insert result placeholder, "? = ".
		String dialectName = generatorContext.getTemplateWriter().getDialectName();
		// Adds the "? = " return placeholder that callOneOutParamResult selected above.
		if(callOneOutParamResult != 0){
		w.writeInline("? = ");
		}
		w.writeInline("call ");
		// Only Derby and Cache71 get the schema name before the procedure name.
		if(dialectName.equals("org.hibernate.dialect.DerbyDialect") ||
		   dialectName.equals("org.hibernate.dialect.Cache71Dialect")){
			// Derby and Cache get the schema-prefixed function name
			w.writeInline(pProc.getSchemaName());
			w.writeInline(".");
		}
		w.writeInline(pProc.getProcedureName());
		w.writeInline("(");
		// Writes paramCount placeholders separated by commas; for example 3 gives "?, ?, ?".
		for(int i=0; i<paramCount; i++){
			w.writeInline("?");
			if(i != paramCount -1){
				w.writeInline(", ");
			}
		}
		w.writeLineRaw(")}\");");
		// Bindings are written after prepareCall and before execute, which is the order the
		// generated code needs.
		bindParameters(w, procParams, outParams);
		w.write(CALL_STMT_NAME, true);
		w.writeLineRaw(".execute();");
		if(resultName != null || outParams != null || outParam != null){
			bindResults(w, procParams, outParams, pProc, outParam);
		}
		// The try block is closed without a line end so that the catch follows on the same line.
		w.endBlockOptional(false);
		w.write("catch(Exception e)", true);
		w.startDefaultBlock();
		writeCatchBlock(generatorContext, w, pProc.getName());
		w.endBlockOptional(false);
		// The finally block that closes the statement is emitted only when no parameter entry is
		// an output.
		if(!hasOutParams){
			w.write("finally", true);
			w.startDefaultBlock();
			// finally for JDBC-statement
			w.write("if(", true);
			w.writeInline(CALL_STMT_NAME);
			w.writeLineRaw("!= null)");
			w.incrementIndent();
			w.write(CALL_STMT_NAME, true);
			w.writeLineRaw(".close();");		
			w.decrementIndent();		
			w.endBlockOptional(false);		
		}
		// Returns the local declared above, chosen by the same order of branches.
		if(resultName != null){
			w.write("return l", true);
			w.writeInline(CodeWriter.capitalize(resultName));
			w.writeLineRaw(";");
		}else if(outParams != null && outParams.length == 1){
			ColumnDef param = (ColumnDef)outParams[0];
			w.write("return l", true);
			w.writeInline(CodeWriter.capitalize(param.getFieldName()));
			w.writeLineRaw(";");
		}else if(outParam != null){
			w.write("return l", true);
			w.writeInline(CodeWriter.capitalize(outParam.getName()));
			w.writeLineRaw(";");
		}

		w.endBlock();	
	}
	
        /**
         * Keeps columns of kind 1 or 2 in their original order; a null array gives null and an
         * array with no match gives an empty array.
         */
        private ColumnDef[] filterInputParams(Item[] pProcParams){
        	if(pProcParams != null){
	        	int len = pProcParams.length;
	        	Vector<ColumnDef> inParams = new Vector<ColumnDef>();
	        	for(int i=0; i<len; i++){
	    			ColumnDef param = (ColumnDef)pProcParams[i];
	    			if(param.getKind() == 1 ||
	    			   param.getKind() == 2){
	    				inParams.add(param);
	    			}
	    		}
	        	return inParams.toArray(new ColumnDef[inParams.size()]);
        	}
        	return null;
        }
        
        /**
         * Emits a setter call for each input column, then registerOutParameter calls. The input
         * index is i+1 for the six MySQL dialects. Otherwise it is shifted by one whenever
         * pOutParams is non-null outside cursor dialects: for example the column at index 0 binds
         * to position 2.
         */
        private void bindParameters(SourceWriter pW, Item[] pProcParams, Item[] pOutParams){
        	int paramLen = 0;
        	boolean cursorResultDialect = isCursorResultDialect();
        	if(pProcParams != null){
        		paramLen = pProcParams.length;
        	}
        	int outParamCnt = 0;
        	String dialectName = generatorContext.getTemplateWriter().getDialectName();
        	if(pOutParams != null && !cursorResultDialect){
        		outParamCnt++;
        	}
        	for(int i=0; i<paramLen; i++){
    			ColumnDef param = (ColumnDef)pProcParams[i];
    			if(param.getKind() == 1 ||
				   param.getKind() == 2){
        			pW.write(CALL_STMT_NAME, true);
	    			pW.writeInline(".set");
					DataType2 dtype = 
	    				DataTypes.getDataType(param.getType());
					pW.writeInline(CodeWriter.capitalize(dtype.getAccessorName()));
	    			pW.writeInline("(");
	    			if(dialectName.equals("org.hibernate.dialect.MySQLDialect") ||
	    		   	   dialectName.equals("org.hibernate.dialect.MySQLInnoDBDialect") ||
	    		   	   dialectName.equals("org.hibernate.dialect.MySQL5Dialect") ||
	    		   	   dialectName.equals("org.hibernate.dialect.MySQL5InnoDBDialect") ||
	    		   	   dialectName.equals("org.hibernate.dialect.MySQLMyISAMDialect") ||
	    		   	   dialectName.equals("org.hibernate.dialect.MySQL5MyISAMDialect")){
	    		   		pW.writeInline((i+ 1) + ",");
					}else{	    			
	        			pW.writeInline ((outParamCnt + i + 1) + ",");
	    			}
	    			// A java.util.Date argument is converted through getTime into a java.sql.Date
	    			// before it is bound.
	    			if(DataTypes.getQualifiedName(dtype.getAccessorName()).equals("java.util.Date")){
						pW.writeInline ("new java.sql.Date(");
		    			pW.writeInline(" a");
	        			pW.writeInline
    						(CodeWriter.capitalize(param.getName()));
 						pW.writeInline (".getTime())");
					}else{
		    			pW.writeInline(" a");
	        			pW.writeInline
    						(CodeWriter.capitalize(param.getName()));
					}
	    			pW.writeLineRaw(");");
	        			
    			}
				
			}
        	// The counter is reset and from here on counts registered output positions, starting
        	// at 1.
        	outParamCnt=0;
			if(pOutParams != null && !cursorResultDialect){
				int len = pOutParams.length;
				boolean outParamsRegistered = false;
				for(int i=0; i<len; i++){
					ColumnDef param = (ColumnDef)pOutParams[i];
					// Output entries are registered for every dialect except SQL Server, MySQL and
					// Derby. For non-output entries, Cache71 registers only the first kind-3
					// entry, while other dialects register every entry.
					if(param.isOutput()){
						if(!isSqlServerDialect() && 
						   !isMySqlDialect() && !isDerbyDialect()){
						// SQL Server, MySQL and Derby register no output parameter here
						   
	    					pW.write(CALL_STMT_NAME, true);
	    					pW.writeInline(".registerOutParameter(");
	    					pW.writeInline((++outParamCnt) + ", ");
	    					pW.writeLineRaw(param.getSqlTypeName() + ");");
	    				}
    				}else{
						if(isCache71Dialect() && param.getKind() == 3){
							// only one result-set will be registered, if exists
							if(!outParamsRegistered){
		    					pW.write(CALL_STMT_NAME, true);
		    					pW.writeInline(".registerOutParameter(");
		    					pW.writeInline((++outParamCnt) + ", ");
		    					pW.writeLineRaw(param.getSqlTypeName() + ");");
		    					outParamsRegistered = true;
							}
    					}else{
	    					pW.write(CALL_STMT_NAME, true);
	    					pW.writeInline(".registerOutParameter(");
	    					pW.writeInline((++outParamCnt) + ", ");
	    					pW.writeLineRaw(param.getSqlTypeName() + ");");
    					}
    				}
				}
			}
        	// Columns of kind 2 or 4 are registered again. The three MySQL names and PostgreSQL
        	// continue the counter, while other dialects use outParamCnt + i + 1: with one earlier
        	// registration, the column at index 2 gets position 4.
        	for(int i=0; i<paramLen; i++){
    			ColumnDef param = (ColumnDef)pProcParams[i];
    			if(param.getKind() == 2 ||
    			   param.getKind() == 4){
		    	       	pW.write(CALL_STMT_NAME, true);
						pW.writeInline(".registerOutParameter(");
			    		if(dialectName.equals("org.hibernate.dialect.MySQLDialect") ||
	    		   	       dialectName.equals("org.hibernate.dialect.MySQLInnoDBDialect") ||
	    		   	       dialectName.equals("org.hibernate.dialect.MySQLMyISAMDialect")){
	    		   			pW.writeInline((++outParamCnt) + ", ");
	    		   		}else if(dialectName.equals("org.hibernate.dialect.PostgreSQLDialect")){
	    		   			pW.writeInline((++outParamCnt) + ", ");
	    		   		}else{	    			
				       		pW.writeInline((outParamCnt + i + 1) + ", ");
			    		}
						pW.writeLineRaw(param.getSqlTypeName() + ");");
    			}
			}
        }
        
        /**
         * Emits the code that copies values out of the executed statement. With a result name it
         * fills the result object from the first parameter entry or from result sets, then from
         * kind-2 and kind-4 columns. Without a result name it reads the single parameter entry,
         * reads a cursor result set, or reads the single output column.
         */
        private void bindResults(SourceWriter pW, Item[] pProcParams, 
        		Item[] pOutParams, EntityDef pProc, ColumnDef pOutParam){
        	
        	boolean cursorResultDialect = isCursorResultDialect();
        	int outParamCnt = 0;
        	String resultName = pProc.getResultName();
			if(resultName != null){
				if(pOutParams != null && !cursorResultDialect){
					// Only the first parameter entry decides between building the result from
					// getObject and setting a single field on it.
					ColumnDef outParam = (ColumnDef)pOutParams[0];
					if(outParam.isOutput() && !isSqlServerDialect() && 
					   !isMySqlDialect() && !isDb2Dialect() && !isDerbyDialect()){
						pW.write(" l", true);
						pW.writeInline(
							CodeWriter.capitalize(resultName));
						pW.writeInline(" = new ");
						pW.writeInline(pProc.getResultType());
						pW.writeInline("(");
						pW.writeInline(CALL_STMT_NAME);
						pW.writeInline(", ");
						pW.writeInline(CALL_STMT_NAME);
						pW.writeInline(".getObject");
						pW.writeInline("(" + (++outParamCnt));
						pW.writeLineRaw("));");
					}else if(!outParam.isOutput() && !isSqlServerDialect()){
						DataType2 dtype = 
    						DataTypes.getDataType(outParam.getType());
						pW.write("l", true);
						pW.writeInline(
							CodeWriter.capitalize(resultName));
						pW.writeInline(".set");
						pW.writeInline
    						(CodeWriter.capitalize(outParam.getFieldName()));
						pW.writeInline("(");
						pW.writeInline(CALL_STMT_NAME);
						pW.writeInline(".get");
						if(dtype != null){
							pW.writeInline(CodeWriter.capitalize(dtype.getAccessorName()));
						}
						pW.writeInline("(" + (++outParamCnt));
						pW.writeLineRaw("));");
					}
					// For SQL Server, MySQL, DB2 and Derby, each output entry is built from the
					// statement's current result set.
					if(isSqlServerDialect() || 
					   isMySqlDialect() || isDb2Dialect() || isDerbyDialect()){
						
						int plen = pOutParams.length;
						for(int i=0; i<plen; i++){
							ColumnDef param = (ColumnDef)pOutParams[i];
							if(param.isOutput()){
								String typeVarName = param.getName();
								// When the entry's class differs from the result type, a new local
								// is declared and then passed to the result's setter. Otherwise
								// the code assigns to a local named after the entry without
								// declaring it, so that local must already exist.
								if(!param.getClassName().equals(pProc.getResultType())){
         							// lAccountList2 = new AccountList();
         							pW.write(typeVarName, true);
         							pW.writeInline(" ");
         						}else{
         							pW.write("", true);
         						}
        							pW.writeInline("l" + 
        									CodeWriter.capitalize(typeVarName));
        							pW.writeInline(" = new ");
        							pW.writeInline(param.getClassName());
        							pW.writeInline("(");
									pW.writeInline(CALL_STMT_NAME);
									pW.writeInline(", ");
									pW.writeInline(CALL_STMT_NAME);
									pW.writeLineRaw(".getResultSet());");
        							if(!param.getClassName().equals(pProc.getResultType())){
        								// lAddressList.setAddress( lAddress2 );
        								pW.write("l", true);
        								pW.writeInline(
        									CodeWriter.capitalize(resultName));
        								pW.writeInline(".set");
        								pW.writeInline
        									(CodeWriter.capitalize(param.getFieldName()));
        								pW.writeInline("(");
        								pW.writeInline("l" + 
        									CodeWriter.capitalize(typeVarName));
        								pW.writeLineRaw(");");
        							}
							}
						}
					}
				}else{
            			// result set existing, for CallableStatement
						if(pOutParams != null && cursorResultDialect){
                			readResultSet(pW, resultName, pOutParams);
            			}
				}
				if(pProcParams != null){
					int paramLen = pProcParams.length;
        			for(int i=0; i<paramLen; i++){
    					ColumnDef param = (ColumnDef)pProcParams[i];
	    				if(param.getKind() == 2 ||
    				  		param.getKind() == 4){
							DataType2 dtype = 
    							DataTypes.getDataType(param.getType());
							pW.write("l", true);
							pW.writeInline(CodeWriter.capitalize(resultName));
							pW.writeInline(".set");
							pW.writeInline(CodeWriter.capitalize(param.getFieldName()));
							pW.writeInline("(");
							pW.writeInline(CALL_STMT_NAME);
							pW.writeInline(".get");
							pW.writeInline(CodeWriter.capitalize(dtype.getAccessorName()));

	        				// Index rules here: the six MySQL names use i+1, PostgreSQL continues
	        				// the counter, and other dialects use outParamCnt + i + 1.
	        				String dialectName = generatorContext.getTemplateWriter().getDialectName();

		    				if(dialectName.equals("org.hibernate.dialect.MySQLDialect") ||
	    		   	   		   dialectName.equals("org.hibernate.dialect.MySQLInnoDBDialect") ||
	    		   	   		   dialectName.equals("org.hibernate.dialect.MySQL5Dialect") ||
	    		   	   		   dialectName.equals("org.hibernate.dialect.MySQL5InnoDBDialect") ||
	    		   	   		   dialectName.equals("org.hibernate.dialect.MySQLMyISAMDialect") ||
	    		   	   		   dialectName.equals("org.hibernate.dialect.MySQL5MyISAMDialect")){
								pW.writeInline("(" + (i + 1));
							}else if(dialectName.equals("org.hibernate.dialect.PostgreSQLDialect")){
	    		   				pW.writeInline("(" + (++outParamCnt));
	    		   			}else{	    			
			    				pW.writeInline("(" + (outParamCnt + i + 1));
            	            }
							pW.writeLineRaw("));");
   				    	}
					}
            	}
			}else if(pOutParams != null && pOutParams.length == 1 && !cursorResultDialect){
				ColumnDef outParam = (ColumnDef)pOutParams[0];
				DataType2 dtype = 
    					DataTypes.getDataType(outParam.getType());
				pW.write("l", true);								
				pW.writeInline
    					(CodeWriter.capitalize(outParam.getFieldName()));
				pW.writeInline(" = ");
				pW.writeInline(CALL_STMT_NAME);
				pW.writeInline(".get");
				pW.writeInline(CodeWriter.capitalize(dtype.getAccessorName()));
				pW.writeInline("(" + (++outParamCnt));
				pW.writeLineRaw(");");
			}else if(pOutParams != null && pOutParams.length == 1 && cursorResultDialect){
            // result set existing, for CallableStatement
                readResultSet(pW, resultName, pOutParams);
        	}else if(pOutParam != null){
        		// pOutParam is only non-null when the column array was non-null, so its length can
        		// be read here.
        		int paramLen = pProcParams.length;
        		for(int i=0; i<paramLen; i++){
    				ColumnDef param = (ColumnDef)pProcParams[i];
    				if(param.getKind() == 2 ||
    			  		param.getKind() == 4){
						DataType2 dtype = 
    						DataTypes.getDataType(param.getType());
						pW.write("l", true);								
						pW.writeInline
    						(CodeWriter.capitalize(pOutParam.getName()));
						pW.writeInline(" = ");
						pW.writeInline(CALL_STMT_NAME);
						pW.writeInline(".get");
						pW.writeInline(CodeWriter.capitalize(dtype.getAccessorName()));
		    			// outParamCnt is still 0 in this branch, so the index is the column
		    			// position plus one.
		    			pW.writeInline("(" + (outParamCnt + i + 1));
			    		pW.writeLineRaw(");");
            		}
			    }
        	}
        }
        
        /**
         * For Informix and HSQL, results are read from the statement's ResultSet instead of from
         * output parameters; the "? = " placeholder and the shifted indices are skipped.
         */
        private boolean isCursorResultDialect(){
        	String dialectName = generatorContext.getTemplateWriter().getDialectName();
        	if(dialectName.equals("org.hibernate.dialect.InformixDialect") ||
    		   dialectName.equals("org.hibernate.dialect.HSQLDialect")){
    			return true;
    		}
    		return false;
		
		}

        private boolean isSqlServerDialect(){
        	String dialectName = generatorContext.getTemplateWriter().getDialectName();
        	if(dialectName.equals("org.hibernate.dialect.SQLServerDialect")){
    			return true;
    		}
    		return false;
		
		}

        private boolean isCache71Dialect(){
        	String dialectName = generatorContext.getTemplateWriter().getDialectName();
        	if(dialectName.equals("org.hibernate.dialect.Cache71Dialect")){
    			return true;
    		}
    		return false;
		
		}

        
        private boolean isMySqlDialect(){
        	String dialectName = generatorContext.getTemplateWriter().getDialectName();
        	if(dialectName.equals("org.hibernate.dialect.MySQLDialect") ||
	    		   dialectName.equals("org.hibernate.dialect.MySQLInnoDBDialect") ||
	    		   dialectName.equals("org.hibernate.dialect.MySQL5Dialect") ||
	    		   dialectName.equals("org.hibernate.dialect.MySQL5InnoDBDialect") ||
	    		   dialectName.equals("org.hibernate.dialect.MySQLMyISAMDialect") ||
	    		   dialectName.equals("org.hibernate.dialect.MySQL5MyISAMDialect")){
	    		   		return true;
	    	}
    		return false;		
		}

        private boolean isDb2Dialect(){
        	String dialectName = generatorContext.getTemplateWriter().getDialectName();
        	if(dialectName.equals("org.hibernate.dialect.DB2Dialect") ||
	    		   dialectName.equals("org.hibernate.dialect.DB2390Dialect") ||
	    		   dialectName.equals("org.hibernate.dialect.DB2400Dialect")){
	    		   		return true;
	    	}
    		return false;		
		}

        private boolean isDerbyDialect(){
        	String dialectName = generatorContext.getTemplateWriter().getDialectName();
        	if(dialectName.equals("org.hibernate.dialect.DerbyDialect")){
    			return true;
    		}
    		return false;
		
		}


        /**
         * Emits a loop over the result set that reads column i+1 for each parameter entry, either
         * into a result setter or into a local. Each row overwrites the previous values, so the
         * last row's values remain. An entry with no data type is skipped, but it still uses up a
         * column number.
         */
        private void readResultSet(SourceWriter pW, String pResultName, Item[] pOutParams){
			int outParamLen = pOutParams.length;
			// ResultSet lRS = lCallStmt.getResultSet();
			pW.writeInline("ResultSet lRS = " + CALL_STMT_NAME +
				".getResultSet();", true);
			// while(lRS.next()){
			pW.write("while(lRS.next())", true);
			pW.startDefaultBlock();
			for(int i=0; i<outParamLen; i++){
				ColumnDef outParam = (ColumnDef)pOutParams[i];
				DataType2 dtype = 
    					DataTypes.getDataType(outParam.getType());
				if(dtype != null){
					if(pResultName != null){
						pW.write("l", true);
						pW.writeInline(CodeWriter.capitalize(pResultName));
						pW.writeInline(".set");
						pW.writeInline
    						(CodeWriter.capitalize(outParam.getFieldName()));
						pW.writeInline("(");
					}else{
						pW.write("l", true);
						pW.writeInline(
							CodeWriter.capitalize(outParam.getFieldName()));
						pW.writeInline(" = ");
					}
					pW.writeInline("lRS.get");
					pW.writeInline
    						(CodeWriter.capitalize(dtype.getAccessorName()));
				
					pW.writeInline ("(" + (i + 1) + ")");
					if(pResultName != null){
						pW.writeInline(")");
					}
					pW.writeLineRaw(";");
				}
				
			}
			// end while
			pW.endBlockOptional(false);
        }
        
        /**
         * Returns the column only when exactly one has kind 2 or 4; with none or with two or more
         * it returns null.
         */
        private ColumnDef findSingleOutParam(Item[] pProcParams){
        	if(pProcParams != null){
        		int paramCnt = pProcParams.length;
        		int outParamCnt = 0;
        		ColumnDef outParam = null;
        		for(int i=0; i<paramCnt; i++){
    				ColumnDef param = (ColumnDef)pProcParams[i];
    				if(param.getKind() == 2 ||
			  			param.getKind() == 4){
			  			outParamCnt++;
			  			outParam = param;
			  		}
				}
				if(outParamCnt == 1){
					return outParam;
				}
			}
			return null;
        }
        
        /**
         * Codes 1 to 3 give "false", 11 to 15 give a BigDecimal zero, the rest of 4 to 16 give
         * "0", and anything else gives null. For example, 12 gives "new java.math.BigDecimal(0)".
         */
        private String defaultValueFor(int pDefValCode){
        	// boolean:
        	if(pDefValCode>0 && pDefValCode<4){
        		return "false";
        	}else if(pDefValCode>3 && pDefValCode<17){
        		// numeric:
        		if(pDefValCode>10 && pDefValCode<16){
        			return "new java.math.BigDecimal(0)";
        		}
        		return "0";
        	}
        	// object, null
        	return null;
        }


        /**
         * Returns true as soon as any entry is an output; a null array gives false.
         */
        private boolean hasOutParam(Item[] pParams){
        	if(pParams != null){
       			for(Item item : pParams){
   					ColumnDef param = (ColumnDef)item;
   					if(param.isOutput()){
   						return true;
   					}
       			}
        	}
        	return false;
        }
        

	/**
	 * Receives the procedure's method name. Mode 1 prints the stack trace, mode 2 logs through
	 * _logger, and every mode rethrows the exception wrapped in a PersistentException.
	 */
	private void writeCatchBlock(GeneratorSettings context, 
			SourceWriter w, String className){
		if(context.getRelationMode() == 1){
			w.writeInline("e.printStackTrace();", true);	
		}else if(context.getRelationMode() == 2){
			w.write("_logger.error(\"", true);
			w.writeInline(className);
			w.writeLineRaw("\", e);");	
		}
		w.writeInline("throw new PersistentException(e);", true);		 
	}

	/**
	 * Both this method and writeCatchBlock test relation mode 2, so _logger is declared exactly
	 * when the catch blocks use it.
	 */
	protected void writeLoggerField(GeneratorSettings context,
            SourceWriter w, String className){
		if(context.getRelationMode() == 2){
		
			w.write("private static final org.apache.log4j.Logger _logger = " +
					"org.apache.log4j.Logger.getLogger(", true);
			w.writeInline(className);
			w.writeLineRaw(".class);");
		}
    }
	
}
