/*
 * A zero-argument function object whose action is chosen by the variant fixed at construction.
 * Some variants show a short Toast. Others open BaseWebActivity for one of three agreement or
 * policy pages, passing a heading and an address as extras. Two variants hand back the app's cache
 * directory. The context is held for as long as this object lives, and it serves both as the
 * launch source and in the test for whether a new task flag is needed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lanbevik.base.web.BaseWebActivity;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class ContextLambda implements Function0 {
    /**
     * Picks the branch in invoke(). Any value outside 0 to 17 falls to the default branch, which
     * behaves exactly like variant 3.
     */
    public final int variant;
    /**
     * Kept strongly, so an Activity passed here stays reachable while this object is referenced.
     */
    public final Context context;

    public ContextLambda(Context context, int i) {
        this.variant = i;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The shared result for every branch that breaks out of the switch.
        kotlin.Unit unit = UnitValue.INSTANCE;
        Context context = this.context;
        switch (this.variant) {
            case 0:
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, "账号当前处于正常保护状态", 0).show();
                break;
            case 1: {
                // getClass() here is only a null check: a null context throws NullPointerException
                // before the Intent is built.
                context.getClass();
                // The heading and address travel as the "title" and "url" string extras. Variants
                // 8, 14 and 16 build this same intent, and so does 12.
                Intent intent = new Intent(context, (Class<?>) BaseWebActivity.class).putExtra("title", "用户协议").putExtra("url", "https://api.app.example/userAgreementAndroid");
                intent.getClass();
                // 268435456 is FLAG_ACTIVITY_NEW_TASK, needed when starting from a non-activity context
                if (!(context instanceof Activity)) {
                    // Added only when the context is not an Activity; an Activity launches into
                    // its own task.
                    intent.addFlags(268435456);
                }
                context.startActivity(intent);
                break;
            }
            case 2: {
                context.getClass();
                // Same flow as variant 1 with the second page's title and URL. Variants 9, 13, 15
                // and 17 repeat it.
                Intent intent = new Intent(context, (Class<?>) BaseWebActivity.class).putExtra("title", "隐私政策").putExtra("url", "https://api.app.example/privacyPolicyAndroid");
                intent.getClass();
                if (!(context instanceof Activity)) {
                    intent.addFlags(268435456);
                }
                context.startActivity(intent);
                break;
            }
            case 3: {
                context.getClass();
                // Same flow again for a third page. The default branch builds an identical intent.
                Intent intent = new Intent(context, (Class<?>) BaseWebActivity.class).putExtra("title", "会员协议").putExtra("url", "https://api.app.example/vipAgreementAndroid");
                intent.getClass();
                if (!(context instanceof Activity)) {
                    intent.addFlags(268435456);
                }
                context.startActivity(intent);
                break;
            }
            case 4:
                // Variants 4, 5, 10 and 11 only show a short message and return Unit.
                Toast.makeText(context, "已拉取小白的创作报告与数据分析指标", 0).show();
                break;
            case 5:
                Toast.makeText(context, "作品正在导出，请稍候", 0).show();
                break;
            case 6:
                // Variants 6 and 7 return coil's safe cache dir rather than Unit, so callers
                // cannot assume a Unit result.
                return safeCacheDir(context);
            case 7:
                // Same result as variant 6.
                return safeCacheDir(context);
            case 8: {
                context.getClass();
                Intent intent = new Intent(context, (Class<?>) BaseWebActivity.class).putExtra("title", "用户协议").putExtra("url", "https://api.app.example/userAgreementAndroid");
                intent.getClass();
                if (!(context instanceof Activity)) {
                    intent.addFlags(268435456);
                }
                context.startActivity(intent);
                break;
            }
            case 9: {
                context.getClass();
                Intent intent = new Intent(context, (Class<?>) BaseWebActivity.class).putExtra("title", "隐私政策").putExtra("url", "https://api.app.example/privacyPolicyAndroid");
                intent.getClass();
                if (!(context instanceof Activity)) {
                    intent.addFlags(268435456);
                }
                context.startActivity(intent);
                break;
            }
            case 10:
                Toast.makeText(context, "📱 正在打开创意大赛主会场网页及活动规则细节...", 0).show();
                break;
            case 11:
                Toast.makeText(context, "账号已成功注销并进入游客模式", 0).show();
                break;
            case 12: {
                // Variants 12 and 13 skip the explicit context null check that the other
                // page-opening branches make first.
                Intent intent = new Intent(context, (Class<?>) BaseWebActivity.class).putExtra("title", "用户协议").putExtra("url", "https://api.app.example/userAgreementAndroid");
                intent.getClass();
                if (!(context instanceof Activity)) {
                    intent.addFlags(268435456);
                }
                context.startActivity(intent);
                break;
            }
            case 13: {
                Intent intent = new Intent(context, (Class<?>) BaseWebActivity.class).putExtra("title", "隐私政策").putExtra("url", "https://api.app.example/privacyPolicyAndroid");
                intent.getClass();
                if (!(context instanceof Activity)) {
                    intent.addFlags(268435456);
                }
                context.startActivity(intent);
                break;
            }
            case 14: {
                context.getClass();
                Intent intent = new Intent(context, (Class<?>) BaseWebActivity.class).putExtra("title", "用户协议").putExtra("url", "https://api.app.example/userAgreementAndroid");
                intent.getClass();
                if (!(context instanceof Activity)) {
                    intent.addFlags(268435456);
                }
                context.startActivity(intent);
                break;
            }
            case 15: {
                context.getClass();
                Intent intent = new Intent(context, (Class<?>) BaseWebActivity.class).putExtra("title", "隐私政策").putExtra("url", "https://api.app.example/privacyPolicyAndroid");
                intent.getClass();
                if (!(context instanceof Activity)) {
                    intent.addFlags(268435456);
                }
                context.startActivity(intent);
                break;
            }
            case 16: {
                context.getClass();
                Intent intent = new Intent(context, (Class<?>) BaseWebActivity.class).putExtra("title", "用户协议").putExtra("url", "https://api.app.example/userAgreementAndroid");
                intent.getClass();
                if (!(context instanceof Activity)) {
                    intent.addFlags(268435456);
                }
                context.startActivity(intent);
                break;
            }
            case 17: {
                context.getClass();
                Intent intent = new Intent(context, (Class<?>) BaseWebActivity.class).putExtra("title", "隐私政策").putExtra("url", "https://api.app.example/privacyPolicyAndroid");
                intent.getClass();
                if (!(context instanceof Activity)) {
                    intent.addFlags(268435456);
                }
                context.startActivity(intent);
                break;
            }
            default: {
                context.getClass();
                // Reached for any variant not listed above, including negative values.
                Intent intent = new Intent(context, (Class<?>) BaseWebActivity.class).putExtra("title", "会员协议").putExtra("url", "https://api.app.example/vipAgreementAndroid");
                intent.getClass();
                if (!(context instanceof Activity)) {
                    intent.addFlags(268435456);
                }
                context.startActivity(intent);
                break;
            }
        }
        // Returned for every Toast and page-opening branch.
        return unit;
    }

    // coil's Context.safeCacheDir (internal to coil): the cache dir, created if missing.
    private static File safeCacheDir(Context context) {
        // The boolean result of mkdirs is ignored. The directory is returned whether it already
        // existed, was just created, or could not be created.
        File cacheDir = context.getCacheDir();
        cacheDir.mkdirs();
        return cacheDir;
    }
}
