/*
 * One coroutine body class that runs unrelated tasks chosen by kind: 0 sets a block's starting
 * bead, 1 saves a bitmap as a PNG under Pictures, 2 builds a pattern from a draft and caches it, 3
 * derives a grid size and pixels per cell from a bitmap, 4 takes a status message and launches an
 * AvatarUploadTask with it, 5 stores a selected finished draft and a title, and any other kind
 * (create passes 6) writes a publish JSON file. Constructors spread captured values over shared
 * untyped fields. create rebuilds a fresh instance with the same mapping, and invoke runs create
 * and then invokeSuspend once. No branch suspends, and any throwable escapes unchanged.
 */
package unnamed;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.GroupingKt;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.lanbevik.pindou.success.data.ActiveBrandPalette;
import com.lanbevik.pindou.success.data.BeadColor;
import com.lanbevik.pindou.success.data.Coordinate;
import com.lanbevik.pindou.success.data.DraftEntity;
import com.lanbevik.pindou.success.ui.EditorViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PublishDraftTask extends LoaderContinuation implements Function2<Object, Object, Object> {

    /**
     * Not final, because create stores its CoroutineScope argument here after construction for
     * kinds 1 and 2; for the other kinds a constructor fills it with a captured value.
     */
    public Object L$0;
    public final Object this$0;
    public final Object this$2;
    public final Object this$3;
    public final Object this$4;
    /**
     * Fixed per instance; create, invoke and invokeSuspend all switch on it, so each kind's field
     * layout must match in all three.
     */
    public final int kind;

    /**
     * Four-value form for kinds 1 and 2. The third argument goes to this$0, not this$3. Kind 1
     * passes the context, folder name, file name and bitmap; kind 2 passes the callback, draft,
     * context and loading state.
     */
    public PublishDraftTask(Object obj, Object obj2, Object obj3, Object obj4, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.this$2 = obj;
        this.this$3 = obj2;
        this.this$0 = obj3;
        this.this$4 = obj4;
    }

    /**
     * Five-value form for kinds 0 and 6, filling L$0, this$2, this$3, this$0 and this$4 in that
     * order. Kind 0 passes the block, craft state, coordinate set, selected-id state and
     * coordinate state; kind 6 passes the draft, title, description, output directory and file
     * name.
     */
    public PublishDraftTask(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.L$0 = obj;
        this.this$2 = obj2;
        this.this$3 = obj3;
        this.this$0 = obj4;
        this.this$4 = obj5;
    }

    /**
     * Kind 3: this$4 holds the source bitmap state, this$0 receives the grid size, L$0 receives
     * the pixels per cell, and this$2 and this$3 are the two float states reset to zero.
     */
    public PublishDraftTask(MutableState mutableState, MutableIntState mutableIntState, MutableFloatState mutableFloatState, MutableFloatState mutableFloatState2, MutableFloatState mutableFloatState3, Continuation continuation) {
        super(2, continuation);
        this.kind = 3;
        this.this$4 = mutableState;
        this.this$0 = mutableIntState;
        this.L$0 = mutableFloatState;
        this.this$2 = mutableFloatState2;
        this.this$3 = mutableFloatState3;
    }

    /**
     * Kind 4: view model in L$0, scope in this$2, the in-progress flag in this$4, context in
     * this$3, and the state passed on to the upload task in this$0.
     */
    public PublishDraftTask(EditorViewModel editorViewModel, CoroutineScope coroutineScope, MutableState mutableState, Context context, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.kind = 4;
        this.L$0 = editorViewModel;
        this.this$2 = coroutineScope;
        this.this$4 = mutableState;
        this.this$3 = context;
        this.this$0 = mutableState2;
    }

    /**
     * Kind 5: view model in L$0, the boolean flag in this$4, the draft list state in this$2, the
     * selected draft state in this$3 and the title state in this$0.
     */
    public PublishDraftTask(EditorViewModel editorViewModel, MutableState mutableState, State state, MutableState mutableState2, MutableState mutableState3, Continuation continuation) {
        super(2, continuation);
        this.kind = 5;
        this.L$0 = editorViewModel;
        this.this$4 = mutableState;
        this.this$2 = state;
        this.this$3 = mutableState2;
        this.this$0 = mutableState3;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new PublishDraftTask((Block) this.L$0, (CraftState) this.this$2, (Set) this.this$3, (MutableIntState) this.this$0, (MutableState) this.this$4, continuation, 0);
            case 1: {
                PublishDraftTask bitmapSaveTask = new PublishDraftTask((Context) this.this$2, (String) this.this$3, (String) this.this$0, (Bitmap) this.this$4, continuation, 1);
                bitmapSaveTask.L$0 = obj;
                return bitmapSaveTask;
            }
            case 2: {
                PublishDraftTask zipExportTask = new PublishDraftTask((Function1) this.this$2, (DraftEntity) this.this$3, (Context) this.this$0, (MutableState) this.this$4, continuation, 2);
                zipExportTask.L$0 = obj;
                return zipExportTask;
            }
            case 3:
                return new PublishDraftTask((MutableState) this.this$4, (MutableIntState) this.this$0, (MutableFloatState) this.L$0, (MutableFloatState) this.this$2, (MutableFloatState) this.this$3, continuation);
            case 4:
                return new PublishDraftTask((EditorViewModel) this.L$0, (CoroutineScope) this.this$2, (MutableState) this.this$4, (Context) this.this$3, (MutableState) this.this$0, continuation);
            case 5:
                return new PublishDraftTask((EditorViewModel) this.L$0, (MutableState) this.this$4, (State) this.this$2, (MutableState) this.this$3, (MutableState) this.this$0, continuation);
            default:
                return new PublishDraftTask((DraftEntity) this.L$0, (String) this.this$2, (String) this.this$3, (File) this.this$0, (String) this.this$4, continuation, 6);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (this.kind) {
            case 0:
                ((PublishDraftTask) create(coroutineScope, continuation)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            case 1:
                return ((PublishDraftTask) create(coroutineScope, continuation)).invokeSuspend(UnitValue.INSTANCE);
            case 2:
                ((PublishDraftTask) create(coroutineScope, continuation)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            case 3:
                ((PublishDraftTask) create(coroutineScope, continuation)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            case 4:
                ((PublishDraftTask) create(coroutineScope, continuation)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            case 5:
                ((PublishDraftTask) create(coroutineScope, continuation)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            default:
                return ((PublishDraftTask) create(coroutineScope, continuation)).invokeSuspend(UnitValue.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            int i = this.kind;
            Unit unitValue = UnitValue.INSTANCE;
            switch (i) {
                case 0: {
                    ResultUtils.throwOnFailure(result);
                    MutableIntState mutableIntState = (MutableIntState) this.this$0;
                    // The selected-id state acts as a guard: when it already equals this block's
                    // id nothing changes. The coordinate is written before the id, so the start
                    // bead is set once each time the block changes.
                    if (mutableIntState.getIntValue() != ((Block) this.L$0).getId()) {
                        MutableState mutableState = (MutableState) this.this$4;
                        Coordinate coordinate = ((CraftState) this.this$2).firstBead;
                        if (coordinate == null) {
                            Iterable iterable = (Iterable) this.this$3;
                            // When no first bead is recorded, a coordinate is chosen from the set
                            // by ListUtils.selectWith under an ordering by y, then by x.
                            coordinate = (Coordinate) ListUtils.selectWith(iterable, Comparator.comparingInt(Coordinate::getY).thenComparingInt(Coordinate::getX));
                        }
                        mutableState.setValue(coordinate);
                        mutableIntState.setIntValue(((Block) this.L$0).getId());
                    }
                    return unitValue;
                }
                case 1: {
                    CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
                    ResultUtils.throwOnFailure(result);
                    Object prepareAvatarExportBitmap;
                    try {
                        // On API 29 and later the image is written through MediaStore into
                        // Pictures/<folder>, with the pending flag set during the write. Older
                        // versions write a file straight into the public Pictures folder.
                        if (Build.VERSION.SDK_INT >= 29) {
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("_display_name", (String) this.this$0);
                            contentValues.put("mime_type", "image/png");
                            contentValues.put("relative_path", Environment.DIRECTORY_PICTURES + "/" + ((String) this.this$3));
                            contentValues.put("is_pending", new Integer(1));
                            ContentResolver contentResolver = ((Context) this.this$2).getContentResolver();
                            Uri insert = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                            // A failed insert returns null at once, the same value that a thrown
                            // error produces below.
                            if (insert == null) {
                                return null;
                            }
                            OutputStream openOutputStream = contentResolver.openOutputStream(insert);
                            if (openOutputStream == null) {
                                return null;
                            }
                            try {
                                ((Bitmap) this.this$4).compress(Bitmap.CompressFormat.PNG, 100, openOutputStream);
                            } catch (Throwable th) {
                                // closeFinally closes the stream and keeps the compress error as
                                // the one rethrown; the outer catch then turns it into a failure
                                // value.
                                MathUtils.closeFinally(openOutputStream, th);
                                throw th;
                            }
                            openOutputStream.close();
                            // Clear the pending flag so the image becomes visible to other apps.
                            contentValues.clear();
                            contentValues.put("is_pending", new Integer(0));
                            contentResolver.update(insert, contentValues, null, null);
                            // On success the result is the content Uri of the new image row.
                            prepareAvatarExportBitmap = insert;
                        } else {
                            File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), (String) this.this$3);
                            if (!directory.exists()) {
                                // Missing nested folders are created before the file is opened.
                                directory.mkdirs();
                            }
                            File file = new File(directory, (String) this.this$0);
                            FileOutputStream fileOutputStream = new FileOutputStream(file);
                            try {
                                ((Bitmap) this.this$4).compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                            } catch (Throwable th2) {
                                MathUtils.closeFinally(fileOutputStream, th2);
                                throw th2;
                            }
                            fileOutputStream.close();
                            // The older path returns a file Uri, not a content Uri.
                            prepareAvatarExportBitmap = Uri.fromFile(file);
                        }
                    } catch (Throwable th3) {
                        // Every throwable from the save, including content resolver errors,
                        // becomes a failure value, so save errors reach the caller as null rather
                        // than as an exception.
                        prepareAvatarExportBitmap = ResultKt.createFailure(th3);
                    }
                    if (!(prepareAvatarExportBitmap instanceof Result.Failure)) {
                        return prepareAvatarExportBitmap;
                    }
                    // To the caller, a failure and both early null returns all look the same:
                    // null.
                    return null;
                }
                case 2: {
                    CoroutineScope coroutineScope2 = (CoroutineScope) this.L$0;
                    ResultUtils.throwOnFailure(result);
                    DraftEntity draftEntity = (DraftEntity) this.this$3;
                    Object prepareAvatarExportBitmap;
                    try {
                        int draftId = draftEntity.getId();
                        int defaultIndex = ProfileScreensKt.DEFAULT_INDEX;
                        // The cache key is the negated draft id, so draft 17 is stored under -17,
                        // and the same number is handed to the callback.
                        long cacheKey = -((long) draftId);
                        WorkCache.INSTANCE.putPattern(cacheKey, DraftPatternBuilderKt.buildPatternFromDraft(draftEntity));
                        prepareAvatarExportBitmap = Long.valueOf(cacheKey);
                    } catch (Throwable th4) {
                        prepareAvatarExportBitmap = ResultKt.createFailure(th4);
                    }
                    Function1 function1 = (Function1) this.this$2;
                    // The callback runs only on success. On failure a toast shows the exception
                    // message, or a fixed fallback text when the message is null.
                    if (!(prepareAvatarExportBitmap instanceof Result.Failure)) {
                        function1.invoke(prepareAvatarExportBitmap);
                    }
                    Context context = (Context) this.this$0;
                    Throwable error = prepareAvatarExportBitmap instanceof Result.Failure ? ((Result.Failure) prepareAvatarExportBitmap).exception : null;
                    if (error != null) {
                        String message = error.getMessage();
                        Toast.makeText(context, message == null ? "解压作品加载失败，请重试" : message, Toast.LENGTH_SHORT).show();
                    }
                    int defaultIndex = ProfileScreensKt.DEFAULT_INDEX;
                    ((MutableState) this.this$4).setValue(Boolean.FALSE);
                    return unitValue;
                }
                case 3: {
                    ResultUtils.throwOnFailure(result);
                    // A null bitmap leaves all four output states untouched.
                    Bitmap sourceBitmap = (Bitmap) ((MutableState) this.this$4).getValue();
                    if (sourceBitmap != null) {
                        int width = sourceBitmap.getWidth();
                        int height = sourceBitmap.getHeight();
                        // The upper bound is the width capped at 256, raised to at least 8, then
                        // capped at 52, so it always lies in 8..52. For example, width 40 gives 40
                        // and width 400 gives 52.
                        int maxGridSize = Math.max(8, width <= 256 ? width : 256);
                        if (maxGridSize > 52) {
                            maxGridSize = 52;
                        }
                        // Height over width, with the width taken as at least 1 so that a zero
                        // width does not divide by zero.
                        float aspectRatio = (float) height / (width >= 1 ? width : 1);
                        int shortSide = Math.min(width, height);
                        if (shortSide < 20) {
                            shortSide = 20;
                        }
                        // Tall or square images use shortSide / aspectRatio, rounded and at least
                        // 8; for example, 30 wide by 60 tall gives 30 / 2.0 = 15. Wide images use
                        // the short side itself. Either value then goes through coerceIn with
                        // bounds 8 and maxGridSize.
                        int gridSize = MathUtils.coerceIn(aspectRatio >= 1.0f ? Math.max(8, ListFactory.roundToInt(shortSide / aspectRatio)) : shortSide, 8, maxGridSize);
                        // Snap the suggested grid size to the nearest preset that fits.
                        Iterable listOf = ListFactory.listOf(new Integer[]{52, 72, 104, 156});
                        ArrayList options = new ArrayList();
                        Iterator it = listOf.iterator();
                        while (it.hasNext()) {
                            Object option = it.next();
                            int intValue = ((Number) option).intValue();
                            // Only presets within 8..maxGridSize are kept. Since maxGridSize never
                            // exceeds 52, only 52 can survive, and only when the width is at least
                            // 52. Such images therefore snap to 52, while narrower ones keep the
                            // computed size.
                            if (8 <= intValue && intValue <= maxGridSize) {
                                options.add(option);
                            }
                        }
                        Iterator it2 = options.iterator();
                        Object next;
                        if (!it2.hasNext()) {
                            next = null;
                        } else {
                            next = it2.next();
                            if (it2.hasNext()) {
                                int intValue2 = ((Number) next).intValue();
                                int iAbs = Math.abs(intValue2 - gridSize);
                                do {
                                    Object next2 = it2.next();
                                    int intValue3 = ((Number) next2).intValue();
                                    int iAbs2 = Math.abs(intValue3 - gridSize);
                                    // The strict comparison keeps the earlier preset when two are
                                    // equally close.
                                    if (iAbs > iAbs2) {
                                        next = next2;
                                        iAbs = iAbs2;
                                    }
                                } while (it2.hasNext());
                            }
                        }
                        Integer num = (Integer) next;
                        // With no fitting preset, next stays null and the computed size stands.
                        if (num != null) {
                            gridSize = num.intValue();
                        }
                        ((MutableIntState) this.this$0).setIntValue(gridSize);
                        ((MutableFloatState) this.L$0).setFloatValue(Math.max(0.01f, PixelGridAlignComposablesKt.roundToTwoDecimals((float) sourceBitmap.getWidth() / gridSize)));
                        ((MutableFloatState) this.this$2).setFloatValue(0.0f);
                        ((MutableFloatState) this.this$3).setFloatValue(0.0f);
                    }
                    return unitValue;
                }
                case 4: {
                    ResultUtils.throwOnFailure(result);
                    EditorViewModel editorViewModel = (EditorViewModel) this.L$0;
                    if (editorViewModel != null) {
                        MutableState mutableState = editorViewModel.getStatusText();
                        String str = (String) mutableState.getValue();
                        if (str != null) {
                            // The message is cleared as soon as it is read, so it is handled once
                            // even when no upload is launched below.
                            mutableState.setValue(null);
                            CoroutineScope coroutineScope3 = (CoroutineScope) this.this$2;
                            MutableState mutableState2 = (MutableState) this.this$4;
                            Context context2 = (Context) this.this$3;
                            MutableState mutableState3 = (MutableState) this.this$0;
                            int i3 = ProfileScreensKt.DEFAULT_INDEX;
                            // An upload is launched only while the flag in this$4 is false; it
                            // receives the message text, the context and the state from this$0.
                            if (!((Boolean) mutableState2.getValue()).booleanValue()) {
                                CoroutineLauncher.launch(coroutineScope3, null, null, new AvatarUploadTask(mutableState2, str, context2, mutableState3), 3);
                            }
                        }
                    }
                    return unitValue;
                }
                case 5: {
                    MutableState mutableState4 = (MutableState) this.this$0;
                    EditorViewModel editorViewModel2 = (EditorViewModel) this.L$0;
                    ResultUtils.throwOnFailure(result);
                    MutableState mutableState5 = (MutableState) this.this$4;
                    List list = PublishWorkKt.presetTags;
                    // Runs only while the flag in this$4 is false and a finished id above 0 is
                    // selected.
                    if (!((Boolean) mutableState5.getValue()).booleanValue()) {
                        int intValue4 = editorViewModel2.getSelectedFinishedId().getIntValue();
                        if (intValue4 > 0) {
                            Iterator it3 = ((List) ((State) this.this$2).getValue()).iterator();
                            Object next;
                            while (true) {
                                if (!it3.hasNext()) {
                                    next = null;
                                    break;
                                }
                                next = it3.next();
                                // The first draft in the list whose id matches is taken.
                                if (((DraftEntity) next).getId() == intValue4) {
                                    break;
                                }
                            }
                            DraftEntity draftEntity = (DraftEntity) next;
                            if (draftEntity == null) {
                                // When no draft matches, the selected id is left unchanged and no
                                // state is written.
                                return unitValue;
                            }
                            ((MutableState) this.this$3).setValue(draftEntity);
                            if (StringUtils.isBlank((String) mutableState4.getValue())) {
                                // A non-blank title is kept; only a blank one is replaced by the
                                // draft's title.
                                mutableState4.setValue(draftEntity.getTitle());
                            }
                            mutableState5.setValue(Boolean.TRUE);
                            // Resetting the selection to -1 stops the same draft being applied
                            // again, because ids at or below 0 are skipped above.
                            editorViewModel2.getSelectedFinishedId().setIntValue(-1);
                            return unitValue;
                        }
                    }
                    return unitValue;
                }
                default: {
                    ResultUtils.throwOnFailure(result);
                    DraftEntity draft = (DraftEntity) this.L$0;
                    String str2 = (String) this.this$2;
                    String str3 = (String) this.this$3;
                    ArrayList arrayList = PublishWorkKt.buildPixelList(draft);
                    // Counts pixels per colour code. For example, codes A, A, B give {A=2, B=1},
                    // so pixel_count is 3 and color_count is 2.
                    Map mapU = GroupingKt.eachCount(CollectionsKt.groupingBy(arrayList, pixel -> ((PixelEntry) pixel).code));
                    // In the header, pixel_format declares that each pixel below is written as an
                    // [x, y, code] array.
                    JSONObject jSONObject = new JSONObject().put("schema_version", 3).put("publish_type", "flattened_pattern").put("pixel_format", new JSONArray().put("x").put("y").put("code")).put("draft_id", draft.getId()).put("title", str2).put("description", str3).put("palette_brand", new JSONObject().put("id", ActiveBrandPalette.INSTANCE.getId().getValue()).put("name", ActiveBrandPalette.INSTANCE.getName().getValue())).put("width", draft.getWidth()).put("height", draft.getHeight()).put("pixel_count", arrayList.size()).put("color_count", mapU.size());
                    JSONArray jSONArray = new JSONArray();
                    // color_usage lists the codes by count, highest first.
                    Iterator it4 = ListUtils.sortedWith((Iterable) mapU.entrySet(), Collections.reverseOrder(Map.Entry.comparingByValue())).iterator();
                    while (it4.hasNext()) {
                        Map.Entry entry = (Map.Entry) it4.next();
                        String str4 = (String) entry.getKey();
                        int iIntValue = ((Number) entry.getValue()).intValue();
                        Iterator it5 = arrayList.iterator();
                        Object nextPixel;
                        while (true) {
                            if (!it5.hasNext()) {
                                nextPixel = null;
                                break;
                            }
                            nextPixel = it5.next();
                            // Hex and RGB come from the first pixel with this code, and the name
                            // comes from the active palette (empty when the code is not in it).
                            // Each code scans the whole pixel list and the palette, so the work
                            // grows with codes times pixels.
                            if (Intrinsics.areEqual(((PixelEntry) nextPixel).code, str4)) {
                                break;
                            }
                        }
                        PixelEntry pixel = (PixelEntry) nextPixel;
                        Iterator it6 = ((Iterable) ActiveBrandPalette.INSTANCE.getColors().getValue()).iterator();
                        Object nextColor;
                        while (true) {
                            if (!it6.hasNext()) {
                                nextColor = null;
                                break;
                            }
                            nextColor = it6.next();
                            if (Intrinsics.areEqual(((BeadColor) nextColor).getCode(), str4)) {
                                break;
                            }
                        }
                        BeadColor color = (BeadColor) nextColor;
                        String name = color == null ? null : color.getName();
                        if (name == null) {
                            name = "";
                        }
                        String hex = pixel == null ? null : pixel.hex;
                        if (hex == null) {
                            hex = "";
                        }
                        jSONArray.put(new JSONObject().put("code", str4).put("name", name).put("count", iIntValue).put("hex", hex).put("r", pixel == null ? 0 : pixel.red).put("g", pixel == null ? 0 : pixel.green).put("b", pixel == null ? 0 : pixel.blue));
                    }
                    JSONObject jSONObjectPut = jSONObject.put("color_usage", jSONArray);
                    JSONArray jSONArray3 = new JSONArray();
                    Iterator it7 = arrayList.iterator();
                    while (it7.hasNext()) {
                        PixelEntry pixelEntry = (PixelEntry) it7.next();
                        jSONArray3.put(new JSONArray().put(pixelEntry.x).put(pixelEntry.y).put(pixelEntry.code));
                    }
                    JSONObject jSONObjectPut2 = jSONObjectPut.put("pixels", jSONArray3);
                    JSONArray jSONArray4 = new JSONArray();
                    // palette repeats the same lookups, but sorted by code and without the RGB
                    // fields.
                    for (Map.Entry entry : (List<Map.Entry>) ListUtils.sortedWith((Iterable) mapU.entrySet(), Map.Entry.comparingByKey())) {
                        String str5 = (String) entry.getKey();
                        int iIntValue2 = ((Number) entry.getValue()).intValue();
                        Iterator it8 = arrayList.iterator();
                        Object nextPixel;
                        while (true) {
                            if (!it8.hasNext()) {
                                nextPixel = null;
                                break;
                            }
                            nextPixel = it8.next();
                            if (Intrinsics.areEqual(((PixelEntry) nextPixel).code, str5)) {
                                break;
                            }
                        }
                        PixelEntry pixel = (PixelEntry) nextPixel;
                        Iterator it9 = ((Iterable) ActiveBrandPalette.INSTANCE.getColors().getValue()).iterator();
                        Object nextColor;
                        while (true) {
                            if (!it9.hasNext()) {
                                nextColor = null;
                                break;
                            }
                            nextColor = it9.next();
                            if (Intrinsics.areEqual(((BeadColor) nextColor).getCode(), str5)) {
                                break;
                            }
                        }
                        BeadColor color = (BeadColor) nextColor;
                        String name = color == null ? null : color.getName();
                        if (name == null) {
                            name = "";
                        }
                        String hex = pixel == null ? null : pixel.hex;
                        if (hex == null) {
                            hex = "";
                        }
                        jSONArray4.put(new JSONObject().put("code", str5).put("name", name).put("count", iIntValue2).put("hex", hex));
                    }
                    JSONObject jSONObjectPut3 = jSONObjectPut2.put("palette", jSONArray4);
                    // The file goes into the directory in this$0 under the name in this$4;
                    // writeText replaces any existing content with the UTF-8 JSON.
                    File file2 = new File((File) this.this$0, (String) this.this$4);
                    String string = jSONObjectPut3.toString();
                    FilesKt.writeText(file2, string, Charsets.UTF_8);
                    return file2;
                }
            }
        } catch (Throwable throwable) {
            // The original throwable is rethrown unwrapped, so callers see the same exception
            // type, checked or not.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked at run time, so this line never fails with a
        // ClassCastException. The RuntimeException return type only lets call sites be written as
        // a throw statement.
        throw (T) thrown;
    }
}
