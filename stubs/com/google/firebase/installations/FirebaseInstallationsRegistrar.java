// Stand-in for Firebase's installations registrar: its installations service is the default app's persisted installation file.
package com.google.firebase.installations;

import android.content.Context;

import app.dialogs.StatusDialog;

import app.core.ComponentFactory;
import app.gameui.ComponentBuilder;
import app.host.HostApp;
import app.parcel.InstallationStore;

import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

import wiring.Requirement;
import wiring.TypeKey;

public final class FirebaseInstallationsRegistrar implements ComponentRegistrar {
    public static Object a(StatusDialog container) {
        return new InstallationStore(new HostApp((Context) container.get(TypeKey.of(Context.class)), "[DEFAULT]"));
    }

    @Override
    public List getComponents() {
        ComponentBuilder builder = new ComponentBuilder(InstallationStore.class, new Class[0]);
        builder.name = "fire-installations";
        // Firebase's installations component depends on the FirebaseApp and heartbeat components,
        // not Context; this one always uses the default app.
        builder.addDependency(new Requirement(TypeKey.of(Context.class), 0));
        builder.factory = new ComponentFactory(5);
        return Collections.singletonList(builder.build());
    }
}
