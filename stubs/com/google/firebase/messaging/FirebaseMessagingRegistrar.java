// Stand-in for Firebase's messaging registrar: its messaging service is the store that resets messaging state on an app restore.
package com.google.firebase.messaging;

import android.content.Context;

import app.dialogs.StatusDialog;

import app.core.ComponentFactory;
import app.core.TaggedDispatcher;
import app.gameui.ComponentBuilder;

import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

import wiring.Requirement;
import wiring.TypeKey;

public final class FirebaseMessagingRegistrar implements ComponentRegistrar {
    public static Object a(StatusDialog container) {
        return new TaggedDispatcher((Context) container.get(TypeKey.of(Context.class)));
    }

    @Override
    public List getComponents() {
        ComponentBuilder builder = new ComponentBuilder(TaggedDispatcher.class, new Class[0]);
        builder.name = "fire-fcm";
        // Firebase's messaging component also requires the app, installations and transport
        // components; this one needs only Context.
        builder.addDependency(new Requirement(TypeKey.of(Context.class), 0));
        builder.factory = new ComponentFactory(6);
        return Collections.singletonList(builder.build());
    }
}
