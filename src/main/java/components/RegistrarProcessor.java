/*
 * Strategy that turns a Firebase ComponentRegistrar into its list of registrations; DEFAULT is
 * ComponentFactory variant 0.
 */
package components;

import app.core.ComponentFactory;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

/**
 * Turns a registrar into the registrations it holds.
 */
public interface RegistrarProcessor {
    // Hands each registrar's components through unchanged.
    RegistrarProcessor DEFAULT = new ComponentFactory(0);

    List process(ComponentRegistrar registrar);
}
