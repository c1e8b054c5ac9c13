/*
 * Converts a ProcessDefinition into an XPDL Participant using its participant ID, nickname,
 * participant type code and documentation. An element whose participant ID fails isValidId
 * produces no output and yields null.
 */
package v.xpdl;

import java.util.Collection;

import app.model.ProcessDefinition;
import app.model.ModelElement3;
import app.welbevo.writer.BaseElementWriter;
import app.xml.XmlElement;
import app.i18n.LanguageManager;

/**
 * Exports Participant elements of the model into XPDL Participant elements. 
 * 
 */
public class ParticipantExporter extends BaseElementWriter {

	/**
	 * Constructor for ParticipantExporter
	 */
	public ParticipantExporter() {
		super();
	}

	/*
	 * @see app.welbevo.writer.BaseElementWriter#convertElement(ModelElement3, XmlElement, java.util.Collection)
	 */
	@Override
	protected XmlElement convertElement(final ModelElement3 element, final XmlElement parent, final Collection hints) {
		ProcessDefinition proc = (ProcessDefinition) element;
		// Returning before addChild means the parent gets no Participant child at all for such
		// elements.
		if (!isValidId(proc.getParticipantId())) {
			return null ;
		}	
		XmlElement result = parent.addChild("Participant");
		if (!isValidId(proc.getParticipantId())) 
			writeRelated(proc, result, LanguageManager.getInstance().translate(" - Participant.ID is required."));
		result.setAttribute("Id", proc.getParticipantId());
		 
		if ( isValidId( proc.getNickname() ) ) 
			result.setAttribute("Name", proc.getNickname());
		String resultType = null;
		// Codes 0 to 5 map to the six participant types; for example, 2 gives ROLE.
		switch (proc.getParticipantType()) {
			case 0: // RESOURCE_SET
				resultType = "RESOURCE_SET";
				break;

			case 1: // RESOURCE
				resultType = "RESOURCE";
				break;

			case 2: // ROLE
				resultType = "ROLE";
				break;

			case 3: // ORGANIZATIONAL_UNIT
				resultType = "ORGANIZATIONAL_UNIT";
				break;

			case 4: // HUMAN
				resultType = "HUMAN";
				break;

			case 5: // SYSTEM
				resultType = "SYSTEM";
				break;
		}
		// An unmapped code leaves resultType null, which fails isValidId. No ParticipantType child
		// is then added, and a message goes to writeRelated instead.
		if (isValidId(resultType)) {
			XmlElement pt = result.addChild("ParticipantType") ;
			pt.setAttribute("Type", resultType);
		} else
			writeRelated(proc, result, " - Lane.ParticipantType is required.");

		writeDocumentation(result,proc);

		return result;		
	}
 
}
