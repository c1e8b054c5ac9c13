/*
 * Picks a data object's state from the possibleStates collection of its model element. The choices
 * are an <Unspecified> entry followed by the collection's nicknames, built once and kept in
 * labels. getValue turns the stored id into a nickname, and setValue turns a nickname back into an
 * id before storing it.
 */
package app.ui.property;

import app.i18n.LanguageManager;
import app.ui.undo.CommandHistory;
import app.model.ModelElementCollection;
import app.model.ModelElement3;
import app.node.DataObjectUIModel;
import app.diagram.DiagramElement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import app.util.Logger;

public class StateModelChoice extends ChoiceModel{
	private final DiagramElement element;
	public StateModelChoice(DiagramElement e){
		this.element=e;
	}
	/**
	 * Translated once when the class loads, so the text stays in the language in effect at that
	 * time.
	 */
	private static final String noneLabel =new StringBuffer("<").append(LanguageManager.getInstance().translate("Unspecified")).append('>').toString();
	private String[] labels;
	public String[] getChoices() {
		// Cached after the first call, so states added later are not listed for this instance.
		if(labels==null){
			List list=new ArrayList();
			list.add(noneLabel);
			ModelElementCollection c=getStateModel();
			if( c!=null){
				Iterator iter=c.metaModelElementIterator();
				if( iter!=null && iter.hasNext()){
					do{
						ModelElement3 obj=(ModelElement3)iter.next();
						String s=obj.getNickname();
						obj.getId();
						list.add(s);
					}while( iter.hasNext());
				}
			}
			labels=(String[])list.toArray(new String[list.size()]);
		}
		return labels;
	}
	private ModelElementCollection getStateModel(){
		return element.getModelElement().getModelPropertyAsCompositeMetaModelElementCollection("possibleStates");
	}
	public String getValue() {
		// The element must be a DataObjectUIModel; an id with no matching state, or a missing
		// collection, shows as the none label.
		String value=((DataObjectUIModel)element).getStateModelId();
		if( value!=null){
			ModelElementCollection c=getStateModel();
			if( c!=null){
				Iterator iter=c.metaModelElementIterator();
				while( iter.hasNext()){
					ModelElement3 obj=(ModelElement3)iter.next();
					if( value.equals(obj.getId())){
						return obj.getNickname();
					}
				}
			}
		}   
		return noneLabel;
	}
	public void setValue(String s) {
		// Compared by reference, so the none label handed out by getChoices is stored as given.
		if( s!=noneLabel && s!=null){
			ModelElementCollection c=getStateModel();
			if( c!=null){
				Iterator iter=c.metaModelElementIterator();
				while( iter.hasNext()){
					ModelElement3 obj=(ModelElement3)iter.next();
					// The loop does not stop at a match, so with duplicate nicknames the last id
					// wins; an unmatched nickname is stored as it is.
					if( s.equals(obj.getNickname())){
						s=obj.getId();
					}
				}
			}
		}
		if (s==null) {
			Logger.error("property pane BPDataObjectUIModel StateModelId StringSelection null value");
			s=noneLabel;
		}

		CommandHistory.getInstance().record(element,"stateModelId",String.class);
		((DataObjectUIModel)element).setStateModelId(s);
	}
}
