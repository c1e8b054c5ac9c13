/*
 * Maps a chooser type number to a TargetChooser: 0 progress login, 1 URL, 2 dialog, 3 revision.
 */
package teamwork.ui;

class ChooserFactory {

	public static TargetChooser createChooser(int type) {
		TargetChooser result = null;
		switch (type) {
		case 0:
			result = new ProgressTargetChooser();
			break;
		case 1:
			result = new UrlTargetChooser();
			break;
		case 2:
			result = new DialogTargetChooser();
			break;
		case 3:
			result = new RevisionTargetChooser();
			break;
		// Any other type returns null, so callers must check for it.
		default:
			break;
		}
		return result;
	}

}
