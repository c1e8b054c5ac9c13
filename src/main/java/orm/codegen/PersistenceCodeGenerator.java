/*
 * Generates snippets of client code, with pointer declarations, -> member access and try/catch
 * blocks that call Commit or RollBack, for insert, load, update and delete operations and for
 * association navigation. The constructor fixes one style object from the project's cascade level.
 * Each generate method wraps that style's call text with variable declarations and field
 * assignments. For writes it also brackets the body between beginTransaction and endTransaction,
 * in that order. The update and delete methods switch the style to session mode and then reuse
 * generateLoadById or generateLoadMultiple for their nested load. The association methods read the
 * maximum depth and the collection type from the project on every call.
 */
package orm.codegen;

import app.exec.ProjectController;
import app.main.CodeBuilder;
import app.main.ScriptGenerator;
import v.model.Association2;
import app.model.ModelUtil;
import app.tree.AssociationNode;

public class PersistenceCodeGenerator implements ScriptGenerator {
  
  /**
   * Source of the export settings (cascade level, maximum depth) and of the project name used for
   * the manager class.
   */
  private final ProjectController project;
  
  /**
   * Chosen once in the constructor and kept for the generator's lifetime, so a later change to the
   * cascade level has no effect on this instance.
   */
  private final GeneratorStyle style;

  public PersistenceCodeGenerator(ProjectController project) {
    this.project = project;
    // install style
    switch ( this.project.exportProject().getCascadeLevel() ) {
      // Cascade level 0 selects the factory style, 1 the static style, 2 the session style, and
      // any other value the DAO style.
      case 0:
        style = new CppFactoryStyle(this);
        break;
      case 1:
        style = new CppStaticStyle(this);
        break;
      case 2:
        style = new CppSessionStyle(this);
        break;
      default:
        style = new CppDaoStyle(this);
    }
  }

  public String generateInsert(String table, String[] column) {
    CodeBuilder codeBuilder = new CodeBuilder();

    // Output for table "Applicant" and columns {"name"}: the session and transaction lines, then
    // indented Applicant* applicant = <createObject>, applicant->Name = name; and
    // <save(applicant)>, then the commit and catch block.
    beginTransaction(codeBuilder);
    String varName = uncapitalize(table);
    codeBuilder.indent(1).appendText(table).appendText("* ").appendText(varName);
    codeBuilder.appendText(" = ").appendLine( style.createObject(table) );
    appendAssignments(varName, column, codeBuilder);
    codeBuilder.indent(1).appendLine( style.save(varName) );
    endTransaction(codeBuilder);

    return codeBuilder.toString();
  }

  /**
   * 
   * ApplicantDAO.LoadApplicantByORMID(id)
   * 
   * @param table
   * @param column
   * @return
   */
  public String generateLoadById(String table, String[] column) {
    // Emits an unindented declaration with no transaction, so generateUpdate and
    // generateDeleteById can embed it inside their own try block.
    CodeBuilder codeBuilder = new CodeBuilder();

    String varName = uncapitalize(table);

    codeBuilder.appendText(table).appendText("* ").appendText(varName).appendText(" = ");
    codeBuilder.appendLine(style.loadByOrmId(table, column));

    return codeBuilder.toString();
  }

  public String generateLoadMultiple(String table, String[] column) {
    CodeBuilder codeBuilder = new CodeBuilder();

    String varName = uncapitalize(table);

    codeBuilder.appendText(table).appendText("* ").appendText(varName).appendText(" = ");
    codeBuilder.appendLine( style.loadByQuery(table, column) );

    return codeBuilder.toString();
  }

  public String generateLoadByCriteria(String table, String[] column) {
    CodeBuilder codeBuilder = new CodeBuilder();
    
    // The criteria class and its variable derive from the table, so "Applicant" yields an
    // ApplicantCriteria declaration followed by commented-out lines of the form
    // //<var>.<column>.Eq(); with each column left uncapitalized.
    String criteria = table + "Criteria";
    String varName = uncapitalize( criteria );
    codeBuilder.appendText(criteria).appendText(" ").appendText(varName).appendText(" = new ").appendText(criteria).appendLine("();");
    codeBuilder.appendLine("// Please uncomment the follow line and fill in parameter(s)");
    for ( int i = 0; i < column.length; i++ )
      codeBuilder
        .appendText("//")
        .appendText(varName).appendText(".")
        .appendText(column[i]).appendLine(".Eq();");
    // Declares the list result as the table name plus the uncapitalized table name with a trailing
    // s, filled by <var>.ListApplicant();
    codeBuilder.appendText(table).appendText(" ").appendText(uncapitalize(table))
      .appendText("s").appendText(" = ").appendText(varName).appendText(".")
      .appendText("List").appendText(table).appendLine("();");
    
    return codeBuilder.toString();
  }

  public String generateLoadByQualifier(String table, String methodPostfix, String[] column) {
    String call = style.loadBy(table, methodPostfix, column);
    // A style may have no qualified-load call, as the Hibernate template shows; returning an empty
    // string keeps the text "null" out of the snippet.
    if ( call == null )
      return ""; 
    CodeBuilder codeBuilder = new CodeBuilder();
    
    String varName = uncapitalize(table);
    
    codeBuilder
      .appendText(table).appendText("* ").appendText(varName)
      .appendText(" = ").appendLine( call );
    
    return codeBuilder.toString();
  }

  public String generateSave(String table) {
    CodeBuilder codeBuilder = new CodeBuilder();

    String varName = uncapitalize(table);
    
    // No load or create is emitted, so the snippet assumes a variable named after the
    // uncapitalized table already exists where it is pasted.
    codeBuilder.appendText("// Update ").appendText(varName).appendLine(" values");
    beginTransaction(codeBuilder);
    codeBuilder.indent(1).appendLine( style.save(varName) );
    endTransaction(codeBuilder);

    return codeBuilder.toString();
  }

  /**
   * 
   * This operation implements the Update operation
   * 
   * @param table
   * @param column1 columns assigned before saving
   * @param column2 columns used to load the object
   * @return
   */
  public String generateUpdate(String table, String[] column1, String[] column2) {
    CodeBuilder codeBuilder = new CodeBuilder();
    String varName = uncapitalize(table);
    beginTransaction(codeBuilder);
    // Set before the nested generateLoadById, so a style that reads the mode builds that load
    // against the session declared by beginTransaction; moving this call after the load would lose
    // that effect.
    style.setMode(AbstractCallTemplate.MODE_SESSION);
    // generateLoadById ends its own line, and this indent only prefixes that nested text; column2
    // picks the object and column1 then overwrites its fields before the save.
    codeBuilder.indent(1).appendText( generateLoadById(table, column2) );
    appendAssignments(varName, column1, codeBuilder);
    codeBuilder.indent(1).appendLine( style.save(varName) );
    endTransaction(codeBuilder);

    return codeBuilder.toString();
  }

  /**
   * 
   * ApplicantDAO.LoadApplicantByORMID(id)
   * 
   * @param table
   * @param column
   * @return
   */
  public String generateDeleteById(String table, String[] column) {
    CodeBuilder codeBuilder = new CodeBuilder();

    beginTransaction(codeBuilder);
    // Same ordering rule as generateUpdate: the mode must be in place before the load text is
    // built.
    style.setMode(AbstractCallTemplate.MODE_SESSION);
    codeBuilder.indent(1).appendText( generateLoadById(table, column) );
    codeBuilder.indent(1).appendLine( style.delete(uncapitalize(table)) );
    endTransaction(codeBuilder);

    return codeBuilder.toString();
  }

  public String generateDeleteMultiple(String table, String[] column) {
    CodeBuilder codeBuilder = new CodeBuilder();

    beginTransaction(codeBuilder);
    // The load here goes through the style's loadByQuery rather than loadByOrmId, and then one
    // delete of the uncapitalized table variable follows.
    style.setMode(AbstractCallTemplate.MODE_SESSION);
    codeBuilder.indent(1).appendText( generateLoadMultiple(table, column) );
    codeBuilder.indent(1).appendLine( style.delete(uncapitalize(table)) );
    endTransaction(codeBuilder);

    return codeBuilder.toString();
  }

  /**
   * Makes a string capitalized.
   * 
   * @param value
   * @return
   */
  String capitalize(String value) {
    // Null and empty input come back unchanged; "name" becomes "Name".
    if (value != null && value.length() > 0) {
      return Character.toUpperCase(value.charAt(0)) + value.substring(1);
    }
    return value;
  }
  
  private void beginTransaction(CodeBuilder codeBuilder) {
    // Declares the session and transaction variables that later statements in the snippet refer
    // to, and opens the try block that endTransaction closes.
    codeBuilder.appendText("PersistentSession* session = ");
    codeBuilder.appendText( getManagerClassName() );
    codeBuilder.appendLine("::Instance()->GetSession();");
    codeBuilder.appendText("PersistentTransaction* t = ");
    codeBuilder.appendLine("session->BeginTransaction();");
    codeBuilder.appendLine("try {");
  }

  private void endTransaction(CodeBuilder codeBuilder) {
    // Commit is the last statement inside the try, so it runs only after every save or delete line
    // emitted before it.
    codeBuilder.indent(1).appendLine("t->Commit();");
    codeBuilder.appendLine("} catch (Exception* e) {");
    codeBuilder.indent(1).appendLine("t->RollBack();");
    codeBuilder.appendLine("}");
  }
  
  final String getManagerClassName() {
    // Spaces are removed before the first character is uppercased, so "my project" becomes
    // "myproject", then "Myproject", then "MyprojectPersistentManager". The name must contain at
    // least one non-space character, or charAt(0) throws StringIndexOutOfBoundsException.
    String name = project.getProject().getName().replaceAll(" ", "");
    String capitalized = Character.toUpperCase( name.charAt(0) ) + name.substring(1);
    return capitalize( capitalized ) + "PersistentManager";
  }

  private String uncapitalize(String str) {
    return CodeBuilder.uncapitalize(str);
  }
  
  private void appendAssignments(String varName, String[] column, CodeBuilder codeBuilder) {
    // One line per column of the form <var>->Name = name; the left side passes through capitalize
    // and the right side stays as given; an empty array emits nothing.
    for ( int i = 0; i < column.length; i++ ) {
      codeBuilder.indent(1).appendText(varName).appendText("->");
      String colName = column[i];
      codeBuilder.appendText( capitalize(colName) );
      codeBuilder.appendText(" = ").appendText(colName).appendLine(";");
    }
  }

  
  // *******************************************************************************************************************
  // for relationship
  // *******************************************************************************************************************
  
  
  public String generateAdd(AssociationNode node) {
    CodeBuilder code = new CodeBuilder();
    
    // Depth 0 limits output to the direct navigation statement; other values may add the inverse
    // statement through appendInverseAdd.
    int maxDepth = project.exportProject().getMaxDepth();
    String collectionType = ModelUtil.getAssociationDetail(
        (Association2) node.getElement(),
        "ORMAssociationDetail",
        project.getProject().getConnectionInfo()
    ).getModelPropertyAsStringSelection("collectionType");
    String targetVarName = uncapitalize( node.getTargetElementName() );
    String fromVarName = uncapitalize( node.getSourceElementName() );
    // When the source end is multiple, the target adds the source to its collection, and Map
    // collections get a leading key argument; for example, target->Role->Add(key, source);
    if ( node.isFromMultiple() ) {
      if ( maxDepth == 0 ) {
        // direct navigation statement only
        code.appendText(targetVarName)
          .appendText("->").appendText( CodeBuilder.capitalize( node.toString() ) )
          .appendText("->Add(");
        if ( "Map".equals(collectionType) )
          code.appendText("key, ");
        code.appendText(fromVarName).appendLine(");");
      } else {
        // direct navigation statement
        code.appendText(targetVarName)
          .appendText("->").appendText( CodeBuilder.capitalize( node.toString() ) )
          .appendText("->Add(");
        if ( "Map".equals(collectionType) )
          code.appendText("key, ");
        code.appendText(fromVarName).appendLine(");");
        // inverse navigation statement
        appendInverseAdd(node, code, collectionType);
      }
    } else {
      // direct navigation statement
      code.appendText(targetVarName)
        .appendText("->").appendText( CodeBuilder.capitalize( node.toString() ) )
        .appendText(" = ").appendText(fromVarName).appendLine(";");
      // For a single source, the inverse statement is added only when the depth is exactly 1;
      // other nonzero depths emit the direct assignment alone.
      if ( maxDepth == 1 )
        appendInverseAdd(node, code, collectionType);
    }
    
    return code.toString();
  }

  private void appendInverseAdd(AssociationNode node, CodeBuilder code, String collectionType) {
    String toVarName = uncapitalize( node.getTargetElementName() );
    String fromVarName = uncapitalize( node.getSourceElementName() );
    // A multiple target end adds the target variable to the source's collection named by
    // getTargetName(); otherwise the source's member is assigned the target. The Map key rule uses
    // the same collectionType that the caller read.
    if ( node.isToMultiple() ) {
      // inverse navigation statement
      code.appendText(fromVarName)
        .appendText("->").appendText( CodeBuilder.capitalize( node.getTargetName() ) )
        .appendText("->Add(");
      if ( "Map".equals(collectionType) )
        code.appendText("key, ");
      code.appendText(toVarName).appendLine(");");
    } else {
      code.appendText(fromVarName).appendText("->").appendText( CodeBuilder.capitalize( node.getTargetName() ) ).appendText(" = ").appendText(toVarName).appendLine(";");
    }
  }
  
  public String generateRemove(AssociationNode node) {
    CodeBuilder code = new CodeBuilder();
    
    int maxDepth = project.exportProject().getMaxDepth();
    String collectionType = ModelUtil.getAssociationDetail(
        (Association2) node.getElement(),
        "ORMAssociationDetail",
        project.getProject().getConnectionInfo()
    ).getModelPropertyAsStringSelection("collectionType");
    String targetVarName = uncapitalize( node.getTargetElementName() );
    String fromVarName = uncapitalize( node.getSourceElementName() );
    if ( node.isFromMultiple() ) {
      if ( maxDepth == 0 ) {
        // direct navigation statement only
        code.appendText(targetVarName)
          .appendText("->").appendText( CodeBuilder.capitalize( node.toString() ) )
          .appendText("->Remove(");
        // Unlike generateAdd, the Map prefix has no comma or space, so the argument reads
        // key_<source var>, as in Remove(key_applicant);
        if ( "Map".equals(collectionType) )
          code.appendText("key_");
        code.appendText(fromVarName).appendLine(");");
      } else {
        // direct navigation statement
        code.appendText(targetVarName)
          .appendText("->").appendText( CodeBuilder.capitalize( node.toString() ) )
          .appendText("->Remove(");
        if ( "Map".equals(collectionType) )
          code.appendText("key_");
        code.appendText(fromVarName).appendLine(");");
        // inverse navigation statement
        appendInverseRemove(node, code, collectionType);
      }
    } else {
      // direct navigation statement
      code.appendText(targetVarName)
        .appendText("->").appendText( CodeBuilder.capitalize( node.toString() ) )
        .appendText(" = ").appendText("NULL").appendLine(";");
      // As in generateAdd, the single-source branch emits the inverse statement only at depth
      // exactly 1.
      if ( maxDepth == 1 )
        appendInverseRemove(node, code, collectionType);
    }
    
    return code.toString();
  }

  private void appendInverseRemove(AssociationNode node, CodeBuilder code, String collectionType) {
    String toVarName = uncapitalize( node.getTargetElementName() );
    String fromVarName = uncapitalize( node.getSourceElementName() );
    if ( node.isToMultiple() ) {
      // reverse method nav 
      code.appendText(fromVarName)
        .appendText("->").appendText( CodeBuilder.capitalize( node.getTargetName() ) )
        .appendText("->Remove(");
      if ( "Map".equals(collectionType) )
        code.appendText("key_");
      code.appendText(toVarName).appendLine(");");
    } else {
      // The single-valued inverse is cleared to NULL rather than removed.
      code.appendText(fromVarName).appendText("->").appendText( CodeBuilder.capitalize( node.getTargetName() ) ).appendText(" = ").appendText("NULL").appendLine(";");
    }
  }
  
  public String generateGet(AssociationNode node) {
    CodeBuilder code = new CodeBuilder();
    
    int maxDepth = project.exportProject().getMaxDepth();
    String collectionType = ModelUtil.getAssociationDetail(
        (Association2) node.getElement(),
        "ORMAssociationDetail",
        project.getProject().getConnectionInfo()
    ).getModelPropertyAsStringSelection("collectionType");
    String targetVarName = uncapitalize( node.getTargetElementName() );
    String fromVarName = uncapitalize( node.getSourceElementName() );
    String fromElementName = node.getSourceElementName();
    if ( node.isFromMultiple() ) {
      if ( maxDepth == 0 ) {
        code.appendText( CodeBuilder.capitalize(fromElementName) ).appendText(" ").appendText(fromVarName).appendText(" = ");
        code.appendText(targetVarName).appendText("->").appendText( CodeBuilder.capitalize( node.toString() ) );
        // Bag and Set collections are read through ToArray()[0], while other collection types use
        // Get(index), which leaves an index variable for the user to supply.
        if ( "Bag".equals(collectionType) || "Set".equals(collectionType) ) {
          // collection has no Get(index)
          code.appendText("->ToArray()[0];");
        } else {
          // collection has method Get()
          code.appendText("->Get(index);");
        }
      } else {
        // At nonzero depth the collection is copied into an array sized by Count through CopyTo,
        // and element 0 is then taken as the result.
        code.appendText( CodeBuilder.capitalize( node.getSourceElementName() ) ).appendText("[] ").appendText(fromVarName).appendText("s");
        code.appendText(" = new ").appendText( CodeBuilder.capitalize( node.getSourceElementName() ) ).appendText("[")
          .appendText(targetVarName).appendText("->").appendText( CodeBuilder.capitalize( node.toString() ) ).appendText("->").appendText("Count").appendLine("];");
        code.appendText(targetVarName).appendText("->").appendText( CodeBuilder.capitalize( node.toString() ) ).appendText("->").appendText("CopyTo(").appendText(fromVarName).appendText("s").appendLine(",0);");
        code.appendText( CodeBuilder.capitalize( node.getSourceElementName() ) ).appendText(" ").appendText(fromVarName).appendText(" = ").appendText(fromVarName).appendText("s").appendLine("[0];");
      }
    } else {
      // A single source end is read straight through the navigation member with no collection
      // handling.
      code.appendText( CodeBuilder.capitalize(fromElementName) ).appendText(" ").appendText( CodeBuilder.uncapitalize(fromElementName) ).appendText(" = ");
      code.appendText(targetVarName).appendText("->").appendText( CodeBuilder.capitalize( node.toString() ) ).appendLine(";");
    }
    
    return code.toString();
  }
  
  public String generateToArray(AssociationNode node) {
    CodeBuilder code = new CodeBuilder();
    
    int maxDepth = project.exportProject().getMaxDepth();
    ModelUtil.getAssociationDetail(
        (Association2) node.getElement(),
        "ORMAssociationDetail",
        project.getProject().getConnectionInfo()
    ).getModelPropertyAsStringSelection("collectionType");
    String targetVarName = uncapitalize( node.getTargetElementName() );
    String fromVarName = uncapitalize( node.getSourceElementName() );
    // Output is produced only when the source end is multiple; for a single source end nothing is
    // appended and the returned text is whatever an empty CodeBuilder gives.
    if ( node.isFromMultiple() ) {
      if ( maxDepth == 0 ) {
        code.appendText(targetVarName).appendText("->").appendText( CodeBuilder.capitalize( node.toString() ) ).appendText("->ToArray(").appendLine(");");
      } else {
        code.appendText( CodeBuilder.capitalize( node.getSourceElementName() ) ).appendText("[] ").appendText(fromVarName).appendText("s");
        code.appendText(" = new ").appendText( CodeBuilder.capitalize( node.getSourceElementName() ) ).appendText("[")
          .appendText(targetVarName).appendText("->").appendText( CodeBuilder.capitalize( node.toString() ) ).appendText("->").appendText("Count").appendLine("];");
        code.appendText(targetVarName).appendText("->").appendText( CodeBuilder.capitalize( node.toString() ) ).appendText("->").appendText("CopyTo(").appendText(fromVarName).appendText("s").appendLine(",0);");
      }
    }
    
    return code.toString();
  }
  
}
