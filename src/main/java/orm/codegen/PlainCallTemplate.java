/*
 * Builds one line of call text per persistence operation, calling static-looking methods directly
 * on the element class with no Factory or DAO suffix. Save and delete are instance calls on the
 * given variable. Each method stands alone, and the calling mode from the base class is never read
 * or reset here.
 */
package orm.codegen;

class PlainCallTemplate extends AbstractCallTemplate {
  
  /**
   * Holds the same generator reference as the superclass field, which it hides; no method of this
   * class reads it.
   */
  final PersistentCodeGenerator generator;
  
  PlainCallTemplate(PersistentCodeGenerator generator) {
    super(generator);
    this.generator = generator;
  }

  @Override
  public String createObject(String elementName) {
    // For "Applicant" the result is Applicant.CreateApplicant();
    return new StringBuffer(elementName).append(".Create").append(elementName).append("();").toString();
  }
  
  @Override
  public String loadBy(String elementName, String elementName2, String[] columnNames) {
    // Example: loadBy("Applicant", "Name", {"name"}) gives Applicant.LoadByName(name);
    StringBuffer stringBuffer = new StringBuffer(elementName).append(".LoadBy").append(elementName2).append("(");
    for (int i = 0; i < columnNames.length; i++) {
      if ( i > 0 ) 
        stringBuffer.append(", ");
      stringBuffer.append( columnNames[i] );
    }
    stringBuffer.append(");");
    return stringBuffer.toString();
  }

  @Override
  public String loadByOrmId(String elementName, String[] columnNames) {
    StringBuffer stringBuffer = new StringBuffer(elementName).append(".").append("Load").append(elementName).append("ByORMID(");
    for (int i = 0; i < columnNames.length; i++) {
      if ( i > 0 )
        stringBuffer.append(", ");
      stringBuffer.append(columnNames[i]);
    }
    stringBuffer.append(");");
    return stringBuffer.toString();
  }

  @Override
  public String loadByQuery(String elementName, String[] columnNames) {
    // Unlike the DAO and Factory templates, column names enter the query text unchanged and skip
    // capitalizeFor: {"id"} gives Applicant.LoadApplicantByQuery("Applicant.id = " + id, null);
    StringBuffer buf = new StringBuffer(elementName).append(".Load").append(elementName).append("ByQuery(").append("\"");
    String columnName;
    for (int i = 0; i < columnNames.length; i++) {
      if ( i > 0 ) {
        buf.append(" + ").append("\" and ");
      }
      columnName = columnNames[i];      
      buf.append(elementName).append(".").append(columnName).append(" = ").append("\" + ").append(columnName);
    }
    buf.append(", null);");
    return buf.toString();
  }

  @Override
  public String save(String elementName) {
    return new StringBuffer( elementName ).append(".Save();").toString();
  }

  @Override
  public String delete(String elementName) {
    return new StringBuffer( elementName ).append(".Delete();").toString();
  }

}
