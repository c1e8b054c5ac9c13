/*
 * Builds one line of call text per persistence operation, routed through a class named after the
 * element plus the DAO suffix. Each method stands alone: it takes an element name and column names
 * and returns a finished statement ending in a semicolon. The calling mode from the base class is
 * never read or reset here, so a mode set by a caller stays in place. Save and delete receive a
 * variable name, so they rebuild the class prefix with capitalizeFor.
 */
package orm.codegen;

class DaoCallTemplate extends AbstractCallTemplate {

  /**
   * Holds the same generator reference as the superclass field, which it hides; capitalizeFor
   * calls in this class read this copy.
   */
  final PersistentCodeGenerator generator;

  DaoCallTemplate(PersistentCodeGenerator generator) {
    super(generator);
    this.generator = generator;
  }

  @Override
  public String createObject(String elementName) {
    return new StringBuffer(elementName).append("DAO").append(".Create").append(elementName).append("();").toString();
  }

  @Override
  public String loadBy(String elementName, String elementName2, String[] columnNames) {
    // Example: loadBy("Applicant", "Name", {"name", "age"}) gives ApplicantDAO.LoadByName(name,
    // age); and an empty column array gives an empty argument list.
    StringBuffer stringBuffer = new StringBuffer(elementName).append("DAO").append(".LoadBy").append(elementName2).append("(");
    for (int i = 0; i < columnNames.length; i++) {
      if (i > 0)
        stringBuffer.append(", ");
      stringBuffer.append(columnNames[i]);
    }
    stringBuffer.append(");");
    return stringBuffer.toString();
  }

  @Override
  public String loadByOrmId(String elementName, String[] columnNames) {
    StringBuffer stringBuffer = new StringBuffer(elementName).append("DAO").append(".Load").append(elementName).append("ByORMID(");
    for (int i = 0; i < columnNames.length; i++) {
      if (i > 0)
        stringBuffer.append(", ");
      stringBuffer.append(columnNames[i]);
    }
    stringBuffer.append(");");
    return stringBuffer.toString();
  }

  @Override
  public String loadByQuery(String elementName, String[] columnNames) {
    // Each column becomes an element-qualified equality inside the quoted query text, and the
    // column variable is concatenated after the closing quote; for {"id"} the result is
    // ApplicantDAO.LoadApplicantByQuery("Applicant.<capitalizeFor of id> = " + id, null);
    StringBuffer buf = new StringBuffer(elementName).append("DAO").append(".Load").append(elementName).append("ByQuery(").append("\"");
    String columnName;
    for (int i = 0; i < columnNames.length; i++) {
      if (i > 0) {
        // Reopens the string literal for the next condition, so the text reads ... + id + " and
        // Applicant....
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
    return new StringBuffer( PersistentCodeGenerator.capitalizeFor(generator, elementName) ).append("DAO").append(".Save(").append(elementName).append(");").toString();
  }

  @Override
  public String delete(String elementName) {
    return new StringBuffer( PersistentCodeGenerator.capitalizeFor(generator, elementName) ).append("DAO").append(".Delete(").append(elementName).append(");").toString();
  }

}
