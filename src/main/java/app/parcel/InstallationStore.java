/*
 * One class plays several unrelated roles chosen by the constructor, which fixes kind and decides
 * what owner and slot hold. With a HostApp it persists an InstallationEntry as JSON in the app's
 * files directory and reads it back. With a plain object it collects "name=value" strings for
 * toString. With an IBinder it wraps a platform or compat messenger, and with an object and a
 * message, create() fails with that message. Methods do not check kind, so each must be called
 * only on an instance built by the matching constructor, or the casts of owner and slot fail.
 */
package app.parcel;

import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import app.dialogs.StatusDialog;

import app.checks.NullChecks;
import app.factory.InstanceFactory;
import app.host.HostApp;
import app.installations.InstallationEntry;
import app.installations.RegistrationStatus;
import com.google.gson.JsonIOException;
import app.range.Endpoint;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class InstallationStore implements InstanceFactory {

    /**
     * Role-dependent: the HostApp, the described object, the second endpoint, a CompatMessenger,
     * or the object given with a message.
     */
    public Object owner;

    /**
     * Role-dependent: the cached installation File, the "name=value" list, the first endpoint, a
     * platform Messenger, or the message for create().
     */
    public Object slot;

    // Selects which role this instance plays
    public final int kind;

    /**
     * Builds the File once, using double-checked locking so concurrent first callers create only
     * one; for key "abc" the name is "PersistedInstallation.abc.json".
     */
    public final File getInstallationFile() {
        if (((File) this.slot) == null) {
            synchronized (this) {
                if (((File) this.slot) == null) {
                    HostApp hostApp = (HostApp) this.owner;
                    hostApp.ensureNotDeleted();
                    File filesDir = hostApp.context.getFilesDir();
                    String str = "PersistedInstallation." + ((HostApp) this.owner).getPersistenceKey() + ".json";
                    Object obj = new File(filesDir, str);
                    this.slot = obj;
                    return (File) obj;
                }
            }
        }
        return (File) this.slot;
    }

    /**
     * Writes to a temporary file in the same directory and then renames it onto the target, so the
     * target is replaced whole rather than rewritten in place. JSON, write and rename failures are
     * all caught and dropped, so the caller cannot tell whether the entry was saved.
     */
    public final void writeInstallation(InstallationEntry entry) {
        try {

            JSONObject json = new JSONObject();
            json.put("Fid", entry.fid);
            // Status is stored as its ordinal and read back through RegistrationStatus.values(),
            // so reordering those constants changes the meaning of files already written.
            json.put("Status", entry.status.ordinal());
            json.put("AuthToken", entry.authToken);
            json.put("RefreshToken", entry.refreshToken);
            json.put("TokenCreationEpochInSecs", entry.tokenCreationEpochInSecs);
            json.put("ExpiresInSecs", entry.expiresInSecs);
            json.put("FisError", entry.fisError);
            HostApp hostApp = (HostApp) this.owner;
            hostApp.ensureNotDeleted();
            File createTempFile = File.createTempFile("PersistedInstallation", "tmp", hostApp.context.getFilesDir());
            try (FileOutputStream stream = new FileOutputStream(createTempFile)) {
                stream.write(json.toString().getBytes("UTF-8"));
            }
            if (!createTempFile.renameTo(getInstallationFile())) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (JSONException | IOException unused) {
        }
    }

    public final InstallationEntry readInstallation() {
        // Reads the whole file in 16 KB chunks until read returns -1, then parses it; toString
        // decodes with the default charset, which is UTF-8 on Android and matches the write.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        JSONObject json;
        try {
            try (FileInputStream fileInputStream = new FileInputStream(getInstallationFile())) {
                while (true) {
                    int read = fileInputStream.read(buffer, 0, 16384);
                    if (read < 0) {
                        json = new JSONObject(byteArrayOutputStream.toString());
                        break;
                    }
                    byteArrayOutputStream.write(buffer, 0, read);
                }
            }
        } catch (IOException | JSONException unused) {
            // A missing, unreadable or malformed file yields an empty object, so every field below
            // takes its default: null strings, status 0 and zero times.
            json = new JSONObject();
        }
        String fid = json.optString("Fid", null);
        int status = json.optInt("Status", 0);
        String authToken = json.optString("AuthToken", null);
        String refreshToken = json.optString("RefreshToken", null);
        long tokenCreationEpochInSecs = json.optLong("TokenCreationEpochInSecs", 0L);
        long expiresInSecs = json.optLong("ExpiresInSecs", 0L);
        String fisError = json.optString("FisError", null);
        // Reading the static field makes sure the entry class is initialized
        int init = InstallationEntry.INIT;
        StatusDialog builder = new StatusDialog();
        builder.f = 0L;
        builder.i(RegistrationStatus.ATTEMPT_MIGRATION);
        builder.e = 0L;
        builder.a = fid;
        // A stored status outside the range of RegistrationStatus.values() throws
        // ArrayIndexOutOfBoundsException here, because this line lies outside the try.
        builder.i(RegistrationStatus.values()[status]);
        builder.c = authToken;
        builder.d = refreshToken;
        builder.f = tokenCreationEpochInSecs;
        builder.e = expiresInSecs;
        builder.g = fisError;
        return builder.g();
    }

    /**
     * Only for the list role; the value comes first and the name second, so appendEntry(5,
     * "count") adds "count=5".
     */
    public final void appendEntry(Object obj, String str) {
        List list = (List) this.slot;
        list.add(str + "=" + obj);
    }

    /**
     * Only for the message role: it never returns normally and always throws JsonIOException
     * carrying the stored message.
     */
    @Override
    public final Object create() {
        throw new JsonIOException((String) this.slot);
    }

    @Override
    public final String toString() {
        int i = this.kind;
        if (i != 2) {
            return super.toString();
        }
        // For owner class Foo with entries "a=1" and "b=2" this yields "Foo{a=1, b=2}"; no
        // separator follows the last entry, and an empty list gives "Foo{}".
        StringBuilder builder = new StringBuilder(100);
        builder.append(this.owner.getClass().getSimpleName());
        builder.append('{');
        int index = 0;
        Object obj = this.slot;
        int size = ((List) obj).size();
        while (index < size) {
            builder.append((String) ((List) obj).get(index));
            int next = index + 1;
            if (index < size - 1) {
                builder.append(", ");
            }
            index = next;
        }
        builder.append('}');
        return builder.toString();
    }

    public InstallationStore(HostApp hostApp) {
        this.kind = 5;
        this.owner = hostApp;
    }

    public InstallationStore(Endpoint first, Endpoint second) {
        this.kind = 3;
        // Calling getClass() on each argument makes a null endpoint throw NullPointerException
        // before anything is stored.
        first.getClass();
        second.getClass();
        boolean z = false;
        if (0.0f <= 0.0f) {
            z = true;
        }
        if (!z) {
            throw new IllegalArgumentException();
        }
        this.slot = first;
        this.owner = second;
    }

    public InstallationStore(Object obj, String str) {
        this.kind = 6;
        this.owner = obj;
        this.slot = str;
    }

    public InstallationStore(Object obj) {
        this.kind = 2;
        NullChecks.checkNotNull(obj);
        this.owner = obj;
        this.slot = new ArrayList();
    }

    public InstallationStore() {
        this.kind = 4;
    }

    public InstallationStore(IBinder iBinder) throws RemoteException {
        this.kind = 0;
        // Accepts only the platform messenger descriptor, kept in slot, or the compat messenger
        // descriptor, kept in owner; the other field stays null, so callers can test which one is
        // set. Any other descriptor is logged and rejected with RemoteException.
        String interfaceDescriptor = iBinder.getInterfaceDescriptor();

        if (app.core.ObjectHelper.equal(interfaceDescriptor, "android.os.IMessenger")) {
            this.slot = new Messenger(iBinder);
            this.owner = null;
        } else {
            if (!app.core.ObjectHelper.equal(interfaceDescriptor, "com.google.android.gms.iid.IMessengerCompat")) {
                Log.w("MessengerIpcClient", "Invalid interface descriptor: ".concat(String.valueOf(interfaceDescriptor)));
                throw new RemoteException();
            }
            this.owner = new CompatMessenger(iBinder);
            this.slot = null;
        }
    }
}
