/*
 * Maps enum constants to fixed case numbers by ordinal so that switch statements can branch on
 * RecoveryAction and SpaceStatus; the slots of any other constants stay 0.
 */
package app.sync2;

import app.dependents.RecoveryAction;
import app.ui3.SpaceStatus;

/**
 * Maps for enum constant switch support
 */
class EnumSwitchMaps {
    static final int[] $SwitchMap$app$storage$SpaceState;
    static final int[] $SwitchMap$app$dependents$RecoveryAction = new int[RecoveryAction.values().length];

    static {
        // Each entry is guarded against NoSuchFieldError, so a missing constant leaves its slot 0
        // instead of failing class initialization.
        try {
            $SwitchMap$app$dependents$RecoveryAction[RecoveryAction.Complete.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$dependents$RecoveryAction[RecoveryAction.Reopen.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$dependents$RecoveryAction[RecoveryAction.Skip.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$storage$SpaceState = new int[SpaceStatus.values().length];
        try {
            $SwitchMap$app$storage$SpaceState[SpaceStatus.AlreadyNoSpace.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
