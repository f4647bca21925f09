package unnamed;

import kotlin.Unit;

/**
 * Turns one element into text, or ignores a value. Kinds 0 and 1: a switch's change that needs no
 * handling. Kind 2: the element as it is (a share code's group of three). Kind 8: a Place's name
 * (the "My places" row). Kind 11: the name of whoever waits in a request (WaitingItem), or its
 * group's name.
 */
public final class ElementFormatter implements Callback {
    public final byte kind;

    public ElementFormatter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 2:
                // One group of a share code, as it is.
                return String.valueOf(value);
            case 8:
                return ((Place) value).name;
            case 11: {
                WaitingItem item = (WaitingItem) value;
                if (item.person != null && item.person.name.length() > 0) {
                    return item.person.name;
                }
                return item.groupName != null ? item.groupName : "";
            }
            default:
                return Unit.INSTANCE;
        }
    }
}
