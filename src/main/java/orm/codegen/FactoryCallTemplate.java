/*
 * Builds one line of call text per persistence operation. Creation and loading go through a class
 * named after the element plus the Factory suffix, while save and delete are instance calls on the
 * given variable. Each method stands alone and returns a finished statement ending in a semicolon.
 * The calling mode from the base class is never read or reset here.
 */
package orm.codegen;

class FactoryCallTemplate extends AbstractCallTemplate {

  /**
   * Holds the same generator reference as the superclass field, which it hides; loadByQuery passes
   * it to capitalizeFor.
   */
  final PersistentCodeGenerator generator;

  FactoryCallTemplate(PersistentCodeGenerator generator) {
    super(generator);
    this.generator = generator;
  }

  @Override
  public String createObject(String elementName) {
    return new StringBuffer(elementName).append("Factory").append(".Create").append( elementName ).append("();").toString();
  }

  @Override
  public String loadBy(String elementName, String elementName2, String[] columnNames) {
    // Example: loadBy("Applicant", "Name", {"name"}) gives ApplicantFactory.LoadByName(name); the
    // postfix is appended unchanged.
    StringBuffer stringBuffer = 
      new StringBuffer(elementName).append("Factory").append(".LoadBy").append(elementName2).append("(");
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
    StringBuffer stringBuffer = new StringBuffer(elementName).append("Factory").append(".Load").append(elementName).append("ByORMID(");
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
    // For {"a", "b"} this builds ApplicantFactory.LoadApplicantByQuery("Applicant.<A> = " + a + "
    // and Applicant.<B> = " + b, null); where <A> and <B> come from capitalizeFor.
    StringBuffer buf = new StringBuffer(elementName).append("Factory").append(".Load").append(elementName).append("ByQuery(").append("\"");
    String columnName;
    for (int i = 0; i < columnNames.length; i++) {
      if ( i > 0 ) {
        buf.append(" + ").append("\" and ");
      }
      columnName = columnNames[i];
      buf.append(elementName).append(".")
      .append(PersistentCodeGenerator.capitalizeFor(generator, columnName)).append(" = ").append("\" + ").append(columnName);
    }
    buf.append(", null);");
    return buf.toString();
  }

  @Override
  public String save(String elementName) {
    // The argument is the variable name, so for "applicant" the result is applicant.Save(); and no
    // class prefix is needed.
    return new StringBuffer( elementName ).append(".Save();").toString();
  }

  @Override
  public String delete(String elementName) {
    return new StringBuffer( elementName ).append(".Delete();").toString();
  }

}
