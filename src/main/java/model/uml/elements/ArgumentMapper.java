package model.uml.elements;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.uml.mapping2.InteractionOccurrenceHandler;
import app.xmi.XmiUmlTags;
import app.xmi.util.XmiUtil;
import app.model.CallElement;
import app.model.ModelElement3;
import app.model.ArgumentList;
import app.model.ValueSpecification2;
import app.comment.CommentHelper;
import app.xml.XmlElement;

/**
 * Adds the arguments given in the XMI data to the call elements.
 */
public class ArgumentMapper extends InteractionOccurrenceHandler implements XmiUmlTags {

	/**
	 * Creates a new instance of this mapper.
	 */
	public ArgumentMapper() {
	}

	/**
	 * Adds a value specification for each named argument that the call element
	 * does not yet contain.
	 *
	 * @param expression		XMI element that contains the argument definitions
	 * @param element			the call element
	 * @param context			model context
	 */
	@Override
	protected void addArguments(final XmlElement expression, final CallElement element, final DiagramContext context) {
		ArgumentList list = element.getArguments();
		// The existing arguments are captured once, so argument names added during this loop are
		// not checked again and duplicate names in the XMI each create a new value.
		ModelElement3[] args = list.toMetaModelElementArray();
		int size = args == null ? 0 : args.length;
		Iterator iterator = expression.getChildren("argument");

		if (iterator != null) {
			while (iterator.hasNext()) {
				XmlElement current = (XmlElement)iterator.next();
				// Only the first inputValue of each argument is read; arguments without one are
				// skipped.
				current = current.getChild("inputValue", 0);

				if (current != null) {
					String name = XmiUtil.readString(current, "name", null, context);

					if (name != null) {
						boolean found = false;

						for(int i = 0; i < size; i++) {
							// A name counts as present if any existing argument carries the same
							// name, compared case-sensitively.
							if (name.equals(CommentHelper.nameOf(args[i]))) {
								found = true;
								break;
							}
						}

						if (!found) {
							// New arguments are placeholders that carry only the name;
							// linkArguments attaches the referenced value specifications later.
							ValueSpecification2 valueSpecification = (ValueSpecification2)context.getProject().getFactory().createMetaElement("ValueSpecification");
							context.markDirty(valueSpecification);
							CommentHelper.setName(valueSpecification, name);
							list.addArgument(valueSpecification);
						}
					}
				}
			}
		}
	}

    /**
	 * Links the referenced value specifications of the arguments to the call element.
	 *
	 * @param element			the call element
	 * @param expression		XMI element that contains the argument definitions
	 * @param context			model context
	 */
	@Override
	protected void linkArguments(final CallElement element, final XmlElement expression, final DiagramContext context) {
		Iterator iterator = expression.getChildren("argument");

		if (iterator != null) {
			ArgumentList list = element.getArguments();

			while (iterator.hasNext()) {
				XmlElement current = (XmlElement)iterator.next();
				current = current.getChild("inputValue", 0);

				if (current != null) {
					// Arguments without a binding id, or whose target is not a
					// ValueSpecification2, are skipped.
					String id = context.getBindingId(current);

					if (id != null) {
						ModelElement3 referenced = context.findModel(id);

						if (referenced != null) {
							if (referenced instanceof ValueSpecification2) {

								// No duplicate check is made here, so a value already in the list
								// may be added again.
								list.addArgument((ValueSpecification2) referenced);
							}
						}
					}
				}
			}
		}
	}
}
