/*
 * Holds two untyped slots, first and second, plus a variant number. Each method casts the slots to
 * the types its role needs, so only the methods that match how an instance was built can run
 * without a ClassCastException. The roles include a bitmap pool keyed by width, height and config,
 * and a lazily loaded map from transport backend names to factory classes. Others are a cache of
 * availability results, image type reading from a rewindable file descriptor, work-operation state
 * publishing, font result delivery, status dispatch to listeners and the confirm handlers of
 * several dialogs. The int constructor's variant picks which slot objects are created, while the
 * other constructors take ready objects.
 */
package app.core;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.BaseBundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;

import app.dialogs.StatusDialog;
import androidx.lifecycle.MutableLiveData;

import api.ApiClientInfo;
import api.StatusException;

import app.gameui.BidDialog;
import app.gameui.ResponseCallback;
import app.login.mpin.MobileCheckCallback;
import app.login.mpin.SaveMpinCallback;
import app.network.ApiHolder;

import availability.AvailabilityChecker;

import bitmap.BitmapResource;
import bitmap.RecyclableStream;

import bitmappool.BitmapRecycler;
import bitmappool.ByteArrayPool;
import bitmappool.KeyPool;
import bitmappool.PoolKey;
import bitmappool.PoolStrategy;

import com.bumptech.glide.load.ImageHeaderParser;
import com.torvivex.gamaapp.loginactivity.LoginActivity;
import com.torvivex.gamaapp.utils.MessageListener;
import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.common.api.Status;

import compat.FontCallback;

import encoder.EncodeOptions;
import encoder.FileEncoder;
import encoder.TypeReader;

import font.FontFailureRunnable;
import font.FontResult;
import font.FontRunnable;

import app.async.SettableResult;

import imageutil.ImageUtils;

import app.insets.InsetsListener;
import app.insets.InsetsSnapshot;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

import keyed.KeyedStore;

import layout.InsetsHandler;

import operation.OperationState;

import platform.Checks;

import pools.BaseKeyPool;

import app.prefs.SessionPrefs;

import app.json.RequestParams;

import resource.DrawableResource;

import rewind.DescriptorRewinder;

import room.Database;

import tasks.ResultListener;

import validation.InputValidator;

import widget.PaddingState;

import work.FailureState;
import work.SuccessState;
import work.WorkOperation;

public final class PoolHolder implements WorkOperation, PoolStrategy, FileEncoder, MessageListener, InsetsListener {
    // Selects which role this instance plays.
    public final int variant;
    public Object first;
    public Object second;

    /**
     * Variant 6 gets a key pool and a grouped map, the bitmap attribute strategy. Variant 9 gets
     * an AtomicReference and a KeyedStore. Variants 23 and 26 leave both slots null, and 25 fills
     * only the second. Variant 27 gets two synchronized weak maps for dispatchStatus. Any other
     * value gets a MutableLiveData and a SettableResult.
     */
    public PoolHolder(int variant) {
        this.variant = variant;
        if (variant != 6) {
            if (variant != 9) {
                if (variant == 23) {
                    return;
                }
                switch (variant) {
                    case 25:
                        this.second = new HashMap();
                        return;
                    case 26:
                        return;
                    case 27:
                        this.first = Collections.synchronizedMap(new WeakHashMap());
                        this.second = Collections.synchronizedMap(new WeakHashMap());
                        return;
                    default:
                        this.first = new MutableLiveData();
                        this.second = new SettableResult();
                        // The default variant publishes IN_PROGRESS at once, so observers of the
                        // live data see a state before the operation reports success or failure.
                        setState(WorkOperation.IN_PROGRESS);
                        return;
                }
            }
            this.first = new AtomicReference();
            this.second = new KeyedStore();
            return;
        }
        this.first = new KeyPool(0);
        this.second = new GroupedMap(7);
    }

    public PoolHolder(Context context) {
        this.variant = 24;
        // A null map marks the backend table as not yet loaded; getFactory fills it from the
        // service metadata on its first call.
        this.second = null;
        this.first = context;
    }

    public PoolHolder(Database database) {
        this.variant = 0;
        this.first = database;
        // Variant 0 keeps the database together with an EntityInserter built on it, and the
        // inserter also receives this holder.
        this.second = new EntityInserter(this, database, 3);
    }

    public PoolHolder(AvailabilityChecker checker) {
        this.variant = 28;
        // Starts with an empty availability cache. The checker is null-checked before it is
        // stored, so getAvailability can call it without a null test.
        this.first = new SparseIntArray();
        Checks.requireNonNull(checker);
        this.second = checker;
    }

    /**
     * The two three-argument constructors take the slot values in opposite orders. Swapping the
     * arguments puts each object in the other slot, and the casts in the methods then fail.
     */
    public PoolHolder(Object firstValue, int variant, Object secondValue) {
        this.variant = variant;
        this.first = firstValue;
        this.second = secondValue;
    }

    public PoolHolder(Object secondValue, Object firstValue, int variant) {
        this.second = secondValue;
        this.first = firstValue;
        this.variant = variant;
    }

    public static String formatSize(int width, int height, Bitmap.Config config) {
        // For example, 100, 50 and ARGB_8888 give "[100x50], ARGB_8888"; get and describe use this
        // to format pool keys and bitmaps.
        return "[" + width + "x" + height + "], " + config;
    }

    public final ImageHeaderParser.ImageType readType(TypeReader reader) throws IOException {
        RecyclableStream stream = null;
        ImageHeaderParser.ImageType type;
        try {
            // The descriptor is rewound before the stream is opened so the reader starts at the
            // file's beginning, and second supplies the ByteArrayPool the stream takes.
            stream = new RecyclableStream(new FileInputStream(((DescriptorRewinder) this.first).rewind().getFileDescriptor()), (ByteArrayPool) this.second);
            type = reader.getType(stream);
        } catch (Throwable e) {
            // On failure the stream is closed if it was opened, the descriptor is rewound again
            // and the original error is rethrown. Close errors are ignored so they cannot replace
            // it.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
            ((DescriptorRewinder) this.first).rewind();
            throw e;
        }
        // After a successful read the descriptor is also rewound, which leaves it at the start for
        // whoever reads it next.
        try {
            stream.close();
        } catch (IOException ignored) {
        }
        ((DescriptorRewinder) this.first).rewind();
        return type;
    }

    public final CctBackendFactory getFactory(String name) {
        // Built once per instance. The map is stored even when empty, so a missing or unreadable
        // metadata bundle is not looked up again on later calls.
        if (((Map) this.second) == null) {
            Context context = (Context) this.first;
            BaseBundle bundle = null;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                } else {
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, TransportBackendDiscovery.class), 128);
                    if (serviceInfo != null) {
                        bundle = serviceInfo.metaData;
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("BackendRegistry", "Application info not found.");
            }
            Map map;
            if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                map = Collections.emptyMap();
            } else {
                HashMap backends = new HashMap();
                for (String key : bundle.keySet()) {
                    Object value = bundle.get(key);
                    // Only string values under keys starting with "backend:" count. Each value is
                    // a comma-separated list of backend names, and each name is mapped to the key
                    // with its 8-character prefix removed. For example, "backend:pkg.Factory" =
                    // "cct, alt" maps both cct and alt to pkg.Factory.
                    if ((value instanceof String) && key.startsWith("backend:")) {
                        // The -1 limit keeps trailing empty pieces, and the isEmpty check then
                        // drops them along with blank entries between commas.
                        for (String entry : ((String) value).split(",", -1)) {
                            String trimmed = entry.trim();
                            if (!trimmed.isEmpty()) {
                                backends.put(trimmed, key.substring(8));
                            }
                        }
                    }
                }
                map = backends;
            }
            this.second = map;
        }
        String className = (String) ((Map) this.second).get(name);
        // A name not in the map gives null without any class loading.
        if (className == null) {
            return null;
        }
        try {
            // Creates a new factory on every call through its no-argument constructor. Class
            // lookup and construction failures are logged and turned into null.
            return (CctBackendFactory) Class.forName(className).asSubclass(CctBackendFactory.class).getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (ClassNotFoundException e) {
            Log.w("BackendRegistry", String.format("Class %s is not found.", className), e);
            return null;
        } catch (IllegalAccessException | InstantiationException e) {
            Log.w("BackendRegistry", String.format("Could not instantiate %s.", className), e);
            return null;
        } catch (NoSuchMethodException | InvocationTargetException e) {
            Log.w("BackendRegistry", String.format("Could not instantiate %s", className), e);
            return null;
        }
    }

    @Override
    public final boolean encode(Object data, File file, EncodeOptions options) {
        DrawableResource resource = (DrawableResource) data;
        // Takes the bitmap out of the drawable, wraps it with the recycler in first, and lets the
        // encoder in second write it, returning that encoder's result.
        BitmapResource bitmapResource = new BitmapResource(((BitmapDrawable) resource.get()).getBitmap(), (BitmapRecycler) this.first);
        FileEncoder encoder = (FileEncoder) this.second;
        return encoder.encode(bitmapResource, file, options);
    }

    public final void setState(OperationState state) {
        ((MutableLiveData) this.first).postValue(state);
        // Every state reaches the live data through postValue. Only success and failure also
        // complete the SettableResult, the first as its value and the second as its exception,
        // using the failure's cause.
        if (state instanceof SuccessState) {
            ((SettableResult) this.second).set((SuccessState) state);
        } else if (state instanceof FailureState) {
            FailureState failure = (FailureState) state;
            ((SettableResult) this.second).setException(failure.cause);
        }
    }

    public final void deliver(FontResult result) {
        int status = result.status;
        boolean succeeded = status == 0;
        // A status of 0 is the success path and posts the font value; any other status posts a
        // failure runnable that carries that status. Both paths post to the handler in second
        // rather than doing the work on the caller's thread.
        if (succeeded) {
            FontCallback callback = (FontCallback) this.first;
            ((Handler) this.second).post(new FontRunnable(this, callback, result.value, 0));
            return;
        }
        FontCallback failedCallback = (FontCallback) this.first;
        ((Handler) this.second).post(new FontFailureRunnable(this, failedCallback, status, 4));
    }

    public final int getAvailability(Context context, ApiClientInfo clientInfo) {
        Checks.requireNonNull(context);
        Checks.requireNonNull(clientInfo);
        clientInfo.check();
        int minVersion = clientInfo.getMinVersion();
        // Cache lookup keyed by the client's minimum version, with -1 marking a miss.
        int result = ((SparseIntArray) this.first).get(minVersion, -1);
        if (result == -1) {
            int index = 0;
            while (true) {
                if (index >= ((SparseIntArray) this.first).size()) {
                    result = -1;
                    break;
                }
                int keyAt = ((SparseIntArray) this.first).keyAt(index);
                // On a miss, any cached larger version whose result was 0 gives 0 for this one
                // too. For example, with {20: 0} cached, a query for 15 returns 0, while a query
                // for 25 goes to the checker.
                if (keyAt > minVersion && ((SparseIntArray) this.first).get(keyAt) == 0) {
                    result = 0;
                    break;
                }
                index++;
            }
            // If the scan found nothing, the checker decides. Either way the result is cached
            // under this version, so the next call for it hits directly.
            if (result == -1) {
                result = ((AvailabilityChecker) this.second).check(context, minVersion);
            }
            ((SparseIntArray) this.first).put(minVersion, result);
        }
        return result;
    }

    @Override
    public final int getByteCount(Bitmap bitmap) {
        return ImageUtils.getByteSize(bitmap);
    }

    /**
     * Emptying the cache makes every version be worked out again on its next getAvailability call.
     */
    public final void clearCache() {
        ((SparseIntArray) this.first).clear();
    }

    @Override
    public final String toString() {
        switch (this.variant) {
            case 6:
                // Variant 6 is the bitmap attribute strategy and prints its grouped map; every
                // other variant uses Object's default text.
                return "AttributeStrategy:\n  " + ((GroupedMap) this.second);
            default:
                return super.toString();
        }
    }

    public final void dispatchStatus(boolean force, Status status) {
        HashMap pending;
        HashMap listeners;
        // Each map is copied under its own lock and the copies are iterated outside it. Listeners
        // can then change the maps during onResult without a concurrent modification error and
        // without the lock held.
        synchronized ((Map) this.first) {
            pending = new HashMap((Map) this.first);
        }
        synchronized ((Map) this.second) {
            listeners = new HashMap((Map) this.second);
        }
        for (Map.Entry entry : (Set<Map.Entry>) pending.entrySet()) {
            // A pending entry is notified when force is set or when its Boolean value is true.
            if (force || ((Boolean) entry.getValue()).booleanValue()) {
                InputValidator.checkValue(entry.getKey());
                ((ResultListener) entry.getKey()).onResult(new StatusException(status));
            }
        }
        // Every selected listener, as every selected pending entry above, receives the same status
        // wrapped in a StatusException.
        for (Map.Entry entry : (Set<Map.Entry>) listeners.entrySet()) {
            if (force || ((Boolean) entry.getValue()).booleanValue()) {
                ResultListener listener = (ResultListener) entry.getKey();
                listener.onResult(new StatusException(status));
            }
        }
    }

    /**
     * Asks the wrapped encoder in second for the mode, so the mode matches the encoder that writes
     * the file.
     */
    @Override
    public final int getEncodeMode(EncodeOptions options) {
        return ((FileEncoder) this.second).getEncodeMode(options);
    }

    /**
     * Removes whatever the grouped map returns as its last entry and casts it to Bitmap.
     */
    @Override
    public final Bitmap removeLast() {
        return (Bitmap) ((GroupedMap) this.second).removeLast();
    }

    @Override
    public final String get(int width, int height, Bitmap.Config config) {
        return formatSize(width, height, config);
    }

    @Override
    public final String describe(Bitmap bitmap) {
        // Uses the bitmap's own size and config, so a stored bitmap prints the same text as get
        // does with those values.
        return formatSize(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
    }

    @Override
    public final InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insets) {
        InsetsHandler handler = (InsetsHandler) this.first;
        PaddingState padding = new PaddingState((PaddingState) this.second);
        return handler.onApply(view, insets, padding);
    }

    @Override
    public final Bitmap obtain(int width, int height, Bitmap.Config config) {
        // Takes a reusable key from the key pool and overwrites its fields, so the lookup matches
        // bitmaps stored with the same width, height and config.
        PoolKey key = (PoolKey) ((KeyPool) this.first).get();
        key.width = width;
        key.height = height;
        key.config = config;
        return (Bitmap) ((GroupedMap) this.second).get(key);
    }

    @Override
    public final void store(Bitmap bitmap) {
        BaseKeyPool keyPool = (KeyPool) this.first;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap.Config config = bitmap.getConfig();
        // Builds its key the same way as obtain does, so a bitmap put here is found by an obtain
        // with equal dimensions and config.
        PoolKey key = (PoolKey) keyPool.get();
        key.width = width;
        key.height = height;
        key.config = config;
        ((GroupedMap) this.second).put(key, bitmap);
    }

    @Override
    public final void onConfirm(String str) {
        // A "true" answer is the confirm case. Most variants only dismiss the StatusDialog in
        // first on it, while variants 10 and 13 dismiss it for any answer.
        switch (this.variant) {
            case 10:
                str.equals("true");
                ((StatusDialog) this.first).dismiss();
                return;
            // Variant 11 also finishes the activity of the BidDialog that owns the callback in
            // second.
            case 11:
                if (str.equals("true")) {
                    ((StatusDialog) this.first).dismiss();
                    ((BidDialog) ((ResponseCallback) this.second).owner).activity.finish();
                    return;
                }
                return;
            case 12:
                if (str.equals("true")) {
                    ((StatusDialog) this.first).dismiss();
                    return;
                }
                return;
            case 13:
                str.equals("true");
                ((StatusDialog) this.first).dismiss();
                return;
            case 14:
                if (str.equals("true")) {
                    ((StatusDialog) this.first).dismiss();
                    return;
                }
                return;
            case 15:
                if (str.equals("true")) {
                    ((StatusDialog) this.first).dismiss();
                    // Variant 15 also clears both MPIN inputs and puts focus back on the old MPIN
                    // field.
                    Object callback = this.second;
                    ((SaveMpinCallback) callback).fragment.oldMpinInput.setText((CharSequence) null);
                    ((SaveMpinCallback) callback).fragment.newMpinInput.setText((CharSequence) null);
                    ((SaveMpinCallback) callback).fragment.oldMpinInput.requestFocus();
                    return;
                }
                return;
            case 16:
                if (str.equals("true")) {
                    MobileCheckCallback mobileCheckCallback = (MobileCheckCallback) this.second;
                    LoginActivity loginActivity = mobileCheckCallback.activity;
                    // Variant 16 shows a loading dialog, then sends a mobile check request with
                    // the environment, the stored app key, a device id and the mobile number. The
                    // new MobileCheckCallback receives the activity, the loading dialog and the
                    // number, and the dialog held in first's target is dismissed at once.
                    LoadingDialog loadingDialog = new LoadingDialog(23, null);
                    loadingDialog.show(loginActivity);
                    RequestParams params = InputValidator.create("env_type", "Prod");
                    params.put("app_key", SessionPrefs.getString(loginActivity, "appKey"));
                    params.put("device_id", "devideid");
                    String mobile = mobileCheckCallback.mobile;
                    params.put("mobile", mobile);
                    ApiHolder.getInstance().api.checkMobile(params).enqueue(new MobileCheckCallback(loginActivity, loadingDialog, mobile));
                    ((Dialog) ((DataBuilder) this.first).target).dismiss();
                    return;
                }
                return;
            case 17:
                if (str.equals("true")) {
                    ((StatusDialog) this.first).dismiss();
                    return;
                }
                return;
            case 18:
                if (str.equals("true")) {
                    ((StatusDialog) this.first).dismiss();
                    return;
                }
                return;
            case 19:
                if (str.equals("true")) {
                    ((StatusDialog) this.first).dismiss();
                    return;
                }
                return;
            case 20:
                if (str.equals("true")) {
                    ((StatusDialog) this.first).dismiss();
                    return;
                }
                return;
            case 21:
                if (str.equals("true")) {
                    ((StatusDialog) this.first).dismiss();
                    return;
                }
                return;
            default:
                if (str.equals("true")) {
                    ((StatusDialog) this.first).dismiss();
                    return;
                }
                return;
        }
    }
}
