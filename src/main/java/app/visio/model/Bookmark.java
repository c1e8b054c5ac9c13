package app.visio.model;

public class Bookmark extends Element2 {

  private String title;
  /**
   * -1 marks a page that was never set.
   */
  private int page = -1;

  public Bookmark() {
  }


  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }


  public void setPage(int page) {
    this.page = page;
  }

  public int getPage() {
    return page;
  }

  private String procedureText;

  /** The kind of the container the procedure goes in; the importer reads it as the page. */
  public void setKind(int kind) {
    setPage(kind);
  }

  public void setProcedureText(String procedureText) {
    this.procedureText = procedureText;
  }

  public String getBody() {
    return procedureText;
  }
}
