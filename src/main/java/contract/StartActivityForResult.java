/*
 * Launch contract whose createIntent returns the caller's own intent, with nothing added.
 */
package contract;

import android.content.Intent;

/**
 * The start-for-result contract: the launched intent is the given one.
 */
public final class StartActivityForResult {

    public final Intent createIntent(Intent input) {
        return input;
    }
}
