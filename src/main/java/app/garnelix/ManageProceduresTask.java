/*
 * Opens the procedure chooser for the combo box's panel and, when the dialog ends with option 0,
 * adopts the returned procedure array. A selected procedure without a use case gets one looked up
 * or created by its name, and the combo is then rebuilt with that procedure selected; with no
 * selection, the existing selection is refreshed instead.
 */
package app.garnelix;

import app.model.UseCase2;

	class ManageProceduresTask implements Runnable
{
    final ProcedureComboBox owner ;
    
    ManageProceduresTask (ProcedureComboBox owner) 
    {
        this.owner = owner ;
    }
  
    public void run()
    {
        ProcedureChooserResult result = ProcedureChooser.showDialog (owner.owner.procedures,
            owner.owner.modelContext,owner.owner,
            owner.owner.currentProcedure,owner.owner.editor) ;
        
        if (result.getOption() == 0)
        {
            owner.owner.procedures = result.getProcedures() ;
        
            Procedure proc = result.getSelected() ;
            if (proc != null)
            {
                if (proc.getUseCase() == null)
                {
                    proc.setUseCase((UseCase2)owner.owner.modelContext.getOrCreateElement(
                                        "BPProcedure",proc.getName(),false)) ;
                }
                owner.owner.populateProcedures(proc) ;
            }
            else
            {
                owner.owner.refreshSelection() ;
            }  
        }
    } 
}
