/*
 * Shared long constants for any class that implements or refers to this interface. Every value is
 * a multiple of 0x200 (512), and many repeat, such as 0x400 (1024) and 0x800 (2048). As
 * compile-time constants they are copied into the classes that use them, so a changed value takes
 * effect there only after those classes are recompiled.
 */
package app.model8;

public interface SizeLimits {
    long SIZE_LIMIT_1 = 0x2000; //8192
    long SIZE_LIMIT_2 = 0x1000; //4096
    long SIZE_LIMIT_3 = 0x400;  //1024

    long SIZE_LIMIT_4 = 0x400;
    long SIZE_LIMIT_5 = 0x200;

    long SIZE_LIMIT_6 = 0x200;

    long SIZE_LIMIT_7 = 0x200;
    long SIZE_LIMIT_8 = 0x800;

    long SIZE_LIMIT_9 = 0x800;

    /**
     * 0x1400 is 5120.
     */
    long SIZE_LIMIT_10 = 0x1400;

    /**
     * Deprecation only produces a warning at compile time; the value is still served.
     */
    @Deprecated
    long SIZE_LIMIT_11 = 0x800;

    long SIZE_LIMIT_12 = 0x1000;
    long SIZE_LIMIT_13 = 0x400;
    long SIZE_LIMIT_14 = 0x400;
    long SIZE_LIMIT_15 = 0x400;
    long SIZE_LIMIT_16 = 0x800;

    long SIZE_LIMIT_17 = 0x800;

    long SIZE_LIMIT_18 = 0x800;

    long SIZE_LIMIT_19 = 0x200;
    long SIZE_LIMIT_20 = 0x400;
    long SIZE_LIMIT_21 = 0x800;
    long SIZE_LIMIT_22 = 0x400;
    long SIZE_LIMIT_23 = 0x200;

    /**
     * 0xA00000 is 10485760, by far the largest value here.
     */
    @Deprecated
    long SIZE_LIMIT_24 = 0xA00000;

    /**
     * 0x2800 is 10240.
     */
    long SIZE_LIMIT_25 = 0x2800;

    long SIZE_LIMIT_26 = 0x400;
    /**
     * 0x47c00 is 294912.
     */
    long SIZE_LIMIT_27 = 0x47c00;

    long SIZE_LIMIT_28 = 0x800;

    long SIZE_LIMIT_29 = 0x1000;
    long SIZE_LIMIT_30 = 0x1400;

    long SIZE_LIMIT_31 = 0x400;
    /**
     * 0xC00 is 3072.
     */
    long SIZE_LIMIT_32 = 0xC00;
    long SIZE_LIMIT_33 = 0x400;
    long SIZE_LIMIT_34 = 0x800;

    long SIZE_LIMIT_35 = 0x400;
    long SIZE_LIMIT_36 = 0x1000;
    long SIZE_LIMIT_37 = 0x400;
    long SIZE_LIMIT_38 = 0x800;
    long SIZE_LIMIT_39 = 0x1400;
    long SIZE_LIMIT_40 = 0x1000;

    long SIZE_LIMIT_41 = 0x1000;
    long SIZE_LIMIT_42 = 0x1000;

    long SIZE_LIMIT_43 = 0x800;
    long SIZE_LIMIT_44 = 0x800;
    long SIZE_LIMIT_45 = 0x400;

    long SIZE_LIMIT_46 = 0x800;
    long SIZE_LIMIT_47 = 0x400;
    long SIZE_LIMIT_48 = 0x400;
    long SIZE_LIMIT_49 = 0x800;

    long SIZE_LIMIT_50 = 0x400;
    long SIZE_LIMIT_51 = 0x400;

    long SIZE_LIMIT_52 = 0x1000;
    long SIZE_LIMIT_53 = 0x1000;

    long SIZE_LIMIT_54 = 0x800;
    long SIZE_LIMIT_55 = 0x800;

    long SIZE_LIMIT_56 = 0x400;
    long SIZE_LIMIT_57 = 0x400;

    long SIZE_LIMIT_58 = 0x400;
    long SIZE_LIMIT_59 = 0x400;

    long SIZE_LIMIT_60 = 0x400;
    long SIZE_LIMIT_61 = 0x400;

    long SIZE_LIMIT_62 = 0x400;
    long SIZE_LIMIT_63 = 0x400;
}
