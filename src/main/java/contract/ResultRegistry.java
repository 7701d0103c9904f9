package contract;

import android.content.Intent;

/**
 * The start-for-result contract: the launched intent is the given one.
 */
public final class ResultRegistry {

    public final Intent a(Intent input) {
        return input;
    }
}
