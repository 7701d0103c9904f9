// Stand-in for Firebase's transport registrar: its transport factory is the CCT backend that the manifest's backend registry names.
package com.google.firebase.datatransport;

import android.content.Context;

import app.dialogs.StatusDialog;

import app.core.ComponentFactory;
import app.core.PoolHolder;
import app.gameui.ComponentBuilder;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

import wiring.Requirement;
import wiring.TypeKey;

public final class TransportRegistrar implements ComponentRegistrar {
    public static Object a(StatusDialog container) {
        return new PoolHolder((Context) container.get(TypeKey.of(Context.class))).getFactory("cct");
    }

    @Override
    public List getComponents() {
        ComponentBuilder builder = new ComponentBuilder(CctBackendFactory.class, new Class[0]);
        builder.name = "fire-transport";
        builder.addDependency(new Requirement(TypeKey.of(Context.class), 0));
        builder.factory = new ComponentFactory(4);
        // Lists only this component, typed as a CCT backend factory; Firebase's registrar
        // registers a TransportFactory and a library-version component as well.
        return Collections.singletonList(builder.build());
    }
}
