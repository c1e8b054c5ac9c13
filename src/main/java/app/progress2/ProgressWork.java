/*
 * Work run on the progress thread, given the dialog for updates.
 */
package app.progress2;

public interface ProgressWork
{
    public void execute(ProgressDialog progressDialog);

}
