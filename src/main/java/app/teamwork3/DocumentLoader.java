/*
 * Reads a result document from a file through the inherited GeneralResultHandler logic, with
 * createResult supplying a ResultFlag; loadDocument casts what readFromFile returns to that type.
 */
package app.teamwork3;

import java.io.File;

import app.model8.BaseItem;
import app.model8.ResultFlag;

public class DocumentLoader extends GeneralResultHandler{

  public DocumentLoader(){
  }

  public ResultFlag loadDocument(File tempFile){
    return (ResultFlag)super.readFromFile(tempFile);
  }

  @Override
  protected BaseItem createResult() {
    return new ResultFlag();
  }


}
