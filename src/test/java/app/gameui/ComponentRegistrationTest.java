/*
 * The first test assembles StatusDialog as a component container from the Firebase registrars and
 * one extra registrar that supplies a fixed VersionEntry. It then looks up qualified executors and
 * typed components, and builds version publishers with ComponentFactory. The second test checks
 * ComponentBuilder: it rejects a dependency on a type it provides itself, refuses to build without
 * a factory, and keeps the built Registration separate from later changes to the builder. It also
 * checks two ComponentFactory.then results.
 */
package app.gameui;

import static org.junit.Assert.*;

import android.content.Context;
import app.dialogs.StatusDialog;
import app.core.ComponentFactory;
import app.core.TaggedDispatcher;
import app.parcel.InstallationStore;
import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import components.RegistrarProcessor;
import executor.MainExecutor;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import platform.VersionEntry;
import platform.VersionPublisher;
import platform.VersionRegistry;
import wiring.Creator;
import wiring.Registration;
import wiring.Requirement;
import wiring.TypeKey;

@RunWith(RobolectricTestRunner.class)
public class ComponentRegistrationTest {

    @Test
    public void registrarsComponentsAreMadeInTheContainer() {
        VersionEntry core = new VersionEntry("fire-core", "1");
        // This registrar contributes one VersionEntry component whose factory always returns the
        // same core entry.
        ComponentRegistrar versions = () -> {
            ComponentBuilder builder = new ComponentBuilder(VersionEntry.class, new Class[0]);
            builder.factory = (Creator) container -> core;
            return Collections.singletonList(builder.build());
        };
        StatusDialog container = new StatusDialog(RuntimeEnvironment.getApplication(), Arrays.asList(new ExecutorsRegistrar(),
                new TransportRegistrar(), new FirebaseInstallationsRegistrar(), new FirebaseMessagingRegistrar(), versions), RegistrarProcessor.DEFAULT);
        // All three executors share the type ScheduledExecutorService, so only the qualifier
        // string tells them apart.
        assertSame(ExecutorsRegistrar.BG_EXECUTOR.get(), container.get(new TypeKey("Background", ScheduledExecutorService.class)));
        assertSame(ExecutorsRegistrar.BLOCKING_EXECUTOR.get(), container.get(new TypeKey("Blocking", ScheduledExecutorService.class)));
        assertSame(ExecutorsRegistrar.LITE_EXECUTOR.get(), container.get(new TypeKey("Lightweight", ScheduledExecutorService.class)));
        assertSame(MainExecutor.INSTANCE, container.get(new TypeKey("UiThread", Executor.class)));
        assertEquals(CctBackendFactory.class, container.get(TypeKey.of(CctBackendFactory.class)).getClass());
        assertEquals(5, ((InstallationStore) container.get(TypeKey.of(InstallationStore.class))).kind);
        assertEquals(19, ((TaggedDispatcher) container.get(TypeKey.of(TaggedDispatcher.class))).tag);
        // ComponentFactory(7) collects every VersionEntry in the container. The set holds just
        // core, so the listed Firebase registrars add none here.
        VersionPublisher publisher = (VersionPublisher) new ComponentFactory(7).create(container);
        assertEquals(Collections.singleton(core), publisher.versions);
        assertSame(VersionRegistry.instance, publisher.registry);
        // Publishers built with tags 7 and 8 share the single VersionRegistry instance.
        assertSame(publisher.registry, ((VersionPublisher) new ComponentFactory(8).create(container)).registry);
    }

    @Test
    public void builderRefusesSelfDependencyAndMissingFactoryAndTaskStepGives403For19() {
        // The component is registered under a "q"-qualified Context key and also under the
        // Executor interface.
        ComponentBuilder builder = new ComponentBuilder(new TypeKey("q", Context.class), new TypeKey[] {TypeKey.of(Executor.class)});
        try {
            // A dependency on Executor, which this component itself provides, is rejected.
            builder.addDependency(new Requirement(TypeKey.of(Executor.class), 0));
            fail();
        } catch (IllegalArgumentException expected) {
        }
        // The unqualified Context key differs from the "q"-qualified one, so this dependency is
        // accepted.
        builder.addDependency(new Requirement(TypeKey.of(Context.class), 1));
        try {
            // The build fails because no factory has been set yet.
            builder.build();
            fail();
        } catch (IllegalStateException expected) {
        }
        builder.factory = (Creator) container -> "made";
        Registration registration = builder.build();
        ((java.util.Set) builder.interfaces).clear();
        // The registration still has both interfaces after the builder's set was cleared, so later
        // changes to the builder don't reach it.
        assertEquals(2, registration.interfaces.size());
        assertEquals(1, registration.dependencies.size());
        // Tag 19 gives 403 and tag 0 gives -1, with a null argument in both cases.
        assertEquals(403, new ComponentFactory(19).then(null));
        assertEquals(-1, new ComponentFactory(0).then(null));
    }
}
