/*
 * Runs one of twelve coroutine bodies chosen by label: launching a view-model task, syncing UI
 * state, saving PDFs, writing a PNG or a single-entry ZIP, loading images for an animation
 * composition, and parsing a saved pattern JSON into a BeadPattern. A caller builds an instance
 * with a label and up to three arguments, which are stored in arg1, ctx and arg2. invoke then
 * calls create to copy these into a fresh instance bound to the given continuation, and runs
 * invokeSuspend on that copy. Each label reads the three fields with its own casts, so the
 * constructors, create and invokeSuspend must agree on what each slot holds.
 */
package unnamed;

import kotlin.Unit;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.ColorKt;

import com.lanbevik.pindou.success.data.BeadColor;
import com.lanbevik.pindou.success.network.PatternData;
import com.lanbevik.pindou.success.network.WorkData;
import com.lanbevik.pindou.success.ui.BrandColorDetailUiViewModel;
import com.lanbevik.pindou.success.ui.EditorViewModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BackgroundTask extends LoaderContinuation implements Function2<Object, Object, Object> {
    /**
     * Selects the branch in create, invoke and invokeSuspend. Values 0 to 10 pick their own cases;
     * any other value falls to the default branch, which parses a pattern file, and create
     * rebuilds that branch as label 11.
     */
    public final int label;
    /**
     * Third argument slot. Depending on the label it holds a String, a state holder, a File or a
     * WorkData, and invokeSuspend casts it accordingly.
     */
    public final Object arg2;
    /**
     * Middle slot. Despite its name it holds a Context only for labels 0, 2, 3 and 9; otherwise it
     * holds an EditorViewModel, a state holder, a callback, a Bitmap or a File.
     */
    public final Object ctx;
    /**
     * First argument slot, such as the view model, list, file, Bitmap or composition that the
     * branch works on.
     */
    public final Object arg1;

    /**
     * Stores arguments by position: arg0 goes to arg1, ctx0 to ctx and arg2 to arg2.
     */
    public BackgroundTask(Object arg0, Object ctx0, Object arg2, Continuation continuation, int i) {
        super(2, continuation);
        this.label = i;
        this.arg1 = arg0;
        this.ctx = ctx0;
        this.arg2 = arg2;
    }

    /**
     * Takes the Context first but still stores it in ctx, with the second parameter in arg1.
     * Labels 2 and 3 therefore pass ctx first when they recreate themselves.
     */
    public BackgroundTask(Context ctx1, Object arg1, MutableState arg2, Continuation continuation, int i) {
        super(2, continuation);
        this.label = i;
        this.ctx = ctx1;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Takes the String second but stores it in arg2, and stores the third parameter in ctx. Labels
     * 5 and 7 use this constructor so their String lands back in arg2.
     */
    public BackgroundTask(Object arg0, String arg2, Object ctx0, Continuation continuation, int i) {
        super(2, continuation);
        this.label = i;
        this.arg1 = arg0;
        this.arg2 = arg2;
        this.ctx = ctx0;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        int i = this.label;
        Object arg22 = this.arg2;
        Object ctx1 = this.ctx;
        Object arg1 = this.arg1;
        switch (i) {
            case 0: {
                return new BackgroundTask((BrandColorDetailUiViewModel) arg1, (Context) ctx1, (String) arg22, continuation, 0);
            }
            case 1: {
                return new BackgroundTask((List) arg1, (EditorViewModel) ctx1, (MutableIntState) arg22, continuation, 1);
            }
            case 2: {
                return new BackgroundTask((Context) ctx1, (Bitmap) arg1, (MutableState) arg22, continuation, 2);
            }
            case 3: {
                return new BackgroundTask((Context) ctx1, (MutableState) arg1, (MutableState) arg22, continuation, 3);
            }
            case 4: {
                return new BackgroundTask((DragState) arg1, (MutableState) ctx1, (MutableFloatState) arg22, continuation, 4);
            }
            case 5: {
                return new BackgroundTask((List) arg1, (String) arg22, (Function1) ctx1, continuation, 5);
            }
            case 6: {
                return new BackgroundTask((List) arg1, (Function1) ctx1, (State) arg22, continuation, 6);
            }
            case 7: {
                return new BackgroundTask((File) arg1, (String) arg22, (Bitmap) ctx1, continuation, 7);
            }
            case 8: {
                return new BackgroundTask((File) arg1, (File) ctx1, (String) arg22, continuation, 8);
            }
            case 9: {
                return new BackgroundTask((AnimationComposition) arg1, (Context) ctx1, (String) arg22, continuation, 9);
            }
            case 10: {
                return new BackgroundTask((MutableState) arg1, (MutableIntState) ctx1, (MutableLongState) arg22, continuation, 10);
            }
            default: {
                return new BackgroundTask((File) arg1, (File) ctx1, (WorkData) arg22, continuation, 11);
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.label;
        Unit unitValue = UnitValue.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0: {
                BackgroundTask create0 = (BackgroundTask) create(coroutineScope, continuation);
                unitValue = UnitValue.INSTANCE;
                create0.invokeSuspend(unitValue);
                return unitValue;
            }
            case 1: {
                BackgroundTask create1 = (BackgroundTask) create(coroutineScope, continuation);
                unitValue = UnitValue.INSTANCE;
                create1.invokeSuspend(unitValue);
                return unitValue;
            }
            case 2: {
                BackgroundTask create2 = (BackgroundTask) create(coroutineScope, continuation);
                unitValue = UnitValue.INSTANCE;
                return create2.invokeSuspend(unitValue);
            }
            case 3: {
                BackgroundTask create3 = (BackgroundTask) create(coroutineScope, continuation);
                unitValue = UnitValue.INSTANCE;
                return create3.invokeSuspend(unitValue);
            }
            case 4: {
                BackgroundTask create4 = (BackgroundTask) create(coroutineScope, continuation);
                unitValue = UnitValue.INSTANCE;
                create4.invokeSuspend(unitValue);
                return unitValue;
            }
            case 5: {
                BackgroundTask create5 = (BackgroundTask) create(coroutineScope, continuation);
                unitValue = UnitValue.INSTANCE;
                create5.invokeSuspend(unitValue);
                return unitValue;
            }
            case 6: {
                BackgroundTask create6 = (BackgroundTask) create(coroutineScope, continuation);
                unitValue = UnitValue.INSTANCE;
                create6.invokeSuspend(unitValue);
                return unitValue;
            }
            case 7: {
                BackgroundTask create7 = (BackgroundTask) create(coroutineScope, continuation);
                unitValue = UnitValue.INSTANCE;
                return create7.invokeSuspend(unitValue);
            }
            case 8: {
                BackgroundTask create8 = (BackgroundTask) create(coroutineScope, continuation);
                unitValue = UnitValue.INSTANCE;
                return create8.invokeSuspend(unitValue);
            }
            case 9: {
                BackgroundTask create9 = (BackgroundTask) create(coroutineScope, continuation);
                unitValue = UnitValue.INSTANCE;
                create9.invokeSuspend(unitValue);
                return unitValue;
            }
            case 10: {
                BackgroundTask create10 = (BackgroundTask) create(coroutineScope, continuation);
                unitValue = UnitValue.INSTANCE;
                create10.invokeSuspend(unitValue);
                return unitValue;
            }
            default: {
                BackgroundTask create11 = (BackgroundTask) create(coroutineScope, continuation);
                unitValue = UnitValue.INSTANCE;
                return create11.invokeSuspend(unitValue);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object arg0) {
        try {
            int i = this.label;
            Unit unitValue = UnitValue.INSTANCE;
            Object arg22 = this.arg2;
            Object ctx1 = this.ctx;
            Object arg12 = this.arg1;
            switch (i) {
                case 0: {
                    ResultUtils.throwOnFailure(arg0);
                    BrandColorDetailUiViewModel brandColorDetailUiViewModelVar = (BrandColorDetailUiViewModel) arg12;
                    // Passes the application context rather than the given one into the launched
                    // task, and keys the task by the string.
                    Context applicationContext = ((Context) ctx1).getApplicationContext();
                    // getClass() acts as a null check here: it throws NullPointerException if the
                    // application context is null.
                    applicationContext.getClass();
                    String stringVar = (String) arg22;
                    stringVar.getClass();
                    brandColorDetailUiViewModelVar.launchTask(stringVar, new SuspendActionTask(brandColorDetailUiViewModelVar, applicationContext, stringVar, null));
                    return unitValue;
                }
                case 1: {
                    EditorViewModel aViewModel = (EditorViewModel) ctx1;
                    ResultUtils.throwOnFailure(arg0);
                    MutableIntState stateVar = (MutableIntState) arg22;
                    // Resets the int state to 0 before the palette check, whatever the list holds.
                    stateVar.setIntValue(0);
                    List beadColors = (List) arg12;
                    // If the current color's code appears in the list, nothing changes; otherwise
                    // the first entry is selected. For example, with codes [A1, B2] and current
                    // B2, B2 is kept; with current C3, A1 is selected. An empty list leaves the
                    // selection alone.
                    if (!beadColors.isEmpty()) {
                        boolean z = beadColors instanceof Collection;
                        if (z && beadColors.isEmpty()) {
                        } else {
                            Iterator it = beadColors.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    // Reached only when the iterator runs out without a code
                                    // match.
                                    aViewModel.selectBeadColor((BeadColor) ListUtils.first(beadColors));
                                    break;
                                }
                                if (Intrinsics.areEqual(((BeadColor) it.next()).getCode(), aViewModel.getCurrentColor().getCode())) {
                                    break;
                                }
                            }
                        }
                    }
                    return unitValue;
                }
                case 2: {
                    ResultUtils.throwOnFailure(arg0);
                    // Reads the file name from the state when the task runs, not when it was
                    // built, and returns savePdf's result to invoke.
                    return EditorScreenKt.savePdf((Context) ctx1, (String) ((MutableState) arg22).getValue(), "PDF", (Bitmap) arg12, 16);
                }
                case 3: {
                    ResultUtils.throwOnFailure(arg0);
                    // Same save, with both strings read from their states at run time and no
                    // bitmap passed.
                    return EditorScreenKt.savePdf((Context) ctx1, (String) ((MutableState) arg12).getValue(), (String) ((MutableState) arg22).getValue(), null, 8);
                }
                case 4: {
                    ResultUtils.throwOnFailure(arg0);
                    DragState dragStateVar = (DragState) arg12;
                    // A null DragState is skipped. Otherwise its active flag and offset are
                    // overwritten with the current state values.
                    if (dragStateVar != null) {
                        dragStateVar.active = (Boolean) ((MutableState) ctx1).getValue();
                    }
                    if (dragStateVar != null) {
                        dragStateVar.offset = ((MutableFloatState) arg22).getFloatValue();
                    }
                    return unitValue;
                }
                case 5: {
                    ResultUtils.throwOnFailure(arg0);
                    List options = (List) arg12;
                    // If the selected string is no longer among the options, the callback receives
                    // the first option instead.
                    if (!options.contains((String) arg22)) {
                        ((Function1) ctx1).invoke(ListUtils.first(options));
                    }
                    return unitValue;
                }
                case 6: {
                    ResultUtils.throwOnFailure(arg0);
                    List values = (List) arg12;
                    State stateVar2 = (State) arg22;
                    int i2 = ProfileScreensKt.DEFAULT_INDEX;
                    // Looks up the list element at the index held by the state. The callback runs
                    // only when that lookup yields a non-null value.
                    Integer nullableInt = (Integer) ListUtils.itemAtOrNull(((Number) stateVar2.getValue()).intValue(), values);
                    if (nullableInt != null) {
                        ((Function1) ctx1).invoke(nullableInt);
                    }
                    return unitValue;
                }
                case 7: {
                    ResultUtils.throwOnFailure(arg0);
                    File fileVar2 = (File) arg12;
                    String stringVar2 = (String) arg22;
                    // Writes the bitmap as a PNG named by the string inside the directory. The
                    // quality value 100 is ignored by Android for lossless PNG.
                    File fileVar3 = new File(fileVar2, stringVar2);
                    FileOutputStream fileOutputStream = new FileOutputStream(fileVar3);
                    Bitmap bitmapVar = (Bitmap) ctx1;
                    try {
                        bitmapVar.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    } catch (Throwable cause) {
                        try {
                            throw cause;
                        } catch (Throwable error) {
                            MathUtils.closeSuppressed(fileOutputStream, cause);
                            throw error;
                        }
                    }
                    fileOutputStream.close();
                    // The bitmap is recycled after writing, so callers must not draw or reuse it
                    // once this task has run.
                    bitmapVar.recycle();
                    return fileVar3;
                }
                case 8: {
                    ResultUtils.throwOnFailure(arg0);
                    File fileVar4 = (File) arg12;
                    File fileVar5 = (File) ctx1;
                    // The zip takes the string's name with a .zip suffix and goes in the target
                    // directory. Its single entry is named after the source file.
                    String stringVar3 = StringFormat.addSuffix((String) arg22, ".zip");
                    File fileVar6 = new File(fileVar5, stringVar3);
                    String entryName = fileVar4.getName();
                    // A missing, non-regular or empty source is rejected through
                    // throwIllegalArgumentObject with a message naming its absolute path. This
                    // happens before any output file is opened.
                    if (!fileVar4.isFile() || fileVar4.length() <= 0) {
                        SmartRefreshDefaults.throwIllegalArgumentObject(StringFormat.concatenate("zip source file is invalid: ", fileVar4.getAbsolutePath()));
                        return null;
                    }
                    File parentFile = fileVar6.getParentFile();
                    // Creates missing parent directories so that opening the output stream doesn't
                    // fail on a new folder.
                    if (parentFile != null) {
                        parentFile.mkdirs();
                    }
                    FileOutputStream fileOutputStream2 = new FileOutputStream(fileVar6);
                    ZipOutputStream zipOutputStream = new ZipOutputStream(fileOutputStream2);
                    // The nested catch-and-suppress blocks mirror try-with-resources. The input is
                    // closed before the entry is closed, and the zip stream closes only after its
                    // entry is finished. On failure, any partly written zip is left on disk.
                    try {
                        zipOutputStream.putNextEntry(new ZipEntry(entryName));
                        FileInputStream fileInputStream = new FileInputStream(fileVar4);
                        try {
                            CommonUtils.copyStream(fileInputStream, zipOutputStream);
                        } catch (Throwable copyError) {
                            try {
                                throw copyError;
                            } catch (Throwable copyError2) {
                                MathUtils.closeSuppressed(fileInputStream, copyError);
                                throw copyError2;
                            }
                        }
                        fileInputStream.close();
                        zipOutputStream.closeEntry();
                    } catch (Throwable zipError) {
                        try {
                            throw zipError;
                        } catch (Throwable zipError2) {
                            MathUtils.closeSuppressed(zipOutputStream, zipError);
                            throw zipError2;
                        }
                    }
                    zipOutputStream.close();
                    return fileVar6;
                }
                case 9: {
                    ResultUtils.throwOnFailure(arg0);
                    // Fills in missing bitmaps for the composition's images; an entry that already
                    // has a bitmap is left as is.
                    for (ImageEntry layerVar : (Collection<ImageEntry>) ((HashMap) ((AnimationComposition) arg12).getImages()).values()) {
                        layerVar.getClass();
                        String str = layerVar.source;
                        // First tries an inline data URL. When the source starts with "data:" and
                        // contains "base64," past index 0, the text after the first comma is
                        // Base64-decoded.
                        if (layerVar.bitmap == null && StringReplacer.startsWith(str, "data:", false) && StringUtils.indexOf(str, "base64,", 0, false, 6) > 0) {
                            try {
                                byte[] bytes = Base64.decode(str.substring(StringUtils.indexOfChar(str, ',', 0, 6) + 1), 0);
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inScaled = true;
                                options.inDensity = 160;
                                layerVar.bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                            } catch (IllegalArgumentException e) {
                                // Malformed Base64 is logged and the bitmap stays null, so the
                                // asset path below still gets a try.
                                ImageLog.warn("data URL did not have correct base64 format.", e);
                            }
                        }
                        Context context = (Context) ctx1;
                        String strResult = (String) arg22;
                        // Asset fallback, skipped when the prefix string is null. It opens the
                        // asset named by the prefix joined to the source (e.g. "images/" +
                        // "img_0.png"), decodes it, and scales it to the entry's width and height.
                        // Bitmaps decoded from data URLs are not scaled this way.
                        if (layerVar.bitmap == null && strResult != null) {
                            try {
                                InputStream inputStream = context.getAssets().open(strResult + str);
                                inputStream.getClass();
                                Bitmap decodedImage;
                                try {
                                    BitmapFactory.Options options2 = new BitmapFactory.Options();
                                    options2.inScaled = true;
                                    options2.inDensity = 160;
                                    decodedImage = BitmapFactory.decodeStream(inputStream, null, options2);
                                } catch (IllegalArgumentException e2) {
                                    ImageLog.warn("Unable to decode image.", e2);
                                    decodedImage = null;
                                } finally {
                                    // Closes the asset stream whether or not decoding succeeded. A
                                    // failure to open the asset is logged, and the entry keeps a
                                    // null bitmap.
                                    inputStream.close();
                                }
                                if (decodedImage != null) {
                                    layerVar.bitmap = BitmapScaler.scale(decodedImage, layerVar.width, layerVar.height);
                                }
                            } catch (IOException e3) {
                                ImageLog.warn("Unable to open asset.", e3);
                            }
                        }
                    }
                    return unitValue;
                }
                case 10: {
                    ResultUtils.throwOnFailure(arg0);
                    MutableIntState stateVar3 = EditorState.counter;
                    // Only when the editor state is loaded are its items, index and timestamp
                    // copied into the three states; otherwise the states keep their values.
                    if (EditorState.loaded) {
                        MutableState itemsState = (MutableState) arg12;
                        List items = EditorState.items;
                        int stableValue = EditorDefaults.stable;
                        itemsState.setValue(items);
                        ((MutableIntState) ctx1).setIntValue(EditorState.index);
                        ((MutableLongState) arg22).setLongValue(EditorState.timestamp);
                    }
                    return unitValue;
                }
                default: {
                    ResultUtils.throwOnFailure(arg0);
                    // Reads the file resolved from the two File arguments as text and parses it as
                    // a JSON object.
                    File fileVar = CoroutineLauncher.resolve((File) arg12, (File) ctx1);
                    WorkData work = (WorkData) arg22;
                    String sourceText = FileUtils.readText(fileVar, oh.a);
                    JSONObject rootJson = new JSONObject(sourceText);
                    PatternData pattern = work.getPattern();
                    // Width and height fall back to the work's pattern grid columns and rows, or
                    // to 0 without a pattern, and are then raised to at least 1. For example, a
                    // missing width and no pattern gives 0, which becomes 1.
                    int optWidth = rootJson.optInt("width", pattern != null ? pattern.getGridColumns() : 0);
                    int gridWidth = optWidth < 1 ? 1 : optWidth;
                    PatternData patternData = work.getPattern();
                    int optHeight = rootJson.optInt("height", patternData != null ? patternData.getGridRows() : 0);
                    int gridHeight = optHeight < 1 ? 1 : optHeight;
                    // getJSONArray throws when "color_usage" (or "pixels" below) is missing,
                    // ending the task with a JSONException.
                    JSONArray jsonArray = rootJson.getJSONArray("color_usage");
                    BackingArrayList arrayList2 = ListFactory.newBuilder();
                    int length = jsonArray.length();
                    for (int idx = 0; idx < length; idx++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(idx);
                        String optStr2 = jsonObject.optString("code");
                        optStr2.getClass();
                        String trimmed3 = StringUtils.trim(optStr2).toString();
                        // Entries whose trimmed code is blank are dropped.
                        if (!StringUtils.isBlank(trimmed3)) {
                            String optStr3 = jsonObject.optString("hex");
                            optStr3.getClass();
                            // The hex string is kept only if it starts with "#". Otherwise one is
                            // built from r, g and b, each defaulting to 220 and clamped to 0..255.
                            // For example, r 300, g missing and b -5 gives #FFDC00.
                            String candidateHex = StringReplacer.startsWith(optStr3, "#", false) ? optStr3 : null;
                            if (candidateHex == null) {
                                Object[] format = {MathUtils.clamp(jsonObject.optInt("r", 220), 0, 255), MathUtils.clamp(jsonObject.optInt("g", 220), 0, 255), MathUtils.clamp(jsonObject.optInt("b", 220), 0, 255)};
                                candidateHex = String.format("#%02X%02X%02X", Arrays.copyOf(format, 3));
                            }
                            String optStr4 = jsonObject.optString("name");
                            optStr4.getClass();
                            int optInt = jsonObject.optInt("count", 0);
                            Object parsedColor;
                            // A hex that parseColor rejects, such as "#12", falls back to light
                            // gray, while the item still stores the unparsed hex string.
                            try {
                                parsedColor = androidx.compose.ui.graphics.Color.box_impl(ColorKt.Color(Color.parseColor(candidateHex)));
                            } catch (Throwable th) {
                                parsedColor = new FailureResult(th);
                            }
                            androidx.compose.ui.graphics.Color fallbackColorValue = androidx.compose.ui.graphics.Color.box_impl(androidx.compose.ui.graphics.Color.Companion.getLightGray_0d7_KjU());
                            Object k = parsedColor;
                            if (parsedColor instanceof FailureResult) {
                                k = fallbackColorValue;
                            }
                            arrayList2.add(new PreviewColorItem(optInt, trimmed3, optStr4, ((androidx.compose.ui.graphics.Color) k).unbox_impl(), candidateHex));
                        }
                    }
                    // Items are sorted and then indexed by code in sorted order. If two items
                    // share a code, the later one wins the map entry, but both stay in colorItems.
                    List colorItems = ListUtils.sortedWith(ListFactory.build(arrayList2), new IndexComparator(1));
                    int capacityMap = kotlin.collections.MapsKt.mapCapacity(CollectionUtils.collectionSizeOrDefault(colorItems, 10));
                    // The map capacity derived from the item count has a floor of 16.
                    if (capacityMap < 16) {
                        capacityMap = 16;
                    }
                    LinkedHashMap linkedHashMap = new LinkedHashMap(capacityMap);
                    Iterator it2 = colorItems.iterator();
                    while (it2.hasNext()) {
                        Object item = it2.next();
                        linkedHashMap.put(((PreviewColorItem) item).code, item);
                    }
                    // Each pixel is an array [x, y, code], with a missing x or y read as 0. Blank
                    // codes are skipped, and a code absent from color_usage gets light gray with
                    // hex #DCDCDC.
                    JSONArray jsonArray2 = rootJson.getJSONArray("pixels");
                    BackingArrayList arrayList3 = ListFactory.newBuilder();
                    int length2 = jsonArray2.length();
                    for (int idx2 = 0; idx2 < length2; idx2++) {
                        JSONArray pixel = jsonArray2.getJSONArray(idx2);
                        String rawCode = pixel.optString(2);
                        rawCode.getClass();
                        String trimmedCode = StringUtils.trim(rawCode).toString();
                        if (!StringUtils.isBlank(trimmedCode)) {
                            PreviewColorItem colorItem = (PreviewColorItem) linkedHashMap.get(trimmedCode);
                            String stringIfNull3 = colorItem == null ? null : colorItem.hex;
                            String effectiveHex = stringIfNull3 == null ? "#DCDCDC" : stringIfNull3;
                            arrayList3.add(new BeadCell(pixel.optInt(0, 0), pixel.optInt(1, 0), colorItem != null ? colorItem.color : androidx.compose.ui.graphics.Color.Companion.getLightGray_0d7_KjU(), trimmedCode, effectiveHex));
                        }
                    }
                    List cellsList = ListFactory.build(arrayList3);
                    // The title comes from the JSON and falls back to the work's title.
                    // requireNonNull throws if the result is null.
                    String titleValue = rootJson.optString("title", work.getTitle());
                    return new BeadPattern(Objects.requireNonNull(titleValue), gridWidth, gridHeight, cellsList, colorItems);
                }
            }
        } catch (Throwable th2) {
            throw rethrow(th2);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast to T is erased, so the original throwable escapes unwrapped, checked or not.
        // The RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) th;
    }
}
