// Stand-in for the biometric library's prompt info: the texts and options of one prompt.
package androidx.biometric;

public final class w_2 {
    public final CharSequence title;
    public final CharSequence subtitle;
    public final CharSequence description;
    public final CharSequence negativeText;
    public final boolean confirmationRequired;
    public final boolean deviceCredentialAllowed;
    public final int authenticators;

    public w_2(CharSequence title, CharSequence subtitle, CharSequence description, CharSequence negativeText, boolean confirmationRequired, boolean deviceCredentialAllowed, int authenticators) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.negativeText = negativeText;
        this.confirmationRequired = confirmationRequired;
        this.deviceCredentialAllowed = deviceCredentialAllowed;
        this.authenticators = authenticators;
    }
}
