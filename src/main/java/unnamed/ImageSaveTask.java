/*
 * Runs one of four background image jobs as a Kotlin coroutine body, chosen by caseIndex. Cases 0
 * and 2 decode a local image file and publish it as a PNG through MediaStore, answering Boolean
 * true or false. Every other index downloads an http or https address into the app's editor-import
 * directory and answers the saved file's absolute path. The coroutine runtime calls invoke, which
 * makes a fresh copy through create bound to its continuation and runs invokeSuspend on that copy.
 * Save jobs turn errors raised while saving into false, while download jobs throw, so their
 * callers must catch.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.lanbevik.pindou.success.data.AppPrivateDirectories;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

public final class ImageSaveTask extends LoaderContinuation implements Function2<Object, Object, Object> {
    public final Context context;
    /**
     * Local file path for the save cases 0 and 2, remote http or https address for the download
     * cases.
     */
    public final String source;
    /**
     * 0 and 2 save, 1 downloads under the chibi_record_ prefix, and every other value runs the
     * default download under the chibi_ prefix.
     */
    public final int caseIndex;

    public ImageSaveTask(Context context, String source, Continuation continuation, int caseIndex) {
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.context = context;
        this.source = source;
    }

    /**
     * Takes the same values as the constructor above in a different order; create uses this one
     * for cases 1 and 3.
     */
    public ImageSaveTask(String source, Context context, Continuation continuation, int caseIndex) {
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.source = source;
        this.context = context;
    }

    /**
     * Copies context, source and caseIndex into a new task bound to continuation; obj is ignored,
     * and any index outside 0 to 2 becomes 3, which still reaches the default download branch.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.caseIndex) {
            case 0:
                return new ImageSaveTask(this.context, this.source, continuation, 0);
            case 1:
                return new ImageSaveTask(this.source, this.context, continuation, 1);
            case 2:
                return new ImageSaveTask(this.context, this.source, continuation, 2);
            default:
                return new ImageSaveTask(this.source, this.context, continuation, 3);
        }
    }

    /**
     * Every branch does the same thing: cast the arguments, create a fresh task for this call and
     * start it with Unit as its initial result.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.caseIndex;
        Unit k = UnitValue.INSTANCE;
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0:
                return ((ImageSaveTask) create(scope, continuation)).invokeSuspend(k);
            case 1:
                return ((ImageSaveTask) create(scope, continuation)).invokeSuspend(k);
            case 2:
                return ((ImageSaveTask) create(scope, continuation)).invokeSuspend(k);
            default:
                return ((ImageSaveTask) create(scope, continuation)).invokeSuspend(k);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Every case first passes result to ResultUtils.throwOnFailure before its own work; any
        // throwable escaping a case reaches the catch at the end.
        try {
            switch (this.caseIndex) {
                case 0: {
                    ResultUtils.throwOnFailure(result);
                    Object outcome;
                    try {
                        // success starts true and each failed check below clears it, so only a
                        // path through every step keeps it true.
                        boolean success = true;
                        File file = new File(this.source);
                        // A missing path, a directory or a zero-length file yields false without
                        // touching MediaStore.
                        if (!file.isFile() || file.length() <= 0L) {
                            success = false;
                        } else {
                            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                            // decodeFile gives null for data it cannot decode, which also yields
                            // false.
                            if (bitmap == null) {
                                success = false;
                            } else {
                                try {
                                    ContentResolver contentResolver = this.context.getContentResolver();
                                    ContentValues contentValues = new ContentValues();
                                    // The millisecond timestamp keeps names from successive saves
                                    // apart; the type is declared PNG to match the compress call
                                    // below.
                                    contentValues.put("_display_name", "pindou_chibi_" + System.currentTimeMillis() + ".png");
                                    contentValues.put("mime_type", "image/png");
                                    int sdkInt = Build.VERSION.SDK_INT;
                                    // From API 29 the row is placed under the 拼豆呗 subfolder of the
                                    // shared Pictures folder and marked pending, which hides it
                                    // from other apps until the write finishes; older versions get
                                    // neither column.
                                    if (sdkInt >= 29) {
                                        contentValues.put("relative_path", Environment.DIRECTORY_PICTURES + "/拼豆呗");
                                        contentValues.put("is_pending", Integer.valueOf(1));
                                    }
                                    Uri insert = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                                    // A null Uri from insert or a null stream from
                                    // openOutputStream sets false without writing anything.
                                    OutputStream outputStream = insert == null ? null : contentResolver.openOutputStream(insert);
                                    if (outputStream == null) {
                                        success = false;
                                    } else {
                                        boolean compressed;
                                        try {
                                            // PNG is lossless, so the quality of 100 has no
                                            // effect; if compress throws, closeFinally receives
                                            // the stream and the error before it is rethrown to
                                            // the outer catch.
                                            compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                                        } catch (Throwable ex) {
                                            MathUtils.closeFinally(outputStream, ex);
                                            throw ex;
                                        }
                                        outputStream.close();
                                        // A false from compress also yields false; only a
                                        // successful write on API 29 or later clears is_pending,
                                        // which publishes the image.
                                        if (!compressed) {
                                            success = false;
                                        } else if (sdkInt >= 29) {
                                            contentValues.clear();
                                            contentValues.put("is_pending", Integer.valueOf(0));
                                            contentResolver.update(insert, contentValues, null, null);
                                        }
                                    }
                                } finally {
                                    // Frees the pixels on every path once decoding has succeeded,
                                    // including when an exception is on its way out.
                                    bitmap.recycle();
                                }
                            }
                        }
                        outcome = Boolean.valueOf(success);
                    } catch (Throwable e) {
                        outcome = ResultKt.createFailure(e);
                    }
                    // Any throwable from the save was wrapped as a Result failure above, and a
                    // failure comes back as Boolean.FALSE, so this case reports errors by value
                    // rather than by throwing.
                    return (Boolean) (outcome instanceof Result.Failure ? Boolean.FALSE : outcome);
                }
                case 1: {
                    ResultUtils.throwOnFailure(result);
                    if (StringsKt.startsWith(this.source, "https://", false)
                            || StringsKt.startsWith(this.source, "http://", false)) {
                        HttpURLConnection connection = (HttpURLConnection) new URL(this.source).openConnection();

                        // Allows 30 seconds to connect and 120 seconds per read, and follows
                        // redirects.
                        connection.setConnectTimeout(30000);
                        connection.setReadTimeout(120000);
                        connection.setInstanceFollowRedirects(true);

                        try {
                            int responseCode = connection.getResponseCode();
                            // Any status outside 200 to 299 throws with the status code in the
                            // message; for example 404 throws and 200 continues.
                            if (responseCode < 200 || responseCode >= 300) {
                                throw new IllegalStateException("下载Q版图片失败（" + connection.getResponseCode() + "）".toString());
                            }
                            // The body is stored in the editor-import directory as chibi_record_
                            // plus current millis plus .jpg, whatever the actual image format.
                            File file = new File(AppPrivateDirectories.INSTANCE.editorImports(this.context), "chibi_record_" + System.currentTimeMillis() + ".jpg");
                            InputStream inputStream = connection.getInputStream();
                            try {
                                FileOutputStream fileOutputStream = new FileOutputStream(file);
                                try {
                                    // Copies in 8192-byte chunks while counting bytes; 26214400 is
                                    // 25 × 1024 × 1024, and because the check runs before the
                                    // write, 3200 full reads total exactly the limit and pass,
                                    // while any further byte throws before its chunk reaches the
                                    // file.
                                    byte[] buffer = new byte[8192];
                                    long totalBytesRead = 0L;
                                    while (true) {
                                        int read = inputStream.read(buffer);
                                        if (read < 0) {
                                            break;
                                        }
                                        totalBytesRead += (long) read;
                                        if (totalBytesRead > 26214400L) {
                                            throw new IllegalStateException("Q版图片文件过大");
                                        }
                                        fileOutputStream.write(buffer, 0, read);
                                    }
                                } catch (Throwable th) {
                                    // closeFinally gets the output stream and the error before it
                                    // is rethrown to the handler below.
                                    MathUtils.closeFinally(fileOutputStream, th);
                                    throw th;
                                }
                                fileOutputStream.close();
                            } catch (Throwable th) {
                                // Any error while opening or copying, including the size limit,
                                // closes the input stream and deletes the partial file before it
                                // propagates.
                                MathUtils.closeFinally(inputStream, th);
                                file.delete();
                                throw th;
                            }
                            inputStream.close();
                            return file.getAbsolutePath();
                        } finally {
                            // Runs on success and failure alike, after the return value has been
                            // computed.
                            connection.disconnect();
                        }
                    }
                    // Reached only when the address lacks an http or https prefix.
                    throw new IllegalArgumentException("Q版图片地址无效");
                }
                case 2: {
                    ResultUtils.throwOnFailure(result);
                    Object outcome;
                    try {
                        boolean success = true;
                        File file = new File(this.source);
                        if (!file.isFile() || file.length() <= 0L) {
                            success = false;
                        } else {
                            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                            if (bitmap == null) {
                                success = false;
                            } else {
                                try {
                                    ContentResolver contentResolver = this.context.getContentResolver();
                                    ContentValues contentValues = new ContentValues();
                                    contentValues.put("_display_name", "pindou_chibi_" + System.currentTimeMillis() + ".png");
                                    contentValues.put("mime_type", "image/png");
                                    int sdkInt = Build.VERSION.SDK_INT;
                                    if (sdkInt >= 29) {
                                        contentValues.put("relative_path", Environment.DIRECTORY_PICTURES + "/拼豆呗");
                                        contentValues.put("is_pending", Integer.valueOf(1));
                                    }
                                    Uri insert = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                                    OutputStream outputStream = insert == null ? null : contentResolver.openOutputStream(insert);
                                    if (outputStream == null) {
                                        success = false;
                                    } else {
                                        boolean compressed;
                                        try {
                                            compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                                        } catch (Throwable ex) {
                                            MathUtils.closeFinally(outputStream, ex);
                                            throw ex;
                                        }
                                        outputStream.close();
                                        if (!compressed) {
                                            success = false;
                                        } else if (sdkInt >= 29) {
                                            contentValues.clear();
                                            contentValues.put("is_pending", Integer.valueOf(0));
                                            contentResolver.update(insert, contentValues, null, null);
                                        }
                                    }
                                } finally {
                                    // Same as case 0 except that the bitmap is freed through
                                    // recycleBitmap instead of recycle().
                                    CropImageScreenKt.recycleBitmap(bitmap);
                                }
                            }
                        }
                        outcome = Boolean.valueOf(success);
                    } catch (Throwable e) {
                        outcome = ResultKt.createFailure(e);
                    }
                    return (Boolean) (outcome instanceof Result.Failure ? Boolean.FALSE : outcome);
                }
                default: {
                    ResultUtils.throwOnFailure(result);
                    if (StringsKt.startsWith(this.source, "https://", false)
                            || StringsKt.startsWith(this.source, "http://", false)) {
                        HttpURLConnection cVar = (HttpURLConnection) new URL(this.source).openConnection();

                        cVar.setConnectTimeout(30000);
                        cVar.setReadTimeout(120000);
                        cVar.setInstanceFollowRedirects(true);

                        try {
                            int responseCode = cVar.getResponseCode();
                            if (responseCode < 200 || responseCode >= 300) {
                                throw new IllegalStateException("下载Q版图片失败（" + cVar.getResponseCode() + "）".toString());
                            }
                            // Same download as case 1, but the file is named chibi_ plus millis
                            // and must end up non-empty.
                            File file = new File(AppPrivateDirectories.INSTANCE.editorImports(this.context), "chibi_" + System.currentTimeMillis() + ".jpg");
                            InputStream inputStream = cVar.getInputStream();
                            try {
                                FileOutputStream fileOutputStream = new FileOutputStream(file);
                                try {
                                    byte[] buffer = new byte[8192];
                                    long totalBytesRead = 0L;
                                    while (true) {
                                        int readCount = inputStream.read(buffer);
                                        if (readCount < 0) break;
                                        totalBytesRead += readCount;
                                        if (totalBytesRead > 26214400L) {
                                            throw new IllegalStateException("Q版图片文件过大");
                                        }
                                        fileOutputStream.write(buffer, 0, readCount);
                                    }
                                } catch (Throwable th) {
                                    MathUtils.closeFinally(fileOutputStream, th);
                                    throw th;
                                }
                                fileOutputStream.close();
                            } catch (Throwable th) {
                                MathUtils.closeFinally(inputStream, th);
                                file.delete();
                                throw th;
                            }
                            inputStream.close();
                            // A body with no bytes, such as a 200 with an empty stream or a 204,
                            // leaves a zero-length file; that file is deleted and an exception is
                            // thrown instead of returning a path.
                            if (!file.isFile() || file.length() <= 0L) {
                                file.delete();
                                throw new IllegalStateException("Q版图片下载失败");
                            }
                            return file.getAbsolutePath();
                        } finally {
                            cVar.disconnect();
                        }
                    }
                    // Reached for any source without an http or https prefix; the message differs
                    // from the one in case 1.
                    throw new IllegalArgumentException("生成图片地址无效");
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, checked or not, leaves unchanged; throwing the call's result only
            // satisfies the compiler, since sneakyThrow itself always throws.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them, as the Kotlin caller expects
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is,
        // without wrapping.
        throw (T) thrown;
    }
}
