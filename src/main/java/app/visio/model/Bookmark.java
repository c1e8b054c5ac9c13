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

  /** 0 procedure, 1 function, 2 trigger: the kind of routine. */
  private int kind;
  private String procedureText;

  public void setKind(int kind) {
    this.kind = kind;
  }

  public int getKind() {
    return kind;
  }

  public void setProcedureText(String procedureText) {
    this.procedureText = procedureText;
  }

  public String getBody() {
    return procedureText;
  }
}
