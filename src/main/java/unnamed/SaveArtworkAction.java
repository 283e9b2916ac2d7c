/*
 * Runs the two-step save of the relax-mode artwork as a Function0 that behaves differently by
 * kind. A kind 0 instance is the click handler: it logs an analytics event if the user has agreed
 * to the terms, then asks for storage permission with a kind 1 instance as the continuation. A
 * kind 1 instance paints the canvas bitmap over a radial gradient and hands the result to a
 * coroutine task. Both kinds share the saving state, which blocks a new save while one is running.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.os.Build;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.ColorKt;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class SaveArtworkAction extends FunctionReferenceBase implements Function0 {
    /**
     * Set only by the constructor used: 0 for the click handler, 1 for the step run after
     * permission.
     */
    public final int kind;
    public final Context context;
    public final MutableState saving;
    public final BeadCanvas beadCanvas;
    public final CoroutineScope scope;

    public SaveArtworkAction(Context context, MutableState mutableState, BeadCanvas beadCanvas, CoroutineScope coroutineScope) {
        super(0, MathUtils.class, "saveRemainingArtwork", "BeanRelaxContent$saveRemainingArtwork(Landroid/content/Context;Landroidx/compose/runtime/MutableState;Lcom/lanbevik/pindou/success/ui/FreeDestroyWorld;Lkotlinx/coroutines/CoroutineScope;)V", 0);
        this.kind = 0;
        this.context = context;
        this.saving = mutableState;
        this.beadCanvas = beadCanvas;
        this.scope = coroutineScope;
    }

    /**
     * The argument order differs from the kind 0 constructor, and that order alone tells the two
     * overloads apart.
     */
    public SaveArtworkAction(BeadCanvas beadCanvas, Context context, CoroutineScope coroutineScope, MutableState mutableState) {
        super(0, MathUtils.class, "saveRemainingArtworkAfterPermission", "BeanRelaxContent$saveRemainingArtworkAfterPermission(Lcom/lanbevik/pindou/success/ui/FreeDestroyWorld;Landroid/content/Context;Lkotlinx/coroutines/CoroutineScope;Landroidx/compose/runtime/MutableState;)V", 0);
        this.kind = 1;
        this.beadCanvas = beadCanvas;
        this.context = context;
        this.scope = coroutineScope;
        this.saving = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        List permissions;
        BeadCanvas beadCanvas = this.beadCanvas;
        int kind = this.kind;
        CoroutineScope coroutineScope = this.scope;
        MutableState mutableState = this.saving;
        switch (kind) {
            case 0:
                Context context = this.context;
                // While saving is true the click does nothing, so repeated taps cannot start a
                // second save.
                if (!((Boolean) mutableState.getValue()).booleanValue()) {
                    context.getClass();
                    // The analytics event fires only once the consent flag in app_settings is
                    // true. Any failure it throws is swallowed so it cannot block the save.
                    if (context.getApplicationContext().getSharedPreferences("app_settings", 0).getBoolean("has_agreed_to_terms", false)) {
                        try {
                            MobclickAgent.onEvent(context, "relax_click_save");
                        } catch (Throwable ignored) {
                        }
                    }
                    // On API 29 and later an empty list is passed. Older versions request write
                    // access to external storage.
                    if (Build.VERSION.SDK_INT >= 29) {
                        permissions = CollectionsKt.emptyList();
                    } else {
                        permissions = ListFactory.listOf("android.permission.WRITE_EXTERNAL_STORAGE");
                    }
                    // The continuation is a kind 1 instance built over the same canvas, scope and
                    // state. ToastCallback is passed as the second callback.
                    ResultUtils.requestPermissions(context, permissions, "保存破坏后的作品图片需要访问设备存储权限。", new SaveArtworkAction(beadCanvas, context, coroutineScope, mutableState), new ToastCallback(context, 0));
                }
                return UnitValue.INSTANCE;
            default:
                // The guard is checked again because the state may have changed while the
                // permission request was pending.
                if (!((Boolean) mutableState.getValue()).booleanValue()) {
                    Bitmap bitmap = beadCanvas.getBitmap();
                    Bitmap bitmap2 = null;
                    if (bitmap != null) {
                        // A zero-sized bitmap, like a null one, leaves bitmap2 null and leads to
                        // the not-ready toast below.
                        if (!(bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0)) {
                            Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(createBitmap);
                            Paint paint = new Paint(1);
                            // The gradient centre sits at 52% of the width and 46% of the height,
                            // with a radius of 78% of the longer side. For 1000x800 that is a
                            // centre of (520, 368) and a radius of 780. CLAMP repeats the edge
                            // colour beyond the radius.
                            paint.setShader(new RadialGradient(bitmap.getWidth() * 0.52f, bitmap.getHeight() * 0.46f, Math.max(bitmap.getWidth(), bitmap.getHeight()) * 0.78f, ValueClassInterop.toArgb(ColorKt.Color(4283838790L)), ValueClassInterop.toArgb(BeanRelaxScreenKt.getBackgroundColor()), Shader.TileMode.CLAMP));
                            canvas.drawRect(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight(), paint);
                            // The artwork is drawn unchanged over the gradient, so its transparent
                            // pixels show the gradient behind them.
                            canvas.drawBitmap(bitmap, 0.0f, 0.0f, (Paint) null);
                            bitmap2 = createBitmap;
                        }
                    }
                    Context context2 = this.context;
                    if (bitmap2 == null) {
                        Toast.makeText(context2, "画布尚未准备好", 0).show();
                    } else {
                        // Saving is set to true before the launch, so taps made while the task
                        // runs are ignored. The task receives the same state object.
                        mutableState.setValue(Boolean.TRUE);
                        CoroutineLauncher.launch(coroutineScope, null, null, new PindouSuspendTask(context2, bitmap2, mutableState), 3);
                    }
                }
                return UnitValue.INSTANCE;
        }
    }
}
