/*
 * Loads Uri models through a UriFetcher on API 29 and later, accepting only URIs that MediaUris
 * reports as media. Each request is keyed by the Uri, and its fetcher gets both delegate loaders
 * along with the size, options and data class.
 */
package app.loader;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import app.keys.SourceKey;
import app.media.MediaUris;
import app.options.LoadOptions;

public final class UriLoaderFactory implements DataLoader {
   /**
    * The application context, so the loader keeps no reference to an activity.
    */
   public final Context appContext;
   public final Class dataClass;
   public final DataLoader fileLoaderFactory;
   public final DataLoader uriLoaderFactory;

   @Override
   public LoadRequest buildLoadData(Object model, int width, int height, LoadOptions options) {
      Uri uri = (Uri)model;
      return new LoadRequest(new SourceKey(uri), new UriFetcher(this.appContext, this.uriLoaderFactory, this.fileLoaderFactory, uri, width, height, options, this.dataClass));
   }

   @Override
   public boolean canHandle(Object model) {
      Uri uri = (Uri)model;
      boolean handles;
      // Below API 29 every Uri is refused, media or not.
      if(Build.VERSION.SDK_INT >= 29 && MediaUris.isMediaUri(uri)) {
         handles = true;
      } else {
         handles = false;
      }

      return handles;
   }

   public UriLoaderFactory(Context context, DataLoader uriLoaderFactory, DataLoader fileLoaderFactory, Class dataClass) {
      this.appContext = context.getApplicationContext();
      this.uriLoaderFactory = uriLoaderFactory;
      this.fileLoaderFactory = fileLoaderFactory;
      this.dataClass = dataClass;
   }
}
