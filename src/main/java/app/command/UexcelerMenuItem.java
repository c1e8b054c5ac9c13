/*
 * Serves a two-step exchange under MENU_UEXCELER_REQUEST. When the unescaped data equals
 * UEXCELER_KEY, the frame's action tree is flattened depth-first into records, each field ending
 * with ';', and returned. Any other data is taken as an action id, looked up in the tree kept from
 * the last listing, and run. The menuTree field links the two steps, so ids sent before any
 * listing match nothing, and each execute sends a response that is null unless a listing was
 * built.
 */
package app.command;

import app.command.args.FieldCodec;
import app.core2.AppContext;
import app.ide.integration.IdeAction;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class UexcelerMenuItem implements CommandProcessor2 {

	public static final String MENU_ID = "MENU_UEXCELER_REQUEST";

	private static final String UEXCELER_KEY = "ReQuEsTuExCeLeR";

	/**
	 * Assigned only in serializeMenuTree, to the same array that was just written out, so lookups
	 * search the tree behind the most recent listing.
	 */
	private IdeAction[] menuTree;

	@Override
	public String getKey() {
		return MENU_ID;
	}

	@Override
	public String process(Command command) {
		command.onSent();
		return null;
	}

	@Override
	public void handleResponse(Command command, String response) {
		command.onAcknowledged();
	}

	@Override
	public void execute(Session session, String data, String attachement) {
		String decodedData = FieldCodec.unescape(data);

		// the key requests the menu tree; anything else is the id of an action to run
		String response = null;
		if (UEXCELER_KEY.equals(decodedData)) {
			response = serializeMenuTree(session, attachement);
		} else {
			// A miss, including a null menuTree, runs nothing and still sends the null response.
			IdeAction action = findAction(menuTree, decodedData);
			if (action != null) {
				action.run();
			}
		}

		session.sendResponse(attachement, response);
	}

	private String serializeMenuTree(Session session, String attachment) {
		AppContext context = AppContext.getInstance();

		StringBuffer buffer = new StringBuffer();
		// One generator is created per listing and passed through every recursive writeAction
		// call, so all ids generated for one response come from the same instance.
		IdeActionIdGenerator idGenerator = new IdeActionIdGenerator();
		IdeAction[] actions = context.getFrame().getActions();
		for (IdeAction current : actions) {
			writeAction(current, buffer, idGenerator);
		}
		// hideDiagram runs only after all actions have been written, so it cannot alter the values
		// in this listing.
		context.hideDiagram();

		menuTree = actions;

		return buffer.toString();
	}

	// depth-first search through the action tree
	private IdeAction findAction(IdeAction[] menuTree, String actionId) {
		IdeAction result = null;

		if (menuTree != null) {
			for (IdeAction action : menuTree) {
				if (action != null) {
					// A node's own id is checked before its children, and the first match in array
					// order wins; actionId must not be null, since equals is called on it.
					if (actionId.equals(action.getId())) {
						result = action;
						break;
					}

					IdeAction[] children = action.getChildren();
					if (children != null) {
						IdeAction foundAction = findAction(children, actionId);
						if (foundAction != null) {
							result = foundAction;
							break;
						}
					}
				}
			}
		}

		return result;
	}

	// actions without a usable id get a generated one
	private void writeAction(IdeAction action, StringBuffer res,
			IdeActionIdGenerator a_idGenerator) {
		// A null entry still produces one record, the single field S, so it still counts as one of
		// its parent's records.
		if (action == null) {
			res.append("S");
			res.append(";");
			return;
		}

		// Action types other than Normal, Toggle and Menu fall to default and write nothing, not
		// even a separator, although a parent Menu's child count includes them.
		switch (action.getType()) {
		default:
			break;

		case Normal:
			res.append("N");
			res.append(";");
			// Only an id equal to this exact placeholder text is replaced with a generated one;
			// every other id is escaped and sent as is.
			if (("This aciton is not supported in IDE integration")
					.equals(action.getId())) {
				res.append(FieldCodec.escape(a_idGenerator.newActionId()));
			} else {
				res.append(FieldCodec.escape(action.getId()));
			}
			res.append(";");
			res.append(FieldCodec.escape(action.getName()));
			res.append(";");
			// String.valueOf runs only for a non-null mnemonic; a missing one reaches
			// encodeNullable as null.
			res.append(FieldCodec.encodeNullable((action.getMnemonic() == null) ? null
					: String.valueOf(action.getMnemonic())));
			res.append(";");
			res.append(FieldCodec.booleanToString(action.isEnabled()));
			res.append(";");

			break;

		case Toggle:
			res.append("T");
			res.append(";");
			if (("This aciton is not supported in IDE integration")
					.equals(action.getId())) {
				res.append(FieldCodec.escape(a_idGenerator.newActionId()));
			} else {
				res.append(FieldCodec.escape(action.getId()));
			}
			res.append(";");
			res.append(FieldCodec.escape(action.getName()));
			res.append(";");
			res.append(FieldCodec.encodeNullable((action.getMnemonic() == null) ? null
					: String.valueOf(action.getMnemonic())));
			res.append(";");
			res.append(FieldCodec.booleanToString(action.isEnabled()));
			res.append(";");
			// Toggle records carry one field more than Normal ones: the toggled state, after
			// enabled.
			res.append(FieldCodec.booleanToString(action.isToggled()));
			res.append(";");
			break;

		case Menu:
			res.append("M");
			res.append(";");
			if (("This aciton is not supported in IDE integration")
					.equals(action.getId())) {
				res.append(FieldCodec.escape(a_idGenerator.newActionId()));
			} else {
				res.append(FieldCodec.escape(action.getId()));
			}
			res.append(";");
			res.append(FieldCodec.escape(action.getName()));
			res.append(";");
			res.append(FieldCodec.encodeNullable((action.getMnemonic() == null) ? null
					: String.valueOf(action.getMnemonic())));
			res.append(";");
			res.append(FieldCodec.booleanToString(action.isEnabled()));
			res.append(";");

			IdeAction[] children = action.getChildren();
			// The count comes before the children so a reader knows how many records follow. For
			// example, a Menu with one Normal child and one null child writes M, id, name,
			// mnemonic and enabled, then 2, then the five N fields and the single S field.
			res.append((children == null) ? 0 : children.length);
			res.append(";");

			if (children != null) {
				for (IdeAction child : children) {
					writeAction(child, res, a_idGenerator);
				}
			}
			break;
		}
	}

}
