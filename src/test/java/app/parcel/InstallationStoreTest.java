/*
 * InstallationStore takes several forms, chosen by constructor argument. With a HostApp, it writes
 * an installation entry as PersistedInstallation.<key>.json in the files directory and reads it
 * back. A malformed or missing file reads back as defaults. With an owner object, it builds a
 * "Name{key=value, ...}" string. With a message, its create throws that message. With a Binder, it
 * picks a platform Messenger or a CompatMessenger from the interface descriptor. IntentParcel
 * round-trips an Intent, including a null one.
 */
package app.parcel;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;
import app.host.HostApp;
import app.installations.InstallationEntry;
import app.installations.RegistrationStatus;
import com.google.gson.JsonIOException;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallationStoreTest {
    final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void installationIsWrittenAndReadBackUnderItsKey() throws Exception {
        HostApp host = new HostApp(app, "[DEFAULT]");
        new InstallationStore(host).writeInstallation(new InstallationEntry("fid1", RegistrationStatus.REGISTERED, "auth", "refresh", 3600, 1700000000, null));
        File file = new File(app.getFilesDir(), "PersistedInstallation." + host.getPersistenceKey() + ".json");
        // The files directory holds only the named JSON file after the write.
        assertArrayEquals(new String[] {file.getName()}, app.getFilesDir().list());
        InstallationEntry entry = new InstallationStore(host).readInstallation();
        assertEquals("fid1 REGISTERED auth refresh 3600 1700000000 null", entry.fid + " " + entry.status + " " + entry.authToken + " "
                + entry.refreshToken + " " + entry.expiresInSecs + " " + entry.tokenCreationEpochInSecs + " " + entry.fisError);
        // The file is truncated into invalid JSON. The read below must fall back to defaults and
        // not throw.
        Files.write(file.toPath(), "{\"Fid\":".getBytes());
        assertDefaults(new InstallationStore(host).readInstallation());
        assertTrue(file.delete());
        // A missing file also reads as defaults.
        assertDefaults(new InstallationStore(host).readInstallation());
    }

    void assertDefaults(InstallationEntry entry) {
        // Defaults are a null fid, status ATTEMPT_MIGRATION, a null auth token, and zero for
        // expiry and creation time.
        assertEquals("null ATTEMPT_MIGRATION null 0 0", entry.fid + " " + entry.status + " " + entry.authToken + " " + entry.expiresInSecs + " " + entry.tokenCreationEpochInSecs);
    }

    @Test
    public void entryListsPrintAndTheFactoryRefuses() {
        InstallationStore entries = new InstallationStore((Object) "owner");
        // The prefix is the owner's simple class name, here "String".
        assertEquals("String{}", entries.toString());
        // appendEntry takes the value first and the name second, and prints them as name=value.
        entries.appendEntry(5, "size");
        // A null value prints as "null".
        entries.appendEntry(null, "name");
        assertEquals("String{size=5, name=null}", entries.toString());
        try {
            new InstallationStore(new Object(), "Unable to invoke no-args constructor").create();
            fail();
        } catch (JsonIOException e) {
            assertEquals("Unable to invoke no-args constructor", e.getMessage());
        }
    }

    @Test
    public void messengerClientTakesEitherDescriptorAndRefusesOthers() throws Exception {
        // The platform IMessenger descriptor fills slot with a Messenger and leaves owner null.
        InstallationStore platform = new InstallationStore(binder("android.os.IMessenger"));
        assertTrue(platform.slot instanceof Messenger);
        assertNull(platform.owner);
        Binder compat = binder("com.google.android.gms.iid.IMessengerCompat");
        // The compat descriptor instead wraps the same binder in a CompatMessenger held in owner.
        InstallationStore client = new InstallationStore(compat);
        assertSame(compat, ((CompatMessenger) client.owner).binder);
        assertNull(client.slot);
        try {
            // Any other descriptor is refused with a RemoteException.
            new InstallationStore(binder("other.IMessenger"));
            fail();
        } catch (RemoteException expected) {
        }
    }

    Binder binder(String descriptor) {
        Binder binder = new Binder();
        // Attaching a null owner only sets the descriptor, which is all the constructor inspects
        // here.
        binder.attachInterface(null, descriptor);
        return binder;
    }

    @Test
    public void intentParcelIsReadBackByItsCreator() {
        Parcel parcel = Parcel.obtain();
        new IntentParcel(new Intent("app.OPEN").putExtra("id", 42)).writeToParcel(parcel, 0);
        // The read position has to be reset to the start before the creator can read back what was
        // written.
        parcel.setDataPosition(0);
        IntentParcel back = IntentParcel.CREATOR.createFromParcel(parcel);
        assertEquals("app.OPEN", back.intent.getAction());
        assertEquals(42, back.intent.getIntExtra("id", 0));
        Parcel empty = Parcel.obtain();
        // A null Intent writes a form that reads back as null.
        new IntentParcel(null).writeToParcel(empty, 0);
        empty.setDataPosition(0);
        assertNull(IntentParcel.CREATOR.createFromParcel(empty).intent);
    }
}
