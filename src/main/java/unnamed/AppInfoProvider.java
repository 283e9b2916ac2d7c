/*
 * Supplies one of three device or app strings, chosen by the kind given at construction, each time
 * the function is invoked. Kind 0 builds a device label from the manufacturer and model, kind 1
 * reads the installed app's version name, and any other kind returns the channel that MmkvUtils
 * reports for the held context.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.lanbevik.pindou.success.App;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class AppInfoProvider implements Function0 {
   public final int kind;
   public final App context;

   public AppInfoProvider(App app, int kind) {
      this.kind = kind;
      this.context = app;
   }

   @Override
   public final Object invoke() {
      Context context = this.context;
      switch (this.kind) {
         case 0: {
            String manufacturer = Build.MANUFACTURER;
            // Null build fields become empty strings, so the blank filter below drops them instead
            // of failing.
            String trimmedManufacturer = StringsKt.trim(manufacturer == null ? "" : manufacturer).toString();
            String model = Build.MODEL;
            String trimmedModel = StringsKt.trim(model == null ? "" : model).toString();
            Iterable parts = ListFactory.listOf(new String[]{trimmedManufacturer, trimmedModel});
            ArrayList nonBlank = new ArrayList<>();
            for (Object part : parts) {
               if (!StringsKt.isBlank((String) part)) {
                  nonBlank.add(part);
               }
            }

            // Drop parts that repeat case-insensitively
            HashSet seen = new HashSet<>();
            ArrayList distinct = new ArrayList<>();
            for (Object part : nonBlank) {
               // Lowercasing with the root locale makes matching independent of the device
               // language; for example, manufacturer "Google" with model "google" keeps only
               // "Google".
               String key = ((String) part).toLowerCase(Locale.ROOT);
               if (seen.add(key)) {
                  distinct.add(part);
               }
            }

            // Joins the parts with single spaces and cuts the label to at most 64 characters; the
            // limit of -1 puts no cap on the number of parts.
            return StringsKt.take(CollectionsKt.joinToString(distinct, " ", "", "", -1, "...", null), 64);
         }
         case 1: {
            Object versionName;
            try {
               versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
               if (versionName == null) {
                  versionName = "";
               }
            } catch (Throwable e) {
               // Any failure, including a package that can't be found, is wrapped so the return
               // below falls back to an empty string instead of throwing.
               versionName = ResultKt.createFailure(e);
            }

            return (String) (!(versionName instanceof Result.Failure) ? versionName : "");
         }
         default:
            return MmkvUtils.INSTANCE.getChannel(context);
      }
   }
}
