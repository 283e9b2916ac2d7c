/*
 * Applies one of several update rules, picked by mode at construction, to two Compose mutable
 * states each time it is invoked with a value. Modes 0, 4, 5, 6 and the default store incoming
 * text in the first state and set the second to false. Modes 1 to 3 map image painter states onto
 * two flags. Mode 7 marks the second state only for blank text, and mode 8 stores a Boolean gated
 * on VIP status. Every call returns Unit.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;

import coil.compose.AsyncImagePainter;

import com.lanbevik.pindou.success.network.UserData;

import kotlin.jvm.functions.Function1;

public final class ImageLoadStateHandler implements Function1 {

    public final int mode;

    public final MutableState dataState;

    public final MutableState loadingState;

    public ImageLoadStateHandler(MutableState mutableState, MutableState mutableState2, int i) {
        this.mode = i;
        this.dataState = mutableState;
        this.loadingState = mutableState2;
    }


    @Override
    public final Object invoke(Object obj) {
        final kotlin.Unit unitValue2 = UnitValue.INSTANCE;
        final MutableState loadingState = this.loadingState;
        final  MutableState dataState = this.dataState;
        switch (this.mode) {
            case 0:
                TextFieldValue inputValue = (TextFieldValue) obj;
                // Each typed branch casts first, so a wrong type or a null throws before either
                // state changes.
                inputValue.getClass();
                dataState.setValue(inputValue);
                loadingState.setValue(Boolean.FALSE);
                return unitValue2;
            case 1:
                ((AsyncImagePainter.State.Loading) obj).getClass();
                // While loading, the first state is true and the second is false.
                dataState.setValue(Boolean.TRUE);
                loadingState.setValue(Boolean.FALSE);
                return unitValue2;
            case 2:
                ((AsyncImagePainter.State.Success) obj).getClass();
                Boolean falseValue = Boolean.FALSE;
                // Success clears both states with the same false value.
                dataState.setValue(falseValue);
                loadingState.setValue(falseValue);
                return unitValue2;
            case 3:
                ((AsyncImagePainter.State.Error) obj).getClass();
                // Error sets the first state to false and the second to true, the reverse of
                // loading.
                dataState.setValue(Boolean.FALSE);
                loadingState.setValue(Boolean.TRUE);
                return unitValue2;
            case 4:
                String str = (String) obj;
                str.getClass();
                dataState.setValue(str);
                loadingState.setValue(Boolean.FALSE);
                return unitValue2;
            case 5:
                String str2 = (String) obj;
                str2.getClass();
                dataState.setValue(str2);
                loadingState.setValue(Boolean.FALSE);
                return unitValue2;
            case 6:
                String str4 = (String) obj;
                str4.getClass();
                dataState.setValue(str4);
                loadingState.setValue(Boolean.FALSE);
                return unitValue2;
            case 7:
                String str5 = (String) obj;
                str5.getClass();
                dataState.setValue(str5);
                // Trims before checking the length, so "  " counts as blank and writes an empty
                // string into the second state; non-blank input leaves the second state untouched.
                if (StringUtils.trim(str5).toString().length() == 0) {
                    loadingState.setValue("");
                }
                return unitValue2;
            case 8:
                Boolean bool = (Boolean) obj;
                // A false value is always stored directly; only true reaches the user check.
                if (bool.booleanValue()) {
                    AppMmkvStore appMmkvStore = AppMmkvStore.INSTANCE;
                    UserData currentUser = AppMmkvStore.getCurrentUser();
                    // Only VIP users may switch this on
                    if (currentUser == null || !currentUser.isVip()) {
                        // A refused request keeps the first state false and sets the second to
                        // true.
                        dataState.setValue(Boolean.FALSE);
                        loadingState.setValue(Boolean.TRUE);
                        return unitValue2;
                    }
                }
                dataState.setValue(bool);
                return unitValue2;
            // Any mode outside 0 to 8 lands here and behaves like modes 4 to 6.
            default:
                String str6 = (String) obj;
                str6.getClass();
                dataState.setValue(str6);
                loadingState.setValue(Boolean.FALSE);
                return unitValue2;
        }
    }
}
