/*
 * Routes many unrelated callback interfaces through one object whose tag field picks a branch and
 * whose target field holds the object acted upon. Each method casts target to the type it expects,
 * so a dispatcher must be built with a tag and target that match the callbacks it will receive.
 * The constructors fix that pairing: the no-argument one gives a one-count latch for the
 * completion callbacks, the int one gives a StreamOpener for createLoader, and the others bind
 * preferences, a splash layout, a toggle group, a reflective field or a swipe behaviour. Many
 * methods ignore tag and rely on the target type alone.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import app.async.SettableResult;
import app.compat.SharedLock;
import app.concurrent.BaseFuture;
import app.concurrent.FailureValue;
import app.errors.ErrorReporter;
import app.fileio.StreamOpener;
import app.graphics.InsetValues;
import app.inject.InstanceProvider;
import app.insets.InsetsDispatcher;
import app.insets.InsetsImpl;
import app.insets.InsetsListener;
import app.insets.InsetsRequester;
import app.insets.InsetsSnapshot;
import com.google.gson.JsonIOException;
import app.layout.InsetPaddingView;
import app.loader.DataLoader;
import app.loader.FileLoaderHelper;
import app.loader.MultiLoaderFactory;
import app.loader.LoaderFactory;
import app.prefs.SessionPrefs;
import app.reflect.InstanceFactory;
import app.scheduling.DelayConfig;
import app.scheduling.SchedulerSettings;
import app.scheduling.SchedulingFlag;
import app.screens.RefreshListener;
import androidx.fragment.app.Fragment;
import app.spinner.SelectionListener;
import app.storage.StorageDirs;
import app.supply.ValueSource;
import app.tasks.CompleteListener;
import app.tasks.ErrorListener;
import app.tasks.ResultListener;
import app.time.TimeSource;
import app.transport.PriorityLevel;
import app.widget.InsetsFrameLayout;
import app.widget.MenuPresenter;

import com.torvivex.gamaapp.SplashLayout;
import com.torvivex.gamaapp.kingjackpot.KingJackpotActivity;
import com.torvivex.gamaapp.mainproject.PlayButtonListener;
import com.torvivex.gamaapp.starline.StarLineActivity;
import com.torvivex.gamaapp.utils.MessageListener;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

// One class serving many callbacks; the tag chooses what each call does with the target.
public final class TaggedDispatcher implements LoaderFactory, RefreshListener, SelectionListener, MessageListener, ValueSource, ResultListener, ErrorListener, CompleteListener, ErrorReporter, InsetsListener, InstanceFactory {
   /**
    * Selects the branch in the switch-based methods: 3 in refreshScreen, 13 in
    * onApplyWindowInsets, 21 in createEnumMap, 1 and 20 in toString; any other value takes that
    * method's default path.
    */
   public int tag;
   /**
    * Each method casts this to its own expected type, so calling a method that does not match the
    * target ends in ClassCastException; the int constructor with tag 5 and the
    * SwipeDismissBehavior constructor leave it null.
    */
   public Object target;

   /**
    * Default pairing: tag 9 with a latch of count one, so the first completion callback releases
    * any thread waiting on the latch.
    */
   public TaggedDispatcher() {
      this.tag = 9;
      this.target = (Object)(new CountDownLatch(1));
   }

   /**
    * onComplete, onError and onResult all count down the same latch, so whichever arrives first
    * opens it and later calls change nothing, because a latch at zero stays at zero.
    */
   @Override
   public final void onComplete() {
      ((CountDownLatch)this.target).countDown();
   }

   @Override
   public final void onError(Exception error) {
      ((CountDownLatch)this.target).countDown();
   }

   @Override
   public final void onResult(Object result) {
      ((CountDownLatch)this.target).countDown();
   }

   @Override
   public void refreshScreen() {
      // Tag 3 refreshes a KingJackpotActivity target; every other tag assumes the target is a
      // StarLineActivity.
      switch(this.tag) {
      case 3:
         ((KingJackpotActivity)this.target).refreshData();
         break;
      default:
         ((StarLineActivity)this.target).refreshData();
      }

   }

   /**
    * Builds SchedulerSettings from the clock supplied by an InstanceProvider target and one
    * DelayConfig per priority: DEFAULT with delta 30000, HIGHEST with delta 1000 and VERY_LOW with
    * delta 86400000 plus the DEVICE_IDLE flag, all with maxDelay 86400000.
    */
   @Override
   public final Object buildConfig() {
      TimeSource clock = (TimeSource)((InstanceProvider)this.target).get();
      // The pair carries the clock in first and is used as the priority-to-config map through
      // second while the settings are assembled.
      TaggedPair builder = new TaggedPair(25);
      PriorityLevel priority = PriorityLevel.DEFAULT;
      DelayConfigBuilder valueBuilder = new DelayConfigBuilder(18);
      Set flags = Collections.emptySet();
      if(flags == null) {
         throw new NullPointerException("Null flags");
      } else {
         valueBuilder.flags = flags;
         valueBuilder.delta = 30000L;
         valueBuilder.maxDelay = 86400000L;
         DelayConfig value = valueBuilder.build();
         Map values = (Map)builder.second;
         values.put(priority, value);
         priority = PriorityLevel.HIGHEST;
         valueBuilder = new DelayConfigBuilder(18);
         flags = Collections.emptySet();
         if(flags == null) {
            throw new NullPointerException("Null flags");
         } else {
            valueBuilder.flags = flags;
            valueBuilder.delta = 1000L;
            valueBuilder.maxDelay = 86400000L;
            value = valueBuilder.build();
            values = (Map)builder.second;
            values.put(priority, value);
            priority = PriorityLevel.VERY_LOW;
            valueBuilder = new DelayConfigBuilder(18);
            flags = Collections.emptySet();
            if(flags == null) {
               throw new NullPointerException("Null flags");
            } else {
               valueBuilder.flags = flags;
               valueBuilder.delta = 86400000L;
               valueBuilder.maxDelay = 86400000L;
               // VERY_LOW is the only priority whose flags are replaced after its deltas are set,
               // with an unmodifiable set holding DEVICE_IDLE.
               SchedulingFlag[] idleFlags = new SchedulingFlag[]{SchedulingFlag.DEVICE_IDLE};
               flags = Collections.unmodifiableSet(new HashSet(Arrays.asList(idleFlags)));
               if(flags == null) {
                  throw new NullPointerException("Null flags");
               } else {
                  valueBuilder.flags = flags;
                  value = valueBuilder.build();
                  values = (Map)builder.second;
                  values.put(priority, value);
                  builder.first = clock;
                  if(clock == null) {
                     throw new NullPointerException("missing required property: clock");
                  } else if(((Map)builder.second).keySet().size() < PriorityLevel.values().length) {
                     throw new IllegalStateException("Not all priorities have been configured");
                  } else {
                     // The finished map goes to the settings and the pair gets a fresh map, so
                     // later puts through the pair cannot reach the map handed over.
                     values = (Map)builder.second;
                     builder.second = new HashMap();
                     clock = (TimeSource)builder.first;
                     return new SchedulerSettings(clock, values);
                  }
               }
            }
         }
      }
   }

   /**
    * Forwards straight to applyGameDate, so confirming a date and applying it behave alike.
    */
   @Override
   public final void onConfirm(String date) {
      applyGameDate(date);
   }

   /**
    * Whatever the date, it ends up stored on the activity and in PaymentConfig.bidDate, and the
    * title becomes the game name, one space, then the date. A null date throws
    * NullPointerException at the comparison.
    */
   @Override
   public final void applyGameDate(String date) {
      // A different date drops the bids entered so far: the list is emptied, the adapter in use is
      // notified (bulkAdapter when gameType is "1" and playMode is "bulk", bidAdapter otherwise)
      // and the total is recomputed; choosing the same date again keeps them.
      if(!date.equals(((PlayButtonListener)this.target).activity.gameDate)) {
         ((PlayButtonListener)this.target).activity.bidList.clear();
         (((PlayButtonListener)this.target).activity.gameType.equals("1") && ((PlayButtonListener)this.target).activity.playMode.equals("bulk")
               ? ((PlayButtonListener)this.target).activity.bulkAdapter
               : ((PlayButtonListener)this.target).activity.bidAdapter).notifyDataSetChanged();
         ((PlayButtonListener)this.target).activity.updateTotal();
      }

      ((PlayButtonListener)this.target).activity.gameDate = app.config.PaymentConfig.bidDate = date;
      ((PlayButtonListener)this.target).activity.titleView.setText(((PlayButtonListener)this.target).activity.game.gameName + " " + ((PlayButtonListener)this.target).activity.gameDate);
   }

   /**
    * Fails the SettableResult target with error only if it holds no value yet: the compare-and-set
    * from null to a FailureValue loses to any earlier result, and only a winning set runs
    * complete.
    */
   public final void reportFailure(Exception error) {
      SettableResult future = (SettableResult)this.target;
      int mode = SettableResult.MODE;
      // Dereferences the future so a null target fails here with NullPointerException before any
      // state changes.
      future.getClass();
      FailureValue failure = new FailureValue(error);
      if(BaseFuture.HELPER.compareAndSetValue(future, (Object)null, failure)) {
         BaseFuture.complete(future);
      }
   }

   /**
    * Tag 21 expects a Type like EnumMap<K, V> whose first type argument is a Class. A raw type or
    * a type variable ends in JsonIOException naming the type. Any other tag throws JsonIOException with target
    * as its message.
    */
   @Override
   public final Object createEnumMap() {
      switch(this.tag) {
      case 21:
         Type type = (Type)this.target;
         if(type instanceof ParameterizedType) {
            // Only the first type argument, the key type, is used; a wildcard or type variable in
            // that place is not a Class and falls to the error below.
            type = ((ParameterizedType)type).getActualTypeArguments()[0];
            if(type instanceof Class) {
               return new EnumMap((Class)type);
            }
         }

         StringBuilder message = new StringBuilder();
         message.append("Invalid EnumMap type: ");
         message.append(((Type)this.target).toString());
         throw new JsonIOException(message.toString());
      default:
         throw new JsonIOException((String)this.target);
      }
   }

   @Override
   public final InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insets) {
      int topPadding = 0;
      switch(this.tag) {
      // Tag 13 treats the target as a NavigationView frame: it records the insets, pads the menu
      // and header, and returns the insets with system insets consumed.
      case 13:
         // The rectangle is created on first use and reused on every later pass.
         if(((InsetsFrameLayout)this.target).insetRect == null) {
            ((InsetsFrameLayout)this.target).insetRect = new Rect();
         }

         ((InsetsFrameLayout)this.target).insetRect.set(insets.left(), insets.top(), insets.right(), insets.bottom());
         MenuPresenter presenter = ((NavigationView)((InsetsFrameLayout)this.target)).presenter;
         presenter.getClass();
         int top = insets.top();
         // Top padding is reworked only when the top inset changes, and equals the inset only when
         // the header has no children and the menu sits behind the status bar; otherwise it is 0.
         // Example: top 48 with an empty header gives padding 48, with a header child gives 0.
         if(presenter.topInset != top) {
            presenter.topInset = top;
            if(presenter.headerLayout.getChildCount() == 0 && presenter.behindStatusBar) {
               topPadding = presenter.topInset;
            }

            view = presenter.menuView;
            view.setPadding(0, topPadding, 0, view.getPaddingBottom());
         }

         view = presenter.menuView;
         // Bottom padding is set on every pass, even when the top inset is unchanged.
         view.setPadding(0, view.getPaddingTop(), 0, insets.bottom());
         InsetsDispatcher.dispatch(presenter.headerLayout, insets);
         view = (InsetsFrameLayout)this.target;
         InsetsImpl impl = insets.impl;
         // Drawing is skipped when the system insets are all zero or there is no foreground; the
         // view draws only when both are present.
         view.setWillNotDraw(impl.systemInsets().equals(InsetValues.ZERO) | ((InsetsFrameLayout)this.target).foreground == null);
         InsetsRequester.request((InsetsFrameLayout)this.target);
         return impl.consumeSystemInsets();
      // Any other tag copies the bottom, left and right insets, but not the top, onto an
      // InsetPaddingView and returns the insets unchanged.
      default:
         ((InsetPaddingView)this.target).bottomInset = insets.bottom();
         ((InsetPaddingView)this.target).leftInset = insets.left();
         ((InsetPaddingView)this.target).rightInset = insets.right();
         ((InsetPaddingView)this.target).applyInsets();
         return insets;
      }
   }

   @Override
   public String toString() {
      String text;
      StringBuilder builder;
      // Tag 1 adds the fragment to Object's text, tag 20 prints only the field, and any other tag
      // gives Object's text.
      switch(this.tag) {
      case 1:
         builder = new StringBuilder();
         builder.append(super.toString());
         builder.append("{fragment=");
         builder.append((Fragment)this.target);
         builder.append("}");
         return builder.toString();
      case 20:
         text = ((Field)this.target).toString();
         break;
      default:
         text = super.toString();
      }

      return text;
   }

   /**
    * Tag 5 leaves target null; every other tag gets a fresh StreamOpener, the target that
    * createLoader casts to.
    */
   public TaggedDispatcher(int tag) {
      this.tag = tag;
      if(tag != 5) {
         this.target = new StreamOpener();
      }
   }

   /**
    * The caller must pass a target whose type matches what the methods used with this tag cast it
    * to.
    */
   public TaggedDispatcher(int tag, Object target) {
      this.tag = tag;
      this.target = target;
   }

   /**
    * Binds tag 19 to the preferences file com.google.android.gms.appid and wipes those preferences
    * when a marker file in the no-backup directory is missing while the preferences hold data,
    * which the log reports as a restored app.
    */
   public TaggedDispatcher(Context context) {
      this.tag = 19;
      this.target = context.getSharedPreferences("com.google.android.gms.appid", 0);
      Object lock = SharedLock.LOCK;
      File noBackupDir = StorageDirs.noBackupDir(context);
      File marker = new File(noBackupDir, "com.google.android.gms.appid-no-backup");
      // Once the marker exists the whole check is skipped, so it runs only until the first
      // successful creation; if createNewFile returns false nothing is cleared.
      if(!marker.exists()) {
         try {
            if(marker.createNewFile()) {
               boolean empty;
               // Reading and clearing each run under this object's monitor, and commit writes the
               // cleared file synchronously before the constructor returns.
               synchronized(this) {
                  empty = ((SharedPreferences)this.target).getAll().isEmpty();
               }
               if(!empty) {
                  Log.i("FirebaseMessaging", "App restored, clearing state");
                  synchronized(this) {
                     ((SharedPreferences)this.target).edit().clear().commit();
                  }
               }
            }
         } catch (IOException e) {
            // A failure to create the marker is only logged at debug level and leaves the
            // preferences as they are.
            if(Log.isLoggable("FirebaseMessaging", 3)) {
               StringBuilder message = new StringBuilder();
               message.append("Error creating file in no backup dir: ");
               message.append(e.getMessage());
               Log.d("FirebaseMessaging", message.toString());
            }
         }
      }

   }

   /**
    * Tag 2 with the splash layout as target, the type loadAppKey casts to.
    */
   public TaggedDispatcher(SplashLayout layout) {
      this(2, layout);
   }

   /**
    * Tag 16 only configures the behaviour and keeps no target: the alpha start and end distances
    * become 0.1 and 0.6, each clamped into 0..1, and swipeDirection is set to 0.
    */
   public TaggedDispatcher(SwipeDismissBehavior behavior) {
      this.tag = 16;
      // A null behavior throws NullPointerException here, before any field is written.
      behavior.getClass();
      behavior.alphaStartSwipeDistance = Math.min(Math.max(0.0F, 0.1F), 1.0F);
      behavior.alphaEndSwipeDistance = Math.min(Math.max(0.0F, 0.6F), 1.0F);
      behavior.swipeDirection = 0;
   }

   public TaggedDispatcher(MaterialButtonToggleGroup group) {
      this(11, group);
   }

   /**
    * Tag 20 pairs with toString, which prints the field; requireNonNull makes a null field fail at
    * construction rather than when printed.
    */
   public TaggedDispatcher(Field field) {
      this.tag = 20;
      Objects.requireNonNull(field);
      this.target = field;
   }

   /**
    * encoded must hold at least 15 characters or charAt throws. The result stored under appKey is
    * the first 15 characters as given followed by the shifted rest, and the layout's updateFlag is
    * then stored under updateFlag.
    */
   public final void loadAppKey(String encoded) {
      StringBuilder decoded = new StringBuilder();
      StringBuilder prefix = new StringBuilder();

      // the first 15 characters are kept, the rest is shifted back by three letters
      int index;
      for(index = 0; index < 15; ++index) {
         prefix.append((char)encoded.charAt(index));
      }

      for(index = 15; index < encoded.length(); ++index) {
         int shifted = encoded.charAt(index) - 3;
         // A shifted code below 65, between 90 and 97, or above 122 gets 26 added: 'D' (68)
         // becomes 65 'A', 'A' becomes 62 and so 88 'X', and 'a' becomes 94 and so 120 'x'.
         if(shifted > 122 || shifted > 90 && shifted < 97 || shifted < 65) {
            decoded.append((char)(shifted + 26));
         } else {
            decoded.append((char)shifted);
         }
      }

      SessionPrefs.saveString((SplashLayout)this.target, "appKey", prefix.toString() + decoded.toString());
      SplashLayout layout = (SplashLayout)this.target;
      SessionPrefs.saveString(layout, "updateFlag", layout.updateFlag);
   }

   /**
    * A null drawable leaves the button untouched.
    */
   public final void setIcon(Drawable drawable) {
      if(drawable != null) {
         FloatingActionButton.b((FloatingActionButton)this.target, drawable);
      }

   }

   /**
    * Ignores factory and wraps the target, which must be a StreamOpener, as the int constructor
    * supplies for any tag but 5.
    */
   @Override
   public DataLoader createLoader(MultiLoaderFactory factory) {
      return new FileLoaderHelper((StreamOpener)this.target);
   }
}
