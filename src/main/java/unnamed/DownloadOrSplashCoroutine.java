/*
 * Runs one of two coroutine jobs, chosen by kind and fixed by whichever constructor built the
 * object. Kind 0 fetches a URL over HTTP into a named file in a directory. It writes the bytes to
 * a ".download" sibling first and renames that file over the target only after a 2xx, non-empty
 * response. Kind 1 sets a splash flag after a qualifying return to the foreground. The three
 * fields hold different values for each kind. create copies them into a fresh instance for the new
 * continuation, and invoke builds that instance and runs invokeSuspend on it at once.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.lanbevik.pindou.success.MainActivity;
import com.lanbevik.pindou.success.network.AppRuntimeConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Kind 0 downloads {@code url} into a file of the given directory,
 * kind 1 decides whether the splash ad is shown again when the activity returns to the foreground.
 */
public final class DownloadOrSplashCoroutine extends LoaderContinuation implements Function2<Object, Object, Object> {
   /**
    * Set to 0 or 1 by the constructors; create, invoke and invokeSuspend treat 0 as the download
    * and any other value as the splash check.
    */
   public final int kind;
   // file name (kind 0) or the activity (kind 1)
   public final Object target;
   // download url (kind 0) or current route (kind 1)
   public final String url;
   /**
    * In kind 0 it forces a new download over an existing file; in kind 1 it must be true for the
    * splash to be shown.
    */
   public final boolean swipe;
   // target directory (kind 0) or splash visibility state (kind 1)
   public final Object payload;

   public DownloadOrSplashCoroutine(String url, File master, String name, boolean swipe,
                                    Continuation continuation) {
      super(2, continuation);
      this.kind = 0;
      this.url = url;
      this.payload = master;
      this.target = name;
      this.swipe = swipe;
   }

   public DownloadOrSplashCoroutine(MainActivity activity, String route, boolean swipe,
      MutableState splashVisible, Continuation continuation) {
      super(2, continuation);
      this.kind = 1;
      this.target = activity;
      this.url = route;
      this.swipe = swipe;
      this.payload = splashVisible;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // The incoming value is ignored; the copy is rebuilt only from this object's fields.
      switch (this.kind) {
         case 0: {
            File master = (File) this.payload;
            String name = (String) this.target;
            return new DownloadOrSplashCoroutine(this.url, master, name, this.swipe, continuation);
         }
         default: {
            MainActivity activity = (MainActivity) this.target;
            MutableState splashVisible = (MutableState) this.payload;
            return new DownloadOrSplashCoroutine(activity, this.url, this.swipe, splashVisible, continuation);
         }
      }
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      Unit unit = UnitValue.INSTANCE;
      switch (this.kind) {
         case 0:
            // The download returns invokeSuspend's result, the File, while the splash branch drops
            // it and returns Unit.
            return ((DownloadOrSplashCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(unit);
         default:
            ((DownloadOrSplashCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(unit);
            return unit;
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         switch (this.kind) {
            case 0: {
               String name = (String) this.target;
               File master = (File) this.payload;
               // Checked first so that a failure passed in through result stops the job before any
               // file or network work.
               ResultUtils.throwOnFailure(result);
               File file;
               if (!StringUtils.isBlank(this.url)) {
                  // The result of mkdirs is not checked, so a directory that can't be made only
                  // shows up as a failure when the file is opened.
                  master.mkdirs();
                  file = new File(master, name);
                  // an existing non-empty file is reused unless swipe forces a new download
                  if (this.swipe || !file.isFile() || file.length() <= 0L) {
                     // For a name "a.png" the bytes go to "a.png.download" in the same directory,
                     // so the later rename never leaves that directory.
                     File tempFile = new File(master, StringFormat.concat(name, ".download"));
                     URLConnection connection = new URL(this.url).openConnection();
                     HttpURLConnection httpConnection = (HttpURLConnection) connection;
                     // Connecting may take 15 seconds and each read 30 seconds before the call
                     // fails.
                     httpConnection.setConnectTimeout(15000);
                     httpConnection.setReadTimeout(30000);
                     httpConnection.setRequestMethod("GET");
                     httpConnection.setInstanceFollowRedirects(true);
                     try {
                        int responseCode = httpConnection.getResponseCode();
                        // Only codes 200 to 299 pass; a 304 or 404 throws before any file is
                        // written.
                        if (200 > responseCode || responseCode >= 300) {
                           throw new IllegalArgumentException("download failed: http " + responseCode);
                        }
                        InputStream inputStream = httpConnection.getInputStream();
                        try {
                           FileOutputStream stream = new FileOutputStream(tempFile);
                           try {
                              CommonUtils.copyStream(inputStream, stream);
                           } catch (Throwable e) {
                              MathUtils.closeFinally(stream, e);
                              throw e;
                           }
                           stream.close();
                        } catch (Throwable e) {
                           MathUtils.closeFinally(inputStream, e);
                           throw e;
                        }
                        inputStream.close();
                        if (tempFile.length() <= 0L) {
                           throw new IllegalArgumentException("download file is empty");
                        }
                        // The old file is removed first because File.renameTo is not guaranteed to
                        // replace an existing target.
                        if (file.exists()) {
                           file.delete();
                        }
                        if (!tempFile.renameTo(file)) {
                           throw new IllegalArgumentException("save download file failed");
                        }
                     } finally {
                        // Runs on success and on failure; after a good rename the staging file is
                        // already gone, otherwise the partial download is deleted.
                        httpConnection.disconnect();
                        if (tempFile.exists()) {
                           tempFile.delete();
                        }
                     }
                  }
               } else {
                  throw new IllegalArgumentException("download url is blank");
               }
               // The same File is returned whether it was just downloaded or reused.
               return file;
            }
            default: {
               ResultUtils.throwOnFailure(result);
               MainActivity mainActivity = (MainActivity) this.target;
               if (mainActivity.getForegroundReturnSignal() > 0) {
                  AppRuntimeConfig config = AppRuntimeConfig.INSTANCE;
                  // Null, "splash" and "login" routes never qualify; with a 5 minute interval the
                  // limit is 300000 ms, so 240000 ms in the background keeps the splash hidden and
                  // 300000 ms shows it.
                  if (config.getForegroundSplashAdEnabled() && this.url != null && !this.url.equals("splash")
                        && !this.url.equals("login") && this.swipe && mainActivity.getForegroundBackgroundDurationMs()
                        >= config.getSplashAdIntervalMinutes() * 60000L) {
                     ((MutableState) this.payload).setValue(Boolean.TRUE);
                  }
               }
               return UnitValue.INSTANCE;
            }
         }
      } catch (Throwable undeclared) {
         // Rethrows checked errors such as IOException unwrapped, so callers see the original
         // exception type.
         throw sneakyThrow(undeclared);
      }
   }

   /**
    * Throws its argument as an unchecked type; the return type only lets callers write throw, and
    * it never returns.
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
