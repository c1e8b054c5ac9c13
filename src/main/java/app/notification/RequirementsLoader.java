/*
 * Background thread that collects requirement rows for one model element and hands them to the
 * panel. For a use case, each linked element that is a Classifier2 becomes a row of nickname,
 * display id and kind. Any other element, or no element found, makes it call panel.loadDetail
 * instead. showRequirements is called at the end in every case, and gets null when nothing was
 * collected, which leaves the table empty.
 */
package app.notification;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.model.Classifier2;
import app.model.ModelElementCollection;
import app.model.ModelElement3;
import app.model.UseCase3;
import app.dispatch.Dispatcher;

class RequirementsLoader extends Thread {
	final String modelId;
	final RequirementsPanel panel;

	RequirementsLoader(RequirementsPanel panel, String modelId) {
		super();
		this.panel=panel;
		this.modelId=modelId;
	}

	@Override
	public void run() {
		RequirementRow[] requirements=null;

		ModelElement3 element=panel.owner.getContext().getContext().findElement(modelId);
		if(element instanceof UseCase3){
			UseCase3 usecase=(UseCase3) element;
			ModelElementCollection ec= usecase.getLinkedElements(false);
			// A null or empty collection is skipped, so requirements stays null.
			if(ec!=null&&!ec.isMetaModelElementEmpty()){
				Iterator<?> ite=ec.elementIterator();
				if(ite!=null&&ite.hasNext()){
					List<RequirementRow> list=new ArrayList<RequirementRow>(50);
					Object obj;
					// A do-while is used here because hasNext was already checked just above.
					do{
						obj=ite.next();
						if(obj instanceof Classifier2){
							Classifier2 requirement=(Classifier2) obj;
							RequirementRow row=new RequirementRow(requirement.getNickname(), Dispatcher.getDisplayId(requirement), requirement.getKind());
							list.add(row);
						}
						
					}
					while(ite.hasNext());
					// An empty list leaves requirements null rather than a zero-length array.
					if(!list.isEmpty()){
						requirements=list.toArray(new RequirementRow[list.size()]);
					}
				}
			}
		}
		else
			panel.loadDetail(panel);
		
		panel.showRequirements(requirements);
	}

}
