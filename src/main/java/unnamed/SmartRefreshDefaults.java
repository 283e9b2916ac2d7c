/*
 * One class serving several single-method interfaces: SmartRefresh's default header and footer
 * creators, Room AutoCloser's clock, and a Compose color-space DoubleFunction whose branch depends
 * on mode. It also holds static helpers that each build a message and throw, so a failing call
 * site needs only one call. The creators style ClassicsHeader and ClassicsFooter with color
 * resources and fixed sizes. The helpers that throw checked exceptions route them through rethrow,
 * so no throws clause is needed.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.fragment.app.Fragment;
import androidx.room.support.AutoCloser;

import com.lanbevik.pindou.success.App;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.io.EOFException;
import java.io.IOException;
import java.util.ConcurrentModificationException;

public final class SmartRefreshDefaults implements DefaultRefreshHeaderCreator, DefaultRefreshFooterCreator, AutoCloser.Watch, DoubleFunction {
   public final int mode;

   public SmartRefreshDefaults(int mode) {
      this.mode = mode;
   }

   public static void throwUnsupportedOperation() {
      throw new UninitializedException(0);
   }

   /**
    * capacity only presizes the StringBuilder; the message is value followed by index. For
    * example, "bad index " and 7 give "bad index 7".
    */
   public static void throwIndexOutOfBounds(int capacity, int index, Object value) {
      throw new IndexOutOfBoundsException(new StringBuilder(capacity).append(value).append(index).toString());
   }

   /**
    * The parts are joined with no separator: prefix "size ", 3 and " too big" give "size 3 too
    * big".
    */
   public static void throwIllegalStateIntObject(int number, Object value, String prefix) {
      throw new IllegalStateException(new StringBuilder(prefix).append(number).append(value).toString().toString());
   }

   public static void throwIllegalArgumentInt(int number, String prefix) {
      String message = new StringBuilder(prefix).append(number).toString();
      throw new IllegalArgumentException(message);
   }

   /**
    * EOFException is a checked exception. Throwing it inside the try and passing it to rethrow
    * lets it escape without a throws clause. Limit 5 and content abc give a message containing
    * limit=5 content=abc.
    */
   public static void throwEofNotFound(long limit, Object content) {
      try {
         String message = "\\n not found: limit=" + limit + " content=" + content + "\u2026";
         throw new EOFException(message);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * The message is the prefix, then the fragment's toString, then the fixed sentence saying it is
    * already attached.
    */
   public static void throwFragmentAlreadyAttached(Fragment fragment, String prefix) {
      throw new IllegalStateException(new StringBuilder(prefix).append((Object) fragment.toString())
            .append((Object) " is already attached to a FragmentManager.").toString());
   }

   public static void throwIllegalState(Object message) {
      throw new IllegalStateException(message.toString());
   }

   public static void throwIllegalStateQuoted(Object value, String prefix) {
      throw new IllegalStateException(new StringBuilder(prefix).append(value).append('\'').toString().toString());
   }

   /**
    * Appends to the caller's builder, so that builder stays changed if the exception is caught.
    */
   public static void throwIllegalArgumentAppended(Object value, StringBuilder builder) {
      builder.append(value);
      String message = builder.toString();
      throw new IllegalArgumentException(message);
   }

   public static void throwIllegalStateMessage(String message) {
      throw new IllegalStateException(message);
   }

   /**
    * Five parts joined in order: prefix, first, second, third, fourth.
    */
   public static void throwIllegalArgumentFormatted(String prefix, int first, Object second, int third, Object fourth) {
      String message = new StringBuilder(prefix).append(first).append(second).append(third).append(fourth).toString();
      throw new IllegalArgumentException(message.toString());
   }

   public static void throwIllegalStateConcat(String prefix, Object first, Object second) {
      String message = new StringBuilder(prefix).append(first).append(second).toString();
      throw new IllegalStateException(message.toString());
   }

   public static void throwIllegalArgumentConcat(String prefix, Object first, Object second, Object third) {
      String message = new StringBuilder(prefix).append(first).append(second).append(third).toString();
      throw new IllegalArgumentException(message);
   }

   /**
    * suffix is cast to char, so 39 appends an apostrophe rather than the digits 39.
    */
   public static void throwIllegalArgumentChar(String prefix, Object first, Object second, Object third, int suffix) {
      throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(second).append(third).append((char) suffix)
            .toString());
   }

   /**
    * Works like throwIllegalArgumentAppended but appends an int.
    */
   public static void throwIllegalArgumentBuilderInt(StringBuilder builder, int number) {
      builder.append(number);
      String message = builder.toString();
      throw new IllegalArgumentException(message.toString());
   }

   public static void throwIllegalStateBuilder(StringBuilder builder, Object first, Object second) {
      builder.append(first);
      builder.append(second);
      String message = builder.toString().toString();
      throw new IllegalStateException(message);
   }

   public static void throwConcurrentModification() {
      throw new ConcurrentModificationException();
   }

   /**
    * Example: prefix "Year (", year 10000 and range 1..9999 give "Year (10000) is out of the years
    * range of 1..9999."
    */
   public static void throwYearOutOfRange(int year, Object range, String prefix) {
      String message = new StringBuilder(prefix).append(year).append((Object) ") is out of the years range of ").append(range)
            .append('.').toString();
      throw new IllegalArgumentException(message.toString());
   }

   public static void throwIllegalArgumentObject(Object message) {
      throw new IllegalArgumentException(message.toString());
   }

   public static void throwIllegalStateWithPrefix(Object value, String prefix) {
      String message = new StringBuilder(prefix).append(value).toString().toString();
      throw new IllegalStateException(message);
   }

   public static void throwIllegalArgument(String message) {
      throw new IllegalArgumentException(message);
   }

   /**
    * Uses the same rethrow route as throwEofNotFound, for an EOFException with no message.
    */
   public static void throwEof() {
      try {
         throw new EOFException();
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public static void throwAssertionError(Object detail) {
      throw new AssertionError(detail);
   }

   /**
    * Throws a checked IOException whose message is the prefix plus the value, routed through
    * rethrow.
    */
   public static void throwIoException(Object value, String prefix) {
      try {
         throw new IOException(new StringBuilder(prefix).append(value).toString());
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public static void throwUnsupportedState() {
      throw new UninitializedException(0);
   }

   @Override
   public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
      int defaultValue = App.defaultValue;
      // getClass() throws NullPointerException on a null context or layout before any view is
      // built.
      context.getClass();
      layout.getClass();
      ClassicsFooter footer = new ClassicsFooter(context);
      // The color arguments are resource ids, not color values.
      footer.setPrimaryColorId(2131035119);
      footer.setAccentColorId(2131035099);
      footer.setDrawableSize(14.0F);
      footer.setTextSizeTitle(12.0F);
      footer.setFinishDuration(240);
      return footer;
   }

   @Override
   public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
      int defaultValue = App.defaultValue;
      context.getClass();
      layout.getClass();
      // Also colors the refresh layout itself with the same two resources the header uses.
      layout.setPrimaryColorsId(2131035119, 2131035107);
      ClassicsHeader header = new ClassicsHeader(context);
      header.setPrimaryColorId(2131035119);
      header.setAccentColorId(2131035107);
      // Hides ClassicsHeader's last-refresh time line.
      header.setEnableLastTime(false);
      header.setDrawableSize(15.0F);
      header.setTextSizeTitle(13.0F);
      header.setFinishDuration(240);
      return header;
   }

   @Override
   public long getMillis() {
      // uptimeMillis pauses in deep sleep, so idle time measured by AutoCloser does not grow while
      // the device sleeps.
      return SystemClock.uptimeMillis();
   }

   // Mode 24 selects the first color space transfer function, any other mode the second one.
   @Override
   public double invoke(double value) {
      switch (this.mode) {
      case 24:
         // The OETF encodes linear values, and the EOTF in the default branch is its inverse, so
         // the two modes undo each other.
         return ColorSpaces.INSTANCE.getExtendedSrgb().getOetfOrig$ui_graphics_release().invoke(value);
      default:
         return ColorSpaces.INSTANCE.getExtendedSrgb().getEotfOrig$ui_graphics_release().invoke(value);
      }
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased at run time, so the original exception propagates unchanged. The
      // RuntimeException return type exists only so callers can write throw rethrow(...).
      throw (T) thrown;
   }
}
