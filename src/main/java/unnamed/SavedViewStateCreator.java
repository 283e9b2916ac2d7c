package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a SavedViewState back in the order writeToParcel wrote it. */
public final class SavedViewStateCreator implements Parcelable.Creator<SavedViewState> {
    @Override
    public SavedViewState createFromParcel(Parcel in) {
        SavedViewState state = new SavedViewState(in);
        state.text = in.readString();
        state.ratio = in.readFloat();
        state.selected = in.readInt() == 1;
        state.hint = in.readString();
        state.width = in.readInt();
        state.height = in.readInt();
        return state;
    }

    @Override
    public SavedViewState[] newArray(int size) {
        return new SavedViewState[size];
    }
}
