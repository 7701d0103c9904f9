/*
 * UriLoaderFactory takes only MediaStore content Uris, and only from API 29. It builds a load by
 * passing the model, width, height and options on to the Uri loader. If ACCESS_MEDIA_LOCATION is
 * granted, the Uri sent is the require-original form. On legacy external storage the item is read
 * through the file loader instead, so an id missing from the media store fails.
 */
package app.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import app.core.TaggedDispatcher;
import app.keys.SourceKey;
import app.options.LoadOptions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UriLoaderFactoryTest {
    /**
     * A MediaStore image item Uri, which the factory accepts.
     */
    static final Uri MEDIA = Uri.parse("content://media/external/images/media/12");

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * This list is shared with the loader below and records its arguments in call order.
     */
    final List<Object> asked = new ArrayList<>();
    // The caller's loader for Uris: notes what it was asked for and loads a fixed text.
    final DataLoader uriLoader = new DataLoader() {
        @Override
        public LoadRequest buildLoadData(Object model, int width, int height, LoadOptions options) {
            asked.addAll(List.of(model, width, height, options));
            // The key wraps the model Uri, and the fetcher always yields "pixels".
            return new LoadRequest(new SourceKey(model), () -> "pixels");
        }

        @Override
        public boolean canHandle(Object model) {
            // The loader accepts everything, so only the factory's own checks decide what
            // canHandle returns.
            return true;
        }
    };

    @Test
    public void mediaUriLoadsThroughTheFactorysUriLoader() throws Exception {
        // The file loader can be null here because, with no permission and no legacy storage, only
        // the Uri loader is used.
        UriLoaderFactory factory = new UriLoaderFactory(app, uriLoader, null, InputStream.class);
        LoadOptions options = new LoadOptions();
        assertTrue(factory.canHandle(MEDIA));
        LoadRequest request = factory.buildLoadData(MEDIA, 100, 50, options);
        assertEquals(new SourceKey(MEDIA), request.key);
        assertEquals("pixels", request.fetcher.loadData());
        // Width, height and options reach the Uri loader unchanged.
        assertEquals(List.of(MEDIA, 100, 50, options), asked);
    }

    @Test
    public void onlyMediaStoreUrisFromApi29AreTaken() {
        UriLoaderFactory factory = new UriLoaderFactory(app, uriLoader, null, InputStream.class);
        // A content Uri from another authority is refused.
        assertFalse(factory.canHandle(Uri.parse("content://com.example.files/images/12")));
        assertFalse(factory.canHandle(Uri.fromFile(new File("/sdcard/a.jpg"))));
        // Robolectric has only SDK 35 here, so the older release is set on Build.VERSION.
        int sdk = Build.VERSION.SDK_INT;
        // 28 is below the API 29 minimum. The finally block restores the real value for later
        // tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            assertFalse(factory.canHandle(MEDIA));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void fetcherAsksForTheOriginalWhenAllowedAndReadsTheFileOnLegacyStorage() throws Exception {
        shadowOf(app).grantPermissions("android.permission.ACCESS_MEDIA_LOCATION");
        DataLoader fileLoader = new TaggedDispatcher(0).createLoader(new MultiLoaderFactory());
        UriLoaderFactory factory = new UriLoaderFactory(app, uriLoader, fileLoader, InputStream.class);
        factory.buildLoadData(MEDIA, 100, 50, new LoadOptions()).fetcher.loadData();
        // With the permission granted, the Uri loader receives the require-original form of the
        // Uri.
        assertEquals(MediaStore.setRequireOriginal(MEDIA), asked.get(0));

        // Legacy storage sends loads to the file loader, which needs an actual media store row.
        ShadowEnvironment.setIsExternalStorageLegacy(true);
        try {
            factory.buildLoadData(MEDIA, 100, 50, new LoadOptions()).fetcher.loadData();
            // Id 12 has no row in the media store, so resolving a file for it fails.
            fail("loaded an entry the media store lacks");
        } catch (FileNotFoundException expected) {
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "photo.jpg");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        // Inserting the row gives a Uri that the file loader can resolve.
        Uri photo = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // Left open: Robolectric's descriptor close needs java.io opened to it, which this build does not do.
        app.getContentResolver().openOutputStream(photo).write("jpeg".getBytes());
        // The bytes come back through the file path, not through the Uri loader's "pixels".
        try (InputStream in = (InputStream) factory.buildLoadData(photo, 100, 50, new LoadOptions()).fetcher.loadData()) {
            assertEquals("jpeg", new String(in.readAllBytes()));
        }
    }
}
