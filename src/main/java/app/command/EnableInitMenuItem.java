/*
 * Answers the MENU_ENABLE_INIT request with one string of feature switches. Each switch is encoded
 * by FieldCodec.booleanToString and followed by ';', and the values come from static PlatformFlags
 * and FeatureFlags fields and from the main frame's current settings. The CommandProcessor2
 * methods split the work: process and handleResponse only move the Command through its sent and
 * acknowledged callbacks, while execute builds the string and hands it to the Session together
 * with the caller's attachment. No state is kept between calls, so each execute reports the values
 * as they stand at that moment.
 */
package app.command;

import app.config2.FeatureFlags;
import app.config2.PlatformFlags;
import app.core2.AppContext;
import app.core2.MainFrame;
import app.command.args.FieldCodec;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/**
 * Has no instance fields, so its answers depend only on the static flags and the frame at call
 * time, never on earlier requests.
 */
public class EnableInitMenuItem implements CommandProcessor2 {
 
	/**
	 * Returned unchanged by getKey; it is the only identity this processor reports.
	 */
	public static final String MENU_ID = "MENU_ENABLE_INIT";

	public String getKey() {

		return MENU_ID;
	}

	/**
	 * Marks the command as sent and returns null instead of a payload string; the reply content is
	 * produced only in execute.
	 */
	public String process(Command cmd) {

		cmd.onSent();

		return null;
	}

	/**
	 * The response text is not read, so any res, including null, leads to the same single
	 * acknowledgement call.
	 */
	public void handleResponse(Command cmd, String res) {

		cmd.onAcknowledged();
	}

	/**
	 * Builds the reply purely by position: only values are written, never names, and each is
	 * followed by ';' including the last, so the string always ends with a separator and every
	 * slot's meaning is its index. The order of the lines below is therefore the format:
	 * inserting, removing or reordering one line shifts every later slot.
	 */
	public void execute(Session sess, String data, String attachement) {

		// The context is obtained once per call and is used here only to reach the frame.
		AppContext ct = AppContext.getInstance();
		// The frame is read only at the end for six editor settings; a null frame would throw a
		// NullPointerException there, after the flag sections were built, so no response would be
		// sent.
		MainFrame f = ct.getFrame();
		// feature flags, sent as a ';'-separated list
		StringBuffer sb = new StringBuffer(64);
		// Slot 1. The capacity of 64 is only a starting size: the reply has 139 slots, and their
		// 139 separators alone exceed 64 characters, so the StringBuffer always grows while
		// appending.
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledEL2));
		sb.append(";");
		// enabledBZ is read here for slot 2 and again for slot 94, so both slots always carry the
		// same value.
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledBZ));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledCB));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledCD));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledCF));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledCH));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledCJ));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledCL));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledCN));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledCR2));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledDA));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledCL2));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledCN2));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledCP));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledCD2));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledCF2));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledCJ2));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledCX));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledCB2));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledDI));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledCP2));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledDC));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledCT));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledDG));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledDR));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledDT));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledDM));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledDK));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledDO));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledDV2));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledDX));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledDZ2));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledEB));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledDL));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledDN));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledCV));
		sb.append(";");
		// Slot 37 reads flagBB2. Not every slot in this block is named enabled-something: flagBV,
		// flagBX, flagBP, flagBF, flagBB and flagBD further down are read from PlatformFlags in
		// the same way.
		sb.append(FieldCodec.booleanToString(PlatformFlags.flagBB2));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledDE));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledDS));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledEB2));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledED));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledEH));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledEJ));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledEF));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledEN));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledEP));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledER));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledDP));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledEV));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledET));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledCU));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledCW));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledCY));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledEX));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledEZ));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledFI));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledF));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledD));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledEF2));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledED2));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledDQ));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledB));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledAA2));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledAJ));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledAN));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledAL));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledFE));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledEN2));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledQ));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledBR));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledBP));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledDU));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledDV));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledY));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledH2));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledZ));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.flagBV));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.flagBX));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledAZ));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledAX));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledBT));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledAG));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledAI));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledAK));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledAM));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledAO));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledAS));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledAU));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledAV));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledAT));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledAP));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledAQ));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledAR));
		sb.append(";");
		// Slot 94 is the second read of enabledBZ; deleting either copy would move every later
		// slot down by one.
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledBZ));
		sb.append(";");
		// Slot 95 is fixed: StringBuffer.append(boolean) writes the text false directly, without
		// FieldCodec.booleanToString, so this slot never changes with any flag.
		sb.append(false);
		sb.append(";");
		// Slots 96 and 97 both come from enabledDW, so they always agree.
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledDW));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledDW));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledK));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledL));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledU));
		sb.append(";");
		// Slot 101 repeats enabledDG, which also fills slot 24.
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledDG));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledD2));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledFA2));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledF2));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledBH));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.flagBP));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledBN));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.flagBF));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledFK));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledW2));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledFN));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledI));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledAH));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledFB));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.enabledFF));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.flagBB));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(PlatformFlags.flagBD));
		sb.append(";");
                
                // Slots 118 to 132 read FeatureFlags instead of PlatformFlags, fifteen values in
                // the same value-then-';' pattern.
                sb.append(FieldCodec.booleanToString(FeatureFlags.allowsModelImport));
		sb.append(";");
                sb.append(FieldCodec.booleanToString(FeatureFlags.allowsXmlExport));
		sb.append(";");
                sb.append(FieldCodec.booleanToString(FeatureFlags.supportsLevelFourteenCodegen));
		sb.append(";");
                sb.append(FieldCodec.booleanToString(FeatureFlags.legacyEhFlag));
		sb.append(";");
                sb.append(FieldCodec.booleanToString(FeatureFlags.supportsEhFeature));
		sb.append(";");
                sb.append(FieldCodec.booleanToString(FeatureFlags.allowsFileExport));
		sb.append(";");
                sb.append(FieldCodec.booleanToString(FeatureFlags.allowsImageExport));
		sb.append(";");
                sb.append(FieldCodec.booleanToString(FeatureFlags.allowsPdfExport));
		sb.append(";");
                sb.append(FieldCodec.booleanToString(FeatureFlags.supportsEditionCheck));
		sb.append(";");
                sb.append(FieldCodec.booleanToString(FeatureFlags.supportsDgEdition));
		sb.append(";");
                // Slots 128 and 129 are fixed false text written by append(boolean), like slot 95,
                // and ignore every flag.
                sb.append(false);
		sb.append(";");
                sb.append(false);
		sb.append(";");
                sb.append(FieldCodec.booleanToString(FeatureFlags.supportsDwFeatureOne));
		sb.append(";");
                 sb.append(FieldCodec.booleanToString(FeatureFlags.supportsDwFeatureTwo));
		sb.append(";");
                    sb.append(FieldCodec.booleanToString(FeatureFlags.supportsFfFeature));
		sb.append(";");
		// Slots 133 to 138 come from live MainFrame getters rather than static flags, so unlike
		// the slots above they can differ from one request to the next as the frame's settings
		// change.
		sb.append(FieldCodec.booleanToString(f.isAutoSave()));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(f.isMarkers()));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(f.isHighlight()));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(f.isGridEnabled()));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(f.isSnapEnabled()));
		sb.append(";");
		sb.append(FieldCodec.booleanToString(f.isRulerEnabled()));
		sb.append(";");
                // Slot 139, the last, always holds the encoded form of true.
                sb.append(FieldCodec.booleanToString(true));
		sb.append(";");
		// The attachement value received by execute goes back unchanged alongside the reply; the
		// Command callbacks above take no part in this path.
		sess.sendResponse(attachement, sb.toString());
	}

}
