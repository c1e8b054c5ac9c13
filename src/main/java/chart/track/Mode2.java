package chart.track;

/**
 * Mode constants shared by ranges and the cache.
 */
public interface Mode2 {

    /** no mode */
    int MODE_NONE = 0;

    /** mode: add */
    int MODE_ADD = 1;

    /** mode: remove */
    int MODE_REMOVE = 2;

    /** mode: alternate */
    int MODE_ALT = 1;

    int MODE_TWO = 2;

    int MODE_THREE = 3;
}
