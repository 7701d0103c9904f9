/*
 * One class used in three roles. As the message dialog, show builds a non-cancellable AlertDialog
 * whose OK button passes status to the MessageListener in g. As the installation entry builder,
 * fields a to f and g are filled, then checked and packed by g(). As the component container,
 * registrations is built once in the constructor, and get, e and instance resolve types lazily,
 * creating each registration's instance at most once under the object's lock.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.content.Context;

import app.gameui.ComponentBuilder;
import app.installations.InstallationEntry;
import app.installations.RegistrationStatus;

import com.google.firebase.components.ComponentRegistrar;
import com.torvivex.gamaapp.utils.MessageListener;

import components.RegistrarProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import wiring.Creator;
import wiring.Registration;
import wiring.TypeKey;

/**
 * The app's message dialog: shows a message with one OK button. The button closes the dialog and
 * hands the status it was made with ("true" or "false") to the listener g.
 */
public final class StatusDialog {
    public final String message;
    public final String status;
    // The dialog's MessageListener; in the entry builder role, the error text.
    public Object g;
    public AlertDialog dialog;

    public StatusDialog(String message, String status) {
        this.message = message;
        this.status = status;
    }

    // Installation entry builder role (InstallationStore.readInstallation): a the fid, b the
    // status, c and d the auth and refresh tokens, e the expiry and f the token's creation, in s.
    public String a;
    public RegistrationStatus b;
    public String c;
    public String d;
    public Long e;
    public Long f;

    public StatusDialog() {
        this(null, null);
    }

    /**
     * The registration status must not be null; a null throws here rather than at g().
     */
    public final void i(RegistrationStatus status) {
        if (status == null) {
            throw new NullPointerException("Null registrationStatus");
        }
        this.b = status;
    }

    public final InstallationEntry g() {
        // Only the status, expiry and creation time are required; a, c, d and the error text may
        // be null. For example, with b and f unset it throws "Missing required properties:
        // registrationStatus tokenCreationEpochInSecs".
        String missing = (this.b == null ? " registrationStatus" : "") + (this.e == null ? " expiresInSecs" : "")
                + (this.f == null ? " tokenCreationEpochInSecs" : "");
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        // In this role, g must hold a String or null, or the cast fails.
        return new InstallationEntry(this.a, this.b, this.c, this.d, this.e, this.f, (String) this.g);
    }

    // Component container role (ComponentFactory.create): the context, each registrar's
    // registrations, and the instance each registration made, once.
    public List registrations;
    public HashMap instances;

    public StatusDialog(Context context, List registrars, RegistrarProcessor processor) {
        this(null, null);
        this.registrations = new ArrayList();
        this.instances = new HashMap();
        // The first registration provides Context and returns the given context, so every factory
        // can ask the container for it.
        ComponentBuilder builder = new ComponentBuilder(Context.class, new Class[0]);
        builder.factory = (Creator) container -> context;
        this.registrations.add(builder.build());
        // Registrations keep the order of the registrars, which settles which one get returns when
        // several provide the same key.
        for (Object registrar : registrars) {
            this.registrations.addAll(processor.process((ComponentRegistrar) registrar));
        }
    }

    /**
     * The instance of the first registration that provides key, or null when none does.
     */
    public final synchronized Object get(TypeKey key) {
        for (Object registration : this.registrations) {
            if (((Registration) registration).interfaces.contains(key)) {
                return instance((Registration) registration);
            }
        }
        return null;
    }

    /**
     * The instances of every registration that provides key.
     */
    public final synchronized Set e(TypeKey key) {
        // Instances are collected in a HashSet, so two registrations that return equal objects
        // give one element.
        HashSet found = new HashSet();
        for (Object registration : this.registrations) {
            if (((Registration) registration).interfaces.contains(key)) {
                found.add(instance((Registration) registration));
            }
        }
        return found;
    }

    public final synchronized Object instance(Registration registration) {
        // A factory that returns null isn't cached, so it runs again on the next lookup.
        Object value = this.instances.get(registration);
        if (value == null) {
            // The factory receives this container and may call get while the lock is held; Java
            // monitors are re-entrant, so this doesn't block.
            value = registration.factory.create(this);
            this.instances.put(registration, value);
        }
        return value;
    }

    /**
     * Shows the dialog over the given activity.
     */
    public final void show(Context context) {
        this.dialog = new AlertDialog.Builder(context)
                .setMessage(this.message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (shown, which) -> {
                    // The OK button closes the dialog on its own; a missing listener only skips
                    // the callback.
                    if (this.g != null) {
                        ((MessageListener) this.g).onConfirm(this.status);
                    }
                })
                .create();
        this.dialog.show();
    }

    /**
     * Dismisses the dialog if it is showing.
     */
    public final void dismiss() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
