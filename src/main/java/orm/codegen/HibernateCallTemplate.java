/*
 * Builds load calls as casts over a CreateQuery(...).UniqueResult() chain, plus plain new, Save
 * and Delete statements. Only this template reads the calling mode. Instance mode reaches the
 * session through the manager's Instance().GetSession(), and session mode uses a variable named
 * session. After building the query prefix each load calls reset, so a setMode(MODE_SESSION)
 * applies to exactly one load. save and delete always write session.Save or session.Delete, so the
 * generated code must have a session variable in scope.
 */
package orm.codegen;

class HibernateCallTemplate extends AbstractCallTemplate {

  /**
   * Holds the same generator reference as the superclass field, which it hides; it supplies the
   * manager class name and capitalizeFor.
   */
  final PersistentCodeGenerator generator;

  HibernateCallTemplate(PersistentCodeGenerator generator) {
    super(generator);
    this.generator = generator;
  }
  
  @Override
  public String createObject(String elementName) {
    return new StringBuffer("new ").append( elementName ).append("();").toString();
  }

  @Override
  public String loadByOrmId(String elementName, String[] columnNames) {
    // The cast prefix makes the result read, for example, (Applicant)session.CreateQuery("From
    // Applicant Where <Id> = " + id).UniqueResult(); in session mode.
    StringBuffer buf = new StringBuffer("(").append(elementName).append(")");
    if ( getMode() == MODE_INSTANCE )
      buf.append( generator.getManagerClassName() ).append(".Instance().GetSession().CreateQuery").append("(\"From ").append(elementName).append(" Where ");
    else // MODE_SESSION
      buf.append("session.CreateQuery").append("(\"From ").append(elementName).append(" Where ");
    // Resets right after the mode is consumed, so the next load falls back to instance mode unless
    // setMode is called again.
    reset();
    for (int i = 0; i < columnNames.length; i++) {
      String columnName = columnNames[i];
      if ( i > 0 )
        buf.append(" + ").append("\" and ");
      buf
        .append( PersistentCodeGenerator.capitalizeFor(generator, columnName) )
        .append( " = " )
        .append("\" + ").append( columnName );
    }
    buf.append(").UniqueResult();");
    return buf.toString();
  }

  @Override
  public String loadByQuery(String elementName, String[] columnNames) {
    // Builds the same text as loadByOrmId, including the one-shot mode reset.
    StringBuffer buf = new StringBuffer("(").append(elementName).append(")");
    if ( getMode() == MODE_INSTANCE )
      buf.append( generator.getManagerClassName() ).append(".Instance().GetSession().CreateQuery").append("(\"From ").append(elementName).append(" Where ");
    else // MODE_SESSION
      buf.append("session.CreateQuery").append("(\"From ").append(elementName).append(" Where ");
    reset();
    for (int i = 0; i < columnNames.length; i++) {
      String columnName = columnNames[i];
      if ( i > 0 )
        buf.append(" + ").append("\" and ");
      buf
        .append( PersistentCodeGenerator.capitalizeFor(generator, columnName) )
        .append( " = " )
        .append("\" + ").append( columnName );
    }
    buf.append(").UniqueResult();");
    return buf.toString();
  }

  @Override
  public String loadBy(String elementName, String elementName2, String[] columnNames) {
    // Returns null; generateLoadByQualifier turns that into an empty string.
    return null;
  }
  
  @Override
  public String save(String elementName) {
    // The argument is the variable name; "applicant" gives session.Save(applicant);
    return new StringBuffer("session.Save(").append(elementName).append(");").toString();
  }

  @Override
  public String delete(String elementName) {
    return new StringBuffer("session.Delete(").append(elementName).append(");").toString();
  }
  
}
