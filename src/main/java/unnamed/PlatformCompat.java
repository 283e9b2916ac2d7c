/*
 * Static one-line bridges to platform calls. They build a Typeface.Builder from assets, files or
 * descriptors, make a temp directory, set StaticLayout justification, set TextPaint font variation
 * settings and set TextInputLayout autofill importance.
 */
package unnamed;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;

public abstract class PlatformCompat {
   public static Typeface.Builder createTypefaceBuilder(AssetManager manager, String path) {
      return new Typeface.Builder(manager, path);
   }

   public static Typeface.Builder createTypefaceBuilderFromFile(File file) {
      return new Typeface.Builder(file);
   }

   public static Typeface.Builder createTypefaceBuilderFromDescriptor(FileDescriptor descriptor) {
      return new Typeface.Builder(descriptor);
   }

   public static Path createTempDirectory(FileAttribute[] attributes) throws IOException {
      // createTempDirectory adds a generated suffix to the prefix, so each call gives a new
      // directory; nothing here deletes it.
      return Files.createTempDirectory("onnxruntime-java", attributes);
   }

   public static void doNothing() {
   }

   public static void setJustificationMode(StaticLayout.Builder builder, int mode) {
      builder.setJustificationMode(mode);
   }

   public static void setFontVariation(TextPaint paint, String settings) {
      // settings uses the font-variation-settings syntax, for example 'wght' 700.
      paint.setFontVariationSettings(settings);
   }

   public static void enableAutofill(TextInputLayout layout) {
      // 1 is View.IMPORTANT_FOR_AUTOFILL_YES.
      layout.setImportantForAutofill(1);
   }
}
