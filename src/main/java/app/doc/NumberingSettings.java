package app.doc;

/**
 * The list numbering of the shared document templates: how many of its nine levels are used, and
 * each level.
 */
public class NumberingSettings {

	private final int levelCount;
	private final NumberingLevel[] levels;

	public NumberingSettings(int levelCount, NumberingLevel level1, NumberingLevel level2, NumberingLevel level3,
			NumberingLevel level4, NumberingLevel level5, NumberingLevel level6, NumberingLevel level7,
			NumberingLevel level8, NumberingLevel level9) {
		this.levelCount = levelCount;
		this.levels = new NumberingLevel[] { level1, level2, level3, level4, level5, level6, level7, level8, level9 };
	}

	public int getLevelCount() {
		return levelCount;
	}

	public NumberingLevel getLevel1() {
		return levels[0];
	}

	public NumberingLevel getLevel2() {
		return levels[1];
	}

	public NumberingLevel getLevel3() {
		return levels[2];
	}

	public NumberingLevel getLevel4() {
		return levels[3];
	}

	public NumberingLevel getLevel5() {
		return levels[4];
	}

	public NumberingLevel getLevel6() {
		return levels[5];
	}

	public NumberingLevel getLevel7() {
		return levels[6];
	}

	public NumberingLevel getLevel8() {
		return levels[7];
	}

	public NumberingLevel getLevel9() {
		return levels[8];
	}
}
