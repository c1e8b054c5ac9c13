/*
 * Takes the panel's procedure container and wraps each procedure, or one default entry, for
 * ProcedureChooser. When the dialog returns OK, the container is rebuilt to match the result. Each
 * returned entry is created or renamed, entries missing from the result are deleted, and the
 * container takes the dialog's order. Finally the combo is refilled, selecting the dialog's chosen
 * procedure when there is one.
 */
package app.ui;

import javax.swing.JOptionPane;

import app.garnelix.Procedure;
import app.garnelix.ProcedureChooser;
import app.garnelix.ProcedureChooserResult;
import app.i18n.LanguageManager;
import app.model.DocumentationItem;
import app.model.MetaModelElements;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.UseCase2;

//---------------------------------------------------------------------------
//Runs when the Manage item is chosen in the procedure combo: shows the
//procedure dialog and applies its result to the procedure list.
//-----------------------------------------------------------------------
class ProcedureSyncTask implements Runnable
{
    final ProcedureComboBox owner;
    //-----------------------------------------------------------------------
    ProcedureSyncTask(ProcedureComboBox p_owner)
    {
        owner = p_owner;
    }

    //-----------------------------------------------------------------------
    public void run()
    {
        // owner.owner is the panel. The Manage entry exists only while a diagram is loaded, so the
        // container is available.
        MetaModelElements procedureContainerElement
            = owner.owner.getProcedureList();
        UseCase2[] currentProcedures
            = procedureContainerElement.getProcedures();
        int procedureCount = (currentProcedures == null) ? 0 :
            currentProcedures.length;
        Procedure[] allProcedures;
        // An empty container still gives the dialog one entry, with the translated default name
        // and no model element yet.
        if (procedureCount == 0)
        {
            allProcedures = new Procedure[] {
                new Procedure(LanguageManager.getInstance
                ().translate("Procedure"))
            };
        }
        else
        {
            allProcedures = new Procedure[procedureCount];
            for (int i = 0; i < procedureCount; i++)
            {
                allProcedures[i] = new Procedure(
                    currentProcedures[i]);
            }
        }
        ProcedureChooserResult result = ProcedureChooser.showDialog(
            allProcedures, owner.owner.diagramModel,
            owner.owner, owner.owner.lastSelectedProcedure,
            owner.owner.diagramEditor);
        // Anything other than OK leaves the model and the combo untouched.
        if (result.getOption() ==
            JOptionPane.OK_OPTION)
        {
            // Collects the resulting elements in the order the dialog returned them.
            ModelElementCollection newProcedures
                = new ModelElementList();
            allProcedures = result.getProcedures();
            procedureCount
                = (allProcedures == null) ? 0 :
                    allProcedures.length;

            //add/update all procedures in the result
            for (int i = 0; i < procedureCount; i++)
            {
                Procedure procedure = allProcedures[i];
                UseCase2 procedureElement
                    = procedure.getUseCase();
                // An entry without a use case is new: it gets a procedure element with one empty
                // step, is added to the container and is linked back to that element.
                if (procedureElement == null)
                {
                    procedureElement = (UseCase2)
                        owner.owner.diagramModel.createModelElement(
                            "BPProcedure", procedure.getName());
                    DocumentationItem step
                        = (DocumentationItem)
                        owner.owner.diagramModel.createModelElement("BPProcedureStep", "");
                    procedureElement.getSteps().addMetaModelElement(step);
                    procedureContainerElement.addMetaModelElement(procedureElement);
                    procedure.setUseCase(procedureElement);
                }
                else
                {
                    // Existing entries only take over the possibly edited name.
                    procedureElement.setNickname(procedure.getName());
                }
                newProcedures.addMetaModelElement(procedureElement);
            }

            //delete any obsolete procedure elements
            currentProcedures
                = procedureContainerElement.getProcedures();
            procedureCount = currentProcedures == null ? 0 :
                currentProcedures.length;
            for (int i = 0; i < procedureCount; i++)
            {
                if (!newProcedures.containsMetaModelElement(
                    currentProcedures[i]))
                {
                    currentProcedures[i].delete(null);
                }
            }

            //apply the order of the result to the procedure list
            if (newProcedures.metaModelElementCount() > 0)
                procedureContainerElement.reorderMetaModelElements(newProcedures);
            Procedure selectedProcedure
                = result.getSelected();
            // The chosen procedure's element becomes the combo's selection. Without a chosen one,
            // the current selection is kept.
            if (selectedProcedure != null)
                owner.owner.populateProcedures(selectedProcedure.getUseCase());
            else
                owner.owner.refreshProcedureList();
        }
    }
}
