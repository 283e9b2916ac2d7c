package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The name the decompiled code uses for kotlin.Result's throwOnFailure (ResultKt), whose members
 * hand on to the library function, and for the runtime-permission request (requestPermissions).
 */
public final class ResultUtils {
    private ResultUtils() {
    }

    // Throws the exception held by a failed Result value; does nothing for a success.
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void checkResult(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void checkFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    private static final AtomicInteger nextRequestKey = new AtomicInteger();

    /**
     * Runs onGranted at once when every one of permissions is already granted (an empty list
     * included). Otherwise it toasts reason and asks for the missing ones through the activity
     * context belongs to: onGranted runs when all of them are granted, else onDenied, with true
     * when the system will no longer ask for one of them. Without an activity to ask through,
     * onDenied gets false.
     */
    public static void requestPermissions(Context context, List<String> permissions, String reason, Function0<?> onGranted, Function1<? super Boolean, ?> onDenied) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            onGranted.invoke();
            return;
        }
        Context base = context;
        while (base instanceof ContextWrapper && !(base instanceof ComponentActivity)) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        if (!(base instanceof ComponentActivity)) {
            onDenied.invoke(Boolean.FALSE);
            return;
        }
        Activity activity = (Activity) base;
        Toast.makeText(context, reason, Toast.LENGTH_LONG).show();
        // Registered without a lifecycle, so the launcher is unregistered once the answer is in.
        List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>(1);
        launcher.add(((ComponentActivity) base).getActivityResultRegistry().register(
                "request_permissions_" + nextRequestKey.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    launcher.get(0).unregister();
                    boolean granted = true;
                    boolean permanently = false;
                    for (String permission : missing) {
                        if (!Boolean.TRUE.equals(result.get(permission))) {
                            granted = false;
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                                permanently = true;
                            }
                        }
                    }
                    if (granted) {
                        onGranted.invoke();
                    } else {
                        onDenied.invoke(Boolean.valueOf(permanently));
                    }
                }));
        launcher.get(0).launch(missing.toArray(new String[0]));
    }
}
